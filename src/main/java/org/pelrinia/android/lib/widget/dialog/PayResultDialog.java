/*
 * Shows a centered result dialog with a title, a description, one button and an image chosen by a
 * numeric type. showDialog fills the texts, picks the drawable, sizes the window to 80% of the
 * display width and shows it. The button calls onSubmitListener and then dismisses. Because the
 * listener is called without a null check, it must be set before the button is tapped.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrinia.android.R;

/**
 * @Desc 支付成功失败
 */

public class PayResultDialog extends Dialog {
    private Activity context;
    private TextView titleTv;
    private TextView descTv;
    private TextView submit;
    private ImageView imageView;
    private onSubmitListener mOnItemSubmitListener;
    private String id;
    private String src;
    private String url;
    private int type;
    public PayResultDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_pay_result);
        // An outside tap also dismisses the dialog, but that path never reaches the listener.
        setCanceledOnTouchOutside(true);
        this.context = context;
        titleTv = (TextView) findViewById(R.id.pay_result_title);
        descTv = (TextView) findViewById(R.id.pay_result_desc);
        submit = (TextView) findViewById(R.id.pay_result_btn);
        imageView = (ImageView) findViewById(R.id.pay_result_image);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemSubmitListener.onSubmitClick();
                dismiss();
            }
        });
    }

    /**
     * button is the label of the single button; title and desc are shown as given.
     */
    public void showDialog(String title, String desc, int type, String button) {
        titleTv.setText(title);
        descTv.setText(desc);
        submit.setText(button);
        // Only types 1 to 5 set an image. Any other value leaves whatever the ImageView already
        // shows: the layout's image, or the one from an earlier showDialog call on the same
        // instance.
        if (type == 1) {//开通vip
            imageView.setImageResource(R.drawable.pay_success_vip);
        } else if (type == 2) {//开通时间
            imageView.setImageResource(R.drawable.pay_success_time);
        } else if (type == 3) {//支付失败
            imageView.setImageResource(R.drawable.pay_fail_icon);
        } else if ((type == 4)) {//非会员提交帖子
            imageView.setImageResource(R.drawable.push_bbs_successun);
        } else if ((type == 5)) {//领取优惠卡
            imageView.setImageResource(R.drawable.get_card_success);
        }

        Window w = getWindow();
        w.setWindowAnimations(R.style.submit_style_dialog);
        w.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = w.getAttributes();
        Display d = context.getWindowManager().getDefaultDisplay();
        lp.gravity = Gravity.CENTER;
        // For example, a 1080-pixel-wide display gives an 864-pixel window.
        lp.width = (int) (d.getWidth() * 0.8);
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
        void onSubmitClick();
    }
}
