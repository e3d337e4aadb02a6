package org.pelrinia.android.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Permissions that the floating timer and live window need: drawing over other apps, and being
 * left out of battery optimisation.
 */
public class RomUtils {

    public interface OnPermissionResult {
        void onResult();
    }

    public static boolean checkFloatWindowPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * Opens the system screen where the user allows drawing over other apps, then calls back.
     */
    public static void applyPermission(Activity activity, OnPermissionResult result) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
        if (result != null) {
            result.onResult();
        }
    }
}
