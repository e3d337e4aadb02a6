// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written from the app's callers: file helpers.
package com.tencent.qcloud.tim.uikit.utils;

import android.net.Uri;

import java.io.File;

public class FileUtil {
    public static Uri getUriFromPath(String path) {
        return Uri.fromFile(new File(path));
    }
}
