// Stand-in for Tencent IM SDK (com.tencent.imsdk.message): a video part of a core message.
package com.tencent.imsdk.message;

import android.graphics.BitmapFactory;

import com.tencent.imsdk.v2.V2TIMMessage;

public class VideoElement extends MessageBaseElement {
    private final String videoFilePath;
    private final BitmapFactory.Options snapshotBounds = new BitmapFactory.Options();

    public VideoElement(String videoFilePath, String snapshotPath) {
        super(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO);
        this.videoFilePath = videoFilePath;
        snapshotBounds.inJustDecodeBounds = true;
        if (snapshotPath != null) {
            BitmapFactory.decodeFile(snapshotPath, snapshotBounds);
        }
    }

    public int getSnapshotWidth() {
        return Math.max(snapshotBounds.outWidth, 0);
    }

    public int getSnapshotHeight() {
        return Math.max(snapshotBounds.outHeight, 0);
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }
}
