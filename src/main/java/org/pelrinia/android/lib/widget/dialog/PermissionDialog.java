/*
 * Asks the user to grant the permission to draw over other apps. On yes, it opens the system
 * overlay-permission settings page for this app. showDialog fills the title, description and
 * button labels, optionally hides the no button, fixes the width to the dp_300 dimension and shows
 * the dialog. No listener is involved; any result arrives in the hosting activity's
 * onActivityResult.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.pelrinia.android.R;

/**
 * @Desc 开启权限
 */

public class PermissionDialog extends Dialog {
    private Activity context;
    private TextView mNoBtn,mYesBtn;
    private TextView mTitleTv;
    private TextView mDescTv;
    private String id;
    private String src;
    private String url;

    private int type;
    public PermissionDialog(Activity context) {
        super(context);
        setContentView(R.layout.permission_dialog);
        setCanceledOnTouchOutside(true);
        this.context = context;
        mNoBtn = (TextView) findViewById(R.id.message_tip_no);
        mYesBtn = (TextView) findViewById(R.id.message_tip_yes);
        mTitleTv = (TextView) findViewById(R.id.message_tip_title);
        mDescTv = (TextView) findViewById(R.id.message_tip_desc);
        mNoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mYesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package: URI points the settings screen at this app's own entry.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName()));
                // Started from the activity, so its onActivityResult receives request code 1234.
                // The dialog is dismissed right after and does not wait for the result.
                context.startActivityForResult(intent, 1234);
                dismiss();
            }
        });
    }

    public void showDialog(String title, String desc, String yes, String no, boolean noVisable) {
        mTitleTv.setText(title);
        mDescTv.setText(desc);
        mNoBtn.setText(no);
        mYesBtn.setText(yes);
        // When noVisable is false the no button is GONE, so only yes or an outside tap closes the
        // dialog.
        if (noVisable){
            mNoBtn.setVisibility(View.VISIBLE);
        }else {
            mNoBtn.setVisibility(View.GONE);
        }
        Window w = getWindow();
        w.setWindowAnimations(R.style.submit_style_dialog);
        w.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = w.getAttributes();
        Display d = context.getWindowManager().getDefaultDisplay();
        lp.gravity = Gravity.CENTER;
        // getDimension returns pixels for the current screen density, and the cast drops any
        // fraction. The width therefore does not depend on display size or orientation.
        lp.width = (int) context.getResources().getDimension(R.dimen.dp_300);
        w.setAttributes(lp);
        show();
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }


}
