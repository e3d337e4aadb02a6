/*
 * Shows a progress dialog with a bar, a percentage label and two buttons. The constructor loads
 * the layout, finds the views and sets each button to report a boolean to the listener and then
 * close the dialog. Callers set a listener with setOnSubmitClickListener before either button can
 * be tapped, call showDialog to size and show the window, and then push updates through
 * setProgressBar. The stored listener has the type declared in MessageTipDialog, not the nested
 * interface here.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.pelrinia.android.R;

public class PublishBbsProgressDialog extends Dialog {

    private MessageTipDialog.onSubmitListener mOnItemSubmitListener;
    private TextView mYesBtn;
    private TextView mNoBtn;
    private TextView mprogressTv;
    
    private int type;
    private String url,src;
    private String id;
    private Activity context;
    private ProgressBar progressBar;

    public PublishBbsProgressDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_publish_bbs);
        setCanceledOnTouchOutside(true);
        this.context = context;
        progressBar = findViewById(R.id.publish_bbs_progressbar);
        mYesBtn = (TextView) findViewById(R.id.publish_bbs_yes);
        mNoBtn = (TextView) findViewById(R.id.publish_bbs_no);
        mprogressTv= (TextView) findViewById(R.id.publish_bbs_progress);
        // This runs after setCanceledOnTouchOutside(true) and takes precedence. Neither the back
        // key nor a tap outside closes the dialog, so the two buttons are the only way to close
        // it.
        setCancelable(false);
        mYesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Yes reports true. The callback runs before dismiss, so it fires while the dialog
                // is still showing.
                mOnItemSubmitListener.onSubmitClick(true);
                dismiss();
            }
        });
        mNoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No reports false. The listener must already be set, because it is called without
                // a check.
                mOnItemSubmitListener.onSubmitClick(false);
                dismiss();
            }
        });
    }

    public void showDialog() {
        Window window = getWindow();
        // 设置弹出动画
        window.setWindowAnimations(R.style.submit_style_dialog);
        // 设置对话框背景为透明
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams wl = window.getAttributes();
        Display display = context.getWindowManager().getDefaultDisplay();

        // 设置显示位置
        wl.gravity = Gravity.CENTER;
        // Width is 90% of the display width, truncated to an int; a 1080 px display gives 972.
        // Height stays as the layout defines it.
        wl.width = (int) (display.getWidth() * 0.9);
        window.setAttributes(wl);
        show();
    }

    public void setProgressBar(int progress) {
        progressBar.setProgress(progress);
        // The label shows the raw value with a percent sign whatever the bar's maximum is; 42
        // gives "42%".
        mprogressTv.setText(progress+"%");
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface onSubmitListener {
        void onSubmitClick(boolean isConfirm);
    }

    /**
     * Takes MessageTipDialog.onSubmitListener, not this class's own onSubmitListener.
     */
    public void setOnSubmitClickListener(MessageTipDialog.onSubmitListener listener) {
        mOnItemSubmitListener = listener;
    }
}
