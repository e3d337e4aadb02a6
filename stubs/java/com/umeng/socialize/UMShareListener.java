// Stand-in for Umeng Share (com.umeng.socialize), written from the app's callers. Sharing to WeChat/QQ
// needs those apps and the share service: here every share reports through its listener's error path
// that sharing is unavailable.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
