/*
 * Draws three filled circles behind the layout's own children. Once started, it grows each circle
 * from its base size to double while fading it out, over three-second cycles that repeat without
 * end. The circles are staggered by a third of the cycle, so a new one starts every second.
 * startRippleAnimation and stopRippleAnimation show or hide the circles and run or end the one
 * shared AnimatorSet. animationRunning keeps either call from acting twice in a row.
 */
package org.pelrinia.android.lib.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Rings that spread out and fade behind its content (an avatar of someone studying right now),
 * one after another, while the animation runs.
 */
public class RippleBackground extends RelativeLayout {
    private static final int RIPPLE_COUNT = 3;
    private static final int DURATION = 3000;
    private static final float SCALE = 2.0f;
    private final List<View> rippleViews = new ArrayList<>();
    /**
     * Shared by every RippleView's onDraw, since that inner class reads it from this layout.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AnimatorSet animatorSet;
    private boolean animationRunning;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#665121FF"));
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            View ripple = new RippleView(context);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.addRule(CENTER_IN_PARENT, TRUE);
            // Inserted at index i, ahead of any children added later, such as those from XML, so
            // the rings are drawn underneath them.
            addView(ripple, i, params);
            // Hidden until startRippleAnimation, so nothing shows before the animation runs.
            ripple.setVisibility(INVISIBLE);
            rippleViews.add(ripple);
            // Cast to long before multiplying; with three ripples and 3000 ms the delays come out
            // as 0, 1000 and 2000 ms.
            long delay = (long) i * DURATION / RIPPLE_COUNT;
            animators.add(repeat(ObjectAnimator.ofFloat(ripple, "scaleX", 1.0f, SCALE), delay));
            animators.add(repeat(ObjectAnimator.ofFloat(ripple, "scaleY", 1.0f, SCALE), delay));
            animators.add(repeat(ObjectAnimator.ofFloat(ripple, "alpha", 1.0f, 0f), delay));
        }
        animatorSet = new AnimatorSet();
        // The AnimatorSet passes its interpolator to every child animator, so each cycle eases in
        // and out.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(animators);
    }

    /**
     * Sets up the given animator in place for endless restarting cycles of DURATION after the
     * start delay, and returns the same animator so it can be added directly.
     */
    private static ObjectAnimator repeat(ObjectAnimator animator, long delay) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setStartDelay(delay);
        animator.setDuration(DURATION);
        return animator;
    }

    public void startRippleAnimation() {
        if (!animationRunning) {
            for (View ripple : rippleViews) {
                ripple.setVisibility(VISIBLE);
            }
            animatorSet.start();
            animationRunning = true;
        }
    }

    public void stopRippleAnimation() {
        if (animationRunning) {
            // Ended before the rings are hidden, so they do not keep animating while invisible.
            animatorSet.end();
            for (View ripple : rippleViews) {
                ripple.setVisibility(INVISIBLE);
            }
            animationRunning = false;
        }
    }

    public boolean isRippleAnimationRunning() {
        return animationRunning;
    }

    private class RippleView extends View {
        RippleView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Radius is the shorter side divided by 2 * SCALE, so at full scale the ring just
            // spans that side: a 200 x 300 view draws radius 50, which grows to 100.
            float radius = Math.min(getWidth(), getHeight()) / (2 * SCALE);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
