// Stand-in for MPAndroidChart's CombinedChart: shows bar data as bars and line data as lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.LineData;

/**
 * Draws only bars or only lines, unlike MPAndroidChart, which draws every kind its CombinedData
 * holds together.
 */
public class CombinedChart extends BarLineChartBase<ChartData<?>> {

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float xPadding() {
        return mData instanceof BarData ? ((BarData) mData).getBarWidth() / 2f + 0.1f : 0f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (mData instanceof BarData) {
            drawBars(canvas, (BarData) mData);
        } else if (mData instanceof LineData) {
            drawLines(canvas, (LineData) mData);
        }
    }
}
