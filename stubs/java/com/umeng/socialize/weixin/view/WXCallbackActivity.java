// Stand-in for Umeng Share (com.umeng.socialize), written from the app's callers. Sharing to WeChat/QQ
// needs those apps and the share service: here every share reports through its listener's error path
// that sharing is unavailable.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/** The screen WeChat returns to after a share: plain, as no share reaches WeChat. */
public class WXCallbackActivity extends Activity {
}
