package org.pelrinia.android.lib.PhotoEdit.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * A photo filter of the publish flow's editor: a colour transform (a 4x5 colour matrix) applied to
 * a whole picture. The editor's filters (ImageFilterTools) are all colour looks, so a matrix per
 * look does the work on the CPU.
 */
public class GPUImageFilter {
    private final ColorMatrix matrix;

    /** The identity filter: the picture as it is. */
    public GPUImageFilter() {
        this(new ColorMatrix());
    }

    public GPUImageFilter(ColorMatrix matrix) {
        this.matrix = matrix;
    }

    public ColorMatrix getMatrix() {
        return matrix;
    }

    /** A new bitmap: source drawn through this filter's colour matrix. */
    public Bitmap apply(Bitmap source) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }
}
