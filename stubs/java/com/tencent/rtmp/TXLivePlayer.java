// Stand-in for Tencent LiteAV/TRTC live video (com.tencent.trtc, com.tencent.rtmp, com.tencent.liteav), written
// from the app's callers. The served SDK needs its native libraries, which a JVM can't load; camera,
// microphone, renderer and video service are not rebuilt: this plain stand-in shows and sends nothing.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/** Plays no stream: start and stop only report that they were taken (0). */
public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    public void setRenderMode(int mode) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        return false;
    }

    public int startPlay(String playUrl, int playType) {
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }
}
