/*
 * Shows a bottom sheet with two rows and a close row: each of the two rows opens a system settings
 * screen, and the close row dismisses the sheet. The constructor inflates the layout and wires the
 * rows, so a subclass can look up more views of the same layout right after super. showDialog then
 * styles the window and shows it.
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

/**
 * 计时权限弹窗: the two permissions the focus modes need, the usage access (to see which app is in
 * front) and drawing over other apps, each opening its system settings page.
 */
public class TimePermissionDialog extends Dialog {
    /**
     * The hosting activity, from which both settings screens are started.
     */
    protected Activity context;

    public TimePermissionDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_time_permission);
        setCanceledOnTouchOutside(true);
        this.context = context;
        TextView usageTv = findViewById(R.id.time_permission_usage_tv);
        TextView floatTv = findViewById(R.id.time_permission_float_tv);
        TextView closeTv = findViewById(R.id.time_permission_close_tv);
        usageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The usage access screen takes no package, so it opens the general list where the
                // user picks this app.
                context.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            }
        });
        floatTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "package:" data opens the overlay permission page for this app itself rather
                // than the list of all apps.
                context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName())));
            }
        });
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showDialog() {
        Window window = getWindow();
        // The window is set up before show so the first frame already sits at the bottom at full
        // width. The transparent window background lets the layout's own background show through.
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        show();
    }
}
