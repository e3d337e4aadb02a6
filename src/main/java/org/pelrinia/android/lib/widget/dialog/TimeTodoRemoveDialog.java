package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.pelrinia.android.R;

public class TimeTodoRemoveDialog extends Dialog {

    private onSubmitListener mOnItemSubmitListener;
    private Activity context;


    public TimeTodoRemoveDialog(Activity context) {
        super(context);
        // The layout must be set before the findViewById calls below, since both buttons are
        // looked up in it.
        setContentView(R.layout.time_todo_remove_dialog);
        setCanceledOnTouchOutside(true);
        this.context = context;
        findViewById(R.id.message_tip_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.message_tip_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the dismiss below is skipped as well.
                if (mOnItemSubmitListener != null) {
                    mOnItemSubmitListener.onSubmitClick(true);
                    dismiss();
                }
            }
        });
    }

    /**
     * Window attributes are applied before show so the animation, transparent background and
     * centered gravity are in place when the dialog appears.
     */
    public void showDialog() {

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = window.getAttributes();
        context.getWindowManager().getDefaultDisplay();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        this.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public void setOnSubmitClickListener(onSubmitListener submitListener) {
        mOnItemSubmitListener = submitListener;
    }

    /**
     * isSubmit is always true from this dialog, because only the yes button calls it.
     */
    public interface onSubmitListener {
        public void onSubmitClick(boolean isSubmit);
    }

}
