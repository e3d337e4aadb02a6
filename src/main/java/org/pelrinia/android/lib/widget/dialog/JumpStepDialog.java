/*
 * Shows a confirm or cancel dialog whose title and description are supplied on each display. The
 * constructor inflates dialog_jump_step, finds the two buttons and two text views, and wires the
 * buttons. The confirm button calls the submit listener and then dismisses, while the cancel
 * button only dismisses. showDialog fills in the texts, styles the window at 70% of the screen
 * width and shows it. setOnSubmitClickListener must be called before the confirm button can be
 * pressed.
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
 * The type Jump Step dialog
 */
public class JumpStepDialog extends Dialog implements View.OnClickListener {
    private TextView mTitleTv;
    private TextView mDescTv;
    private String src, id, url;
    private int type;

    private onSubmitListener mOnItemSubmitListener;
    private TextView mSubmitBtn;
    private TextView mCancleBtn;

    /**
     * Instantiates a new Jump Step dialog.
     *
     * @param context the context
     */
    public JumpStepDialog(Activity context) {
        super(context);
        this.setContentView(R.layout.dialog_jump_step);
        setCanceledOnTouchOutside(true);
        this.context = context;
        // These four views come from dialog_jump_step, so these lookups only work after
        // setContentView has run.
        mSubmitBtn = (TextView)this.findViewById(R.id.test_exit_yes);
        mCancleBtn = (TextView)this.findViewById(R.id.test_exit_no);
        mTitleTv = (TextView)this.findViewById(R.id.jump_step_title);
        mDescTv = (TextView)this.findViewById(R.id.jump_step_desc);

        // The listener is called without a null check, so a listener must be set before the user
        // can press confirm. It runs before dismiss, while the dialog is still showing.
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemSubmitListener.onSubmitClick();
                dismiss();
            }
        });
        mCancleBtn.setOnClickListener(new View.OnClickListener() {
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
     * @param title the title
     * @param desc the desc
     */
    public void showDialog(String title, String desc) {
        // The texts are set on each call, so one instance can be reused with different content.
        mTitleTv.setText(title);
        mDescTv.setText(desc);
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.submit_style_dialog);

        // 设置透明背景
        dialogWindow.setBackgroundDrawableResource(R.color.transparency);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager wm = context.getWindowManager();
        Display display = wm.getDefaultDisplay();

        lp.gravity = Gravity.CENTER;
        // The width is 70% of the display width. For example, a display 1080 px wide gives a width
        // of 756 px.
        lp.width = (int) (display.getWidth() * 0.7);
        dialogWindow.setAttributes(lp);

        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
    /**
     * 设置遮盖透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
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

    /**
     * The buttons use their own anonymous listeners rather than this method.
     */
    @Override
    public void onClick(View view) {

    }
}
