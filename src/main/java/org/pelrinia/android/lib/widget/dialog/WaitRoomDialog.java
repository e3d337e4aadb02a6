/*
 * Centered yes/no dialog: the yes button reports to the listener and then closes the dialog, while
 * the no button and any touch outside only close it. showDialog sets the window to 60 percent of
 * the display width with the shared animation and transparent background, then shows it.
 * setOnSubmitClickListener has to be called before the user can tap yes.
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

public class WaitRoomDialog extends Dialog {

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

    public WaitRoomDialog(Activity context) {
        super(context);
        setContentView(R.layout.wait_room_dialog);
        setCanceledOnTouchOutside(true);
        this.context = context;

        TextView roomText =  findViewById(R.id.wait_room_tv);
        TextView roomYes =  findViewById(R.id.wait_room_yes);
        TextView roomNo =  findViewById(R.id.wait_room_no);

        roomYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so it must be set first; it runs
                // before dismiss, while the dialog is still showing.
                mOnItemSubmitListener.onSubmitClick();
                dismiss();
            }
        });

        roomNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining closes the dialog without notifying the listener.
                dismiss();
            }
        });
    }

    public void showDialog(String src) {
        Window window = getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = context.getWindowManager().getDefaultDisplay();
        lp.gravity = Gravity.CENTER;
        // 60 percent of the default display width, truncated; a display 1080 pixels wide gives
        // 648.
        lp.width = (int) (display.getWidth() * 0.6);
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
