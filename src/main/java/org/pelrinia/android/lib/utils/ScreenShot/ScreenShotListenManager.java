package org.pelrinia.android.lib.utils.ScreenShot;

import android.content.Context;

/**
 * Made by the statistics screen for the activity it shows in; it holds that context.
 */
public class ScreenShotListenManager {
    private final Context context;

    private ScreenShotListenManager(Context context) {
        this.context = context;
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }
}
