// Stand-in for Tencent IM SDK (com.tencent.imsdk.message): an image part of a core message.
package com.tencent.imsdk.message;

import android.graphics.BitmapFactory;

import com.tencent.imsdk.v2.V2TIMMessage;

public class ImageElement extends MessageBaseElement {
    private final String path;
    private final BitmapFactory.Options bounds = new BitmapFactory.Options();

    public ImageElement(String path) {
        super(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        this.path = path;
        bounds.inJustDecodeBounds = true;
        if (path != null) {
            BitmapFactory.decodeFile(path, bounds);
        }
    }

    public int getOriginImageWidth() {
        return Math.max(bounds.outWidth, 0);
    }

    public int getOriginImageHeight() {
        return Math.max(bounds.outHeight, 0);
    }

    /** The sent file stands for the uploaded original. */
    public String getOriginImageUrl() {
        return path;
    }
}
