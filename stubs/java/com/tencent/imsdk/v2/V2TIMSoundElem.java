// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): an in-process IM written from the app's callers.
package com.tencent.imsdk.v2;

import java.util.UUID;

/**
 * Holds a recorded sound's local path and duration; its UUID is a fresh random one per object, not
 * an uploaded file's ID.
 */
public class V2TIMSoundElem extends V2TIMElem {
    private final String path;
    private final int duration;
    private final String uuid = UUID.randomUUID().toString();

    V2TIMSoundElem(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getUUID() {
        return uuid;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Hands the local source path to copy instead of downloading from the IM service.
     */
    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        copy(this.path, path, callback);
    }

    @Override
    int type() {
        return V2TIMMessage.V2TIM_ELEM_TYPE_SOUND;
    }
}
