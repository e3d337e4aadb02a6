/*
 * Shows one app-wide loading dialog through the static show overloads, which share a static field
 * holding the current instance. show does nothing if the calling activity is finishing or a dialog
 * is already showing; otherwise it builds, shows and stores a new one. The dismiss listener clears
 * the field only when it still points at the dialog being closed. dismiss(Context) closes and
 * forgets the stored dialog, but skips the close when either activity is finishing. Every public
 * show passes cancelable as true.
 */
package org.pelrinia.android.lib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.pelrinia.android.R;

/**
 * 类描述：推送Dialog
 *
 */

public class PushLoadDialog extends Dialog {

    private boolean cancelable;       // 是否可以取消
    private Context context;
    private String tipMsg;            // 提示文字内容

    public PushLoadDialog(Context context, boolean cancelable, String message) {
        super(context);
        this.cancelable = cancelable;
        this.tipMsg = message;
        this.context = context;

        // The theme is set before setContentView so the inflated layout picks it up.
        getContext().setTheme(R.style.MyDialog);
        setContentView(R.layout.dialog_loading_layout);

        setparams();

        TextView tvLoad = (TextView) findViewById(R.id.tvLoad);
        // The message view is made visible only for a non-empty message; otherwise it keeps its
        // visibility from the layout.
        if (!TextUtils.isEmpty(message)) {
            tvLoad.setVisibility(View.VISIBLE);
            tvLoad.setText(message);
        }
    }

    private void setparams() {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Size is a share of the screen. On a 1080 x 1920 display the width is 1080 * 0.32 = 345.6
        // and the height 1920 * 0.18 = 345.6, both cut to 345 by the int cast.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 设置宽度
        params.width = (int) (dm.widthPixels * 0.32);
        params.height = (int) (dm.heightPixels * 0.18);

        // A fully transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        window.setAttributes(params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the dialog only when it is cancelable; otherwise the key is consumed and the
        // tip message is shown as a toast instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (cancelable) {
                return super.onKeyDown(keyCode, event);
            } else {
                ToastView.toast(getContext(), tipMsg);
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 弹出框
     */
    private static PushLoadDialog loadDialog;

    public static void show(Context context) {
        show(context, null, true);
    }

    public static void show(Context context, String message) {
        show(context, message, true);
    }

    public static void show(Context context, int resid) {
        show(context, context.getResources().getString(resid), true);
    }

    private static void show(Context context, String message, boolean cancelable) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        // An already showing dialog is kept as is, so a second show with a different message does
        // not change its text.
        if (loadDialog != null && loadDialog.isShowing()) {

        } else {
            loadDialog = new PushLoadDialog(context, cancelable, message);
            loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The identity check keeps a newer dialog's reference when an older one
                    // finishes dismissing.
                    if (loadDialog == dialog) {
                        loadDialog = null;
                    }
                }
            });
            loadDialog.show();
        }
    }

    /**
     * Works on the shared static dialog, not necessarily on this instance. If the given activity
     * is finishing, the reference is dropped without calling dismiss.
     */
    public void dismiss(Context context) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                loadDialog = null;
            } else {
                if (loadDialog != null && loadDialog.isShowing()) {
                    Context loadContext = loadDialog.getContext();
                    if (loadContext != null && loadContext instanceof Activity) {
                        // When the dialog's own activity is finishing, its window is not dismissed
                        // here; only the reference is cleared.
                        if (((Activity) loadContext).isFinishing()) {
                            loadDialog = null;
                            return;
                        }
                    }
                    loadDialog.dismiss();
                    loadDialog = null;
                }
            }

        } else {
            if (loadDialog != null && loadDialog.isShowing()) {
                Context loadContext = loadDialog.getContext();
                if (loadContext != null && loadContext instanceof Activity) {
                    if (((Activity) loadContext).isFinishing()) {
                        loadDialog = null;
                        return;
                    }
                }
                loadDialog.dismiss();
                loadDialog = null;
            }
        }
    }
}
