/*
 * Animates a float from 1 up to a maximum with a quartic ease-out curve. By default the range is 1
 * to 1.5 over 1500 ms, after a 200 ms delay. The second constructor takes the duration, maximum
 * and delay instead. The canvas set here is only stored for use by other code.
 */
package org.pelrinia.android.lib.widget.shinebuttonlib;

import android.animation.ValueAnimator;
import android.graphics.Canvas;

import com.daasuu.ei.Ease;
import com.daasuu.ei.EasingInterpolator;

public class ShineAnimator extends ValueAnimator {

    float MAX_VALUE = 1.5f;
    long  ANIM_DURATION = 1500;

    Canvas canvas;

    ShineAnimator() {
        setFloatValues(1, MAX_VALUE);
        setDuration(ANIM_DURATION);
        setStartDelay(200);
        setInterpolator(new EasingInterpolator(Ease.QUART_OUT));
    }

    ShineAnimator(long duration, float maxvalue, long startdelay){
        setFloatValues(1, maxvalue);
        setDuration(duration);
        setStartDelay(startdelay);
        setInterpolator(new EasingInterpolator(Ease.QUART_OUT));
    }

    void startAnim() {
        this.start();
    }

    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }
}
