package org.pelrinia.android.lib.widget.bbsviewpager;

import android.content.Context;

/** Screen sizes for the post's picture pager. */
public class Utils {
    public static float getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
