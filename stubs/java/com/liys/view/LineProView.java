// Stand-in for LineProView (com.liys.view, not served by any reachable registry): a rounded
// progress line, the filled part in front of a light track. Written from the app's callers.
package com.liys.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LineProView extends View {
    protected double progress;
    protected double maxProgress = 100;
    protected int progressColor = Color.rgb(255, 230, 15);
    protected int backgroundColor = Color.rgb(235, 235, 235);
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public LineProView(Context context) {
        this(context, null);
    }

    public LineProView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(double progress) {
        this.progress = progress;
        invalidate();
    }

    public double getProgress() {
        return progress;
    }

    public void setMaxProgress(double maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    /** Share of the width that is filled, 0 to 1. */
    protected float fraction() {
        if (maxProgress <= 0) {
            return 0f;
        }
        return (float) Math.max(0, Math.min(1, progress / maxProgress));
    }

    /** Where the layout leaves the height open (wrap_content), the line is as tall as its bar and a label: 12dp. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (12 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float h = Math.min(getHeight() - getPaddingTop() - getPaddingBottom(), 8 * getResources().getDisplayMetrics().density);
        float top = (getHeight() - h) / 2f;
        rect.set(left, top, right, top + h);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
        rect.right = left + (right - left) * fraction();
        paint.setColor(progressColor);
        canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
    }
}
