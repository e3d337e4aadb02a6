/*
 * Sets up an MPAndroidChart BarChart to show one set of bars with a text label under each bar. The
 * constructor caches the chart's three axes. showBarChart first applies the fixed styling in
 * initLineChart, then builds the data set, sets the X label count and a label formatter from the
 * given strings, and hands the data to the chart. initLineChart runs on every call, so its own
 * settings, such as a label count of 11, are replaced by the later lines in showBarChart.
 */
package org.pelrinia.android.lib.utils;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 统计柱图工具类
 */
public class BarChartManager {

    private BarChart mBarChart;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;
    private String[] xValues;
    /**
     * Selects the branch in initLineChart that stretches the view horizontally; it starts false.
     */
    private boolean isSlither;
    private DecimalFormat mFormat;

    public BarChartManager(BarChart mBarChart) {
        this.mBarChart = mBarChart;
        leftAxis = mBarChart.getAxisLeft();
        rightAxis = mBarChart.getAxisRight();
        xAxis = mBarChart.getXAxis();
    }


    /**
     * 展示柱状图(一条)
     *
     * @param dataList
     * @param xAxisValue
     * @param name
     * @param color
     */
    public void showBarChart(List<BarEntry> dataList, List<String> xAxisValue, String name, int color) {
        // Must run before the X axis setup below, because it sets a label count of 11 that the
        // count based on the data then replaces.
        initLineChart();
        BarDataSet barDataSet = new BarDataSet(dataList, name);
        barDataSet.setColor(color);
        // Values are not drawn above the bars, so the text size set next only matters if drawing
        // is turned back on.
        barDataSet.setDrawValues(false);
        barDataSet.setValueTextSize(5f);
        barDataSet.setHighLightAlpha(0);
        barDataSet.setFormLineWidth(5f);
        barDataSet.setFormSize(15.f);

        List<IBarDataSet> BarDataSets = new ArrayList<>();
        BarDataSets.add(barDataSet);
        BarData barData = new BarData(BarDataSets);
        // Bar width is in X units, so with one bar per integer X position a width of 0.5 leaves a
        // half-unit gap between bars.
        barData.setBarWidth(0.5f);
        String[] xValues = xAxisValue.toArray(new String[xAxisValue.size()]);
        // The true flag forces exactly this count, spread evenly across the axis instead of on
        // rounded steps. For 7 values, 8 label positions are used.
        xAxis.setLabelCount(xValues.length + 1, true);
        xAxis.setDrawLabels(true);

        MyValueFormatter formatter = new MyValueFormatter(xValues);
        xAxis.setValueFormatter(formatter);
        xAxis.setTextColor(Color.parseColor("#000000"));
        xAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        leftAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        mBarChart.setData(barData);
    }

    /**
     * Maps an axis value to a label by its integer part, so 2.7 gives labels[2].
     */
    private class LabelFormatter implements IAxisValueFormatter{
        BarLineChartBase<?> chart;
        String [] labels;
        LabelFormatter(BarLineChartBase<?> chart, String[] labels){
            this.chart=chart;
            this.labels=labels;
        }
        @Override
        public String getFormattedValue(float value, AxisBase axis) {  //按value的整数部分取标签
            return labels[(int)value];
        }
    }

    /**
     * Maps axis positions to strings. With centered labels the positions fall between integers,
     * and adding 1 before truncating shifts them onto the array. For example, 0.5 gives (int)1.5 =
     * 1, so suffix[1]; exactly -0.5 gives suffix[0]; any index at or past suffix.length gives an
     * empty string.
     */
    class MyValueFormatter extends ValueFormatter {
        private String[] suffix;
        private final DecimalFormat mFormat = new DecimalFormat("0000");

        public MyValueFormatter(String[] suffix){
            this.suffix = suffix;
        }
        @Override
        public String getFormattedValue(float value) {
            if(value == -0.5){
                return suffix[0];
            }
            int i = (int)(value + 1);
            if(i < suffix.length){
                return suffix[i];
            }else{
                return "";
            }
        }

        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            if(value == -0.5){
                return suffix[0];
            }
            int i = (int)(value + 1);
            if(i < suffix.length){
                return suffix[i];
            }else{
                return "";
            }
        }

    }

    private void initLineChart() {
        mFormat = new DecimalFormat("#,###.##");
        mBarChart.setBackgroundColor(Color.WHITE);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setBorderColor(Color.parseColor("#ffe60f"));
        mBarChart.setTouchEnabled(true);
        mBarChart.setDragEnabled(true);
        // Dragging stays on while every zoom gesture is off, so the user can pan but not scale.
        mBarChart.setScaleEnabled(false);

        mBarChart.setScaleXEnabled(false);
        mBarChart.setScaleYEnabled(false);

        mBarChart.setPinchZoom(false);
        //设置双击图表居中并放大
        mBarChart.setDoubleTapToZoomEnabled(false);

        mBarChart.setDragDecelerationEnabled(true);
        //设置当图表中无数据时，图表中央会显示的文本。
        mBarChart.setNoDataText("O__O …");

        //禁用四个向的边线
        mBarChart.setDrawBorders(false);

        Description description = mBarChart.getDescription();
        description.setEnabled(false);
        // LegendForm.NONE hides the coloured shape, so the legend shows only the data set name.
        Legend mLegend = mBarChart.getLegend();//BarChart的注解
        mLegend.setForm(Legend.LegendForm.NONE);
        mLegend.setTextSize(11f);
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setDrawInside(false);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //x轴每格间距
        xAxis.setGranularity(1f);
        //字体大小
        xAxis.setTextSize(10f);
        //图形上面的 x轴坐标轴线
        xAxis.setDrawGridLines(false);

        xAxis.setTypeface(Typeface.DEFAULT_BOLD);
        //居中显示
        xAxis.setCenterAxisLabels(true);
        //x轴刻度方向为在任务下面
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置标签的角度。 0-90，只支持，正数
        xAxis.setLabelRotationAngle(0f);
        //是否绘制刻度文本
        xAxis.setDrawLabels(true);
        //设置坐标轴(网格)是否显示。
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setLabelCount(11, true);
        //字体大小
        xAxis.setTextSize(10);

        //设置图形网格是否显示
        leftAxis.setDrawGridLines(false);
        // Both Y axes start at 0 so bars grow from the baseline; the right axis is then hidden.
        rightAxis.setAxisMinimum(0f);
        //Y轴最小值
        leftAxis.setAxisMinimum(0f);
        //显示左轴，隐藏右轴
        leftAxis.setEnabled(true);
        rightAxis.setEnabled(false);

        // When set, a matrix that scales X by 2 is applied to the viewport, so half the range fits
        // on screen and the rest is reached by dragging.
        if (isSlither) {
            mBarChart.invalidate();
            Matrix mBarCharts = new Matrix();
            float ratio = 2f;
            //支持缩放的倍数
            mBarCharts.postScale(ratio, 1f);
            mBarChart.getViewPortHandler().refresh(mBarCharts, mBarChart, false);
            mBarChart.animateY(500);
        } else {
            //  设置动画效果
            mBarChart.animateY(500);
        }

    }
}
