/*
 * Shows a centered information dialog with a time range and an email address, closed by its single
 * button or by an outside tap. showDialog fills the two text views, then sizes the window by
 * orientation and shows it. The button's click only dismisses the dialog; the listener interface
 * and setter only store a callback.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.pelrinia.android.R;

public class OutDetailDialog extends Dialog {
    private Activity context;
    private TextView mYesBtn;

    private TextView mTitleTv;
    private TextView outTimeScopeTv;
    private TextView outEmailTv;
    private onSubmitListener mOnItemSubmitListener;

    public OutDetailDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_out_detail);
        setCanceledOnTouchOutside(true);
        this.context = context;
        // The title text comes from the layout, because showDialog writes only the time-range and
        // email views.
        mYesBtn = (TextView) findViewById(R.id.message_tip_yes);
        mTitleTv = (TextView) findViewById(R.id.message_tip_title);
        outTimeScopeTv = (TextView) findViewById(R.id.out_time_scope_tv);
        outEmailTv = (TextView) findViewById(R.id.out_email_tv);
        mYesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showDialog(String outTimeScope,String outEmail) {
        // A null or empty argument leaves the view's current text. A reused dialog therefore keeps
        // the value from an earlier showing, or the layout's default.
        if (!TextUtils.isEmpty(outTimeScope)) {
            outTimeScopeTv.setText(outTimeScope);
        }
        if (!TextUtils.isEmpty(outEmail)) {
            outEmailTv.setText(outEmail);
        }
        Window w = getWindow();
        w.setWindowAnimations(R.style.submit_style_dialog);
        w.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = w.getAttributes();
        Display d = context.getWindowManager().getDefaultDisplay();
        lp.gravity = Gravity.CENTER;
        // Landscape uses 50% of the display width and portrait uses 90%, so 1080 × 0.9 gives 972
        // pixels. Other orientation values leave the width unchanged.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = (int) (d.getWidth() * 0.5);
        } else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.width = (int) (d.getWidth() * 0.9);
        }
        w.setAttributes(lp);
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setOnSubmitClickListener(onSubmitListener mOnItemSubmitListener) {
        this.mOnItemSubmitListener = mOnItemSubmitListener;
    }
    public interface onSubmitListener {
        void onSubmitClick(boolean isSubmit);
    }
}
