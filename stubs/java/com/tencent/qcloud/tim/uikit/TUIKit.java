// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written from the app's callers: its entry point; messages go through the in-process IM of com.tencent.imsdk.v2.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {
    private static Context appContext;
    private static TUIKitConfigs configs = new TUIKitConfigs();

    /** The application starts the kit once with its context, app ID and configs. */
    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        TUIKit.configs = configs;
        V2TIMManager.getInstance().initSDK(appContext, sdkAppID);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static TUIKitConfigs getConfigs() {
        return configs;
    }
}
