/*
 * Builds toasts from a custom layout and uses ACache to suppress a text equal to the one last
 * shown.
 */
package org.pelrinia.android.lib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.pelrinia.android.R;
import org.melrodor.mvp.cache.ACache;

public class ToastView {

    /**
     * Shows a centered custom toast unless the cached "content" entry equals str. Each shown text
     * is cached under "content" with lifetime 15, so the same text is not shown twice in a row meanwhile.
     */
    public static void toast(Context context, String str) {
        ACache aCache = ACache.get(context);
        String content = aCache.getAsString("content");
        if (TextUtils.isEmpty(content)) {
            // This check guards only building the toast; ACache.get has already received the
            // context above.
            if (context == null || TextUtils.isEmpty(context.getPackageName())) {
                return;
            }
            Toast toast = new Toast(context);
            View inflate = View.inflate(context, R.layout.toast_custom_lay, null);
            TextView toastContentTv = inflate.findViewById(R.id.toast_content_tv);
            toastContentTv.setText(str);
            toast.setView(inflate);
            // Centered, with a vertical offset of 70 from the center.
            toast.setGravity(Gravity.CENTER, 0, 70);
            toast.show();
            aCache.put("content", str, 15);
        } else {
            // Only the cached entry is compared; both branches otherwise build and show the toast
            // the same way.
            if (content.equals(str)) {
                return;
            }
            if (context == null || TextUtils.isEmpty(context.getPackageName())) {
                return;
            }
            Toast toast = new Toast(context);
            View inflate = View.inflate(context, R.layout.toast_custom_lay, null);
            TextView toastContentTv = inflate.findViewById(R.id.toast_content_tv);
            toastContentTv.setText(str);
            toast.setView(inflate);
            toast.setGravity(Gravity.CENTER, 0, 70);
            toast.show();
            aCache.put("content", str, 15);
        }
    }
}
