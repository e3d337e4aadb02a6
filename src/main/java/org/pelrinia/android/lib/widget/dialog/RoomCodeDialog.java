/*
 * Prompts for a code in a text field. Confirm trims the input; if anything remains, it passes true
 * and the trimmed code to the listener and closes the dialog, otherwise it shows a toast and stays
 * open. Cancel passes false and an empty string and closes. Both handlers check for a listener
 * first, so the dialog also works when none is set. showDialog sizes the window to 90% of the
 * display width.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;

public class RoomCodeDialog extends Dialog {

    private onSubmitListener mOnItemSubmitListener;
    private TextView mNoBtn, mYesBtn;
    private TextView mTitleTv;
    private EditText mEditTv;


    private int type;
    private String url, src;
    private String id;
    private Activity context;

    public RoomCodeDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_room_code);
        // A tap outside closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        this.context = context;
        mNoBtn = (TextView) findViewById(R.id.dialog_timing_code_no);
        mYesBtn = (TextView) findViewById(R.id.dialog_timing_code_yes);
        mTitleTv = (TextView) findViewById(R.id.dialog_timing_code_title);
        mEditTv = (EditText) findViewById(R.id.dialog_timing_code_edit);
        mNoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemSubmitListener != null) {
                    // Cancel sends an empty string rather than null, so callers always receive a
                    // non-null code.
                    mOnItemSubmitListener.onSubmitClick(false, "");
                }
                dismiss();
            }
        });
        mYesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes whitespace-only input count as empty, so "   " is rejected; "
                // ab12 " passes as "ab12".
                if (!TextUtils.isEmpty(mEditTv.getText().toString().trim())) {
                    if (mOnItemSubmitListener != null) {
                        // The text is read and trimmed again here, which gives the same value that
                        // was just checked.
                        mOnItemSubmitListener.onSubmitClick(true, mEditTv.getText().toString().trim());
                    }
                    // The dialog closes only after valid input; empty input keeps it open.
                    dismiss();
                } else {
                    // Asks for the invitation code and leaves the field as it is so the user can
                    // retry.
                    ToastView.toast(context, "请输入邀请码！");
                }
            }
        });

    }

    public void showDialog() {
        Window window = getWindow();
        // 设置弹出动画
        window.setWindowAnimations(R.style.submit_style_dialog);
        // 设置对话框背景为透明
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams wl = window.getAttributes();
        Display display = context.getWindowManager().getDefaultDisplay();

        // 设置显示位置
        wl.gravity = Gravity.CENTER;
        // A 1080 px display gives 972 px.
        wl.width = (int) (display.getWidth() * 0.9);
        window.setAttributes(wl);
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface onSubmitListener {
        void onSubmitClick(boolean isConfirm, String code);
    }

    public void setOnSubmitClickListener(onSubmitListener listener) {
        mOnItemSubmitListener = listener;
    }
}
