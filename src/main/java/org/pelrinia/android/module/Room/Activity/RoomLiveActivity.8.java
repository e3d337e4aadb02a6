package org.pelrinia.android.module.Room.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Room.Adapter.LiveChatAdapter;
import org.pelrinia.android.module.Room.Fragment.LiveLoadingFragment;
import org.pelrinia.android.module.Room.Model.ChatEntity;
import org.pelrinia.android.module.Room.persent.RoomLivePresent;

/**
 * Live room screen whose chat list is fed by an IM group. New entries are batched, so the list
 * redraws at most once per timer tick while messages keep arriving.
 */
public class RoomLiveActivity extends XActivity<RoomLivePresent> {

    @BindView(R.id.room_live_chat_recyclerview)
    RecyclerView roomLiveChatRecyclerview;


    /**
     * Set while a refresh cycle is running. It is cleared only when a tick finds no pending
     * entries.
     */
    private boolean mBoolRefreshLock = false;
    /**
     * Set whenever an entry is buffered in mTmpChatList and not yet merged into the shown list.
     */
    private boolean mBoolNeedRefresh = false;

    public boolean isInitTx = false;
    private ArrayList<ChatEntity> mTmpChatList = new ArrayList<ChatEntity>();
    private ArrayList<ChatEntity> mArrayListChatEntity;
    private LiveChatAdapter mChatMsgListAdapter;
    private boolean isRefresh = true;
    private final Timer mChatListTimer  = new Timer();
    private ChatListTimerTask mChatListTimerTask = null;
    private FragmentManager manager;
    private LiveLoadingFragment liveLoadingFragment;

    /**
     * Runs on the Timer's own thread, so it only posts message 0 and touches no views.
     */
    class ChatListTimerTask extends TimerTask {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(0);
        }
    }

    public void SysTip(String s) {  //用于刷新本地聊天记录列表
        V2TIMMessage message = new V2TIMMessage();
        V2TIMTextElem v2TIMTextElem = new V2TIMTextElem();
        v2TIMTextElem.setText(s);
        message = V2TIMManager.getMessageManager().createTextMessage(s);
        if (message != null) {
            // System tips use type 4 and role 5, with an empty user id and an empty script.
            refreshTextListView("系统", message, 4, "", 5, 0, "", 0, "", 0);
        }
    }

    private void handleTextMessage(V2TIMMessage elem,
                                   String username, String userid, int useridx, String srcipt, int richtype) {
        refreshText(elem, username, userid, useridx, srcipt, richtype);
    }
    public void refreshText(V2TIMMessage message, String username, String userid, int useridx, String srcipt, int richtype) {
        if (message != null) {
            refreshTextListView(username, message, 0, userid, useridx, 0, srcipt, 0, "", richtype);
        }
    }
    /**
     * Arguments are stored in ChatEntity fields with different names: userid in faceFile, useridx
     * in role, invitetype in bigEmojiconIndex, richtype in tag, giftCount in noteContent.
     */
    public void refreshTextListView(String name, V2TIMMessage message, int type, String userid, int useridx, int invitetype,
            String srcipt, int releytype, String giftCount, int richtype) {
        ChatEntity entity = new ChatEntity();
        entity.setSenderName(name);
        entity.setMessage(message);
        entity.setType(type);
        entity.setFaceFile(userid);
        entity.setRole(useridx);
        entity.setBigEmojiconIndex(invitetype);
        entity.setSrc(srcipt);
        entity.setTag(richtype);
        entity.setReleytype(releytype);
        entity.setNoteContent(giftCount);
        notifyRefreshListView(entity);
    }
    private void notifyRefreshListView(ChatEntity entity) {
        // While a cycle runs, the pending timer tick picks this entry up, so no extra message is
        // posted.
        if (mBoolRefreshLock) {
            mBoolNeedRefresh = true;
            mTmpChatList.add(entity);
            return;
        }
        mBoolNeedRefresh = true;
        mTmpChatList.add(entity);
        mHandler.sendEmptyMessage(0);
    }
    /**
     * Does nothing while isRefresh is false. Buffered entries then wait in mTmpChatList.
     */
    public void doRefreshListView() {
        if (isRefresh) {
            if (mBoolNeedRefresh) {
                mBoolRefreshLock = true;
                mBoolNeedRefresh = false;
                mArrayListChatEntity.addAll(mTmpChatList);
                mTmpChatList.clear();
                // At 301 entries the 100 oldest are dropped, leaving 201. Only 100 are removed per
                // pass, so a merge reaching 450 leaves 350.
                if (mArrayListChatEntity.size() > 300) {
                    for (int i = 0; i < 100; i++) {
                        mArrayListChatEntity.remove(0);
                    }
                }
                mChatMsgListAdapter.notifyDataSetChanged();
                roomLiveChatRecyclerview.scrollToPosition(mChatMsgListAdapter.getItemCount() - 1);
                // Cancelling the previous task keeps at most one tick pending.
                if (mChatListTimer != null && mChatListTimerTask != null) {
                    mChatListTimerTask.cancel();
                    mChatListTimerTask = null;
                }
                mChatListTimerTask = new ChatListTimerTask();
                // The next tick comes in 2 s. Entries that arrive in the meantime are merged
                // together then.
                mChatListTimer.schedule(mChatListTimerTask, 2000);
            } else {
                // Releases the lock, so the next new entry posts message 0 at once.
                mBoolRefreshLock = false;
            }
        }
    }
    private void joinIMChatRoom(String id) {

        V2TIMManager.getInstance().joinGroup("" + id, "加入聊天室" + id, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                // Already being a member is handled like a successful join. The listener in this
                // branch does not pass messages to parseIMMessage.
                if (code == 10013) { // 10013 表示已在群内
                    isInitTx = true;
                    if (isInitTx) {
                        WelcomeMsg("欢迎加入番鱼自习室！");
                        // Group conversations are addressed as "group_" plus the group ID, e.g.
                        // "group_123" for id 123.
                        V2TIMManager.getConversationManager().getConversation(String.format("group_%s", id), new V2TIMValueCallback<V2TIMConversation>() {
                            @Override
                            public void onSuccess(V2TIMConversation v2TIMConversation) {
                                Log.e("dddddddddddd", "onSuccess: " );
                            }

                            @Override
                            public void onError(int i, String s) {
                                Log.e("dddddddddddd", "onError: "+"code--->"+i+"desc--->"+s );
                            }
                        });

                        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
                            @Override
                            public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
                                super.onRecvNewMessage(v2TIMMessage);

                                Log.e("dddddddddddd", "onRecvNewMessage: " );
                            }

                            @Override
                            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                                super.onRecvC2CReadReceipt(receiptList);

                                Log.e("dddddddddddd", "onRecvC2CReadReceipt: " );
                            }

                            @Override
                            public void onRecvMessageRevoked(String msgID) {
                                super.onRecvMessageRevoked(msgID);
                                Log.e("dddddddddddd", "onRecvMessageRevoked: " );
                            }
                        });
                        mHandler.sendEmptyMessage(1);
                        SendAddRoom();
                        onOnline();
                        getChatNum();
                        getShareData();
                    }
                }else {
                    // Any other join error removes the loading fragment and shows a failure
                    // notice.
                    FragmentTransaction fragmentTransaction = manager.beginTransaction();
                    fragmentTransaction.remove(liveLoadingFragment);
                    fragmentTransaction.commit();
                    SysMsg("加入聊天室失败");
                }
            }
            @Override
            public void onSuccess() {
                isInitTx = true;
                if (isInitTx) {
                    WelcomeMsg("欢迎加入番鱼自习室！");
                    mHandler.sendEmptyMessage(1);
                    V2TIMManager.getConversationManager().getConversation(String.format("group_%s", id), new V2TIMValueCallback<V2TIMConversation>() {
                        @Override
                        public void onSuccess(V2TIMConversation v2TIMConversation) {
                            Log.e("dddddddddddd", "onSuccess: " );
                        }

                        @Override
                        public void onError(int i, String s) {
                            Log.e("dddddddddddd", "onError: "+"code--->"+i+"desc--->"+s );
                        }
                    });

                    V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
                        @Override
                        public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
                            super.onRecvNewMessage(v2TIMMessage);
                            // Only this listener forwards received messages to parseIMMessage.
                            parseIMMessage(v2TIMMessage);
                            Log.e("dddddddddddd", "onRecvNewMessage: " );
                        }

                        @Override
                        public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                            super.onRecvC2CReadReceipt(receiptList);
                            Log.e("dddddddddddd", "onRecvC2CReadReceipt: " );
                        }

                        @Override
                        public void onRecvMessageRevoked(String msgID) {
                            super.onRecvMessageRevoked(msgID);
                            Log.e("dddddddddddd", "onRecvMessageRevoked: " );
                        }
                    });
                    if (TextUtils.isEmpty(null)) {
                        SendAddRoom();
                    }
                    onOnline();
                    getChatNum();
                    getShareData();
                }
            }
        });
    }



}
