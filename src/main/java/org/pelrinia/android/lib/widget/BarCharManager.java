/*
 * Configures an MPAndroidChart HorizontalBarChart for display only. The constructor hides the
 * description and left axis and turns off touch, drag and zoom. showBarChart builds one colored
 * data set and labels the x axis from time through a clamping formatter. It also sets up the right
 * axis, with its labels hidden, from time_axisLeft. With fewer than six time_axisLeft entries it
 * narrows the bars and fits the screen; otherwise setChartData zooms the viewport horizontally by
 * the entry count times scalePercent.
 */
package org.pelrinia.android.lib.widget;

import android.graphics.Color;
import android.graphics.Matrix;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class BarCharManager {
    private int index = -1;
    private int indexBg = -1;
    private HorizontalBarChart barChart;
    private XAxis xAxis;
    private YAxis axisLeft;
    /**
     * The zoom per label: 10 entries give a horizontal scale of 1.0, and 20 give 2.0.
     */
    private float scalePercent = 0.10f;//初始缩放值

    public BarCharManager(HorizontalBarChart barChart) {
        this.barChart = barChart;
        xAxis = barChart.getXAxis();
        // This field holds the chart's right axis. The real left axis is disabled in initBarChart,
        // so all the axisLeft settings below act on the right axis.
        axisLeft = barChart.getAxisRight();
        initBarChart();
    }

    private void initBarChart() {
        barChart.getDescription().setEnabled(false);
        barChart.getAxisLeft().setEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);//双击放大
        barChart.setScaleEnabled(false); // 禁止缩放。两个轴都不可缩放
        barChart.setScaleXEnabled(false); // 仅x轴不可缩放
        // With touch off, the user can't zoom or scroll, so only setChartData changes the
        // viewport.
        barChart.setTouchEnabled(false);
        barChart.setDragEnabled(false); // 拖拽
        barChart.setDragDecelerationEnabled(false);
    }

    public void showBarChart(List<BarEntry> barEntries, List<Integer> colorValues, List<String> time_axisLeft, List<String> time, List<String> xAxisValue,
                             int textColor) {
        /**
         * y轴数据集
         */
        BarDataSet barDataSet = new BarDataSet(barEntries, "");
        barDataSet.setColors(colorValues);
        barDataSet.setDrawValues(true);
        barDataSet.setValueTextColor(textColor);
        barDataSet.setValueTextSize(8);

        // Pins the tick count to the size of time, so each label in that list gets one tick.
        xAxis.setAxisMaxLabels(time.size());
        xAxis.setAxisMinLabels(time.size());
        xAxis.setLabelCount(time.size(), false);
        // 是否绘制坐标轴的线
        xAxis.setDrawAxisLine(true);
        // 是否画x坐标轴上的刻度竖线
        xAxis.setDrawGridLines(false);
        xAxis.setDrawGridLinesBehindData(false);
        xAxis.setTextSize(8);
        xAxis.setTextColor(textColor);
        //设置X轴文字偏量
        xAxis.setXOffset(12);
        // x轴显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ValueFormatter() {
            public String getFormattedValue(float value, AxisBase axisBase) {
                float h = value;
                // Values past the last index are clamped to it, so with 4 labels a value of 5.0
                // shows time.get(3).
                if (value > time.size() - 1) {
                    h = time.size() - 1;
                }
                return time.get((int) h);
            }
        });
        xAxis.setAxisLineColor(Color.parseColor("#FFE5E5E5"));

        axisLeft.setAxisMaxLabels(time.size());
        // forced=true places exactly time_axisLeft.size() ticks evenly between the axis minimum
        // and maximum.
        axisLeft.setLabelCount(time_axisLeft.size(), true);
        axisLeft.setDrawAxisLine(true);
        axisLeft.setAxisLineColor(Color.parseColor("#FFE5E5E5"));
        axisLeft.setDrawLabels(false);
        axisLeft.setMaxWidth(100);
        axisLeft.setMinWidth(20);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawGridLinesBehindData(false);
        axisLeft.setTextSize(8);
        axisLeft.setTextColor(textColor);
        axisLeft.setValueFormatter(new ValueFormatter() {
            public String getFormattedValue(float value, AxisBase axisBase) {
                // The modulo wraps the value into the label list, so value 7 with 5 labels picks
                // index 2.
                return time_axisLeft.get((int) (value % time_axisLeft.size()));
            }
        });

        BarData barData = new BarData(barDataSet);
        // With fewer than six labels, each bar is size/10 of an x unit wide (4 labels give 0.4)
        // and any zoom is reset. Six or more keep the default width and are zoomed instead.
        if (time_axisLeft.size() < 6) {
            barData.setBarWidth(time_axisLeft.size() / 10f);
            barChart.setData(barData);
            barChart.fitScreen();
        } else {
            barChart.setData(barData);
            setChartData(time_axisLeft.size());
        }
        barChart.invalidate();
    }

    private void setChartData(int indexSize) {
        // Posting onto a fresh identity matrix makes each call set an absolute zoom instead of
        // adding to the last one. Passing false to refresh skips the redraw, which showBarChart
        // performs afterward.
        Matrix m = new Matrix();
        m.postScale(scaleNum(indexSize), 1f);
        barChart.getViewPortHandler().refresh(m, barChart, false);
    }

    private float scaleNum(int indexSize) {
        return indexSize * scalePercent;
    }
}
