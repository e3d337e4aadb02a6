/*
 * Shows a small loading dialog with an optional message and keeps at most one on screen through a
 * static reference. The static show methods do nothing if the context is a finishing Activity or
 * the tracked dialog is still showing. Otherwise they build a new dialog, attach a dismiss
 * listener that clears the reference, and show it. dismiss(Context) closes the tracked dialog and
 * clears the reference.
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

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;

public class LoadDialog extends Dialog {

    /**
     * When false, setCancelable and onKeyDown stop Back from closing the dialog. Every public show
     * overload passes true.
     */
    private boolean cancelable;
    private String tipMsg;
    private Context context;
    /**
     * Refers to the dialog currently on screen. Closing it, by dismiss or Back, clears it.
     */
    private static LoadDialog loadDialog;
    private List<Integer> resId = new ArrayList<>();

    public LoadDialog(Context context, boolean cancelable, String tipMsg) {
        super(context);
        this.cancelable = cancelable;
        this.tipMsg = tipMsg;
        this.context = context;
        // The theme is set before setContentView so the layout inflates under it.
        getContext().setTheme(R.style.MyDialog);
        setContentView(R.layout.dialog_loading_layout);
        setparams();
        TextView textView = (TextView) findViewById(R.id.tvLoad);
        // The message view is made visible only for a non-empty tipMsg; otherwise it keeps the
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(tipMsg)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(tipMsg);
        }
    }

    private void setparams() {
        setCancelable(this.cancelable);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dMetrics = this.context.getResources().getDisplayMetrics();
        // The window is sized from the screen, so a 1080 by 1920 px screen gives a window of 345
        // by 345 px.
        params.width = (int) (dMetrics.widthPixels * 0.32D);
        params.height = (int) (dMetrics.heightPixels * 0.18D);
        // Alpha 0 makes the window background fully transparent.
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        window.setAttributes(params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 不可取消时拦截返回键
        if ((keyCode == 4) && (!this.cancelable)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void show(Context context) {
        show(context, null, true);
    }

    public static void show(Context context, String message) {
        show(context, message, true);
    }

    /**
     * getString throws Resources.NotFoundException if resId is not a string resource.
     */
    public static void show(Context context, int resId) {
        show(context, context.getResources().getString(resId), true);
    }

    private static void show(Context context, String message, boolean cancelable) {
        if ((context instanceof Activity) && (((Activity) context).isFinishing())) {
            return;
        }
        // A second call while a dialog is showing returns at once, so its message is not updated.
        if ((loadDialog != null) && (loadDialog.isShowing())) {
            return;
        }
        loadDialog = new LoadDialog(context, cancelable, message);
        loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The identity check ensures that only this dialog's dismissal clears the
                // reference; a newer dialog stored there is left alone.
                if (loadDialog == dialog) {
                    loadDialog = null;
                }
            }
        });
        loadDialog.show();
    }

    public void dismiss(Context context) {
        // Acts on the static instance rather than on this object. When the activity is finishing,
        // a dialog still showing is dismissed before the reference is cleared.
        if ((context instanceof Activity) && (((Activity) context).isFinishing())) {
            if ((loadDialog != null) && (loadDialog.isShowing())) {
                loadDialog.dismiss();
            }
            loadDialog = null;
            return;
        }
        if ((loadDialog != null) && (loadDialog.isShowing())) {
            Context dialogContext = loadDialog.getContext();
            // If the dialog's own activity is finishing, the reference is dropped without calling
            // dismiss.
            if ((dialogContext != null) && ((dialogContext instanceof Activity)) && (((Activity) dialogContext).isFinishing())) {
                loadDialog = null;
                return;
            }
            loadDialog.dismiss();
            loadDialog = null;
        }
    }
}
