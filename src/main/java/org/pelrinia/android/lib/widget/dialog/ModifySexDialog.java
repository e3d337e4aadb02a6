/*
 * Lets the user choose between two fixed labels on a PickView wheel and passes the selection to
 * onSubmitListener on confirm. The constructor inflates the layout, fills the wheel and keeps the
 * current choice in texts through onSelect. showDialog sizes the window and shows it. Cancel
 * closes the dialog without notifying the listener, which must be set before confirm is tapped.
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
 * Function: 更改性别
 */
public class ModifySexDialog extends Dialog {
    private PickView pickView;
    /**
     * Selected label; starts as the first entry and follows each onSelect.
     */
    private String texts;
    private Activity context;
    private ModifySexDialog.onSubmitListener mOnItemSubmitListener;
    public ModifySexDialog(Activity context) {
        super(context);
        this.setContentView(R.layout.activity_sex);
        this. setCanceledOnTouchOutside(true);
        this.context=context;
        pickView=(PickView)findViewById(R.id.pvPickView);
        TextView surebutton= (TextView) findViewById(R.id.tv_sexdialog_sure);
        TextView cancelbutton= (TextView) findViewById(R.id.tv_sexdialog_cancel);
        List<String> list=new ArrayList<>();
        list.add("女");
        list.add("男");
        surebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The listener is skipped only if texts is null. The dialog closes either way.
                if(texts!=null)
                    mOnItemSubmitListener.onSubmitClick(texts);
                ModifySexDialog.this.dismiss();
            }
        });
       cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ModifySexDialog.this.dismiss();
            }
        });
        pickView.setData(list);
        // Seeded after setData, so confirming an untouched wheel submits the first label.
        texts = list.get(0);
        pickView.setOnSelectListener(new PickView.onSelectListener() {

            @Override
            public void onSelect(String text,long id) {
               texts=text;

            }
        });
    }

    public void showDialog(String title) {

        Window window=this.getWindow(); // 得到对话框的窗口．
        window.setWindowAnimations(R.style.submit_style_dialog); //设置窗口弹出动画
        window.setBackgroundDrawableResource(R.color.transparency); //设置对话框背景为透明
        WindowManager.LayoutParams wl = window.getAttributes();
        Display display = context.getWindowManager().getDefaultDisplay();
        wl.gravity = Gravity.CENTER;
        // Half the display width and 40% of its height, e.g. 1080x1920 gives 540x768.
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
            ModifySexDialog.onSubmitListener mOnItemSubmitListener) {
        this.mOnItemSubmitListener = mOnItemSubmitListener;
    }
}
