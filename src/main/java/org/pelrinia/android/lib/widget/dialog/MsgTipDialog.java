/*
 * Shows a centered confirm-style dialog with a title, a description and yes/no buttons, and
 * reports which button was tapped through onSubmitListener. The constructor inflates the layout
 * and wires both buttons. showDialog with texts fills the views, then calls the no-argument
 * showDialog, which sizes the window from the hosting activity's display and shows it. Set the
 * listener before the user can tap, because each button only reports and dismisses when a listener
 * is present.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.pelrinia.android.R;

/**
 * @Description 消息提示对话框
 */
public class MsgTipDialog extends Dialog {
    /**
     * Kept so showDialog can read the activity's display size and current orientation.
     */
    private Activity context;
    private TextView mNo, mYes,mTitle,mDesc;
    private onSubmitListener mOnItemSubmitListener;

    public MsgTipDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_msg_tip);
        setCanceledOnTouchOutside(true);
        this.context = context;
        mNo = (TextView) findViewById(R.id.msg_tip_no);
        mYes = (TextView) findViewById(R.id.msg_tip_yes);
        mTitle = (TextView) findViewById(R.id.msg_tip_title);
        mDesc = (TextView) findViewById(R.id.msg_tip_desc);
        mNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping either button does nothing and the dialog stays
                // open. An outside tap still closes it because setCanceledOnTouchOutside(true) is
                // set.
                if (mOnItemSubmitListener != null) {
                    mOnItemSubmitListener.onSubmitClick(false);
                    dismiss();
                }
            }
        });
        mYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemSubmitListener != null) {
                    mOnItemSubmitListener.onSubmitClick(true);
                    dismiss();
                }
            }
        });
    }

    //设置标题
    public void showDialog(String title, String desc, String yes, String no, boolean noVisable) {
        mTitle.setText(title);
        mDesc.setText(desc);
        mNo.setText(no);
        mYes.setText(yes);
        // When noVisable is false the no button is GONE, so it takes no space and yes is the only
        // button left.
        if (noVisable){
            mNo.setVisibility(View.VISIBLE);
        }else {
            mNo.setVisibility(View.GONE);
        }
        showDialog();
    }
    public void showDialog() {
        Window w = getWindow();
        w.setWindowAnimations(R.style.submit_style_dialog);
        w.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = w.getAttributes();
        Display d = context.getWindowManager().getDefaultDisplay();
        lp.gravity = Gravity.CENTER;
        // Width is a fraction of the display width: half in landscape and 90% in portrait. For
        // example, a 1080-pixel portrait display gives 972 and a 2340-pixel landscape display
        // gives 1170. Any other orientation value leaves the window's existing width.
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

    /**
     * isSubmit is true for the yes button and false for the no button.
     */
    public interface onSubmitListener {
        void onSubmitClick(boolean isSubmit);
    }
}
