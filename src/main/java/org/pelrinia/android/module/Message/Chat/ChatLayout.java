/*
 * Shows one IM conversation, with its title bar, message list and input bar built in code in that
 * order and kept for later chats. initDefault must run before setChatInfo, which writes to the
 * title bar, and before anything is sent or drawn. The messages list feeds the adapter. History
 * replaces it, while messages from the listener and messages the IM accepted are appended to it.
 * Each change ends in refresh, which redraws all rows and scrolls to the newest. The exited flag
 * and the listener registration tie exitChat and setChatInfo together.
 */
package org.pelrinia.android.module.Message.Chat;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.TRC.chat.viewfeatures.ChatView;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Message.View.ChatInput;
import org.melrodor.mvp.imageloader.ImageLoader;

/**
 * One conversation's chat view (ChatFragment's chat_layout): a title bar, the message list and the
 * input bar (ChatInput inside the InputLayout; the panel that the chat screen gives the InputLayout
 * shows in ChatInput's "+" panel). Messages go through the IM SDK: the history of the
 * conversation is loaded when the chat is set, new ones to it are added as they arrive, and sent
 * ones are added once the IM accepts them.
 */
public class ChatLayout extends LinearLayout implements ChatView {
    /**
     * Number of history messages asked for per chat; the code fetches them once and does not page
     * back any further.
     */
    private static final int HISTORY_COUNT = 20;
    private TitleBarLayout titleBar;
    private MessageLayout messageLayout;
    private InputLayout inputLayout;
    private ChatInput chatInput;
    private ChatInfo chatInfo;
    /**
     * Backs the adapter, oldest first, so the last index holds the newest message, which refresh
     * scrolls to.
     */
    private final List<MessageInfo> messages = new ArrayList<>();
    private MessageAdapter adapter;
    /**
     * Set by exitChat and cleared by setChatInfo; it tells whether the listener is currently
     * removed, and makes the listener drop any message that still arrives after leaving.
     */
    private boolean exited;
    /**
     * A single instance, so the same object can be added and removed; it appends a message only
     * when it belongs to the current chat, then marks the chat read since the message is now on
     * screen.
     */
    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (!exited && isOfThisChat(msg)) {
                add(msg);
                markRead();
            }
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the title bar, list and input bar stack top to bottom.
        setOrientation(VERTICAL);
    }

    /** Builds the title bar, message list and input bar once; later calls keep them. */
    public void initDefault() {
        // titleBar is set first, so its presence shows the views exist; without this check a
        // second call would add a second set of views and register the listener again.
        if (titleBar != null) {
            return;
        }
        titleBar = new TitleBarLayout(getContext());
        // the words beside the icons that the chat screen gives: its back, and its menu (black list, clear, profile)
        titleBar.getLeftTitle().setText("返回");
        titleBar.getRightTitle().setText("菜单");
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(getContext());
        messageLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageAdapter();
        messageLayout.setAdapter(adapter);
        // Height 0 with weight 1 makes the list take whatever height the title bar and input bar
        // leave.
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputLayout(getContext()) {
            /** The chat screen's own "more" panel (photo, camera, video) takes the place of the input bar's "+" panel's buttons. */
            @Override
            public void replaceMoreInput(BaseInputFragment fragment) {
                // The layout must live in a FragmentActivity for this cast. The panel's old
                // children are removed before the fragment replaces them, and
                // commitAllowingStateLoss lets the commit go through even after the activity has
                // saved its state.
                super.replaceMoreInput(fragment);
                ((ViewGroup) findViewById(R.id.morePanel)).removeAllViews();
                ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.morePanel, fragment).commitAllowingStateLoss();
            }
        };
        chatInput = new ChatInput(getContext(), null);
        // This layout is handed over as the ChatView whose sendText, sending, sendPhoto and
        // sendImage are implemented below.
        chatInput.setChatView(this);
        inputLayout.addView(chatInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Registered once here; exitChat removes it and setChatInfo adds it back.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    /** Shows the conversation with this user or group: its title and its history, oldest first. */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        // The listener is added again only after exitChat removed it, so the one added by
        // initDefault is not added a second time.
        if (exited) {
            V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        }
        exited = false;
        // Needs initDefault to have run, since titleBar is null before that.
        titleBar.setTitle(chatInfo.getChatName());
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        // Exactly one of the two ids is set, chosen by the conversation type.
        if (isGroup()) {
            option.setGroupID(chatInfo.getId());
        } else {
            option.setUserID(chatInfo.getId());
        }
        option.setCount(HISTORY_COUNT);
        option.setGetType(V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG);
        V2TIMManager.getMessageManager().getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                // The list is copied so that reversing leaves the SDK's list untouched, and is
                // turned around so the oldest message comes first, as the messages order requires.
                List<V2TIMMessage> oldestFirst = new ArrayList<>(list);
                Collections.reverse(oldestFirst);
                // Clearing only here means a previous chat's lines stay until the new history has
                // arrived.
                messages.clear();
                for (V2TIMMessage message : oldestFirst) {
                    MessageInfo info = new MessageInfo();
                    info.setTimMessage(message);
                    messages.add(info);
                }
                refresh();
                // The chat is marked read only after its history is on screen.
                markRead();
            }

            @Override
            public void onError(int code, String desc) {
                // On failure the list is emptied, so an earlier chat's lines are not left under
                // the new title.
                messages.clear();
                refresh();
                ToastView.toast(getContext(), desc);
            }
        });
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public ChatInput getChatInput() {
        return chatInput;
    }

    /** The messages shown, oldest first. */
    public List<MessageInfo> getMessages() {
        // Returns the live list, not a copy; a caller's changes show on the next refresh.
        return messages;
    }

    /**
     * Sends a message of this chat; retry tells that it may have been tried before. It is shown
     * once the IM has taken it; an error (e.g. a sender on the receiver's black list) is shown as a
     * toast.
     */
    public void sendMessage(final MessageInfo info, boolean retry) {
        // Without a chat or a message to carry, the call returns with no send and no toast.
        if (chatInfo == null || info == null || info.getTimMessage() == null) {
            return;
        }
        // In a one-to-one chat the partner id is the receiver and the group id is null; in a group
        // it is the reverse. The message goes at default priority, not only to online users, and
        // with no offline push info.
        V2TIMManager.getMessageManager().sendMessage(info.getTimMessage(), isGroup() ? null : chatInfo.getId(),
                isGroup() ? chatInfo.getId() : null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        // The info passed in is appended, not the message the callback returns;
                        // nothing is shown while the send is pending.
                        messages.add(info);
                        refresh();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // A failed message is never added to the list; only the toast reports it.
                        ToastView.toast(getContext(), desc);
                    }
                });
    }

    /** Leaves the chat: messages that arrive later are no longer added. */
    public void exitChat() {
        // The flag is set before the removal, so a callback that still runs is dropped by the
        // listener's check.
        exited = true;
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
    }

    @Override
    public void sending() {
    }

    /** Sends the typed line and clears the input; an empty line is not sent. */
    @Override
    public void sendText() {
        String text = chatInput.getText().toString();
        // Text made only of whitespace counts as empty, but the untrimmed text is what gets sent,
        // so "  hi " goes with its spaces.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        MessageInfo info = new MessageInfo();
        info.setTimMessage(V2TIMManager.getMessageManager().createTextMessage(text));
        sendMessage(info, false);
        // The input is cleared as soon as the send starts, whatever its result.
        chatInput.setText("");
    }

    @Override
    public void sendPhoto() {
    }

    @Override
    public void sendImage() {
    }

    private boolean isGroup() {
        // With no chat set, the chat counts as one-to-one.
        return chatInfo != null && chatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    private boolean isOfThisChat(V2TIMMessage msg) {
        // With no chat set, no incoming message belongs here.
        if (chatInfo == null) {
            return false;
        }
        if (isGroup()) {
            return chatInfo.getId().equals(msg.getGroupID());
        }
        // A one-to-one message must carry no group id and come from the partner, so the same
        // user's group messages stay out of this chat.
        return TextUtils.isEmpty(msg.getGroupID()) && chatInfo.getId().equals(msg.getSender());
    }

    /** The chat's lines are read, as shown: the IM's unread count of the chat drops to 0. */
    private void markRead() {
        // The result of marking is not awaited, since the callback is null.
        if (isGroup()) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo.getId(), null);
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
        }
    }

    private void add(V2TIMMessage message) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(message);
        messages.add(info);
        refresh();
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        // With no messages there is no position to scroll to; size - 1 would be -1.
        if (!messages.isEmpty()) {
            messageLayout.scrollToPosition(messages.size() - 1);
        }
    }

    /**
     * A row: the sender's avatar (its picture, at the size that the chat screen gives the message
     * list) and the message (text, picture, or what a custom drawer draws).
     */
    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a bare LinearLayout; its children are built anew in onBindViewHolder.
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final LinearLayout row = (LinearLayout) holder.itemView;
            // A recycled row still holds the views of the message it showed before, so they are
            // removed first.
            row.removeAllViews();
            final MessageInfo info = messages.get(position);
            V2TIMMessage message = info.getTimMessage();
            boolean self = message.isSelf();
            // Own messages sit on the end side and others on the start side.
            row.setGravity(self ? Gravity.END : Gravity.START);
            ImageView avatar = new ImageView(row.getContext());
            // Width and height come from the list's avatar size pair, at indices 0 and 1.
            avatar.setLayoutParams(new LayoutParams(messageLayout.getAvatarSize()[0], messageLayout.getAvatarSize()[1]));
            ImageLoader.getSingleton().displayCircleImage(getContext(), message.getFaceUrl(), avatar);
            avatar.setContentDescription(info.getFromUser());
            avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are forwarded only when a listener is set, with the position as it
                    // was at bind time.
                    if (messageLayout.getOnItemClickListener() != null) {
                        messageLayout.getOnItemClickListener().onUserIconClick(v, position, info);
                    }
                }
            });
            final LinearLayout content = new LinearLayout(row.getContext());
            content.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (messageLayout.getOnItemClickListener() != null) {
                        messageLayout.getOnItemClickListener().onMessageLongClick(v, position, info);
                    }
                    // The long click is consumed even when no listener is set.
                    return true;
                }
            });
            switch (message.getElemType()) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    TextView text = new TextView(row.getContext());
                    text.setText(message.getTextElem().getText());
                    content.addView(text);
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                    ImageView image = new ImageView(row.getContext());
                    String path = message.getImageElem().getPath();
                    // A picture still present as a local file is shown directly. Otherwise the
                    // first entry of the image list is loaded by URL. With neither, the image
                    // stays empty.
                    if (path != null && new File(path).isFile()) {
                        image.setImageURI(Uri.fromFile(new File(path)));
                    } else if (!message.getImageElem().getImageList().isEmpty()) {
                        ImageLoader.getSingleton().displayChatImage(message.getImageElem().getImageList().get(0).getUrl(), getContext(), image);
                    }
                    image.setContentDescription("[图片]");
                    content.addView(image);
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                    // Without a draw listener, a custom message gets an empty content area beside
                    // its avatar.
                    if (messageLayout.getOnCustomMessageDrawListener() != null) {
                        messageLayout.getOnCustomMessageDrawListener().onDraw(new ICustomMessageViewGroup() {
                            @Override
                            public void addMessageContentView(View view) {
                                content.addView(view);
                            }
                        }, info);
                    }
                    break;
                // Other element types show the avatar with empty content.
                default:
                    break;
            }
            // For own messages the content comes before the avatar, so with END gravity the avatar
            // sits at the outer edge; for others the avatar leads.
            if (self) {
                row.addView(content);
                row.addView(avatar);
            } else {
                row.addView(avatar);
                row.addView(content);
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
