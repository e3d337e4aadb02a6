// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written from the app's callers: screen sizes.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.res.Resources;

public class ScreenUtil {
    public static int getPxByDp(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
