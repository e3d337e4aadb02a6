/*
 * Shows a centered dialog with one line of text supplied by the caller and a single button that
 * closes it. showDialog sets and reveals the text, then applies the animation and transparent
 * background and sizes the window to 60% of the display width before showing it. A touch outside
 * the window also closes it.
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

public class DetalsDialog extends Dialog {

    private Activity context;
    private TextView mCancleBtn;
    private TextView mDescTv;
    /**
     * 监听回调实例
     */
    private onSubmitListener mOnItemSubmitListener;
    private TextView mSignNumber;


    private String url;
    private String id;
    private int type;
    private String src;

    public interface onSubmitListener {
        /**
         * item点击回调方法
         */
        void onSubmitClick();
    }

    public DetalsDialog(Activity context) {
        super(context);
        setContentView(R.layout.item_detals_add);
        setCanceledOnTouchOutside(true);
        this.context = context;
        // The text view filled by showDialog; it is made VISIBLE there, so a hidden default in the
        // layout is overridden.
        mSignNumber = findViewById(R.id.detals_dialog_tv);
        RelativeLayout bt_bt = findViewById(R.id.detals_bt);
        bt_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only closes the dialog and does not call the listener.
                dismiss();
            }
        });
    }

    public void showDialog(String signNumber) {
        // The text is set before show, so it is already in place when the dialog first appears.
        mSignNumber.setText(signNumber);
        mSignNumber.setVisibility(View.VISIBLE);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = context.getWindowManager().getDefaultDisplay(); //获取窗口管理器(主要用于获取屏幕宽高)
        lp.gravity = Gravity.CENTER;
        // getWidth gives the display width in pixels; on a 720-pixel-wide display lp.width becomes
        // 432 after truncation.
        lp.width = (int) (d.getWidth() * 0.6);
        window.setAttributes(lp);
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 设置监听器
     *
     * @param onSubmitListener
     */
    public void setOnSubmitClickListener(onSubmitListener onSubmitListener) {
        mOnItemSubmitListener = onSubmitListener;
    }


}
