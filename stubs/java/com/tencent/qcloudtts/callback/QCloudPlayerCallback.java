// Stand-in for Tencent Cloud TTS (com.tencent.qcloudtts), written from the app's callers. Speech is a
// service and a device: this one speaks nothing.
package com.tencent.qcloudtts.callback;

public interface QCloudPlayerCallback {
    void onTTSPlayStart();

    void onTTSPlayWait();

    void onTTSPlayResume();

    void onTTSPlayNext();

    void onTTSPlayStop();

    void onTTSPlayEnd();

    void onTTSPlayProgress(String playText, int progress);
}
