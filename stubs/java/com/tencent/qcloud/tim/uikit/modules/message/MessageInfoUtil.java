// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written from the app's callers: builds chat messages through the in-process IM of com.tencent.imsdk.v2.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMManager;

public class MessageInfoUtil {
    /** An image message from a file: URI (or a path); appPhoto tells that it comes from the album. */
    public static MessageInfo buildImageMessage(Uri uri, boolean appPhoto) {
        String path = "file".equals(uri.getScheme()) || uri.getScheme() == null ? uri.getPath() : uri.toString();
        MessageInfo info = new MessageInfo();
        info.setDataPath(path);
        info.setTimMessage(V2TIMManager.getMessageManager().createImageMessage(path));
        return info;
    }

    /** A video message; duration in milliseconds, the IM message takes seconds. */
    public static MessageInfo buildVideoMessage(String imgPath, String videoPath, int width, int height, long duration) {
        MessageInfo info = new MessageInfo();
        info.setDataPath(imgPath);
        info.setTimMessage(V2TIMManager.getMessageManager().createVideoMessage(videoPath, "mp4", (int) (duration / 1000), imgPath));
        return info;
    }
}
