// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written from the app's callers: the kit's log, handing on to android.util.Log.
package com.tencent.qcloud.tim.uikit.utils;

import android.util.Log;

public class TUIKitLog {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
