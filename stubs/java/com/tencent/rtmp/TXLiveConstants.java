// Stand-in for Tencent LiteAV/TRTC live video (com.tencent.trtc, com.tencent.rtmp, com.tencent.liteav), written
// from the app's callers. The served SDK needs its native libraries, which a JVM can't load; camera,
// microphone, renderer and video service are not rebuilt: this plain stand-in shows and sends nothing.
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
}
