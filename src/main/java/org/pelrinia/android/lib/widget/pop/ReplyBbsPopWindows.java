/*
 * Shows a bottom-anchored dialog for typing a comment or a reply, with an emoji panel that can
 * take the place of the soft keyboard. onCreate inflates the layout and wires up the edit box and
 * the send, cancel and emoji buttons. show() builds a fresh emoji menu, puts it in its container,
 * focuses the edit box and raises the keyboard after a short delay; dismiss() hides the keyboard
 * and empties the container again. The type field, set by setUserInfo or setUserReply, decides
 * which listener gets the text when send is pressed, and the ids stored there are passed on
 * unchanged. The views exist only after onCreate, which Dialog runs on the first show(), so the
 * setters must be called after the dialog is shown.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.Emojicon;
import org.pelrinia.android.lib.model.EmojiconGroupEntity;
import org.pelrinia.android.lib.utils.DefaultEmojiconDatas;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.utils.SmileUtils;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.emojicon.EmojiconMenu;
import org.pelrinia.android.lib.widget.emojicon.EmojiconMenuBase;

public class ReplyBbsPopWindows extends Dialog implements View.OnClickListener{
    /**
     * Receives the reply text along with the ids stored by setUserReply; it is called for any type
     * other than 1.
     */
    public interface OnReplyListener{
        void sendReply(String body, int comment_id, int from_uid, int to_uid, int dairy_id, int parent_id, int dynamic_id, String username);
    }

    /**
     * Receives the text of a top-level comment with the diary and dynamic ids; it is called only
     * when type is 1.
     */
    public interface OnSendListener{
       void sendComment(String body, int dairy_id, int dynamic_id);
    }

    private OnReplyListener onReplyListener;
    private OnSendListener onSendListener;
public void setOnSendListener(OnSendListener onSendListener){
    this.onSendListener = onSendListener;
}
    public void setOnReplyListener(OnReplyListener onReplyListener){
        this.onReplyListener = onReplyListener;
    }
    private TextView headerTv;
    private EditText mReplyEdit;
    private ImageView mEmotionBtn;
    FrameLayout emojiconMenuContainer;
    protected LayoutInflater layoutInflater;
    protected EmojiconMenuBase emojiconMenu;
    private Handler handler = new Handler();
    private Context mContext;
    /**
     * 1 means a comment and any other value means a reply; it drives the header title, the
     * empty-input toast and which listener gets the text.
     */
    private int type;
    private String hint;
    private int to_uid;
    private int from_uid;
    private int comment_id;
    private int parent_id;
    private int diary_id;
    private int dynamic_id;
    private String username;

    public ReplyBbsPopWindows(Context context) {
        super(context, R.style.Dialog_Transparent);
        // Window features must be requested before content is set, which happens later in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = context;
    }
    public interface OpenEmjoylayListener{
        void isopen(boolean b);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup contentView = (ViewGroup)View.inflate(mContext, R.layout.pop_bbs_reply, null);
        initView(contentView);
        setContentView(contentView);
        // Runs after setContentView so the bottom gravity and size apply to the window that holds
        // the inflated content.
        setLayout();
    }




    @Override
    public void show() {
        super.show();
        // Clearing the field makes initEmojicon inflate a new menu on every show, because
        // dismiss() removed the previous one from its container.
        emojiconMenu = null;
        initEmojicon(null);
        // Applied to the freshly inflated menu: if the layout leaves it GONE it appears after 50
        // ms, and if it is VISIBLE it is hidden.
        toggleEmojicon();
        emojiconMenu.setEmojiconMenuListener(new EmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(Emojicon emojicon) {
                // Big expressions are ignored here; only emojis that carry emoji text are typed
                // into the box.
                if (emojicon.getType() != Emojicon.Type.BIG_EXPRESSION) {
                    String content = emojicon.getEmojiText();
                    if(content != null){
                        int index = getEditTextCursorIndex(mReplyEdit);
                        // The emoji text goes in at the selection start, then SmileUtils re-parses
                        // the whole text into a spannable that replaces the content, which also
                        // resets the cursor.
                        CharSequence addEmotion = mReplyEdit.getText().insert(index, content);
                        Spannable span = SmileUtils.getSmiledText(mContext, addEmotion.toString());
                        mReplyEdit.setText(span, TextView.BufferType.SPANNABLE);
                        // Example: with the cursor at 5 and an emoji text of 4 characters, len is
                        // 9, which is below 41, so the cursor lands right after the emoji; at 41
                        // or more the cursor stays where setText left it.
                        int len = index + emojicon.getEmojiText().length();
                        if (len < 41) {
                            mReplyEdit.setSelection(len);
                        }
                    }
                }
            }
            @Override
            public void onDeleteImageClicked() {
                if (!TextUtils.isEmpty(mReplyEdit.getText())) {
                    // Sends a backspace key event flagged as coming from the soft keyboard, so the
                    // box deletes exactly as a key press would; nothing is sent when the box is
                    // empty.
                    KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    mReplyEdit.dispatchKeyEvent(event);
                }
            }
        });
        // The box must hold focus so that the delayed showSoftInput call targets it.
        mReplyEdit.setFocusable(true);
        mReplyEdit.setFocusableInTouchMode(true);
        mReplyEdit.requestFocus();
        // The keyboard is raised 200 ms later from a Timer, giving the window time to attach;
        // cancelling the timer after its single run lets its thread finish.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask()

                       {
                           @Override
                           public void run() {
                               InputMethodManager inputManager = (InputMethodManager) ReplyBbsPopWindows.this.getContext()
                                       .getSystemService(Context.INPUT_METHOD_SERVICE);
                               inputManager.showSoftInput(mReplyEdit, 1);
                               timer.cancel();
                           }
                       },
                200);
    }
    /**
     * Prepares the dialog for a top-level comment: it stores the diary and dynamic ids and the
     * type, shows name as the hint, and titles the header "comment" for type 1 and "reply"
     * otherwise.
     */
    public void setUserInfo(int diary_id, String name, int type, int dynamic_id){
        this.diary_id = diary_id;
        this.hint = name;
        this.type = type;
        this.dynamic_id = dynamic_id;
        mReplyEdit.setHint(name);
        if(type == 1){
            headerTv.setText("评论");
        }else{
            headerTv.setText("回复");
        }
    }

    /**
     * Works like setUserInfo but also stores the ids that sendReply passes on; name is used only
     * as the hint, while username is forwarded to the listener.
     */
    public void setUserReply(String name,int type, int comment_id, int from_uid, int to_uid, int diary_id, int parent_id, int dynamic_id, String username){
        this.diary_id = diary_id;
        this.comment_id = comment_id;
        this.from_uid = from_uid;
        this.to_uid = to_uid;
        this.parent_id = parent_id;
        this.dynamic_id = dynamic_id;
        this.hint = name;
        this.type = type;
        this.username = username;
        mReplyEdit.setHint(name);
        if(type == 1){
            headerTv.setText("评论");
        }else{
            headerTv.setText("回复");
        }
    }

    private void initView(View contentView) {
        layoutInflater = LayoutInflater.from(mContext);
        mReplyEdit = (EditText) contentView.findViewById(R.id.pop_reply_edit);
        emojiconMenuContainer = (FrameLayout) contentView.findViewById(R.id.reply_emojicon_menu_container);
        final RelativeLayout relativeLayout = (RelativeLayout) contentView.findViewById(R.id.pop_reply_rl);
       mEmotionBtn = (ImageView) contentView.findViewById(R.id.pop_reply_emotion_btn);
        headerTv = (TextView) contentView.findViewById(R.id.header_title);
       // These params are final and shared with the text watcher, which edits their margins in
       // place and reapplies them.
       final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)relativeLayout.getLayoutParams();
        // All four margins start at dp_0, which matches the empty-text state.
        layoutParams.setMargins( (int)getContext().getResources().getDimension(R.dimen.dp_0),  (int)getContext()
                .getResources().getDimension(R.dimen.dp_0), (int)getContext()
                .getResources().getDimension(R.dimen.dp_0), (int)getContext()
                .getResources().getDimension(R.dimen.dp_0));


        relativeLayout.setLayoutParams(layoutParams);
        mEmotionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEmojicon();

            }
        });
        final TextView sendBtn = (TextView) contentView.findViewById(R.id.pop_reply_send_btn);
        sendBtn.setBackgroundResource(R.drawable.bg_attention_btn1);
        sendBtn.setTextColor(GetResourcesUitils.getColor(getContext(),R.color.tv_color_33));
        // The button starts disabled; the text watcher enables it once there is text.
        sendBtn.setEnabled(false);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-empty text goes to the listener chosen by type and the box is then cleared,
                // so the matching listener must already be set; text made only of spaces still
                // counts as non-empty.
                if(!TextUtils.isEmpty(mReplyEdit.getText().toString())){

                  if(type == 1){
                      onSendListener.sendComment(mReplyEdit.getText().toString(), diary_id, dynamic_id);
                      mReplyEdit.setText("");
                  }else{
                      onReplyListener.sendReply(mReplyEdit.getText().toString(), comment_id, from_uid, to_uid, diary_id, parent_id, dynamic_id, username);
                      mReplyEdit.setText("");

                  }
                }else{
                    // Empty input shows a toast asking the user to enter the comment or reply
                    // text, depending on type.
                    if(type == 1){
                        ToastView.toast(mContext,"请输入您要评论的内容！");
                    }else{
                        ToastView.toast(mContext,"请输入您要回复的内容！");
                    }
                }
            }
        });
        TextView cancle = (TextView) contentView.findViewById(R.id.pop_reply_send_cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mReplyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With text, the send button is shown and enabled and a dp_70 right margin makes
                // room for it; with empty text, the button is removed from the layout and the
                // margins go back to dp_0.
                if(s.length() > 0){
                    sendBtn.setEnabled(true);
                    sendBtn.setVisibility(View.VISIBLE);
                    layoutParams.setMargins( (int)getContext().getResources().getDimension(R.dimen.dp_0),  (int)getContext()
                            .getResources().getDimension(R.dimen.dp_0), (int)getContext()
                            .getResources().getDimension(R.dimen.dp_70), (int)getContext()
                            .getResources().getDimension(R.dimen.dp_0));
                }else if(s.length()==0){
                    sendBtn.setVisibility(View.GONE);
                    sendBtn.setEnabled(false);
                    layoutParams.setMargins( (int)getContext().getResources().getDimension(R.dimen.dp_0),  (int)getContext()
                            .getResources().getDimension(R.dimen.dp_0), (int)getContext()
                            .getResources().getDimension(R.dimen.dp_0), (int)getContext()
                            .getResources().getDimension(R.dimen.dp_0));
                }
                relativeLayout.setLayoutParams(layoutParams);
            }
        });
    }
    /**
     * Inflates and fills a menu only when emojiconMenu is null; a null group list falls back to a
     * single group of the default emoji data under the emoji_0 icon. The menu is added to the
     * container on every call, and Android refuses a view that already has a parent, so a menu
     * reused here must first be detached, as dismiss() does.
     */
    public void initEmojicon(List<EmojiconGroupEntity> emojiconGroupList) {
        if (emojiconMenu == null) {
            emojiconMenu = (EmojiconMenu) layoutInflater.inflate(R.layout.layout_emojicon_menu, null);
            if (emojiconGroupList == null) {
                emojiconGroupList = new ArrayList<EmojiconGroupEntity>();
                emojiconGroupList.add(new EmojiconGroupEntity(R.drawable.emoji_0, Arrays.asList(DefaultEmojiconDatas.getData())));
            }
            ((EmojiconMenu) emojiconMenu).init(emojiconGroupList);
        }

        emojiconMenuContainer.addView(emojiconMenu);
    }
    private void setLayout() {
        // Pins the dialog to the bottom of the screen at full width, with height wrapping the
        // content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //设置Dialog的宽和高
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    /**
     * Three-way toggle. GONE hides the keyboard and reveals the menu 50 ms later so the keyboard
     * can close first. VISIBLE hides the menu. Any other state, such as INVISIBLE, shows it
     * without touching the keyboard. emojiconMenu must be non-null, which holds once show() has
     * called initEmojicon.
     */
    protected void toggleEmojicon() {
        if (emojiconMenu.getVisibility() == View.GONE) {
            hideKeyboard();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    emojiconMenu.setVisibility(View.VISIBLE);
                }
            }, 50);
        } else if (emojiconMenu.getVisibility() == View.VISIBLE) {
            emojiconMenu.setVisibility(View.GONE);

        } else {
            emojiconMenu.setVisibility(View.VISIBLE);
        }
    }
    public void clearEdit(){
        mReplyEdit.setText("");
    }
    private void hideKeyboard() {

        // 隐藏软键盘
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                ((InputMethodManager) mReplyEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    @Override
    public void onClick(View v) {

    }
    public EditText getEdittext(){

        return mReplyEdit;
    }
    @Override
    public void dismiss() {
        // The keyboard is closed through the focused view's token before the window goes; the
        // reply EditText is a TextView, so it qualifies.
        View view = getCurrentFocus();
        if (view instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Emptying the container lets the next show() add its new menu. Resetting visibility
        // relies on show() having run, so that emojiconMenu is non-null.
        emojiconMenuContainer.removeAllViews();
        emojiconMenu.setVisibility(View.VISIBLE);
        super.dismiss();
    }
    /**
     * The selection start is the point where onExpressionClicked inserts emoji text.
     */
    private int getEditTextCursorIndex(EditText mEditText){
        int index = mEditText.getSelectionStart();
        return index;
    }
}
