// Stand-in for Tencent Cloud TTS (com.tencent.qcloudtts), written from the app's callers. Speech is a
// service and a device: this one speaks nothing.
package com.tencent.qcloudtts.LongTextTTS;

import android.content.Context;

import com.tencent.qcloudtts.callback.QCloudPlayerCallback;
import com.tencent.qcloudtts.callback.TtsExceptionHandler;
import com.tencent.qcloudtts.exception.TtsNotInitializedException;

public class LongTextTtsController {
    private boolean initialized;

    public void init(Context context, long appId, String secretId, String secretKey) {
        initialized = true;
    }

    public void setVoiceSpeed(int speed) {
    }

    public void setVoiceType(int type) {
    }

    public void setVoiceLanguage(int language) {
    }

    public void setVoiceVolume(int volume) {
    }

    public void setProjectId(long projectId) {
    }

    /** Speaks nothing. */
    public void startTts(String text, TtsExceptionHandler handler, QCloudPlayerCallback callback) throws TtsNotInitializedException {
        if (!initialized) {
            throw new TtsNotInitializedException("init was not called");
        }
    }

    public void pause() {
    }
}
