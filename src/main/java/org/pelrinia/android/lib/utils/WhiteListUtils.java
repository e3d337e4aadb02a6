/*
 * On API 23 and later, opens the system's battery optimisation settings unless this package is
 * already exempt. On older versions it does nothing, since isIgnoringBatteryOptimizations and that
 * settings action exist only from API 23.
 */
package org.pelrinia.android.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

public class WhiteListUtils {
    //添加白名单
    public static void addWhiteList(Context context)
    {
        PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= 23)
        {
            if (pm.isIgnoringBatteryOptimizations(context.getPackageName())) return;
            Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            context.startActivity(intent);
        }
    }
}
