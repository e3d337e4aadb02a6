/*
 * A bottom dialog at 80% of the display width with two actions. Tapping vip_treaty_tv6 reports to
 * the submit listener and then closes, while tapping treaty_room_bt only closes. A tap outside
 * also closes without a report.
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

public class SetUpRoomTreatyDialog extends Dialog {

    private Activity context;
    private onSubmitListener mOnItemSubmitListener;

    public SetUpRoomTreatyDialog(Activity context) {
        super(context);
        setContentView(R.layout.set_room_time_treaty);
        setCanceledOnTouchOutside(true);
        this.context = context;

        TextView vipTreatyTv6 = (TextView) findViewById(R.id.vip_treaty_tv6);
        TextView treatyRoomBt = (TextView) findViewById(R.id.treaty_room_bt);
        vipTreatyTv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This call has no null check, so setOnSubmitClickListener must run before
                // vip_treaty_tv6 can be tapped.
                mOnItemSubmitListener.onSubmitClick();
                dismiss();
            }
        });
        treatyRoomBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without telling the listener.
                dismiss();
            }
        });

    }


    public void showDialog(String count) {
        Window window = getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = context.getWindowManager().getDefaultDisplay();
        params.gravity = Gravity.BOTTOM;
        // Width is 80% of the default display's width in pixels, so 720 gives 576, and the window
        // sits at the bottom.
        params.width = (int) (display.getWidth() * 0.8);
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
