/*
 * Shows a centered confirm dialog with yes and no buttons. Yes calls onSubmitListener and then
 * closes the dialog; no and an outside tap only close it. showDialog sets the window's animation,
 * transparent background and a width of 60% of the display, then shows it.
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

public class OverRoomDialog extends Dialog {
    /**
     * Needed in showDialog to reach the activity's window manager and display.
     */
    private Activity context;
    private TextView mCancleBtn;
    private TextView mDescTv;
    private onSubmitListener mOnItemSubmitListener;
    private String id;
    private String src;
    private String url;

    private int type;
    public OverRoomDialog(Activity context) {
        super(context);
        setContentView(R.layout.over_room_dialog);
        setCanceledOnTouchOutside(true);
        this.context = context;
        TextView mYesBtn = (TextView) findViewById(R.id.over_room_yes);
        TextView mNoBtn = (TextView) findViewById(R.id.over_room_no);
        mYesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invoked unconditionally, so a listener must be set before the dialog is shown.
                mOnItemSubmitListener.onSubmitClick();
                dismiss();
            }
        });
        mNoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without notifying the listener, so a decline produces no callback.
                dismiss();
            }
        });
    }

    public void showDialog(String url) {
        Window w = getWindow();
        w.setWindowAnimations(R.style.submit_style_dialog);
        w.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = w.getAttributes();
        Display d = context.getWindowManager().getDefaultDisplay();
        lp.gravity = Gravity.CENTER;
        // For example, a 1440-pixel-wide display gives an 864-pixel window.
        lp.width = (int) (d.getWidth() * 0.6);
        w.setAttributes(lp);
        show();
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setOnSubmitClickListener(onSubmitListener mOnItemSubmitListener) {
        this.mOnItemSubmitListener = mOnItemSubmitListener;
    }
    public interface onSubmitListener {
        void onSubmitClick();
    }
}
