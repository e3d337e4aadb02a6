/*
 * Shows one number as two digits in white 76sp text on a dark card. flip sets the number directly,
 * and smoothFlip moves it from the current value by step, downward when isMinus. Both reduce the
 * result into the range 0 to max-1.
 */
package org.pelrinia.android.lib.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One two-digit card of the flip clock (hours, minutes or seconds): flip shows a value, smoothFlip
 * steps it up, or down when isMinus, wrapping at max.
 */
public class FlipLayout extends FrameLayout {
    private final TextView textView;
    private int current;

    public FlipLayout(Context context) {
        this(context, null);
    }

    public FlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(0xFF333333);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 76f);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        show();
    }

    public void flip(int value, int max, String tag) {
        // The double modulo keeps negative values in range; for example, value -1 with max 60
        // gives ((-1 % 60) + 60) % 60 = 59. A max of 0 throws ArithmeticException.
        current = ((value % max) + max) % max;
        show();
    }

    public void smoothFlip(int step, int max, String tag, boolean isMinus, int value) {
        // For example, current 0, step 1, isMinus, max 24 gives ((-1 % 24) + 24) % 24 = 23.
        current = (((current + (isMinus ? -step : step)) % max) + max) % max;
        show();
    }

    public void setFLipTextSize(float size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public int getCurrentValue() {
        return current;
    }

    private void show() {
        // Single digits get a leading zero; values of 100 or more show as three digits.
        textView.setText(current < 10 ? "0" + current : String.valueOf(current));
    }
}
