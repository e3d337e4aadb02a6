// Stand-in for Umeng Share (com.umeng.socialize), written from the app's callers. Sharing to WeChat/QQ
// needs those apps and the share service: here every share reports through its listener's error path
// that sharing is unavailable.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ
}
