/*
 * Shows a notice after a data export to an email address, with one button that closes it.
 * showDialog builds the message around the given address, picks the window width from the screen
 * orientation and shows the dialog.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.pelrinia.android.R;

public class RecordOutDataTipDialog extends Dialog {

    private RecordOutDataTipDialog.onSubmitListener mOnItemSubmitListener;
    private TextView mTitleTv;
    private TextView mDescTv;
    private TextView mYesBtn;
    private int type;
    private String url, src;
    private String id;
    private Activity context;

    public RecordOutDataTipDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_record_out_tip);
        setCanceledOnTouchOutside(true);
        this.context = context;
        mYesBtn = (TextView) findViewById(R.id.message_tip_yes);
        mTitleTv = (TextView) findViewById(R.id.message_tip_title);
        mDescTv = (TextView) findViewById(R.id.message_tip_desc);
        // Closes the dialog without calling any listener.
        mYesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void showDialog(String email) {
        // The address sits between fixed Chinese text saying the export for it succeeded and that
        // the mailbox should be checked later. A null address would appear as the text "null".
        mDescTv.setText("您已成功导出"+email+"的数据，稍后请查看邮箱");

        Window window = getWindow();
        // 设置弹出动画
        window.setWindowAnimations(R.style.submit_style_dialog);
        // 设置对话框背景为透明
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams wl = window.getAttributes();
        Display display = context.getWindowManager().getDefaultDisplay();

        // 设置显示位置
        wl.gravity = Gravity.CENTER;
        // The orientation comes from the current resource configuration, read at each call.
        int Orientation = context.getResources().getConfiguration().orientation;

        // Landscape uses half the width; a 1920 px display gives 960 px. Portrait uses 90%; a 1080
        // px display gives 972 px. Any other orientation value keeps the width already in the
        // window attributes.
        if (Orientation == Configuration.ORIENTATION_LANDSCAPE) {
            wl.width = (int) (display.getWidth() * 0.5);


        } else if (Orientation == Configuration.ORIENTATION_PORTRAIT) {
            wl.width = (int) (display.getWidth() * 0.9);
        }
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

    public void setOnSubmitClickListener(RecordOutDataTipDialog.onSubmitListener listener) {
        mOnItemSubmitListener = listener;
    }
}
