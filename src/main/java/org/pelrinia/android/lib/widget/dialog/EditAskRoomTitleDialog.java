/*
 * A bottom sheet for entering one line of text. showDialog prefills the field, sizes the window to
 * the display width and shows it. The overridden show() focuses the field and opens the soft
 * keyboard after 200 ms. Submitting checks the text and passes the trimmed string to the listener.
 * The overridden dismiss() then hides the keyboard. The submit icon switches as the text turns
 * blank or non-blank.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;

public class EditAskRoomTitleDialog extends Dialog {

    private Activity context;
    private EditText editText;
    private ImageView submitBtn;
    private onSubmitListener mOnItemSubmitListener;

    /**
     * editHint sets the placeholder and also drives checking. An empty submit is rejected only
     * when the hint contains one of the two keywords checked in the click handler; otherwise the
     * empty string is passed on.
     */
    public EditAskRoomTitleDialog(Activity context, String editHint) {
        super(context);
        setContentView(R.layout.dialog_edit_time_target);
        setCanceledOnTouchOutside(true);
        this.context = context;
        submitBtn = findViewById(R.id.submit);
        editText = findViewById(R.id.edit_time_tagget);

        if (!TextUtils.isEmpty(editHint)) {
            editText.setHint(editHint);
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                String target = editText.getText().toString().trim();
                // The check uses the trimmed text, so whitespace-only input such as "  " keeps the
                // idle icon.
                if (text.toString().length() > 0 && !TextUtils.isEmpty(target)) {
                    submitBtn.setImageResource(R.drawable.time_tager_send);
                } else {
                    submitBtn.setImageResource(R.drawable.time_tager_icon);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String target_name = editText.getText().toString().trim();
                // If the hint mentions the Q&A scope and the text is blank, a toast is shown and
                // the dialog stays open. The next check does the same for a hint that mentions the
                // Q&A room topic.
                if (editHint != null && editHint.contains("答疑范围") && TextUtils.isEmpty(target_name)) {
                    ToastView.toast(context, "请输入您的答疑范围！");
                    return;
                }
                if (editHint != null && editHint.contains("答疑室主题") && TextUtils.isEmpty(target_name)) {
                    ToastView.toast(context, "请输入您的答疑室主题！");
                    return;
                }
                // The listener must be set beforehand, and it is called before the dialog
                // dismisses.
                mOnItemSubmitListener.onSubmitClick(target_name);
                EditAskRoomTitleDialog.this.dismiss();
            }
        });
    }

    public void showDialog(String target_name) {

        // A null or empty argument leaves the field's current text as it is.
        if (!TextUtils.isEmpty(target_name)) {
            editText.setText(target_name);
        }

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = this.context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        lp.gravity = Gravity.BOTTOM;
        // The width is the full display width in pixels, for example 1080.
        lp.width = d.getWidth(); // 宽度为屏幕宽度
        window.setAttributes(lp);
        this.show();
    }

    @Override
    public void show() {
        //显示后自动弹出软键盘
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The Timer task runs on a background thread after 200 ms, by which time super.show()
        // below has shown the window. Flag 1 is SHOW_IMPLICIT. The task cancels its own timer,
        // which ends the timer thread after this one run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 1);
                timer.cancel();
            }
        }, 200);
        super.show();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden only when the focused view is a TextView (EditText is one), and
        // this runs while the window token is still valid, before super.dismiss().
        View view = EditAskRoomTitleDialog.this.getCurrentFocus();
        if (view instanceof TextView) {//若焦点落在输入框内，则关闭软键盘
            InputMethodManager imm = (InputMethodManager) EditAskRoomTitleDialog.this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }

    public void setOnSubmitClickListener(onSubmitListener mOnItemSubmitListener) {
        this.mOnItemSubmitListener = mOnItemSubmitListener;
    }

    public interface onSubmitListener {
        void onSubmitClick(String target);
    }

}
