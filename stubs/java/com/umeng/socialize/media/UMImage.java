// Stand-in for Umeng Share (com.umeng.socialize), written from the app's callers. Sharing to WeChat/QQ
// needs those apps and the share service: here every share reports through its listener's error path
// that sharing is unavailable.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    public UMImage(Context context, File file) {
    }

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }

    public void setThumb(UMImage thumb) {
    }
}
