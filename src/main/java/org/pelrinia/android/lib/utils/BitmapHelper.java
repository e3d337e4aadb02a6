/*
 * Turns drawables into bitmaps and makes ARGB_8888 copies of bitmaps with rounded corners or a set
 * transparency. A drawable resource is looked up through a helper that returns null on failure. A
 * BitmapDrawable's own bitmap is reused; any other drawable is drawn onto a new canvas at its
 * intrinsic size or at a requested size. The rounded and alpha methods leave the input bitmap as
 * it is and each return a new bitmap of the same size.
 */
package org.pelrinia.android.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Bitmaps for the home-screen widgets' backgrounds: from a drawable, with rounded corners, with
 * an alpha (0 clear to 255 opaque).
 */
public class BitmapHelper {
    private static BitmapHelper instance;

    /**
     * The lock makes sure only one instance is created; the helper holds no other state.
     */
    public static synchronized BitmapHelper getInstance() {
        if (instance == null) {
            instance = new BitmapHelper();
        }
        return instance;
    }

    public Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // The drawable's existing bitmap is returned as it is, without being drawn again.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Colour and shape drawables report -1 when they have no intrinsic size, and createBitmap
        // throws for a size of zero or less, so each side is clamped to at least 1 px.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        return drawToBitmap(drawable, w, h);
    }

    /**
     * The drawable resource as a bitmap at its own size; null if there is no such drawable.
     */
    public Bitmap getBitmapGradient(int drawableId, Context context) {
        Drawable drawable = drawable(context, drawableId);
        return drawable == null ? null : drawable2Bitmap(drawable);
    }

    /**
     * The drawable resource drawn at width x height dp; null if there is no such drawable.
     */
    public Bitmap getBitmapGradient(int drawableId, Context context, int width, int height) {
        Drawable drawable = drawable(context, drawableId);
        if (drawable == null) {
            return null;
        }
        // width and height are in dp and go through DensityUtil.dip2px before the bitmap is made,
        // so the drawable is stretched to that size whatever its own size is.
        return drawToBitmap(drawable, DensityUtil.dip2px(context, width), DensityUtil.dip2px(context, height));
    }

    public Bitmap getRoundedBitmap(Bitmap bitmap, int radius, int alpha) {
        // A new bitmap starts fully transparent, so the area outside the rounded corners stays
        // clear.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader fills whatever shape is drawn with the source bitmap; CLAMP would repeat edge
        // pixels, but none show because the rectangle matches the bitmap's size.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // alpha runs from 0 (clear) to 255 (opaque) and applies to the whole result; 128 gives
        // about half opacity.
        paint.setAlpha(alpha);
        // radius is in the bitmap's pixels and is used for both corner axes.
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }

    public Bitmap getAlphaBitmap(Bitmap bitmap, int alpha) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    private static Drawable drawable(Context context, int drawableId) {
        try {
            // An unknown resource id throws Resources.NotFoundException, a RuntimeException, which
            // the catch turns into null.
            return ContextCompat.getDrawable(context, drawableId);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Bitmap drawToBitmap(Drawable drawable, int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // setBounds makes the drawable fill exactly w by h; without it the drawable would draw at
        // whatever bounds it had before.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
