// Stand-in for AVLoadingIndicatorView (com.wang.avi, not served by any reachable registry): a
// loading mark of three dots that pulse in turn while the view is shown. Written from the app's callers.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws only three pulsing dots in one fixed yellow and ignores the layout's attributes, unlike
 * the library, which takes its indicator style and color from indicatorName and indicatorColor.
 */
public class AVLoadingIndicatorView extends View {
    private int indicatorColor = Color.rgb(255, 230, 15);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float r = Math.min(w / 6f, h / 2f);
        long t = SystemClock.uptimeMillis();
        paint.setColor(indicatorColor);
        for (int i = 0; i < 3; i++) {
            double phase = ((t % 900) / 900.0 - i / 3.0) * 2 * Math.PI;
            float scale = 0.6f + 0.4f * (float) Math.abs(Math.cos(phase));
            float cx = getPaddingLeft() + w * (i + 0.5f) / 3f;
            canvas.drawCircle(cx, getPaddingTop() + h / 2f, r * scale, paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(60);
        }
    }
}
