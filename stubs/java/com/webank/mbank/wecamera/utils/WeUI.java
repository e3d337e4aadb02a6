// Stand-in for WeCamera (com.webank.mbank.wecamera), written from the app's callers: its main-thread
// helper. The camera device itself is not used by the app.
package com.webank.mbank.wecamera.utils;

import android.os.Handler;
import android.os.Looper;

public class WeUI {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs on the main thread: at once when called there, else posted. */
    public static void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
