// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written from the app's callers: the camera screen. A camera is a device: this screen reports through mCallBack that none is there, and closes.
package com.tencent.qcloud.tim.uikit.component.video;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class CameraActivity extends Activity {
    /** Set by the caller right after starting this screen. */
    public static IUIKitCallBack mCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUIKitCallBack callBack = mCallBack;
        if (callBack != null) {
            callBack.onError("camera", -1, "no camera on this device");
        }
        finish();
    }
}
