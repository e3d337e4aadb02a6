package org.pelrinia.android.lib.net;

import android.content.Context;

import org.pelrinia.android.lib.model.UploadImage;

/**
 * Uploads one picture of a post to the app's server. On success the listener gets the picture's
 * URL, its thumbnail, the sort given to UploadImag, whether it is a GIF and (for a GIF) the
 * still thumbnail; on failure the fail listener runs.
 */
public class UploadBssTxImage {
    public interface onImageSrcListener {
        void onImageSrcClick(String src, String thumb, int sort, int isGif, String gifThumb);
    }

    public interface onImageFailListener {
        void onImageFailClick();
    }

    private final String path;
    private final int type;
    private final int width;
    private onImageSrcListener listener;
    private onImageFailListener failListener;

    public UploadBssTxImage(Context context, String path, int type, int imgtype, int width) {
        this.path = path;
        this.type = type;
        this.width = width;
    }

    public void setOnImageSrcListener(onImageSrcListener listener) {
        this.listener = listener;
    }

    public void setOnFailListener(onImageFailListener failListener) {
        this.failListener = failListener;
    }

    /**
     * @param config the upload settings the server gave (tencent/img_config)
     */
    public void UploadImag(UploadImage config, final int sort) {
        ImageUpload.send(path, type, width, (url, thumb, isGif) -> {
            if (url.isEmpty()) {
                if (failListener != null) failListener.onImageFailClick();
            } else if (listener != null) {
                listener.onImageSrcClick(url, thumb, sort, isGif, isGif == 1 ? thumb : "");
            }
        });
    }
}
