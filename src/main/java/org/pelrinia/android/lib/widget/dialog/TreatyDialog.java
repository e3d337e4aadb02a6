/*
 * Centered dialog showing a fixed layout with one button that closes it. showDialog styles the
 * window with the shared animation and a transparent background, sizes it to a share of the
 * display width, and then shows it.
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

public class TreatyDialog extends Dialog {

    private TextView mDescTv;
    private TextView mCancleBtn;
    private Activity context;
    private onSubmitListener mOnItemSubmitListener;

    private int type;
    private String url;
    private String id;
    private String src;

    public interface onSubmitListener {
        void onSubmitClick();
    }

    public TreatyDialog(Activity context) {
        super(context);
        setContentView(R.layout.item_set_up_treaty_pop);
        // Tapping outside the dialog closes it as well as the button does.
        setCanceledOnTouchOutside(true);
        this.context = context;

        TextView setUpTreartyBt =  findViewById(R.id.set_up_treaty_bt);
        setUpTreartyBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void showDialog(String src) {
        Window window = getWindow();
        // Uses submit_style_dialog for the enter and exit animations and a transparent window
        // background.
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = context.getWindowManager().getDefaultDisplay();
        lp.gravity = Gravity.CENTER;
        // Width is 80 percent of the default display width, truncated to int; a display 1080
        // pixels wide gives 864.
        lp.width = (int) (display.getWidth() * 0.8);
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
