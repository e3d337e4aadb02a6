package org.pelrinia.android.lib.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Resource lookups that work on every API level.
 */
public class GetResourcesUitils {

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
