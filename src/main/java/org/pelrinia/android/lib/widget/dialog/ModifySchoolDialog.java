/*
 * Edits a school name in a text field prefilled with the current value and reports an accepted
 * name to onSubmitListener. The constructor inflates and wires everything; showDialog sizes the
 * window to 60% of the display width and shows it. Confirm checks the input first, and only a
 * valid name is submitted and closes the dialog. The listener must be set before confirm is
 * tapped.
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
 * Function: 更改学校名字
 */
public class ModifySchoolDialog extends Dialog {
    private TextView mCancleBtn;
    private TextView mDescTv;
    private ModifySchoolDialog.onSubmitListener mOnItemSubmitListener;
    private Activity context;
    private String url;
    private int type;
    private String id;
    private String src;
    /**
     * Holds the last text read by confirm, including rejected input.
     */
    private String school_name;

    public ModifySchoolDialog(final Activity context, String originalName) {
        super(context);
        this.setContentView(R.layout.modify_school_popupwindow);
        this. setCanceledOnTouchOutside(true);
        this.context=context;
        TextView noBtn = (TextView) findViewById(R.id.modify_school_no);
        TextView yesBtn = (TextView) findViewById(R.id.modify_school_yes);
        final EditText modifySchoolTv = (EditText) findViewById(R.id.modify_school_tv);
        modifySchoolTv.setText(originalName);
        noBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ModifySchoolDialog.this.dismiss();
            }
        });
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input gets a toast. 1 to 20 characters is submitted and then dismissed. 21
                // or more gets a different toast and the dialog stays open for correction.
                school_name = modifySchoolTv.getText().toString();
                if (TextUtils.isEmpty(school_name)) {
                    ToastView.toast(context, "学校名修改不可为空");
                } else if (school_name.length() <= 20) {
                    mOnItemSubmitListener.onSubmitClick(school_name);
                    dismiss();
                } else {
                   ToastView.toast(context, "请输入正确的学校名称");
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
        // For example, a display 720 pixels wide gives a 432-pixel dialog.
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
            ModifySchoolDialog.onSubmitListener mOnItemSubmitListener) {
        this.mOnItemSubmitListener = mOnItemSubmitListener;
    }
}
