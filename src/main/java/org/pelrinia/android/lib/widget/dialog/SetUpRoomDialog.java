/*
 * A centered confirmation dialog with two text buttons, sized to 60% of the display width and
 * closed by a tap outside. The set_up_room_no button reports to the submit listener and then
 * closes. The set_up_room_yes button only closes, so the listener hears nothing from it.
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

public class SetUpRoomDialog extends Dialog {

    private Activity context;
    private onSubmitListener mOnItemSubmitListener;
    private TextView mCancleBtn;
    private TextView mDescTv;
    private int type;
    private String url;
    private String id;
    private String src;

    public SetUpRoomDialog(Activity context) {
        super(context);
        setContentView(R.layout.item_set_up_room);
        setCanceledOnTouchOutside(true);
        this.context = context;
        TextView setUpRoomNo = (TextView) findViewById(R.id.set_up_room_no);
        TextView setUpRoomYes = (TextView) findViewById(R.id.set_up_room_yes);
        setUpRoomNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This call has no null check, so the listener must be set before this button is
                // tapped.
                mOnItemSubmitListener.onSubmitClick();
                dismiss();
            }
        });
        setUpRoomYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without any report to the listener.
                dismiss();
            }
        });
    }

    /**
     * Width is 60% of the default display's width in pixels, so a 1080-pixel display gives 648.
     * The window is centered on a transparent background.
     */
    public void showDialog(String count) {
        Window window = getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = context.getWindowManager().getDefaultDisplay();
        params.gravity = Gravity.CENTER;
        params.width = (int) (display.getWidth() * 0.60);
        window.setAttributes(params);
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setOnSubmitClickListener(onSubmitListener onSubmitClickListener) {
        mOnItemSubmitListener = onSubmitClickListener;
    }

    public interface onSubmitListener {
        public void onSubmitClick();
    }
}
