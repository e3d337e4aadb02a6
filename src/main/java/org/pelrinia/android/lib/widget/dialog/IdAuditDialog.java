/*
 * Shows a one-button notice dialog built from the id_audit_dialog layout, and its yes button only
 * dismisses it. The constructor inflates the layout and wires the button. showDialog then styles
 * the window and shows it centred at 60% of the screen width. The stored submit listener is kept
 * for callers, but no click path here calls it.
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

/**
 * The type Id audit dialog.
 */
public class IdAuditDialog extends Dialog {
    private TextView mDescTv;
    private String src, id, url;
    private int type;

    private onSubmitListener mOnItemSubmitListener;
    private TextView mCancleBtn;

    /**
     * Instantiates a new Id audit dialog.
     *
     * @param context the context
     */
    public IdAuditDialog(Activity context) {
        // The content view is set before findViewById, because the button lookup searches this
        // layout and would return null without it.
        super(context);
        this.setContentView(R.layout.id_audit_dialog);
        setCanceledOnTouchOutside(true);
        // The Activity is kept because showDialog needs its WindowManager to measure the display.
        this.context = context;
        TextView yesBtn = (TextView) this.findViewById(R.id.id_audit_yes);

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private Activity context;

    /**
     * Show dialog.
     *
     * @param desc the desc
     */
    public void showDialog(String desc) {
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.submit_style_dialog);

        // 设置透明背景
        dialogWindow.setBackgroundDrawableResource(R.color.transparency);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager wm = context.getWindowManager();
        Display display = wm.getDefaultDisplay();

        lp.gravity = Gravity.CENTER;
        // The width is 60% of the display width, truncated to an int. For example, a display 1080
        // px wide gives 648 px.
        lp.width = (int) (display.getWidth() * 0.6);
        dialogWindow.setAttributes(lp);

        // The window attributes are applied before show, so the dialog appears already centred and
        // sized.
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Sets on item submit listener.
     *
     * @param mOnItemSubmitListener the on item submit listener
     */
    public void setOnSubmitClickListener(onSubmitListener mOnItemSubmitListener) {
        this.mOnItemSubmitListener = mOnItemSubmitListener;
    }

    /**
     * The interface On submit listener.
     */
    public interface onSubmitListener {
        /**
         * On submit click.
         */
        void onSubmitClick();
    }

}
