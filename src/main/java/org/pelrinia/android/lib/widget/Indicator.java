/*
 * Paints three filled blue bars standing on the view's bottom edge, at half, full and seven tenths
 * of its height.
 */
package org.pelrinia.android.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "running" mark of a todo whose timer is on: three bars of different heights.
 */
public class Indicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Indicator(Context context) {
        this(context, null);
    }

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF3D7EFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is split into fifths: bars occupy fifths 0, 2 and 4, with gaps at 1 and 3. For
        // example, a 50px view gets 10px bars at x = 0, 20 and 40.
        float barWidth = getWidth() / 5f;
        float[] heights = {0.5f, 1f, 0.7f};
        for (int i = 0; i < heights.length; i++) {
            float left = barWidth * (2 * i);
            canvas.drawRect(left, getHeight() * (1 - heights[i]), left + barWidth, getHeight(), paint);
        }
    }
}
