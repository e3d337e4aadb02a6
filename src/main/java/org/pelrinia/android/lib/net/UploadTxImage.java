package org.pelrinia.android.lib.net;

import android.content.Context;

/**
 * Uploads one image (an avatar, a report or certification picture, a cover) to the app's server;
 * the listener gets its URL, or an empty URL and the reason.
 */
public class UploadTxImage {
    public interface onImageSrcListener {
        void onImageSrcClick(String src, String other);
    }

    private final String path;
    private final int type;
    private onImageSrcListener listener;

    public UploadTxImage(Context context, String path, int type) {
        this.path = path;
        this.type = type;
    }

    public void setOnImageSrcListener(onImageSrcListener listener) {
        this.listener = listener;
    }

    public void UploadImag() {
        ImageUpload.send(path, type, 0, (url, thumb, isGif) -> {
            if (listener != null) listener.onImageSrcClick(url, url.isEmpty() ? thumb : path);
        });
    }
}
