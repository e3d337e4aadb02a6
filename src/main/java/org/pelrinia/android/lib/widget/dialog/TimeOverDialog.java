/*
 * End-of-timing dialog with cancel and push buttons, shown centered at full width. Cancel sets the
 * timing status to 3 through TimingManager, closes the dialog and finishes the host activity; push
 * hands over to the submit listener and then closes. With no listener set, push does nothing and
 * the dialog stays open.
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
import org.melrodor.mvp.Timing.TimingManager;

public class TimeOverDialog extends Dialog implements View.OnClickListener {
    private Activity context;
    private onSubmitListener mOnItemSubmitListener;

    public TimeOverDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_time_over);
        setCanceledOnTouchOutside(true);
        this.context = context;

        // Both ids must be in the layout, or setting their listeners throws.
        TextView mCancel = (TextView) findViewById(R.id.time_over_cancel);
        TextView mPush = (TextView) findViewById(R.id.time_over_push);
        mCancel.setOnClickListener(this);
        mPush.setOnClickListener(this);
    }

    public void showDialog() {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager m = context.getWindowManager();
        Display d = m.getDefaultDisplay();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        this.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.time_over_cancel:
                // Ends the whole screen, not just the dialog: the activity that opened it is
                // finished after the status update.
                TimingManager.getInstance(context).updateTimingStatus(3);
                dismiss();
                context.finish();
                break;
            case R.id.time_over_push:
                if (mOnItemSubmitListener != null) {
                    mOnItemSubmitListener.onSubmitClick();
                    dismiss();
                }
                break;
        }
    }

    public void dismiss() {
        super.dismiss();
    }

    /**
     * Sets the opacity of this dialog's own window, from 0 (transparent) to 1 (opaque); the
     * activity behind is not changed.
     */
    private void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    public void setOnSubmitClickListener(onSubmitListener onItemSubmitListener) {
        mOnItemSubmitListener = onItemSubmitListener;
    }

    public interface onSubmitListener {
        void onSubmitClick();
    }

}
