/*
 * Centered help dialog that shows a fixed layout and closes on an outside tap. showDialog picks
 * the window width from the current screen orientation, applies the shared animation and a
 * transparent background, then shows it.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import org.pelrinia.android.R;

public class WhiteListTipDialog extends Dialog{

    private Activity context;
    private onSubmitListener mOnItemSubmitListener;

    public interface onSubmitListener {
        void onSubmitClick(boolean isRefresh);
    }

    public WhiteListTipDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_white_list_tip);
        setCanceledOnTouchOutside(true);
        this.context = context;
    }

    public void showDialog() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = context.getWindowManager().getDefaultDisplay();
        lp.gravity = Gravity.CENTER;
        // Landscape uses half of the display width and portrait uses 90 percent, so a landscape
        // display 2400 pixels wide gives 1200. Any other orientation value leaves lp.width as the
        // window already had it.
        int mCurrentOrientation = context.getResources().getConfiguration().orientation;
        if(mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE){
            //横屏
            lp.width = (int) (display.getWidth() * 0.5);
        }else if(mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT){
            //竖屏
            lp.width = (int) (display.getWidth() * 0.9);
        }
        window.setAttributes(lp);
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setOnSubmitClickListener(onSubmitListener onSubmitClickListener) {
        this.mOnItemSubmitListener = onSubmitClickListener;
    }

}
