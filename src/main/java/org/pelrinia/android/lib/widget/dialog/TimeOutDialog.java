/*
 * Centered message dialog on the dialog_time_over layout: showDialog fills the title and
 * description, sets the window width to the dp_300 dimension and shows it, and tapping the yes
 * button closes it. Calling showDialog while the dialog is visible only updates the text and
 * window settings.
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

public class TimeOutDialog extends Dialog {
    private Activity context;
    private onSubmitListener mOnItemSubmitListener;
    private TextView mYesBtn;
    private TextView mTitleTv;
    private TextView mDescTv;
    private String url, id, src;
    private TextView mNoBtn;
    private int type;

    public TimeOutDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_time_over);
        setCanceledOnTouchOutside(true);
        this.context = context;
        // All three views must exist in the layout; if message_tip_yes is missing, mYesBtn is null
        // and setting its listener below throws.
        this.mYesBtn = (TextView) findViewById(R.id.message_tip_yes);
        this.mTitleTv = (TextView) findViewById(R.id.message_tip_title);
        this.mDescTv = (TextView) findViewById(R.id.message_tip_desc);
        // The yes button only dismisses; no listener is notified.
        mYesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeOutDialog.this.dismiss();
            }
        });

    }

    public void showDialog(String title, String desc, String noText, String yesText, boolean isShowNo) {
        mTitleTv.setText(title);
        mDescTv.setText(desc);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager m = context.getWindowManager();
        Display d = m.getDefaultDisplay();
        lp.gravity = Gravity.CENTER;
        // getDimension returns pixels as a float; the cast drops the fraction.
        lp.width = (int) context.getResources().getDimension(R.dimen.dp_300);
        window.setAttributes(lp);
        if (!isShowing()) {
            this.show();
        }
    }

    public void dismiss() {
        super.dismiss();
    }

    public void setOnSubmitClickListener(onSubmitListener onItemSubmitListener) {
        mOnItemSubmitListener = onItemSubmitListener;
    }

    public interface onSubmitListener {
        void onSubmitClick(boolean isAccept);
    }

}
