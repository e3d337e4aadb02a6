/*
 * Wraps a CustomPieChart from MPAndroidChart. The constructor stores the chart and at once gives
 * it a fixed look: no hole, no center text, no description and no legend, with entry labels and
 * gesture rotation turned on. showSolidPieChart later builds one PieDataSet from the caller's
 * entries and colours, attaches it and redraws. The chart sits in a public field, so callers work
 * on the same view the manager styles. MyPercentFormatter is an inner label formatter that prints
 * each slice as its label followed by its value with one decimal.
 */
package org.pelrinia.android.lib.widget;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.charts.CustomPieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.List;

public class PieChartManagger {
    public CustomPieChart pieChart;

    public PieChartManagger(CustomPieChart pieChart) {
        this.pieChart = pieChart;

        // Styling runs inside the constructor, so the chart is already configured before
        // showSolidPieChart can set any data.
        initPieChart();
    }

    private void initPieChart() {
        // With the hole turned off, the hole radius and transparent circle settings below have no
        // visible effect until the hole is enabled.
        pieChart.setDrawHoleEnabled(false);//是否使用显示扇形图使用圆环。
        pieChart.setRotationEnabled(true);//设置是否可以通过手势旋转
        // 圆环中间的过渡的透明圆环的半径，为0就是中间没有空心，也是通过百分比来算
        pieChart.setHoleRadius(40);
        // 中间圆环的半径，占饼状图的百分比
        pieChart.setTransparentCircleRadius(30f);
        // 中间透明区域的颜色
        pieChart.setTransparentCircleColor(Color.WHITE);
        // 中间透明区域的透明度
        pieChart.setTransparentCircleAlpha(125);
        // 是否显示中间的空心的文字
        pieChart.setDrawCenterText(false);
        // 空心的文字
        pieChart.setCenterText("民族");
        pieChart.setCenterTextColor(Color.BLACK);
        pieChart.setCenterTextSizePixels(36);
        pieChart.setCenterTextRadiusPercent(1);

        pieChart.setCenterTextTypeface(Typeface.DEFAULT);
        // 饼状图中中心文字的偏移量
        pieChart.setCenterTextOffset(0, 0);
        // 饼状图的初始旋转角度
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);//设置是否可以通过手势旋转
        // Values reach the formatter as the raw entry numbers, not converted to shares of the
        // total.
        pieChart.setUsePercentValues(false);//不显示百分比
        pieChart.getDescription().setEnabled(false);//不显示描述
        pieChart.setDrawEntryLabels(true);//设置是否显示饼图各部分的文字
        pieChart.setEntryLabelTextSize(10);//饼图各部分的文字的大小
        pieChart.setEntryLabelTypeface(Typeface.DEFAULT);//饼图各部分的文字的字体
        //饼图的四周留的空隙
        pieChart.setExtraOffsets(10, 10, 10, 10);
        pieChart.setBackgroundColor(Color.TRANSPARENT);//设置背景透明
        pieChart.setDragDecelerationFrictionCoef(0.75f);//设置摩擦阻力

        //最下方显示的说明
        Legend l = pieChart.getLegend();
        // The legend is hidden, so slices are told apart only by their own labels.
        l.setEnabled(false);
    }

    /**
     * Formats a slice label as the entry label, a space, then the value with digit grouping and
     * exactly one decimal. For example, label A with value 1234.56 gives "A 1,234.6". Both
     * branches of getPieLabel return the same text, so the chart's percent setting does not change
     * the output.
     */
    class MyPercentFormatter extends ValueFormatter {

        public DecimalFormat mFormat;
        private CustomPieChart pieChart;

        public MyPercentFormatter() {
            mFormat = new DecimalFormat("###,###,##0.0");
        }

        public MyPercentFormatter(CustomPieChart pieChart) {
            this();
            this.pieChart = pieChart;
        }

        @Override
        public String getFormattedValue(float value) {

            // 返回格式化后的数值
            return mFormat.format(value);
        }

        @Override
        public String getPieLabel(float value, PieEntry pieEntry) {
            if (pieChart != null && pieChart.isUsePercentValuesEnabled()) {
                // 显示饼图文字的时候调用此方法
                return pieEntry.getLabel() + " " + getFormattedValue(value);
            } else {
                return pieEntry.getLabel() + " " + getFormattedValue(value);
            }
        }
    }

    /**
     * 设置实心的饼图
     *
     * @param pieEntries 占比
     */
    public void showSolidPieChart(List<PieEntry> pieEntries, List<Integer> colours, int color) {
        // 一个PieDataSet 对象为饼图的内层或者外层中的一层
        // PieEntry 里面有两个字段，一个是pieEntry.mLabel 指的是饼图显示的比例数值的前面文字，而pieEntry.mY 则是实际的数值
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        // Colours are applied to slices in entry order; the library cycles the list when there are
        // more entries than colours.
        pieDataSet.setColors(colours);
        pieDataSet.setDrawValues(true);
        // The later calls to these same setters replace the values set here. The line start ends
        // up at 0.5 and the offset at 80, and the value text ends up in the given color rather
        // than transparent.
        pieDataSet.setValueLinePart1Length(0.3f);//百分比折线第一点距离饼图的位置
        // Entry labels are drawn inside each slice, while values sit outside on leader lines, both
        // in the single color argument.
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        pieDataSet.setValueLinePart1OffsetPercentage(0f);
        pieDataSet.setValueTextColor(Color.TRANSPARENT);
        pieChart.setCenterTextColor(color);
        pieChart.setEntryLabelColor(color);
        pieDataSet.setValueTextSize(10f);//设置百分比折线文字的大小
        pieDataSet.setValueTextColor(color);
        pieDataSet.setUseValueColorForLine(true);//设置百分比文字与折现的颜色相同
        pieDataSet.setValueLinePart1Length(0.5f);//百分比折线第一点距离饼图的位置
        pieDataSet.setValueLinePart2Length(1.0f);//百分比折线两点的长度
        pieDataSet.setValueLinePart1OffsetPercentage(80.f);//百分比折线第一点距离饼图的百分比，当位置为outside的时候使用
        pieDataSet.setValueLineColor(color);//设置折线颜色
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setUsingSliceColorAsValueLineColor(false);//折线颜色不使用饼图块的颜色
        pieDataSet.setSliceSpace(0f);  //设置饼图块之间的间隔
        // Zero gap and zero selection shift keep the pie a solid disc, with no slice pushed out
        // when tapped.
        pieDataSet.setSelectionShift(0f); //设置饼图被选中后离中心的距离

        PieData pieData = new PieData(pieDataSet);
        // Values are formatted by the library's PercentFormatter, not by MyPercentFormatter.
        pieData.setValueFormatter(new PercentFormatter());

        pieChart.setData(pieData);
        // invalidate forces a redraw so the new data appears at once.
        pieChart.invalidate();
    }

}
