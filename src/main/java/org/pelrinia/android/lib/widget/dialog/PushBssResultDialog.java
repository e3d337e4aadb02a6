/*
 * Shows a result dialog with a title, a description, an image and two buttons that report true or
 * false to a listener. The constructor finds the views and wires the buttons. showDialog fills in
 * the texts, sets the image, sizes the window to 80% of the display width and shows it. A listener
 * must be registered before either button is tapped, because both handlers call it directly.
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

public class PushBssResultDialog extends Dialog {

    private onSubmitListener mOnItemSubmitListener;
    private TextView titleTv;
    private TextView descTv;
    private TextView submit;
    private TextView nobtn;
    
    private int type;
    private String url, src;
    private String id;
    private Activity context;
    private ImageView imageView;
    public PushBssResultDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_bbs_result);
        // A tap outside closes the dialog without calling the listener, so callers get neither
        // true nor false in that case.
        setCanceledOnTouchOutside(true);
        this.context = context;
        titleTv = (TextView) findViewById(R.id.pay_result_title);
        descTv = (TextView) findViewById(R.id.pay_result_desc);
        submit = (TextView) findViewById(R.id.pay_result_btn);
        imageView = (ImageView) findViewById(R.id.pay_result_image);
        nobtn = (TextView) findViewById(R.id.pay_result_no_btn);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm button reports true before the dialog closes.
                mOnItemSubmitListener.onSubmitClick(true);
                dismiss();
            }
        });
        nobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second button reports false before the dialog closes.
                mOnItemSubmitListener.onSubmitClick(false);
                dismiss();
            }
        });
    }

    public void showDialog(String title, String desc,int tyep,String pic) {
        titleTv.setText(title);
        descTv.setText(desc);
        // The same drawable resource is set on every call.
        imageView.setImageResource(R.drawable.push_bbs_successun);
        Window window = getWindow();
        // 设置弹出动画
        window.setWindowAnimations(R.style.submit_style_dialog);
        // 设置对话框背景为透明
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams wl = window.getAttributes();
        Display display = context.getWindowManager().getDefaultDisplay();

        // 设置显示位置
        wl.gravity = Gravity.CENTER;
        // 80% of the display width; a 1080 px display gives 864 px.
        wl.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(wl);
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public interface onSubmitListener {
        void onSubmitClick(boolean isConfirm);
    }

    public void setOnSubmitClickListener(onSubmitListener listener) {
        mOnItemSubmitListener = listener;
    }
}
