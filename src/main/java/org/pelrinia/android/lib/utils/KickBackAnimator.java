package org.pelrinia.android.lib.utils;

import android.animation.TypeEvaluator;

/**
 * Evaluator for the publish menu's buttons: they move past their end point and spring back
 * ("back out" easing over the given duration in ms).
 */
public class KickBackAnimator implements TypeEvaluator<Float> {
    private static final float OVERSHOOT = 1.70158f;
    private float mDuration = 0f;

    public void setDuration(float duration) {
        mDuration = duration;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        float t = mDuration * fraction;
        float change = endValue - startValue;
        return calculate(t, startValue, change, mDuration);
    }

    private Float calculate(float t, float b, float c, float d) {
        if (d <= 0) {
            return b + c;
        }
        t = t / d - 1;
        return c * (t * t * ((OVERSHOOT + 1) * t + OVERSHOOT) + 1) + b;
    }
}
