// Stand-in for Umeng analytics (com.umeng.analytics, com.umeng.commonsdk), written from the app's callers.
// The served AARs fail bytecode verification on the JVM (no stack map frames); analytics is a service
// that reports usage: this plain stand-in reports nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
