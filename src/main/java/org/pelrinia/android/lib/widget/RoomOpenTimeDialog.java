/*
 * Builds a dialog from dialog_open_time with a single confirm button; tapping it reports true to
 * the registered onSubmitListener and then closes the dialog. showDialog sets the window animation
 * and a transparent background, centers the window, sizes it to 90% of the display width and shows
 * it. Touching outside also closes the dialog, without notifying the listener.
 */
package org.pelrinia.android.lib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.pelrinia.android.R;

public class RoomOpenTimeDialog extends Dialog {


    private TextView mYesBtn, mTitleTv, mDescTv;
    private Activity context;
    private String src, id, url;
    private int type;

    private onSubmitListener mOnItemSubmitListener;

    public interface onSubmitListener {
        public void onSubmitClick(boolean isYes);
    }


    public RoomOpenTimeDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_open_time);
        setCanceledOnTouchOutside(true);

        this.context = context;

        mYesBtn = (TextView) findViewById(R.id.message_tip_yes);
        mTitleTv = (TextView) findViewById(R.id.message_tip_title);
        mDescTv = (TextView) findViewById(R.id.message_tip_desc);
        // setOnSubmitClickListener must be called before the button is tapped, since the click
        // calls the listener without a null check.
        mYesBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mOnItemSubmitListener.onSubmitClick(true);
                dismiss();
            }
        });

    }


    /**
     * 弹出式
     */
    public void showDialog() {
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.submit_style_dialog);
        dialogWindow.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width comes from the host activity's display: on a 1080 pixel wide display, 1080 * 0.9 =
        // 972 pixels. The height is left as the window already has it.
        WindowManager m = context.getWindowManager();
        Display d = m.getDefaultDisplay();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (d.getWidth() * 0.9);
        dialogWindow.setAttributes(lp);
        // Window attributes are applied before show so the dialog opens at this size and position.
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setOnSubmitClickListener(onSubmitListener mOnItemSubmitListener) {
        this.mOnItemSubmitListener = mOnItemSubmitListener;
    }
}
