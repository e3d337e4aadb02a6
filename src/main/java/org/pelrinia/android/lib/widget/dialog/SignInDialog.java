/*
 * A centered sign-in dialog at 60% of the display width that shows a number passed in at show
 * time. Its one button reports to the submit listener and then closes. A tap outside closes it
 * without a report.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrinia.android.R;

public class SignInDialog extends Dialog {

    private Activity context;
    private onSubmitListener mOnItemSubmitListener;
    private TextView mCancleBtn;
    private TextView mDescTv;
    private int type;
    private String url;
    private String id;
    private String src;
    /**
     * Looked up once in the constructor and filled by each showDialog call.
     */
    private final TextView mSignNumber;

    public SignInDialog(Activity context) {
        super(context);
        setContentView(R.layout.item_sign_in_pop);
        setCanceledOnTouchOutside(true);
        this.context = context;
        RelativeLayout signInLayout = (RelativeLayout) findViewById(R.id.sign_in_ll);
        mSignNumber = (TextView) findViewById(R.id.sign_number);
        signInLayout.setAlpha(10);
        TextView signBt = (TextView) findViewById(R.id.sign_bt);
        signBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This call has no null check, so the listener must be set before the button is
                // tapped.
                mOnItemSubmitListener.onSubmitClick();
                dismiss();
            }
        });
    }

    public void showDialog(String count) {
        // The text is set before show, so the number is in place when the window appears; calling
        // showDialog again replaces it.
        mSignNumber.setText(count);
        Window window = getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = context.getWindowManager().getDefaultDisplay();
        params.gravity = Gravity.CENTER;
        // A 1080-pixel-wide display gives a 648-pixel dialog, centered.
        params.width = (int) (display.getWidth() * 0.60);
        window.setAttributes(params);
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setOnSubmitClickListener(onSubmitListener onSubmitClickListener) {
        mOnItemSubmitListener = onSubmitClickListener;
    }

    public interface onSubmitListener {
        public void onSubmitClick();
    }
}
