/*
 * Shows a message in a one-button dialog. The text passed to showDialog goes into the
 * dialog_like_num view, and the button with id submit closes the dialog. The window is centred at
 * 80% of the screen width with a transparent background.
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

/**
 * The type Like num dialog
 */
public class LikeNumDialog extends Dialog {
    private TextView mDescTv;
    private String src, id, url;
    private int type;

    private TextView mCancleBtn;

    /**
     * Instantiates a new Like num dialog.
     *
     * @param context the context
     */
    public LikeNumDialog(Activity context) {
        super(context);
        this.setContentView(R.layout.dialog_like_num);
        setCanceledOnTouchOutside(true);
        this.context = context;
        // Although this field is named as a cancel button, it holds the view with id submit. Its
        // only action is to dismiss.
        mCancleBtn = (TextView) this.findViewById(R.id.submit);
        mDescTv = (TextView) this.findViewById(R.id.dialog_like_num);

        mCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private Activity context;

    /**
     * Show dialog.
     *
     * @param desc the desc
     */
    public void showDialog(String desc) {
        // The message is set before show, so each call displays the text that was passed in.
        mDescTv.setText(desc);
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.submit_style_dialog);

        // 设置透明背景
        dialogWindow.setBackgroundDrawableResource(R.color.transparency);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager wm = context.getWindowManager();
        Display display = wm.getDefaultDisplay();

        lp.gravity = Gravity.CENTER;
        // The width is 80% of the display width. For example, a display 1080 px wide gives 864 px.
        lp.width = (int) (display.getWidth() * 0.8);
        dialogWindow.setAttributes(lp);

        show();
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
