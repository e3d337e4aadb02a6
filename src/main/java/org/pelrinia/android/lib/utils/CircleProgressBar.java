/*
 * A custom View drawn wholly in onDraw: the full track circle first, then the progress arc over it
 * on the same oval. Each setter stores its value and calls invalidate, so the next draw uses it.
 * The ring fills the view's bounds less padding.
 */
package org.pelrinia.android.lib.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max (the timers and the
 * exam countdown): the outer colour is the ring's track, the inner colour the filled part.
 */
public class CircleProgressBar extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp in pixels. Both paints use this width, and onDraw reads backPaint's width to inset
        // the oval.
        float stroke = 6 * context.getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    public void setOuterBackground(int color) {
        backPaint.setColor(color);
        invalidate();
    }

    public void setInnerBackground(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on the oval's edge, so an inset of half its width keeps the whole
        // ring inside the padding.
        float half = backPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // A max of 0 or less draws only the track, which avoids dividing by zero.
        if (max > 0) {
            // Progress is clamped to 0..max here, since setProgress stores any value. For example,
            // 25 of 100 sweeps 90 degrees, starting from -90, which is the top.
            float sweep = 360f * Math.max(0, Math.min(progress, max)) / max;
            canvas.drawArc(oval, -90, sweep, false, progressPaint);
        }
    }
}
