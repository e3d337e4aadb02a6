package org.pelrinia.android.lib.net;

import android.content.Context;

/**
 * Uploads one of several images (report, feedback, certification) to the app's server; the
 * listener gets its URL (empty on failure) with the position given to UploadImag, so the caller
 * can match results that arrive in any order.
 */
public class UploadReportTxImage {
    public interface onImageSrcListener {
        void onImageSrcClick(String src, int position);
    }

    private final String path;
    private final int type;
    private onImageSrcListener listener;

    public UploadReportTxImage(Context context, String path, int type) {
        this.path = path;
        this.type = type;
    }

    public void setOnImageSrcListener(onImageSrcListener listener) {
        this.listener = listener;
    }

    public void UploadImag(final int position) {
        ImageUpload.send(path, type, 0, (url, thumb, isGif) -> {
            if (listener != null) listener.onImageSrcClick(url, position);
        });
    }
}
