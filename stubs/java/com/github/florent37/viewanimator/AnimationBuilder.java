// Stand-in for ViewAnimator's AnimationBuilder: the property animations of some views that run
// together in one step of a ViewAnimator chain. Written from the app's callers.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    private final ViewAnimator viewAnimator;
    private final View[] views;
    private final List<Animator> animators = new ArrayList<>();
    private boolean dp;
    private boolean waitForHeight;
    private long duration = -1;
    private int repeatCount;
    private Interpolator interpolator;

    AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    View[] getViews() {
        return views;
    }

    boolean isWaitForHeight() {
        return waitForHeight;
    }

    /** This step's animators, with its duration, repeat count and interpolator applied. */
    List<Animator> createAnimators() {
        for (Animator a : animators) {
            if (duration >= 0) {
                a.setDuration(duration);
            }
            if (interpolator != null) {
                a.setInterpolator(interpolator);
            }
            if (repeatCount != 0 && a instanceof ValueAnimator) {
                ((ValueAnimator) a).setRepeatCount(repeatCount);
            }
        }
        return animators;
    }

    private float[] toPx(float... values) {
        if (!dp || views.length == 0) {
            return values;
        }
        float density = views[0].getContext().getResources().getDisplayMetrics().density;
        float[] out = new float[values.length];
        for (int i = 0; i < values.length; i++) out[i] = values[i] * density;
        return out;
    }

    /** Values given after this are in dp. */
    public AnimationBuilder dp() {
        dp = true;
        return this;
    }

    /** The step starts once the views have been laid out. */
    public AnimationBuilder waitForHeight() {
        waitForHeight = true;
        return this;
    }

    public AnimationBuilder property(String propertyName, float... values) {
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, propertyName, values));
        }
        return this;
    }

    public AnimationBuilder alpha(float... alpha) {
        return property("alpha", alpha);
    }

    public AnimationBuilder scaleX(float... scaleX) {
        return property("scaleX", scaleX);
    }

    public AnimationBuilder scaleY(float... scaleY) {
        return property("scaleY", scaleY);
    }

    public AnimationBuilder scale(float... scale) {
        scaleX(scale);
        return scaleY(scale);
    }

    public AnimationBuilder translationX(float... x) {
        return property("translationX", toPx(x));
    }

    public AnimationBuilder translationY(float... y) {
        return property("translationY", toPx(y));
    }

    private AnimationBuilder size(final boolean width, float... values) {
        float[] px = toPx(values);
        for (final View view : views) {
            float[] from = px;
            if (px.length == 1) {
                float now = width ? view.getWidth() : view.getHeight();
                from = new float[]{now, px[0]};
            }
            ValueAnimator animator = ValueAnimator.ofFloat(from);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    if (lp == null) {
                        return;
                    }
                    int value = (int) (float) (Float) animation.getAnimatedValue();
                    if (width) {
                        lp.width = value;
                    } else {
                        lp.height = value;
                    }
                    view.setLayoutParams(lp);
                }
            });
            animators.add(animator);
        }
        return this;
    }

    /** Animates the layout width in pixels; one value animates from the current width. */
    public AnimationBuilder width(float... width) {
        return size(true, width);
    }

    public AnimationBuilder height(float... height) {
        return size(false, height);
    }

    /**
     * In this stub the duration, repeat count and interpolator belong to this builder and reach
     * only its own animators, in createAnimators, so views added with andAnimate keep their own
     * settings; in the ViewAnimator library these calls are handed to the ViewAnimator and cover
     * every view of the step.
     */
    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    /** -1 repeats for ever. */
    public AnimationBuilder repeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public AnimationBuilder interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /** More views animated in the same step. */
    public AnimationBuilder andAnimate(View... views) {
        return viewAnimator.addAnimationBuilder(views);
    }

    /** Views animated in a next step, after this one ends. */
    public AnimationBuilder thenAnimate(View... views) {
        return viewAnimator.thenAnimate(views);
    }

    public ViewAnimator start() {
        return viewAnimator.start();
    }
}
