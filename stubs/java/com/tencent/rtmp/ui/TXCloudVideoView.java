// Stand-in for Tencent LiteAV/TRTC live video (com.tencent.trtc, com.tencent.rtmp, com.tencent.liteav), written
// from the app's callers. The served SDK needs its native libraries, which a JVM can't load; camera,
// microphone, renderer and video service are not rebuilt: this plain stand-in shows and sends nothing.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Where video would be drawn: an empty frame. */
public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called from the screen's onDestroy: lets go of what the view holds (its child views). */
    public void onDestroy() {
        removeAllViews();
    }
}
