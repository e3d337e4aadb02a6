/*
 * This is a stateless transformation that hands the work to Glide's circleCrop at the requested
 * output size. Its identity for memory and disk caching is the same for every instance.
 */
package org.melrodor.mvp.imageloader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import android.graphics.Bitmap;

import java.security.MessageDigest;

/**
 * Crops an image to the largest centred circle, for avatars.
 */
public class GlideCircleTransform extends BitmapTransformation {
    /**
     * These fixed bytes form the disk cache key. CHARSET comes from Glide's Key interface.
     */
    private static final byte[] ID = "org.melrodor.mvp.imageloader.GlideCircleTransform".getBytes(CHARSET);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // With no state, any two instances are equal, so Glide can reuse one cached result for all
        // of them.
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return GlideCircleTransform.class.getName().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}
