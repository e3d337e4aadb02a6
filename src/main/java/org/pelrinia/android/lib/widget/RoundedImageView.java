/*
 * Clips the image view's normal drawing to a rounded rectangle the size of the view. The corner
 * radius is 8 dp, converted to pixels once at construction.
 */
package org.pelrinia.android.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image whose corners are rounded (8 dp).
 */
public class RoundedImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 3 this gives 24 px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reset on each draw so the rounded rect is rebuilt at the current size instead of adding
        // onto the old path.
        clip.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saved and restored around the clip so the clip only limits what the superclass draws.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
