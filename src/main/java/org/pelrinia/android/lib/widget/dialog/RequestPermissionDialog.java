/*
 * Asks the user to open this app's system settings page. The confirm button builds an intent for
 * the application details screen of this package, starts it from the activity and closes the
 * dialog. The cancel button only closes it. showDialog styles and centers the window without
 * changing its width, then shows it.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.pelrinia.android.R;

public class RequestPermissionDialog extends Dialog implements View.OnClickListener {

    private onSubmitListener mOnItemSubmitListener;
    private TextView mDescTv;
    private TextView mSubmitBtn, mCancleBtn;
    private int type;
    private String url, src;
    private String id;
    private Activity context;

    public RequestPermissionDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_request_permission);
        setCanceledOnTouchOutside(true);
        this.context = context;
        mSubmitBtn = (TextView) findViewById(R.id.test_exit_yes);
        mCancleBtn = (TextView) findViewById(R.id.test_exit_no);
        // Each button gets its own anonymous listener; the class's own onClick is not attached to
        // either of them.
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 打开本应用的系统设置页
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Builds a "package:" URI followed by this app's package name, the form that
                // ACTION_APPLICATION_DETAILS_SETTINGS uses to pick which app's page to open.
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                // The intent is started from the Activity, so it opens in the activity's task
                // without FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(intent);
                // The dialog closes after the settings screen has been requested.
                dismiss();

            }
        });
        mCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        context.getWindowManager().getDefaultDisplay();
        // 设置显示位置
        wl.gravity = Gravity.CENTER;
        // Only gravity is changed; the width stays as the window already has it.
        window.setAttributes(wl);
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 设置透明度
     *
     * @param bgAlpha 透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // Reads the current attributes so that writing them back changes only the window alpha.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    public void setOnSubmitClickListener(onSubmitListener listener) {
        mOnItemSubmitListener = listener;
    }

    public interface onSubmitListener {
        void onSubmitClick();
    }

    @Override
    public void onClick(View view) {

    }
}
