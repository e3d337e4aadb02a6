// Stand-in for Tencent IM SDK (com.tencent.imsdk.message): a video part of a core message.
package com.tencent.imsdk.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class VideoElement extends MessageBaseElement {
    private final String videoFilePath;

    public VideoElement(String videoFilePath) {
        super(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO);
        this.videoFilePath = videoFilePath;
    }

    public int getSnapshotWidth() {
        return 0;
    }

    public int getSnapshotHeight() {
        return 0;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }
}
