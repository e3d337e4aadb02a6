/*
 * Sets up an MPAndroidChart CombinedChart once in the constructor, with no description, touch,
 * scaling, dragging or grid background. showCombinedChart then fills it with two bar data sets,
 * each paired by index with xAxisValues. The second list, though named for a line, is also drawn
 * as bars. The first set is scaled on the left axis and the second on the right, and each day's
 * two bars are grouped side by side under their label.
 */
package org.pelrinia.android.lib.widget;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The todo statistics chart: per day, the study minutes (left axis, between minTime and maxTime)
 * beside the number of focus sessions (right axis, between minCount and maxCount), the days named
 * on the x axis. Touch and zoom are off.
 */
public class CombinedChartManager {
    private final CombinedChart chart;

    public CombinedChartManager(CombinedChart chart) {
        this.chart = chart;
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDragEnabled(false);
        chart.setDrawGridBackground(false);
    }

    public void showCombinedChart(final List<String> xAxisValues, List<Float> barValues, List<Float> lineValues,
                                  String barName, String lineName, int barColor, int lineColor,
                                  float minCount, float maxCount, float maxTime, float minTime) {
        List<BarEntry> bars = new ArrayList<>();
        List<BarEntry> counts = new ArrayList<>();
        // The loop runs over xAxisValues, so both value lists need at least that many entries; the
        // index i becomes each bar's x value.
        for (int i = 0; i < xAxisValues.size(); i++) {
            bars.add(new BarEntry(i, barValues.get(i)));
            counts.add(new BarEntry(i, lineValues.get(i)));
        }
        BarDataSet barDataSet = new BarDataSet(bars, barName);
        barDataSet.setColor(barColor);
        BarDataSet countDataSet = new BarDataSet(counts, lineName);
        countDataSet.setColor(lineColor);
        // Data sets use the left axis unless told otherwise, so only this set is scaled against
        // the right axis.
        countDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // One label per day, not forced, while granularity 1 keeps labels on whole indices.
        xAxis.setLabelCount(xAxisValues.size(), false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is truncated to an index; positions outside the list get an empty
                // label instead of throwing.
                int index = (int) value;
                return index >= 0 && index < xAxisValues.size() ? xAxisValues.get(index) : "";
            }
        });
        // Taking the minimum with 0 keeps zero on each axis: a minimum of 5 gives 0, and a minimum
        // of -2 gives -2.
        chart.getAxisLeft().setAxisMinimum(Math.min(0f, minTime));
        chart.getAxisLeft().setAxisMaximum(maxTime);
        chart.getAxisRight().setAxisMinimum(Math.min(0f, minCount));
        chart.getAxisRight().setAxisMaximum(maxCount);
        BarData barData = new BarData(barDataSet, countDataSet);
        barData.setBarWidth(0.4f);
        // Needs the bar width set first. Each group is (0.4 + 0.05) × 2 + 0.1 = 1.0 wide, so
        // starting at -0.5 the group for day i spans i - 0.5 to i + 0.5 and is centred under its
        // label.
        barData.groupBars(-0.5f, 0.1f, 0.05f);
        chart.setData(barData);
        chart.invalidate();
    }
}
