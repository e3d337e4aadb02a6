package org.pelrinia.android.lib.utils;

import com.luck.picture.lib.tools.MediaUtils;

/**
 * Whether an image counts as a long image (shown cropped with a "long image" mark), by
 * PictureSelector's rule: more than three times as high as it is wide.
 */
public class ImagePhotoUtils {

    public static boolean isLongImg(int width, int height) {
        return MediaUtils.isLongImg(width, height);
    }
}
