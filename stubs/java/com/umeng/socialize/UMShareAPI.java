// Stand-in for Umeng Share (com.umeng.socialize), written from the app's callers. Sharing to WeChat/QQ
// needs those apps and the share service: here every share reports through its listener's error path
// that sharing is unavailable.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** No share screen was opened, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
