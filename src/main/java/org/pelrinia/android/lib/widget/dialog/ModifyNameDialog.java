/*
 * Edits a user name in a text field prefilled with the current name and passes the accepted value
 * to onSubmitListener. The constructor builds and wires the view; showDialog only sizes the window
 * and shows it. Confirm validates the input and, when it rejects it, shows a toast and keeps the
 * dialog open. Only an accepted name closes the dialog through confirm.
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
 * Function: 更改用户名
 */
public class ModifyNameDialog extends Dialog {
    private TextView mCancleBtn;
    private TextView mDescTv;
    private ModifyNameDialog.onSubmitListener mOnItemSubmitListener;
    private Activity context;
    private String url;
    private int type;
    private String id;
    private String src;

    /**
     * originalName becomes the field's starting text. The listener must be set before confirm is
     * tapped.
     */
    public ModifyNameDialog(final Activity context, String originalName) {
        super(context);
        this.setContentView(R.layout.modify_name_popupwindow);
        this. setCanceledOnTouchOutside(true);
        this.context=context;
        TextView noBtn = (TextView) findViewById(R.id.modify_name_no);
        TextView yesBtn = (TextView) findViewById(R.id.modify_name_yes);
        final EditText modifyNameTv = (EditText) findViewById(R.id.modify_name_tv);
        modifyNameTv.setText(originalName);
        noBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                ModifyNameDialog.this.dismiss();
            }
        });
        yesBtn.setOnClickListener(new View.OnClickListener() {
            private String mNickname;

            @Override
            public void onClick(View v) {
                // There are three outcomes. Empty text shows a toast. 1 to 10 characters submits
                // and dismisses. Anything longer shows a toast and leaves the dialog open, so an
                // 11-character name is rejected. length counts UTF-16 code units, so each Chinese
                // character counts as one.
                mNickname = modifyNameTv.getText().toString();
                if (TextUtils.isEmpty(mNickname)) {
                    ToastView.toast(context, "用户名修改不可为空");
                } else if (mNickname.length() <= 10) {
                    mOnItemSubmitListener.onSubmitClick(mNickname);
                    dismiss();
                } else {
                   ToastView.toast(context, "用户名不可超过10个字");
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
        // The dialog takes 60% of the display width, so 1080 pixels gives 648. Height is left
        // unchanged.
        wl.width = (int)(display.getWidth()*0.6);
        window.setAttributes(wl);
        this.show();
    }


    public static interface onSubmitListener {
        public void onSubmitClick(String name);
    }
    public void dismiss() {
        super.dismiss();
    }
    public void setOnSubmitClickListener(
            ModifyNameDialog.onSubmitListener mOnItemSubmitListener) {
        this.mOnItemSubmitListener = mOnItemSubmitListener;
    }
}
