// Stand-in for Tencent LiteAV/TRTC live video (com.tencent.trtc, com.tencent.rtmp, com.tencent.liteav), written
// from the app's callers. The served SDK needs its native libraries, which a JVM can't load; camera,
// microphone, renderer and video service are not rebuilt: this plain stand-in shows and sends nothing.
package com.tencent.liteav.beauty;

/** Beauty filters on camera frames: there are no frames, so the settings change nothing. */
public class TXBeautyManager {
    public void setBeautyStyle(int style) {
    }

    public void setBeautyLevel(float level) {
    }

    public void setWhitenessLevel(float level) {
    }

    public void setRuddyLevel(float level) {
    }
}
