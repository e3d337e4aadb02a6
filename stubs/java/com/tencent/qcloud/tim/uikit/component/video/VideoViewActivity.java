// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written from the app's callers: the video player screen: plain, it plays nothing.
package com.tencent.qcloud.tim.uikit.component.video;

import android.app.Activity;

public class VideoViewActivity extends Activity {
}
