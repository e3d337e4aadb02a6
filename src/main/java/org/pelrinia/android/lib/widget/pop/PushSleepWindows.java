/*
 * Bottom-anchored, full-width text-entry dialog with an emoji panel: the user types or picks
 * emojis into one EditText, and the send button hands the text to an OnSendListener. onCreate,
 * which runs on the first show, inflates the layout and wires the edit box and the send and cancel
 * buttons. Each show then rebuilds the emoji menu, toggles it, focuses the edit box and opens the
 * keyboard after a short delay. toggleEmojicon hides the keyboard before revealing the panel so
 * the two do not appear together. A text watcher keeps the send button's visibility and the edit
 * row's right margin in step with whether any text is entered.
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

public class PushSleepWindows extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Must be set before the send button is pressed with text, because the click handler calls it
     * without a null check.
     */
    private OnSendListener onSendListener;
    private EditText mReplyEdit;
    private ImageView mEmotionBtn;
    private String hint;

    /**
     * Recreated on every show and added to emojiconMenuContainer; toggleEmojicon assumes it is
     * non-null.
     */
    protected EmojiconMenuBase emojiconMenu;
    FrameLayout emojiconMenuContainer;
    protected LayoutInflater layoutInflater;

    private int to_uid;
    private int diary_id;
    private int dynamic_id;
    private int parent_id;
    private int from_uid;
    private int comment_id;
    private String username;

    /**
     * Bound to the looper of the thread that constructs the dialog; used for the delayed reveal of
     * the emoji panel.
     */
    private Handler handler = new Handler();
    private TextView headerTv;
    private int type;

    public PushSleepWindows(Context context) {
        super(context, R.style.Dialog_Transparent);
        // Must come before any content is set, since window features cannot be requested after
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = context;
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    public void setUserReply(String username) {
        this.username = username;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent, so the root view gets its layout params from setContentView.
        ViewGroup parent = (ViewGroup) View.inflate(mContext, R.layout.pop_push_sleep, null);
        initView(parent);
        setContentView(parent);
        setLayout();
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first call, which sets layoutInflater and
        // emojiconMenuContainer; the emoji setup below depends on both, so this call has to come
        // first.
        super.show();

        // The old menu is detached before a new one is built, because initEmojicon always adds its
        // view to the container and a view can have only one parent.
        if (emojiconMenu != null) {
            emojiconMenuContainer.removeView(emojiconMenu);
        }
        emojiconMenu = null;
        initEmojicon(null);
        // The result depends on the inflated menu's starting visibility: if it starts GONE the
        // keyboard is hidden and the panel appears 50 ms later; if it starts VISIBLE the panel is
        // hidden.
        toggleEmojicon();
        emojiconMenu.setEmojiconMenuListener(new EmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(Emojicon emojicon) {
                // Big expressions are ignored; only emojis with a text form are inserted.
                if (emojicon.getType() != Emojicon.Type.BIG_EXPRESSION) {
                    if (emojicon.getEmojiText() != null) {
                        int index = getEditTextCursorIndex(mReplyEdit);
                        // The emoji text is inserted at the cursor in the live Editable; the whole
                        // string is then re-rendered with emoji spans and set back, which replaces
                        // both the text and its selection.
                        String str = mReplyEdit.getText().insert(index, emojicon.getEmojiText()).toString();
                        Spannable span = SmileUtils.getSmiledText(mContext, str);
                        // 设置表情图标
                        mReplyEdit.setText(span, EditText.BufferType.SPANNABLE);

                        // This is the cursor position just after the inserted text: a cursor at 5
                        // plus a 6-character emoji text gives 11, which is below 41, so the cursor
                        // moves there. Positions of 41 or more are not applied.
                        int editCount = index + emojicon.getEmojiText().length();
                        if (editCount < 41) {
                            mReplyEdit.setSelection(editCount);
                        }
                    }
                }
            }

            @Override
            public void onDeleteImageClicked() {
                if (!TextUtils.isEmpty(mReplyEdit.getText())) {
                    // A synthetic key-down DEL is dispatched so the EditText deletes backward, as
                    // the soft keyboard's delete key would; an empty box is skipped.
                    KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0,
                            0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    mReplyEdit.dispatchKeyEvent(event);
                }
            }
        });

        mReplyEdit.setFocusable(true);
        mReplyEdit.setFocusableInTouchMode(true);
        mReplyEdit.requestFocus();

        // open keyboard
        final Timer timer = new Timer();
        // Delayed 200 ms so the dialog has time to gain focus before the keyboard is requested.
        // The task runs on the Timer's own thread and cancels the timer after its single run,
        // which ends that thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mReplyEdit, 1);
                timer.cancel();
            }
        }, 200);
    }

    private void initView(View parent) {
        // Stored for initEmojicon, which runs later from show.
        layoutInflater = LayoutInflater.from(mContext);

        mReplyEdit = parent.findViewById(R.id.pop_reply_edit);
        // On a freshly inflated, empty box this puts the cursor at 0.
        setSelectionEnd(mReplyEdit);
        emojiconMenuContainer = parent.findViewById(R.id.reply_emojicon_menu_container);
        RelativeLayout popReplyRl = parent.findViewById(R.id.pop_reply_rl);
        mEmotionBtn = parent.findViewById(R.id.pop_reply_emotion_btn);
        headerTv = parent.findViewById(R.id.header_title);
        mReplyEdit.setHintTextColor(GetResourcesUitils.getColor(getContext(), R.color.tv_color_99));

        // This params object is shared with the text watcher below, which edits its margins in
        // place and reapplies it.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) popReplyRl.getLayoutParams();
        // All four margins start at the dp_0 dimension, the same state the watcher restores when
        // the box becomes empty.
        layoutParams.setMargins((int) getContext().getResources().getDimension(R.dimen.dp_0), (int) getContext().getResources().getDimension(R.dimen.dp_0),
                (int) getContext().getResources().getDimension(R.dimen.dp_0), (int) getContext().getResources().getDimension(R.dimen.dp_0));
        popReplyRl.setLayoutParams(layoutParams);

        mEmotionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEmojicon();
            }
        });

        final TextView sendBtn = parent.findViewById(R.id.pop_reply_send_btn);
        sendBtn.setBackgroundResource(R.drawable.bg_attention_btn1);
        sendBtn.setTextColor(GetResourcesUitils.getColor(getContext(), R.color.tv_color_33));
        // Starts disabled; the watcher enables it once the box holds text.
        sendBtn.setEnabled(false);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text only shows a toast. Non-empty text is passed unchanged to the
                // listener, and the dialog stays open after sending.
                if (!TextUtils.isEmpty(mReplyEdit.getText().toString())) {
                    onSendListener.sendComment(getContext(), mReplyEdit.getText().toString());
                } else {
                    ToastView.toast(mContext, "请输入您要编辑的内容！");
                }
            }
        });

        final TextView cannelBtn = parent.findViewById(R.id.pop_reply_send_cancle);
        cannelBtn.setOnClickListener(new View.OnClickListener() {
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

                // Non-empty text shows and enables the send button and gives the edit row a dp_70
                // right margin.
                if (s.length() > 0) {
                    sendBtn.setEnabled(true);
                    sendBtn.setVisibility(View.VISIBLE);

                    layoutParams.setMargins((int) getContext().getResources().getDimension(R.dimen.dp_0), (int) getContext().getResources().getDimension(R.dimen.dp_0),
                            (int) getContext().getResources().getDimension(R.dimen.dp_70), (int) getContext().getResources().getDimension(R.dimen.dp_0));
                } else if (s.length() == 0) {
                    // Empty text hides and disables the button, and the right margin returns to
                    // dp_0.
                    sendBtn.setVisibility(View.GONE);
                    sendBtn.setEnabled(false);

                    layoutParams.setMargins((int) getContext().getResources().getDimension(R.dimen.dp_0), (int) getContext().getResources().getDimension(R.dimen.dp_0),
                            (int) getContext().getResources().getDimension(R.dimen.dp_0), (int) getContext().getResources().getDimension(R.dimen.dp_0));
                }
                // Reapplying the params is what makes the new margins take effect; editing the
                // shared object alone does not.
                popReplyRl.setLayoutParams(layoutParams);
            }
        });
    }

    // 初始化表情布局
    public void initEmojicon(List<EmojiconGroupEntity> groupEntities) {
        // A menu is built only when none exists; show nulls the field first, so each show gets a
        // fresh menu.
        if (emojiconMenu == null) {
            emojiconMenu = (EmojiconMenu) layoutInflater.inflate(R.layout.layout_emojicon_menu, null);
            // A null argument means a single default group, with emoji_0 as its icon and the
            // default emoji data.
            if (groupEntities == null) {
                groupEntities = new ArrayList<EmojiconGroupEntity>();
                EmojiconGroupEntity emojiconGroupEntity = new EmojiconGroupEntity(R.drawable.emoji_0, Arrays.asList(DefaultEmojiconDatas.getData()));
                groupEntities.add(emojiconGroupEntity);
            }
            ((EmojiconMenu) emojiconMenu).init(groupEntities);
        }
        // Runs even when the menu already existed, so a second call without first removing the
        // menu from the container fails because the view already has a parent.
        emojiconMenuContainer.addView(emojiconMenu);
    }

    public static void setSelectionEnd(EditText editText) {
        CharSequence text = editText.getText();
        editText.setSelection(text.length());
    }

    /**
     * 设置弹窗大小
     */
    private void setLayout() {
        // Anchors the dialog to the bottom edge, stretched to full width and as tall as its
        // content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    protected void toggleEmojicon() {
        // There are three cases: GONE hides the keyboard and reveals the panel 50 ms later;
        // VISIBLE hides the panel; INVISIBLE shows it immediately.
        if (emojiconMenu.getVisibility() == View.GONE) {
            hideKeyboard();
            handler.postDelayed(new Runnable() {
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

    public void clearEdit() {
        // Emptying the text fires the watcher, which hides and disables the send button.
        mReplyEdit.setText("");
    }

    private void hideKeyboard() {
        // Skipped when the window's soft input mode is already the hidden state or nothing has
        // focus, since hiding needs the focused view's window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                InputMethodManager inputManager = (InputMethodManager) mReplyEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

            }
        }
    }

    public interface OpenEmjoylayListener {
        void isopen(boolean isOpen);
    }

    /**
     * Receives the dialog's context and the raw entered text; sending does not dismiss the dialog.
     */
    public interface OnSendListener {
        void sendComment(Context mContext, String content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    /**
     * Exposes the edit box so callers can read or change its text directly.
     */
    public EditText getEdittext() {
        return mReplyEdit;
    }

    @Override
    public void dismiss() {
        View view = getCurrentFocus();
        // EditText is a TextView, so this covers the reply box when it has focus; the keyboard is
        // closed before the window goes away.
        if (view instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);//强制隐藏键盘
        }
        super.dismiss();
    }

    private int getEditTextCursorIndex(EditText mEditText) {
        // Uses the selection start, which is the cursor position when nothing is selected and the
        // left end of any selection.
        return mEditText.getSelectionStart();
    }
}
