/*
 * Sets up an MPAndroidChart LineChart once in the constructor, then fills it through one of
 * several show methods with a smoothed, dotted line (or several lines) and matching axis labels.
 * Each show method builds its LineDataSet objects and sets the left Y axis range and unit
 * formatter. It then installs a CustomXAxisRenderer and an X formatter that maps X values to the
 * names list, and finally calls setData and invalidate. The axis objects and the index counter are
 * shared fields, so settings made by one show call stay in place for the next call unless that
 * call sets them again.
 */
package org.pelrinia.android.lib.widget;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.renderer.CustomXAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

import java.util.List;

import org.pelrinia.android.R;

/**
 * 这是曲线折线自定义的类
 */

public class LineChartManager {

    /**
     * Counter shared by every X-axis formatter this class installs. Each label request adds one,
     * and it is set back to -1 whenever the last name is returned. Its value is only used when the
     * chart asks for a negative X value.
     */
    private int index = -1;
    /**
     * Public, so callers can reach the chart directly. The axis fields below are taken from it
     * once and stay tied to this chart.
     */
    public LineChart lineChart;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;

    public LineChartManager(LineChart lineChart) {
        this.lineChart = lineChart;
        // The axes are fetched before initLineChart runs because that method styles them through
        // these fields.
        xAxis = lineChart.getXAxis();
        leftAxis = lineChart.getAxisLeft();
        rightAxis = lineChart.getAxisRight();
        initLineChart();
    }

    /**
     * 初始化LineChart
     */
    private void initLineChart() {
        // Double-tap zoom and scaling are switched off, and touch and drag are disabled below, so
        // the chart shows a fixed view.
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setScaleXEnabled(false);
        //描述
        lineChart.getDescription().setEnabled(false);

        //设置不能拖动放大
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setDragDecelerationEnabled(false);

        //Y轴
        //右侧轴不可用,没有数字
        rightAxis.setEnabled(false);

        //x轴 （下边轴）
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The X axis line is drawn at the bottom with no vertical grid lines.
        xAxis.setDrawAxisLine(true);
        //不展示网格线
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(9);//设置字体大小

        // Defaults for the Y axis: it starts at 0, steps are whole numbers, and setLabelCount(7,
        // true) forces seven evenly spaced labels from minimum to maximum, so a range of 0 to 24
        // gives 0, 4, 8, 12, 16, 20, 24. showRijiTongji replaces the label count, and several show
        // methods replace the range.
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextSize(10);//设置字体大小
        leftAxis.setXOffset(25f);//设置字体与线的距离
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGranularity(1f);
        leftAxis.setLabelCount(7, true);
        leftAxis.setEnabled(true);

    }

    /**
     * 初始化折线（一条线）
     */
    public void showSolidLineChart(List<Entry> yVals, final List<String> names, final int textColor) {
        // Draws one filled, cubic-smoothed line with solid dots and value text, and Y labels in
        // whole minutes. The axis maximum is not set here, so it comes from the data unless an
        // earlier call such as showStudyTongji left one on the shared axis.
        LineDataSet set1 = new LineDataSet(yVals, "");
        set1.setDrawFilled(true);//设置包括的范围区域填充颜色
        set1.setFillDrawable(lineChart.getResources().getDrawable(R.drawable.bg_study_record));                     //设置范围背景
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置曲线为圆滑的线
        set1.setValueTextSize(8f);
        set1.setDrawCircles(true);//是否绘制点
        set1.setDrawCircleHole(false);//是否绘制中间的空心
        set1.setCircleColor(Color.parseColor("#FFECBA5B"));//点颜色
        set1.setColor(Color.parseColor("#FFECBA5B"));//点点之间的线颜色设置
        leftAxis.setTextColor(textColor);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast truncates toward zero, so 12.7 becomes "12min".
                return (int) value + "min";
            }
        });
        LineData data = new LineData(set1);
        data.setValueTextColor(textColor);
        data.setDrawValues(true);
        // With force set, names.size() labels are spread evenly over the X range. When the
        // entries' x values run from 0 to names.size()-1, each label falls on one index.
        xAxis.setLabelCount(names.size(), true);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(textColor);
        //设置显示的x轴的样式
        Transformer yAxis = lineChart.getTransformer(YAxis.AxisDependency.LEFT);
        // The renderer is rebuilt on every call with the left-axis transformer and this call's
        // textColor.
        lineChart.setXAxisRenderer(new CustomXAxisRenderer(lineChart.getViewPortHandler(), lineChart.getXAxis(), yAxis, textColor));

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Trace with names [A, B, C]: value 0 gives A, value 1 gives B, and any value from
                // 2 up gives C and resets index to -1. Fractions are truncated, so 0.9 gives A,
                // and a negative value is replaced by the counter's new value. names must not be
                // empty, or names.get(-1) is reached and throws.
                index = index + 1;
                if (value < 0) {
                    value = index;
                }
                if (value >= names.size() - 1) {
                    index = -1;
                    return names.get(names.size() - 1);
                }
                return names.get((int) value);
            }
        });
        // The formatters and renderer are set first, so the redraw that invalidate triggers uses
        // them with the new data.
        lineChart.setData(data);
        lineChart.invalidate();
    }

    /**
     * 初始化折线（一条线，纵坐标以点为单位）
     */
    public void showSolidLineChart1(List<Entry> yVals, final List<String> names, final int textColor) {
        // Same steps as showSolidLineChart, except that the Y labels end in 点 instead of min.
        LineDataSet set1 = new LineDataSet(yVals, "");
        set1.setDrawFilled(true);//设置包括的范围区域填充颜色
        set1.setFillDrawable(lineChart.getResources().getDrawable(R.drawable.bg_study_record));                     //设置范围背景
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置曲线为圆滑的线
        set1.setValueTextSize(8f);
        set1.setDrawCircles(true);//是否绘制点
        set1.setDrawCircleHole(false);//是否绘制中间的空心
        set1.setCircleColor(Color.parseColor("#FFECBA5B"));//点颜色
        set1.setColor(Color.parseColor("#FFECBA5B"));//点点之间的线颜色设置
        leftAxis.setTextColor(textColor);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncates like the minute formatter, so 3.6 becomes "3点".
                return (int) value + "点";
            }
        });
        LineData data = new LineData(set1);
        data.setValueTextColor(textColor);
        data.setDrawValues(true);
        xAxis.setLabelCount(names.size(), true);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(textColor);
        //设置显示的x轴的样式
        Transformer yAxis = lineChart.getTransformer(YAxis.AxisDependency.LEFT);
        lineChart.setXAxisRenderer(new CustomXAxisRenderer(lineChart.getViewPortHandler(), lineChart.getXAxis(), yAxis, textColor));

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Same index mapping as in showSolidLineChart, using the same shared counter.
                index = index + 1;
                if (value < 0) {
                    value = index;
                }
                if (value >= names.size() - 1) {
                    index = -1;
                    return names.get(names.size() - 1);
                }
                return names.get((int) value);
            }
        });
        lineChart.setData(data);
        lineChart.invalidate();
    }

    /**
     * 学习时长统计图-专注统计
     */
    public void showStudyTongji(List<Entry> yVals, final List<String> names, final int textColor) {
        // Fixes the Y axis to the range 0 to 24 with "h" labels. With the seven forced labels from
        // initLineChart, this gives 0h, 4h, 8h and so on up to 24h. This maximum stays on the
        // shared axis for later calls that do not set their own.
        LineDataSet set1 = new LineDataSet(yVals, "");
        set1.setDrawFilled(true);//设置包括的范围区域填充颜色
        set1.setFillDrawable(lineChart.getResources().getDrawable(R.drawable.bg_study_record));                     //设置范围背景
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置曲线为圆滑的线
        set1.setValueTextSize(8f);
        set1.setDrawValues(true);
        set1.setDrawCircles(true);//是否绘制点
        set1.setDrawCircleHole(false);//是否绘制中间的空心
        set1.setCircleColor(Color.parseColor("#FFECBA5B"));//点颜色
        set1.setColor(Color.parseColor("#FFECBA5B"));//点点之间的线颜色设置
        leftAxis.setAxisMaximum(24f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(textColor);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int) value + "h";
            }
        });
        LineData data = new LineData(set1);
        data.setValueTextColor(textColor);
        data.setDrawValues(true);
        xAxis.setLabelCount(names.size(), true);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(textColor);
        //设置显示的x轴的样式
        Transformer yAxis = lineChart.getTransformer(YAxis.AxisDependency.LEFT);
        lineChart.setXAxisRenderer(new CustomXAxisRenderer(lineChart.getViewPortHandler(), lineChart.getXAxis(), yAxis, textColor));

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Same index mapping as in showSolidLineChart, using the same shared counter.
                index = index + 1;
                if (value < 0) {
                    value = index;
                }
                if (value >= names.size() - 1) {
                    index = -1;
                    return names.get(names.size() - 1);
                }
                return names.get((int) value);
            }
        });
        lineChart.setData(data);
        lineChart.invalidate();
    }


    /**
     * 日记统计折线图
     */
    public void showRijiTongji(List<Entry> yVals, final List<String> names, final int textColor, final int max, final int min, final int count) {
        // Here the caller chooses the Y label count and range. For example, min 0, max 10 and
        // count 6 put a label every (10-0)/(6-1) = 2, shown as 0篇, 2篇 and so on up to 10篇. The new
        // label count stays on the shared axis for later show calls.
        LineDataSet set1 = new LineDataSet(yVals, "");
        set1.setDrawFilled(true);//设置包括的范围区域填充颜色
        set1.setFillDrawable(lineChart.getResources().getDrawable(R.drawable.bg_study_record));                     //设置范围背景
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置曲线为圆滑的线
        set1.setValueTextSize(8f);
        set1.setDrawCircles(true);//是否绘制点
        set1.setDrawCircleHole(false);//是否绘制中间的空心
        set1.setCircleColor(Color.parseColor("#FFECBA5B"));//点颜色
        set1.setColor(Color.parseColor("#FFECBA5B"));//点点之间的线颜色设置
        leftAxis.setLabelCount(count, true);
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        leftAxis.setTextColor(textColor);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int) value + "篇";
            }
        });
        LineData data = new LineData(set1);
        data.setValueTextColor(textColor);
        data.setDrawValues(true);
        xAxis.setLabelCount(names.size(), true);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(textColor);
        //设置显示的x轴的样式
        Transformer yAxis = lineChart.getTransformer(YAxis.AxisDependency.LEFT);
        lineChart.setXAxisRenderer(new CustomXAxisRenderer(lineChart.getViewPortHandler(), lineChart.getXAxis(), yAxis, textColor));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Same index mapping as in showSolidLineChart, using the same shared counter.
                index = index + 1;
                if (value < 0) {
                    value = index;
                }
                if (value >= names.size() - 1) {
                    index = -1;
                    return names.get(names.size() - 1);
                }
                return names.get((int) value);
            }
        });
        lineChart.setData(data);
        lineChart.invalidate();
    }

    /**
     * 初始化折线 用于睡眠管理（一条线）
     */
    public void showSleepLineChart(List<Entry> yVals, final List<String> names, final int textColor, final float min, final float max) {
        // No fill and no value text, a line of width 2, and a caller-given Y range.
        LineDataSet set1 = new LineDataSet(yVals, "");
        set1.setDrawFilled(false);//设置包括的范围区域填充颜色
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置曲线为圆滑的线
        set1.setValueTextSize(9f);
        set1.setDrawValues(false);
        set1.setLineWidth(2f);//设置线的宽度
        set1.setDrawCircles(true);//是否绘制点
        set1.setDrawCircleHole(false);//是否绘制中间的空心
        set1.setCircleColor(Color.parseColor("#FFECBA5B"));//点颜色
        set1.setColor(Color.parseColor("#FFECBA5B"));//点点之间的线颜色设置
        leftAxis.setTextColor(textColor);
        // Turns horizontal grid lines on. initLineChart turned them off only once, so they stay on
        // for later show calls.
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        leftAxis.setAxisLineColor(Color.parseColor("#121212"));     //设置Y轴颜色
        //设置Y的数值
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String format;
                // Splits the value with /60 and %60 and shows h:mm with the minutes padded to two
                // digits. Values above 1440 first have 1440 taken off, so 1500 gives 60, shown as
                // 1:00. Otherwise 485 gives 8:05, and 1440 itself gives 24:00.
                if (value > 1440) {
                    int newMin = (int) (value - 1440);
                    int h = newMin / 60;
                    int m = newMin % 60;
                    if (m < 10) {
                        format = h + ":0" + m;
                    } else {
                        format = h + ":" + m;
                    }
                } else {
                    int h = (int) (value / 60f);
                    int m = (int) (value % 60f);
                    if (m < 10) {
                        format = h + ":0" + m;
                    } else {
                        format = h + ":" + m;
                    }
                }
                return format;
            }
        });
        LineData data = new LineData(set1);
        data.setValueTextColor(textColor);
        // Setting this on the LineData hides value text on every set it holds.
        data.setDrawValues(false);
        xAxis.setLabelCount(names.size(), true);
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineColor(Color.parseColor("#121212"));
        xAxis.setTextSize(9);
        xAxis.setTextColor(textColor);
        //设置显示的x轴的样式
        Transformer yAxis = lineChart.getTransformer(YAxis.AxisDependency.LEFT);
        lineChart.setXAxisRenderer(new CustomXAxisRenderer(lineChart.getViewPortHandler(), lineChart.getXAxis(), yAxis, textColor));
        //设置X轴的文字
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Same index mapping as in showSolidLineChart, using the same shared counter.
                index = index + 1;
                if (value < 0) {
                    value = index;
                }
                if (value >= names.size() - 1) {
                    index = -1;
                    return names.get(names.size() - 1);
                }
                return names.get((int) value);
            }
        });
        lineChart.setData(data);
        lineChart.invalidate();
    }


    /**
     * 初始化折线 用于睡眠管理(起床-小时点)（一条线）
     */
    public void showSleepMoningChart(List<Entry> yVals, final List<String> names, final int textColor) {
        // Filled line with value text. The Y range is not set here, so whatever earlier calls left
        // on the shared axis still applies.
        LineDataSet set1 = new LineDataSet(yVals, "");
        set1.setDrawFilled(true);//设置包括的范围区域填充颜色
        set1.setFillDrawable(lineChart.getResources().getDrawable(R.drawable.bg_study_record));                     //设置范围背景
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置曲线为圆滑的线
        set1.setValueTextSize(8f);
        set1.setDrawValues(true);
        set1.setDrawCircles(true);//是否绘制点
        set1.setDrawCircleHole(false);//是否绘制中间的空心
        set1.setCircleColor(Color.parseColor("#FFECBA5B"));//点颜色
        set1.setColor(Color.parseColor("#FFECBA5B"));//点点之间的线颜色设置
        leftAxis.setTextColor(textColor);
        leftAxis.setAxisLineColor(Color.parseColor("#121212"));
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String format;
                // Only the whole hour count is shown, followed by 点, whatever the minutes are;
                // both branches of each minute test build the same text. For example, 450 gives
                // 7点, and 1530 gives (1530-1440)/60 = 1点.
                if (value > 1440) {
                    int newMin = (int) (value - 1440);
                    int h = newMin / 60;
                    int m = newMin % 60;
                    if (m < 10) {
                        format = h + "点";
                    } else {
                        format = h + "点";
                    }
                } else {
                    int h = (int) (value / 60f);
                    int m = (int) (value % 60f);
                    if (m < 10) {
                        format = h + "点";
                    } else {
                        format = h + "点";
                    }
                }
                return format;
            }
        });
        LineData data = new LineData(set1);
        data.setValueTextColor(textColor);
        data.setDrawValues(true);
        xAxis.setLabelCount(names.size(), true);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(textColor);
        //设置显示的x轴的样式
        Transformer yAxis = lineChart.getTransformer(YAxis.AxisDependency.LEFT);
        lineChart.setXAxisRenderer(new CustomXAxisRenderer(lineChart.getViewPortHandler(), lineChart.getXAxis(), yAxis, textColor));

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Same index mapping as in showSolidLineChart, using the same shared counter.
                index = index + 1;
                if (value < 0) {
                    value = index;
                }
                if (value >= names.size() - 1) {
                    index = -1;
                    return names.get(names.size() - 1);
                }
                return names.get((int) value);
            }
        });
        lineChart.setData(data);
        lineChart.invalidate();
    }

    /**
     * 用于睡眠管理
     */
    public void showDiarChart(List<Entry> yVals, final List<String> names, final int textColor, int max, int min) {
        // Same as showSleepMoningChart, except that the caller sets the Y range and value text is
        // hidden.
        LineDataSet set1 = new LineDataSet(yVals, "");
        set1.setDrawFilled(true);//设置包括的范围区域填充颜色
        set1.setFillDrawable(lineChart.getResources().getDrawable(R.drawable.bg_study_record));                     //设置范围背景
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置曲线为圆滑的线
        set1.setValueTextSize(8f);
        set1.setDrawCircles(true);//是否绘制点
        set1.setDrawCircleHole(false);//是否绘制中间的空心
        set1.setCircleColor(Color.parseColor("#FFECBA5B"));//点颜色
        set1.setColor(Color.parseColor("#FFECBA5B"));//点点之间的线颜色设置
        leftAxis.setTextColor(textColor);
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        leftAxis.setAxisLineColor(Color.parseColor("#121212"));
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String format;
                // Uses the same hour-only labels as showSleepMoningChart, so 600 gives 10点.
                if (value > 1440) {
                    int newMin = (int) (value - 1440);
                    int h = newMin / 60;
                    int m = newMin % 60;
                    if (m < 10) {
                        format = h + "点";
                    } else {
                        format = h + "点";
                    }
                } else {
                    int h = (int) (value / 60f);
                    int m = (int) (value % 60f);
                    if (m < 10) {
                        format = h + "点";
                    } else {
                        format = h + "点";
                    }
                }
                return format;
            }
        });
        LineData data = new LineData(set1);
        data.setValueTextColor(textColor);
        // Hides value text for the whole LineData, including set1.
        data.setDrawValues(false);
        xAxis.setLabelCount(names.size(), true);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(textColor);
        //设置显示的x轴的样式
        Transformer yAxis = lineChart.getTransformer(YAxis.AxisDependency.LEFT);
        lineChart.setXAxisRenderer(new CustomXAxisRenderer(lineChart.getViewPortHandler(), lineChart.getXAxis(), yAxis, textColor));

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Same index mapping as in showSolidLineChart, using the same shared counter.
                index = index + 1;
                if (value < 0) {
                    value = index;
                }
                if (value >= names.size() - 1) {
                    index = -1;
                    return names.get(names.size() - 1);
                }
                return names.get((int) value);
            }
        });
        lineChart.setData(data);
        lineChart.invalidate();
    }


    /**
     * 多条折线，每条线的颜色由colors指定
     */
    public void showMoreLineChart(List<List<Entry>> yVals, final List<String> names, List<String> colors, final int textColor, final float min, final float max) {
        // Builds one LineDataSet per inner list and adds them all to one LineData. colors needs at
        // least yVals.size() entries, each one Color.parseColor accepts, or the get or parse call
        // throws. An empty yVals gives a chart with no lines. Only the line colour varies between
        // sets; the dots share one colour.
        LineData lineData = new LineData();
        for (int i = 0; i < yVals.size(); i++) {
            LineDataSet set1 = new LineDataSet(yVals.get(i), "");
            set1.setDrawFilled(false);//设置包括的范围区域填充颜色
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置曲线为圆滑的线
            set1.setValueTextSize(9f);
            set1.setDrawValues(false);
            set1.setLineWidth(2f);//设置线的宽度
            set1.setDrawCircles(true);//是否绘制点
            set1.setDrawCircleHole(false);//是否绘制中间的空心
            set1.setCircleColor(Color.parseColor("#FFECBA5B"));//点颜色
            set1.setColor(Color.parseColor(colors.get(i)));//点点之间的线颜色设置
            lineData.addDataSet(set1);
        }
        // Y axis in whole percent over the caller's range, with horizontal grid lines on. The grid
        // lines persist on the shared axis.
        leftAxis.setTextColor(textColor);
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        leftAxis.setAxisLineColor(Color.parseColor("#121212"));

        //设置Y的数值
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncates like the other formatters, so 45.9 becomes "45%".
                return (int) value + "%";
            }
        });
        lineData.setValueTextColor(textColor);
        lineData.setDrawValues(false);
        xAxis.setLabelCount(names.size(), true);
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineColor(Color.parseColor("#121212"));
        xAxis.setTextSize(9);
        xAxis.setTextColor(textColor);
        //设置显示的x轴的样式
        Transformer yAxis = lineChart.getTransformer(YAxis.AxisDependency.LEFT);
        lineChart.setXAxisRenderer(new CustomXAxisRenderer(lineChart.getViewPortHandler(), lineChart.getXAxis(), yAxis, textColor));
        //设置X轴的文字
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Same index mapping as in showSolidLineChart; X labels belong to the axis, so the
                // counter does not advance per line.
                index = index + 1;
                if (value < 0) {
                    value = index;
                }
                if (value >= names.size() - 1) {
                    index = -1;
                    return names.get(names.size() - 1);
                }
                return names.get((int) value);
            }
        });
        // All the sets are attached in one setData call, then redrawn.
        lineChart.setData(lineData);
        lineChart.invalidate();
    }
}
