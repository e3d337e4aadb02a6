/*
 * A centered single-button dialog on a white window background, 60% of the display width. Tapping
 * its yes button or tapping outside closes it. Its one click handler reports no result to anyone.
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

public class SetUpRoomImageDialog extends Dialog {

    private Activity context;
    private onSubmitListener mOnItemSubmitListener;
    private TextView mCancleBtn;
    private TextView mDescTv;
    private int type;
    private String url;
    private String id;
    private String src;

    public SetUpRoomImageDialog(Activity context) {
        super(context);
        setContentView(R.layout.set_up_room_image_dialog);
        setCanceledOnTouchOutside(true);
        this.context = context;
        TextView yesTv = (TextView) findViewById(R.id.yes_tv);
        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping yes only dismisses the dialog.
                dismiss();
            }
        });
    }

    /**
     * Uses a white window background rather than a transparent one. The window is centered at 60%
     * of the display width, so 720 pixels gives 432.
     */
    public void showDialog() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.white);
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
