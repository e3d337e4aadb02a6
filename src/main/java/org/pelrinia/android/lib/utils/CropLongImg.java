package org.pelrinia.android.lib.utils;

import android.graphics.Bitmap;

/**
 * Shows a long image as its top part: scaled to the given width, then cut at maxHeight.
 */
public class CropLongImg {

    public static Bitmap scaledBitmapByWidth(Bitmap bitmap, int width, int maxHeight) {
        int height = Math.max(1, Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth())));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (height <= maxHeight) {
            return scaled;
        }
        return Bitmap.createBitmap(scaled, 0, 0, width, maxHeight);
    }
}
