/*
 * Shows a centered two-button confirmation and reports the choice to an optional onSubmitListener.
 * The title, description and button labels are supplied on each call. The constructor wires the
 * buttons once. showDialog fills the texts, sizes the window to 90% of the display width and shows
 * it. Either button reports its choice and then closes the dialog, while a touch outside closes it
 * with no callback.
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

public class AddGameAppWhiteListDialog extends Dialog {

    private Activity context;
    private TextView mTitleTv, mDescTv, mYesBtn, mNoBtn;
    private String id, src, url;
    private int type;

    public AddGameAppWhiteListDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_message_tip);
        // Outside taps cancel the dialog without reaching onSubmitClick, so the receiver may get
        // no answer at all.
        setCanceledOnTouchOutside(true);
        this.context = context;
        mNoBtn = (TextView) findViewById(R.id.message_tip_no);
        mYesBtn = (TextView) findViewById(R.id.message_tip_yes);
        mTitleTv = (TextView) findViewById(R.id.message_tip_title);
        mDescTv = (TextView) findViewById(R.id.message_tip_desc);
        // The listener is optional, and dismiss runs whether or not one is set.
        mNoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemSubmitListener != null) {
                    mOnItemSubmitListener.onSubmitClick(false);
                }
                dismiss();
            }
        });
        mYesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemSubmitListener != null) {
                    mOnItemSubmitListener.onSubmitClick(true);
                }
                dismiss();
            }
        });
    }

    /**
     * The texts are set again on every call, so the same instance can be reused with different
     * wording.
     */
    public void showDialog(String title, String desc, String yesBtn, String noBtn, boolean isCancel) {
        mTitleTv.setText(title);
        mDescTv.setText(desc);
        mNoBtn.setText(noBtn);
        mYesBtn.setText(yesBtn);

        Window window = getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);  //添加动画
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        lp.gravity = Gravity.CENTER;
        // A display 1080 pixels wide gives (int)(1080 * 0.90) = 972 pixels; the cast drops any
        // fraction.
        lp.width = (int) (d.getWidth() * 0.90); // 宽度为屏幕宽度*0.9
        window.setAttributes(lp);
        super.show();
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    private onSubmitListener mOnItemSubmitListener;

    public void setOnSubmitClickListener(onSubmitListener mOnItemSubmitListener) {
        this.mOnItemSubmitListener = mOnItemSubmitListener;
    }

    /**
     * isAdd is true for the yes button and false for the no button.
     */
    public interface onSubmitListener {
        void onSubmitClick(boolean isAdd);
    }


}
