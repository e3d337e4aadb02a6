// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written from the app's callers: where downloaded chat files go.
package com.tencent.qcloud.tim.uikit.utils;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;

public class TUIKitConstants {
    public static final String IMAGE_DOWNLOAD_DIR = dir("image");
    public static final String VIDEO_DOWNLOAD_DIR = dir("video");
    public static final String RECORD_DOWNLOAD_DIR = dir("record");

    /** Under the cache directory that the app configured, else under the temp directory. */
    private static String dir(String name) {
        String base = TUIKit.getConfigs().getGeneralConfig() != null ? TUIKit.getConfigs().getGeneralConfig().getAppCacheDir() : null;
        File dir = new File(base != null ? base : System.getProperty("java.io.tmpdir"), name);
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }
}
