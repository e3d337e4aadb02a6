/*
 * Lets the user pick one of four fixed identity labels from a PickView wheel and returns the
 * choice through onSubmitListener. The constructor inflates the layout, fills the wheel and wires
 * the buttons, tracking the current choice in texts. showDialog then sizes the window and shows
 * it. setOnSubmitClickListener must be called before confirm is tapped, because the confirm
 * handler calls the listener whenever texts is non-null.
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

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Other.Activity.PickView;

/**
 * Function: 选择身份类别
 */
public class ModifyIdentityDialog extends Dialog {
    private PickView pickView;
    /**
     * Current wheel selection. onSelect updates it and the confirm button reads it.
     */
    private String texts;
    private Activity context;
    private ModifyIdentityDialog.onSubmitListener mOnItemSubmitListener;
    public ModifyIdentityDialog(Activity context) {
        super(context);
        this.setContentView(R.layout.activity_idary);
        this. setCanceledOnTouchOutside(true);
        this.context=context;
        pickView=(PickView)findViewById(R.id.pvPickView);
        TextView surebutton= (TextView) findViewById(R.id.tv_sexdialog_sure);
        TextView cancelbutton= (TextView) findViewById(R.id.tv_sexdialog_cancel);
        List<String> list=new ArrayList<>();
        list.add("中小学生");
        list.add("大学生");
        list.add("上班族");
        list.add("自由业");
        surebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Submits and then dismisses. Cancel only dismisses, so the listener never hears
                // about a cancel.
                if(texts!=null)
                    mOnItemSubmitListener.onSubmitClick(texts);
                ModifyIdentityDialog.this.dismiss();
            }
        });
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ModifyIdentityDialog.this.dismiss();
            }
        });
        pickView.setData(list);
        // Seeds the selection with the first label, so confirming without scrolling still submits
        // a value.
        texts = list.get(0);
        pickView.setOnSelectListener(new PickView.onSelectListener() {

            @Override
            public void onSelect(String text,long id) {
               texts=text;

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
        // The window takes half the display width and 40% of its height. For example, 1080x1920
        // pixels gives 540x768.
        wl.width = (int)(display.getWidth()*0.5);
        wl.height= (int)(display.getHeight()*0.4);
        window.setAttributes(wl);
        this.show();
    }

    public static interface onSubmitListener {
        public void onSubmitClick(String text);
    }
    public void dismiss() {
        super.dismiss();
    }
    public void setOnSubmitClickListener(
            ModifyIdentityDialog.onSubmitListener mOnItemSubmitListener) {
        this.mOnItemSubmitListener = mOnItemSubmitListener;
    }
}
