/*
 * A two-button dialog whose layout and click wiring are built in onCreate, so the views exist only
 * once the dialog is first shown through showDialog. The study button dismisses the dialog. The
 * leave button only calls the OnStatusListener's onJump, which leaves any dismissing to the
 * listener. The isfull flag is fixed at construction and picks the screen-fraction size used in
 * showDialog. Because show() runs onCreate on the first display, the dimension-based size that
 * initView sets is written after the fraction-based size from showDialog.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.pelrinia.android.R;

public class DoubleLeaveDialog extends Dialog implements View.OnClickListener {

    private Activity context;
    private boolean isfull;
    private String content;
    private TextView StudyTxt;
    private TextView LeaveTxt;
    private OnStatusListener listener;

    public DoubleLeaveDialog(Activity context, boolean isfull) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.isfull = isfull;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_leave_double);
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * This runs from onCreate, so findViewById finds the inflated views only after setContentView
     * above.
     */
    public void initView() {
        StudyTxt = findViewById(R.id.double_class_study);
        LeaveTxt = findViewById(R.id.double_class_leave);

        StudyTxt.setOnClickListener(this);
        LeaveTxt.setOnClickListener(this);

        //设置窗口属性
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        if (isfull) {
            layoutParams.width = (int) context.getResources().getDimension(R.dimen.dp_160);
            layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_90);
        } else {
            layoutParams.width = (int) context.getResources().getDimension(R.dimen.dp_160);
            layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_90);
        }

        // An alpha of 0 makes the window background fully transparent, so only the layout's own
        // drawables are visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        window.setAttributes(layoutParams);
    }

    public void setListener(OnStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        // Clicks from any other view id match no case and do nothing.
        switch (v.getId()) {

            case R.id.double_class_leave:
                // The listener must be set through setListener before leave is tapped, because it
                // is called without a check and the dialog stays open afterwards.
                listener.onJump();
                break;

            case R.id.double_class_study:
                dismiss();
                break;
        }

    }

    public void showDialog() {

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);            //设置窗口弹出动画
        window.setBackgroundDrawableResource(R.color.transparency);         //设置对话框背景为透明
        WindowManager.LayoutParams wl = window.getAttributes();
        context.getWindowManager();

        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        wl.gravity = Gravity.CENTER;

        // On a 1080 x 1920 screen, isfull gives 864 x 768 px and otherwise 432 x 1152 px.
        if (isfull) {
            wl.width = (int) (d.widthPixels * 0.8);
            wl.height = (int) (d.heightPixels * 0.40);
        } else {
            wl.width = (int) (d.widthPixels * 0.4);
            wl.height = (int) (d.heightPixels * 0.60);
        }

        window.setAttributes(wl);
        this.show();
    }

    public interface OnStatusListener {
        void onJump();
    }


}
