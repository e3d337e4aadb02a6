// Stand-in for MPAndroidChart's BarChart: vertical bars, one per entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stored but never read: unlike the library, no shadow is drawn behind each bar.
     */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    @Override
    protected float xPadding() {
        return mData == null ? 0.5f : mData.getBarWidth() / 2f + 0.1f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        drawBars(canvas, mData);
    }
}
