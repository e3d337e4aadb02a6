/*
 * Edits the personal signature in a prefilled text field and passes an accepted value to
 * onSubmitListener. The constructor builds the view and wires both buttons; showDialog sizes the
 * window to 60% of the display width and shows it. Invalid input shows a toast and keeps the
 * dialog open, so only accepted text closes it through confirm. The listener must be set before
 * confirm is tapped.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;

/**
 * Function: 更改个性签名
 */
public class ModifySignDialog extends Dialog {
    private TextView mCancleBtn;
    private TextView mDescTv;
    private ModifySignDialog.onSubmitListener mOnItemSubmitListener;
    private Activity context;
    private String url;
    private int type;
    private String id;
    private String src;

    /**
     * originalResume becomes the starting text of the edit field.
     */
    public ModifySignDialog(final Activity context, String originalResume) {
        super(context);
        this.setContentView(R.layout.modify_resume_popupwindow);
        this. setCanceledOnTouchOutside(true);
        this.context=context;
        TextView noBtn = (TextView) findViewById(R.id.modify_resume_no);
        final EditText modifyResumeTv = (EditText) findViewById(R.id.modify_resume_tv);
        TextView yesBtn = (TextView) findViewById(R.id.modify_resume_yes);
        modifyResumeTv.setText(originalResume);
        noBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ModifySignDialog.this.dismiss();
            }
        });
        yesBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empty text shows a toast. Up to 30 characters is submitted and then dismissed.
                // 31 or more shows a toast and the dialog stays open. length counts UTF-16 code
                // units, so each Chinese character counts as one.
                String resume = modifyResumeTv.getText().toString();
                if (TextUtils.isEmpty(resume)) {
                   ToastView.toast(context, "个性签名修改不可为空");
                } else if (resume.length() <= 30) {
                    mOnItemSubmitListener.onSubmitClick(resume);
                    dismiss();
                } else {
                   ToastView.toast(context, "个性签名不可超过30个字");
                }

            }
        });

    }

    public void showDialog(String title) {
        Window window = this.getWindow(); // 得到对话框的窗口．
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams wl = window.getAttributes();
        Display display = context.getWindowManager().getDefaultDisplay();
        wl.gravity =Gravity.CENTER;
        // For example, 1080 pixels wide gives a 648-pixel dialog, with height left unchanged.
        wl.width = (int)(display.getWidth()*0.6);
        window.setAttributes(wl);
        this.show();
    }


    public static interface onSubmitListener {
        public void onSubmitClick(String content);
    }
    public void dismiss() {
        super.dismiss();
    }
    public void setOnSubmitClickListener(
            ModifySignDialog.onSubmitListener mOnItemSubmitListener) {
        this.mOnItemSubmitListener = mOnItemSubmitListener;
    }
}
