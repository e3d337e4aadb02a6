/*
 * Draws a heart sized to 60% of the view's shorter side, filled with one of two colours chosen by
 * the checked flag, and, during a shine, a ring of eight rays around it. setChecked stores the
 * state and may start a ShineAnimator that drives shineValue and a 300 ms pop that drives
 * heartScale. Every change ends in invalidate, so onDraw only reads these fields and starts
 * nothing itself.
 */
package org.pelrinia.android.lib.widget.shinebuttonlib;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The like button: a heart, grey when not liked and red when liked. The owner sets the state;
 * with anim a burst of rays shines out (ShineAnimator), with scale the heart pops.
 */
public class ShineButton extends View {
    private static final int COLOR_NORMAL = Color.parseColor("#BDBDBD");
    private static final int COLOR_CHECKED = Color.parseColor("#FF4D6A");
    /**
     * The rays are spaced evenly at 2π/8, one every 45 degrees, starting on the positive x axis.
     */
    private static final int RAYS = 8;
    private final Paint heartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private Activity activity;
    private boolean checked;
    private float shineValue;
    private float heartScale = 1f;

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        heartPaint.setStyle(Paint.Style.FILL);
        rayPaint.setColor(COLOR_CHECKED);
        rayPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Binds the button to the screen it shows on.
     */
    public void init(Activity activity) {
        this.activity = activity;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false, false);
    }

    public void setChecked(boolean checked, boolean anim) {
        setChecked(checked, anim, false);
    }

    public void setChecked(boolean checked, boolean anim, boolean scale) {
        this.checked = checked;
        // Only checking with anim starts a shine; unchecking with anim just redraws.
        if (checked && anim) {
            ShineAnimator shineAnimator = new ShineAnimator();
            shineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float v = (float) animation.getAnimatedValue();
                    // A value of 1.5 or more resets shineValue to 0, which onDraw treats as no
                    // rays, so rays show only between 1 and 1.5.
                    shineValue = v >= 1.5f ? 0 : v;
                    invalidate();
                }
            });
            shineAnimator.startAnim();
        }
        if (scale) {
            // The heart starts at 0.6 of its size, overshoots to 1.15 and settles at 1, whatever
            // the checked state.
            ValueAnimator pop = ValueAnimator.ofFloat(0.6f, 1.15f, 1f);
            pop.setDuration(300);
            pop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    heartScale = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            pop.start();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float size = Math.min(w, h) * 0.6f * heartScale;
        float cx = w / 2f;
        float cy = h / 2f;
        // Rays are drawn only while shineValue is above 1. With a 100×100 view and heartScale 1,
        // size is 60, so at 1.2 each ray runs from radius 36 to 45 and is 5 px wide.
        if (shineValue > 1f) {
            float inner = size / 2f * shineValue;
            float outer = inner + size * 0.15f;
            rayPaint.setStrokeWidth(Math.max(2f, size / 12f));
            // Alpha falls linearly from 255 at 1.0 to 0 at 1.5; at 1.2 it is 255 × 0.3 × 2 = 153.
            rayPaint.setAlpha((int) (255 * (1.5f - shineValue) * 2));
            for (int i = 0; i < RAYS; i++) {
                double a = 2 * Math.PI * i / RAYS;
                canvas.drawLine(cx + (float) Math.cos(a) * inner, cy + (float) Math.sin(a) * inner,
                        cx + (float) Math.cos(a) * outer, cy + (float) Math.sin(a) * outer, rayPaint);
            }
        }
        // The path is rebuilt on each frame because size changes with heartScale and with the
        // view's size.
        heart.reset();
        float top = cy - size * 0.3f;
        // Two mirrored cubic curves run from the bottom point, 0.45 size below the centre, out and
        // up to the notch 0.3 size above it.
        heart.moveTo(cx, cy + size * 0.45f);
        heart.cubicTo(cx - size * 0.9f, cy - size * 0.1f, cx - size * 0.35f, top - size * 0.45f, cx, top);
        heart.cubicTo(cx + size * 0.35f, top - size * 0.45f, cx + size * 0.9f, cy - size * 0.1f, cx, cy + size * 0.45f);
        heart.close();
        heartPaint.setColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
        canvas.drawPath(heart, heartPaint);
    }
}
