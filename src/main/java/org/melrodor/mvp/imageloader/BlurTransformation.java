/*
 * transform copies the bitmap into an int array and runs PASSES rounds of boxBlur on it. Each
 * round blurs rows into buffer, then blurs columns back into pixels, so the result always ends in
 * pixels. The blurred pixels go into a pooled bitmap of the source's own size; outWidth and
 * outHeight are not used. equals, hashCode and updateDiskCacheKey all depend only on radius, so
 * Glide caches and reuses results per radius.
 */
package org.melrodor.mvp.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Blurs an image with a box blur of the given radius (pixels), run horizontally then vertically
 * twice, which comes close to a Gaussian blur.
 */
public class BlurTransformation extends BitmapTransformation {
    /**
     * With this radius, each averaging window is 51 pixels wide.
     */
    private static final int DEFAULT_RADIUS = 25;
    private static final int PASSES = 2;
    private final int radius;

    public BlurTransformation(Context context) {
        this(context, DEFAULT_RADIUS);
    }

    public BlurTransformation(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        for (int i = 0; i < PASSES; i++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        // getConfig can return null, so ARGB_8888 is used in that case to get a bitmap from the
        // pool.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(width, height, config);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each pixel with the radius pixels on either side along rows (horizontal) or columns,
     * clamping at the edges, with a running sum per channel.
     */
    static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // The window is the number of pixels averaged. For example, radius 2 gives 5: the pixel
        // itself plus 2 on each side.
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            for (int k = -radius; k <= radius; k++) {
                // Clamping repeats the edge pixel when the window runs off the line. For example,
                // with radius 2 at the start of a line, indices 0, 0, 0, 1 and 2 are read.
                int p = in[index(line, clamp(k, length), width, horizontal)];
                // An unsigned shift is used for alpha so the sign bit is not copied into the sum.
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, width, horizontal)] =
                        ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // This slides the window by one step. It adds the pixel at i+radius+1 and drops
                // the one at i−radius, so the sums now cover i+1−radius to i+1+radius without
                // summing the whole window again.
                int add = in[index(line, clamp(i + radius + 1, length), width, horizontal)];
                int drop = in[index(line, clamp(i - radius, length), width, horizontal)];
                a += (add >>> 24) - (drop >>> 24);
                r += ((add >> 16) & 0xff) - ((drop >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((drop >> 8) & 0xff);
                b += (add & 0xff) - (drop & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        // In horizontal mode, line is a row and i is a column, read row-major. In vertical mode,
        // line is a column and i is a row, so the same loop walks down columns.
        return horizontal ? line * width + i : i * width + line;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return BlurTransformation.class.getName().hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The class name plus radius goes into the disk cache key, so blurs of different radius
        // are cached separately.
        messageDigest.update((BlurTransformation.class.getName() + radius).getBytes(StandardCharsets.UTF_8));
    }
}
