/*
 * Clips the normal image drawing to a circle centred on the view, with a radius of half the
 * shorter side. The path is rebuilt on each draw, so size changes take effect on the next frame.
 */
package org.pelrinia.android.module.Other.Activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view clipped to the largest circle that fits it (avatars).
 */
public class CircleImageView extends AppCompatImageView {
    /**
     * Kept as a field and reset on each draw, so a new Path is not allocated every frame.
     */
    private final Path path = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // For a 200x120 view the circle sits at (100, 60) with radius 60, so the left and right
        // edges are cut off.
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore keep the clip from applying to whatever is drawn on this canvas after
        // this view.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
