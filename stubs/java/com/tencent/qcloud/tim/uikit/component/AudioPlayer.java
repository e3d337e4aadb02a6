// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written from the app's callers: the voice recorder and player. Microphone and speaker are devices: recording records nothing (its callback reports failure), playing plays nothing.
package com.tencent.qcloud.tim.uikit.component;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private boolean playing;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void startRecord(Callback callback) {
        File dir = TUIKit.getAppContext() == null ? null : TUIKit.getAppContext().getCacheDir();
        path = new File(dir, "record_" + System.currentTimeMillis() + ".m4a").getPath();
        handler.post(() -> callback.onCompletion(false));
    }

    public void stopRecord() {
    }

    public void startPlay(String filePath, Callback callback) {
        playing = true;
        boolean exists = filePath != null && new File(filePath).isFile();
        handler.post(() -> {
            playing = false;
            callback.onCompletion(exists);
        });
    }

    public void stopPlay() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getPath() {
        return path;
    }

    /** Milliseconds recorded: none. */
    public int getDuration() {
        return 0;
    }

    public interface Callback {
        void onCompletion(Boolean success);
    }
}
