/*
 * Asks the user for a code in a centered dialog about nine tenths of the screen wide. The no
 * button reports false with an empty string and then closes. The yes button reports true with the
 * trimmed text and closes, but only if that text is not empty; otherwise it shows a toast and the
 * dialog stays open. The listener is optional, since both buttons still close the dialog when
 * allowed.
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

public class TimingCodeDialog extends Dialog {

    private onSubmitListener mOnItemSubmitListener;
    private Activity context;
    private TextView mNoBtn, mYesBtn, mTitleTv;
    private EditText mEditTv;
    private String src, id, url;
    private int type;

    public TimingCodeDialog(Activity context) {
        super(context);
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.dialog_timing_code);
        setCanceledOnTouchOutside(true);
        this.context = context;
        mNoBtn = findViewById(R.id.dialog_timing_code_no);
        mYesBtn = findViewById(R.id.dialog_timing_code_yes);
        mTitleTv = findViewById(R.id.dialog_timing_code_title);
        mEditTv = findViewById(R.id.dialog_timing_code_edit);

        mNoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemSubmitListener != null) {
                    mOnItemSubmitListener.onSubmitClick(false, "");
                }
                dismiss();
            }
        });


        mYesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming means input of only spaces counts as empty, and the listener gets the
                // same trimmed text. Example: "  AB12 " is passed on as "AB12".
                if (!TextUtils.isEmpty(mEditTv.getText().toString().trim())) {
                    if (mOnItemSubmitListener != null) {
                        mOnItemSubmitListener.onSubmitClick(true, mEditTv.getText().toString().trim());
                    }
                    dismiss();
                } else {
                    ToastView.toast(context, "请输入邀请码！");
                }


            }
        });
    }


    public void showDialog() {

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        lp.gravity = Gravity.CENTER;
        // For a 1080-pixel-wide display, 1080 × 0.9 = 972.0 and the int cast gives 972; the cast
        // truncates, so 1081 also gives 972.
        lp.width = (int) (d.getWidth() * 0.9); // 宽度为屏幕宽度的0.9
        window.setAttributes(lp);
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public void setOnSubmitClickListener(onSubmitListener submitListener) {
        mOnItemSubmitListener = submitListener;
    }


    /**
     * isSubmit false always comes with an empty code, and true always comes with a non-empty
     * trimmed code.
     */
    public interface onSubmitListener {
        void onSubmitClick(boolean isSubmit, String code);
    }

}
