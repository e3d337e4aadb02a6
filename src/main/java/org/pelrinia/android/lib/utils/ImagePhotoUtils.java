package org.pelrinia.android.lib.utils;

/**
 * Whether an image counts as a long image (shown cropped with a "long image" mark): more than
 * three times as high as it is wide.
 */
public class ImagePhotoUtils {

    public static boolean isLongImg(int width, int height) {
        return width > 0 && height > width * 3;
    }
}
