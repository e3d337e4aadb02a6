/*
 * Shows a centered prompt with two tappable text views and passes each tap to one optional
 * onSubmitListener as a boolean. The constructor inflates the layout and wires both clicks.
 * setOnSubmitClickListener supplies the receiver. showDialog applies the window animation, a
 * transparent background and full width, then shows the dialog. Open it through showDialog rather
 * than show so those window settings take effect.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.pelrinia.android.R;

public class AbolescentTipDialog extends Dialog {

    private Activity context;
    private TextView openAbolescentTv, abolescentTipYes;
    private onSubmitListener mOnItemSubmitListener;

    public AbolescentTipDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_abolescent_tip);
        this.context = context;
        openAbolescentTv = (TextView) findViewById(R.id.open_abolescent_tv);
        abolescentTipYes = findViewById(R.id.abolescent_tip_yes);
        // Reports true and leaves the dialog open, so the receiver decides whether to close it.
        openAbolescentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemSubmitListener != null) {
                    mOnItemSubmitListener.onSubmitClick(true);
                }
            }
        });
        // Reports false, and this path also closes the dialog.
        abolescentTipYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemSubmitListener != null) {
                    mOnItemSubmitListener.onSubmitClick(false);
                    dismiss();
                }
            }
        });
    }

    public void showDialog() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);  //添加动画
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = window.getAttributes();
        context.getWindowManager().getDefaultDisplay();
        lp.gravity = Gravity.CENTER;
        // -1 is WindowManager.LayoutParams.MATCH_PARENT, so the window spans the screen width in
        // either orientation.
        int mOrientation = context.getResources().getConfiguration().orientation;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            lp.width = (int) (-1);
        } else {//竖屏
            lp.width = (int) (-1);
        }
        // The attributes are written back before super.show(), so the window opens already sized
        // and animated.
        window.setAttributes(lp);
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public void setOnSubmitClickListener(onSubmitListener mOnItemSubmitListener) {
        this.mOnItemSubmitListener = mOnItemSubmitListener;
    }

    /**
     * isOpen is true for the open_abolescent_tv tap and false for the abolescent_tip_yes tap.
     */
    public interface onSubmitListener {
        void onSubmitClick(boolean isOpen);
    }


}
