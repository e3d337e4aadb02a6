/*
 * Shows a centered notice that a touch outside does not cancel, with one confirm button that
 * reports true to a listener and then closes. The listener is of type
 * MessageTipDialog.onSubmitListener, so callers register an implementation of that interface
 * through setOnSubmitClickListener. showDialog sets the window animation, transparent background
 * and a fixed width before showing it.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.pelrinia.android.R;

public class CloseRoomDialog extends Dialog {

    private Activity context;
    private TextView mYesBtn;
    private TextView mDescTv;
    private TextView mTitleTv;
    private String id;
    private int type;
    private String src;
    private String url;
    /**
     * 监听回调实例
     */
    private MessageTipDialog.onSubmitListener mOnItemSubmitListener;

    public interface onSubmitListener {
        /**
         * item点击回调方法
         */
        void onSubmitClick(boolean isSubmit);
    }

    public CloseRoomDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_close_room);
        // Because outside touches do not cancel it, the confirm button is the only on-screen
        // control in this class that closes the dialog.
        setCanceledOnTouchOutside(false);
        this.context = context;
        mYesBtn = findViewById(R.id.message_tip_yes);
        // Title and description views are looked up but given no text in this class, so they show
        // whatever the layout supplies.
        mTitleTv = findViewById(R.id.message_tip_title);
        mDescTv = findViewById(R.id.message_tip_desc);

        mYesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true is the only value passed; the listener must be set before the button is
                // pressed, and dismiss follows the callback.
                mOnItemSubmitListener.onSubmitClick(true);
                dismiss();
            }
        });
    }

    public void showDialog() {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = window.getAttributes();
        context.getWindowManager().getDefaultDisplay();
        lp.gravity = Gravity.CENTER;
        // getDimension returns the dp_300 resource converted to pixels for the current screen
        // density, truncated to an int for the window width.
        lp.width = (int) context.getResources().getDimension(R.dimen.dp_300);
        window.setAttributes(lp);
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 设置监听器
     *
     * @param onSubmitListener
     */
    public void setOnSubmitClickListener(MessageTipDialog.onSubmitListener onSubmitListener) {
        mOnItemSubmitListener = onSubmitListener;
    }
}
