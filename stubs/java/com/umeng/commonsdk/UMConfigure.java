// Stand-in for Umeng analytics (com.umeng.analytics, com.umeng.commonsdk), written from the app's callers.
// The served AARs fail bytecode verification on the JVM (no stack map frames); analytics is a service
// that reports usage: this plain stand-in reports nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
