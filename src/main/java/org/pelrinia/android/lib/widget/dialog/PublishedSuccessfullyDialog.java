/*
 * Shows a centered message box whose text is passed in at show time, with one button that closes
 * it. The constructor finds the message view and the button. showDialog sets the text, styles the
 * window at 60% of the display width and shows it.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.pelrinia.android.R;

public class PublishedSuccessfullyDialog extends Dialog {

    private onSubmitListener mOnItemSubmitListener;
    private TextView mCancleBtn,mDescTv;
    /**
     * Final field, assigned once in the constructor, so showDialog can always write to it.
     */
    private final TextView mPublishedSuccessTv;

    private int type;
    private String url, src;
    private String id;
    private Activity context;

    public PublishedSuccessfullyDialog(Activity context) {
        super(context);
        setContentView(R.layout.published_successfully_layout);
        setCanceledOnTouchOutside(true);
        this.context = context;
        mPublishedSuccessTv = findViewById(R.id.published_success_tv);
        // The button is kept as a local because only its click handler needs it.
        TextView mYesBtn = (TextView) findViewById(R.id.published_success_bt);
        
        mYesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog without calling any listener.
                dismiss();
            }
        });
    }

    public void showDialog(String des) {
        // The text is set before show(), so the first frame already shows the message.
        mPublishedSuccessTv.setText(des);
        Window window = getWindow();
        // 设置弹出动画
        window.setWindowAnimations(R.style.submit_style_dialog);
        // 设置对话框背景为透明
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams wl = window.getAttributes();
        Display display = context.getWindowManager().getDefaultDisplay();

        // 设置显示位置
        wl.gravity = Gravity.CENTER;
        // A 1080 px display gives a 648 px wide window.
        wl.width = (int) (display.getWidth() * 0.6);
        window.setAttributes(wl);
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public interface onSubmitListener {
        void onSubmitClick();
    }

    public void setOnSubmitClickListener(onSubmitListener listener) {
        mOnItemSubmitListener = listener;
    }
}
