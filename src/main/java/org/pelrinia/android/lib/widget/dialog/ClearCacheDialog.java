/*
 * Shows a centered confirmation dialog with a confirm button and a cancel button. The constructor
 * inflates the layout and wires both buttons, setOnSubmitClickListener supplies the callback, and
 * showDialog styles and sizes the window and then displays it. The confirm button calls the
 * callback and closes the dialog, so the callback must be set before that button can be pressed.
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

public class ClearCacheDialog extends Dialog {

    private Activity context;
    private TextView mDescTv;
    private String url;
    private String id;
    private int type;
    private String src;
    private TextView mCancleBtn;
    /**
     * 监听回调实例
     */
    private onSubmitListener mOnItemSubmitListener;

    public interface onSubmitListener {
        /**
         * item点击回调方法
         */
        void onSubmitClick();
    }

    public ClearCacheDialog(Activity context) {
        super(context);
        setContentView(R.layout.id_clear_cache_dialog);
        setCanceledOnTouchOutside(true);
        this.context = context;
        TextView mYesBtn = findViewById(R.id.over_room_yes);
        // The view under this id acts as the cancel button: it closes the dialog without calling
        // the listener.
        TextView mDescBtn = findViewById(R.id.over_room_no);
        mYesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so its code executes while the dialog is still
                // showing.
                mOnItemSubmitListener.onSubmitClick();
                dismiss();
            }
        });
        mDescBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The url argument is not read; the method only sets up the window and shows it.
     */
    public void showDialog(String url) {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = context.getWindowManager().getDefaultDisplay(); //获取窗口管理器(主要用于获取屏幕宽高)
        lp.gravity = Gravity.CENTER;
        // Width is 60% of the display width in pixels, truncated by the cast; on a 1080-pixel-wide
        // display lp.width becomes 648.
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
