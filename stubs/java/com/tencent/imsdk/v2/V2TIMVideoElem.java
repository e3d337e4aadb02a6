// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): an in-process IM written from the app's callers.
package com.tencent.imsdk.v2;

import java.io.File;
import java.util.UUID;

/**
 * Holds a video's local paths, format and duration; both UUIDs are fresh random ones per object,
 * not the IDs of uploaded files.
 */
public class V2TIMVideoElem extends V2TIMElem {
    private final String videoPath;
    private final String type;
    private final int duration;
    private final String snapshotPath;
    private final String videoUUID = UUID.randomUUID().toString();
    private final String snapshotUUID = UUID.randomUUID().toString();

    V2TIMVideoElem(String videoPath, String type, int duration, String snapshotPath) {
        this.videoPath = videoPath;
        this.type = type;
        this.duration = duration;
        this.snapshotPath = snapshotPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoUUID() {
        return videoUUID;
    }

    public int getDuration() {
        return duration;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public String getSnapshotUUID() {
        return snapshotUUID;
    }

    /**
     * Hands the local source path to copy instead of downloading from the IM service.
     */
    public void downloadVideo(String path, V2TIMDownloadCallback callback) {
        copy(videoPath, path, callback);
    }

    public void downloadSnapshot(String path, V2TIMDownloadCallback callback) {
        copy(snapshotPath, path, callback);
    }

    @Override
    int type() {
        return V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO;
    }
}
