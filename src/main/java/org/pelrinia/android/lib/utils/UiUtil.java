/*
 * Reads the default display's size in pixels through the window service. Each method fills a new
 * DisplayMetrics and returns one dimension. Because getMetrics is used instead of getRealMetrics,
 * the values can leave out screen areas the system keeps for its own bars. context must not be
 * null.
 */
package org.pelrinia.android.lib.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class UiUtil {

    /**
     * 获取手机屏幕的宽度
     * @param context
     * @return
     */
    public static int getMaxWidth(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取手机屏幕的高度
     * @param context
     * @return
     */
    public static int getMaxHeight(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }
}
