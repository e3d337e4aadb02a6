/*
 * Shows a notice built from dialog_refuse_live that a tap outside cannot close. Its one button
 * calls the listener with true and then dismisses. The listener type is
 * MessageTipDialog.onSubmitListener, so a caller supplies that interface. showDialog makes the
 * window background transparent, centres the window and sets its width from the dp_300 dimension,
 * then shows it.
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
 * The type Live refuse dialog
 */
public class LiveRefuseDialog extends Dialog {
    private TextView mTitleTv;
    private TextView mDescTv;
    private String src, id, url;
    private int type;

    private TextView mYesBtn;

    /**
     * Instantiates a new Live refuse dialog.
     *
     * @param context the context
     */
    public LiveRefuseDialog(Activity context) {
        super(context);
        this.setContentView(R.layout.dialog_refuse_live);
        // Because outside taps are ignored, the yes button is the only touch path that closes the
        // dialog. It also reports the close to the listener.
        setCanceledOnTouchOutside(false);
        this.context = context;
        mYesBtn = (TextView) this.findViewById(R.id.message_tip_yes);
        mTitleTv = (TextView)this.findViewById(R.id.message_tip_title);
        mDescTv = (TextView)this.findViewById(R.id.message_tip_desc);
        mYesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This call has no null guard, so a listener has to be registered with
                // setOnSubmitClickListener before the dialog is shown.
                mOnItemSubmitListener.onSubmitClick(true);
                dismiss();
            }
        });
    }

    /**
     * This field is typed as MessageTipDialog's listener rather than the interface nested in this
     * class.
     */
    private MessageTipDialog.onSubmitListener mOnItemSubmitListener;

    /**
     * Sets on item submit listener.
     *
     * @param mOnItemSubmitListener the on item submit listener
     */
    public void setOnSubmitClickListener(MessageTipDialog.onSubmitListener mOnItemSubmitListener) {
        this.mOnItemSubmitListener = mOnItemSubmitListener;
    }

    private Activity context;

    /**
     * Show dialog.
     *
     */
    public void showDialog() {
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.submit_style_dialog);

        // 设置透明背景
        dialogWindow.setBackgroundDrawableResource(R.color.transparency);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager wm = context.getWindowManager();
        Display display = wm.getDefaultDisplay();

        lp.gravity = Gravity.CENTER;
        // The dp_300 dimension is read in pixels for the device density. The width therefore does
        // not change with screen width.
        lp.width = (int) context.getResources().getDimension(R.dimen.dp_300);
        dialogWindow.setAttributes(lp);

        show();
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The interface On submit listener.
     */
    public interface onSubmitListener {
        /**
         * On submit click.
         */
        void onSubmitClick(boolean isSubmit);
    }

}
