package org.pelrinia.android.module.Timing.Fragment;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.github.mikephil.charting.charts.CustomPieChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.AAChartCoreLib.AAChartCreator.AAChartModel;
import org.pelrinia.android.lib.widget.AAChartCoreLib.AAChartCreator.AASeriesElement;
import org.pelrinia.android.lib.widget.AAChartCoreLib.AAOptionsModel.AADataLabels;
import org.pelrinia.android.lib.widget.BarCharManager;
import org.pelrinia.android.lib.widget.LineChartManager;
import org.pelrinia.android.lib.widget.PieChartManagger;
import org.pelrinia.android.lib.widget.pop.TimeRecordPopWindows;
import org.pelrinia.android.module.Timing.Adapter.StudyRecordAdapter;
import org.pelrinia.android.module.Timing.Model.MonthStudyResult;
import org.pelrinia.android.module.Timing.Model.StudyResultInfo;
import org.pelrinia.android.module.Timing.Model.TimeRecordInfo;
import org.pelrinia.android.module.Timing.Model.WeekStudyResult;
import org.pelrinia.android.module.Timing.persent.StudyRecordPresenter;

/**
 * Shows weekly or monthly study time as a pie chart, a line chart, a horizontal bar chart and a
 * list. The last rendered series are kept in fields so an open TimeRecordPopWindows can be
 * refreshed with the same data.
 */
public class StudyRecordFragment extends XFragment<StudyRecordPresenter> implements OnRefreshListener {

    @BindView(R.id.study_record_recyclerview) RecyclerView studyRecordRecyclerView;
    @BindView(R.id.study_record_hor_chart) HorizontalBarChart studyRecordHorChart;
    @BindView(R.id.total_study_time) TextView totalStudyTime;
    @BindView(R.id.study_record_line_chart) LineChart studyRecordLineChart;
    @BindView(R.id.study_record_chart) CustomPieChart studyRecordChart;
    @BindView(R.id.study_record_date) TextView studyRecordDate;
    @BindView(R.id.study_record_no_data_lay) LinearLayout studyRecordNoDataLay;
    @BindView(R.id.look_study_record) TextView lookStudyRecord;
    @BindView(R.id.pie_hor_line_lay) RelativeLayout pieHorLineLay;

    private TimeRecordPopWindows timeRecordPopWindows;

    /**
     * These hold the series last drawn by setWeekRecordData or setMonthRecordData and are refilled
     * after clearList on every successful load.
     */
    private List<PieEntry> entryList;
    private List<Integer> colorsList;
    private List<Entry> yValsList;
    private List<String> namesList;

    private List<BarEntry> horBarList;
    private List<String> timeList;
    private List<String> studyContentList;

    private List<String> studyNamesList;
    private boolean isShow;

    private List<StudyResultInfo> lists;
    private StudyRecordAdapter studyRecordAdapter;

    private String startTime;
    private String endTime;
    private int tabPosition;
    private String total_study_time;
    private String dayTime;
    private String content;

    @SuppressLint("SetTextI18n")
    public void setWeekRecordData(WeekStudyResult firstData){
        content = "本周专注了"+firstData.getResult().getTotal_num()+"次学习";
        String[] startTimeStr = firstData.getResult().getDate().getMonday().split("-");
        String[] endTimeStr = firstData.getResult().getDate().getSunday().split("-");
        // The dates must split on "-" into at least three parts, or indexing throws
        // ArrayIndexOutOfBoundsException. The range label keeps the year of the start date only,
        // in the form "Y-M-D~M-D".
        studyRecordDate.setText("专注时间 " + startTimeStr[0] + "-" + startTimeStr[1] + "-" + startTimeStr[2] + "~" + endTimeStr[1] + "-" + endTimeStr[2]);
        // This holds the same range with dots instead of dashes, for the pop-window header.
        dayTime = startTimeStr[0]+"."+startTimeStr[1]+"."+startTimeStr[2]+"~"+endTimeStr[1]+"."+endTimeStr[2];
        startTime = startTimeStr[0]+"-"+startTimeStr[1]+"-"+startTimeStr[2];
        endTime = endTimeStr[0]+"-"+endTimeStr[1]+"-"+endTimeStr[2];
        // The cast drops fractional minutes before formatting, so 90.7 becomes 90.
        int total_min = (int)firstData.getResult().getTotal_minute();
        total_study_time = getTimeStr(total_min);
        String total = "总计："+total_study_time;
        // 5 * 60 * 2 is 600 minutes. Both branches push the same date range and total to the
        // pop-window when it is showing.
        if(firstData.getResult().getTotal_minute() > 5 * 60 * 2){
            double div = div(firstData.getResult().getTotal_minute(), 60.0, 1);
            if (timeRecordPopWindows != null && timeRecordPopWindows.isShowing()) {
                timeRecordPopWindows.setDayTime(dayTime);
                timeRecordPopWindows.setTotalStudyTime(total_study_time);
            }
        }else{
            if (timeRecordPopWindows != null && timeRecordPopWindows.isShowing()) {
                timeRecordPopWindows.setDayTime(dayTime);
                timeRecordPopWindows.setTotalStudyTime(total_study_time);
            }
        }

        totalStudyTime.setText(total);

        List<WeekStudyResult.ResultBean.ListBean> listBeans = new ArrayList<>();
        for(int i =0; i < firstData.getResult().getList().size(); i++){
            // Only days with at least one whole minute are kept. Every chart series below is built
            // from this filtered list, so all of them share the same length and order.
            if(firstData.getResult().getList().get(i).getCurrent_minute() >= 1){
                listBeans.add(firstData.getResult().getList().get(i));
            }
        }

        if(listBeans.size() > 0){
            // Rows from the previous load are dropped before refilling. lists is appended to
            // unconditionally below, so it must already exist when this method runs.
            if(lists != null && lists.size()>0){
                lists.clear();
            }

            // The pie chart is cleared only if it already holds a data set.
            if (studyRecordChart.getData() != null &&
                    ((PieData) studyRecordChart.getData()).getDataSetCount() > 0) {
                studyRecordChart.clear();
            }

            lookStudyRecord.setVisibility(View.VISIBLE);
            pieHorLineLay.setVisibility(View.VISIBLE);
            totalStudyTime.setVisibility(View.VISIBLE);
            studyRecordNoDataLay.setVisibility(View.GONE);
            // tabPosition 2 shows the line chart and the list, 1 shows only the horizontal bars,
            // and anything else shows the pie and the list. Only the chosen chart is made visible
            // here; the others keep their current visibility.
            if(tabPosition == 2){
                studyRecordLineChart.setVisibility(View.GONE);
                studyRecordLineChart.setVisibility(View.VISIBLE);
                studyRecordRecyclerView.setVisibility(View.VISIBLE);
            }else if(tabPosition == 1){
                studyRecordRecyclerView.setVisibility(View.GONE);
                studyRecordHorChart.setVisibility(View.GONE);
                studyRecordHorChart.setVisibility(View.VISIBLE);
            }else{
                studyRecordChart.setVisibility(View.GONE);
                studyRecordChart.setVisibility(View.VISIBLE);
                studyRecordRecyclerView.setVisibility(View.VISIBLE);
            }
            List<PieEntry> yVals1 = new ArrayList<>();//饼状图
            List<Integer> colors = new ArrayList<>();
            List<Entry> yVals = new ArrayList<>();//折线图
            List<String> lineData = new ArrayList<>();
            List<BarEntry> ent = new ArrayList<>();//柱状图
            List<String> time = new ArrayList<>();
            List<String> studyContent = new ArrayList<>();
            List<String> studyNames = new ArrayList<>();
            // index counts only the kept entries. Bar and line x positions therefore run 0..n-1
            // with no gaps, and colours cycle through colorStr by index. For example, with five
            // colours the sixth entry reuses the first one.
            int index = 0;
            for (int i = 0; i < listBeans.size(); i++) {
                if(listBeans.get(i).getCurrent_minute() >= 1){
                    // Bar heights and their "m" labels are cut to whole minutes, so 12.8 becomes
                    // 12 and "12m". studyContent below still shows the unrounded 12.8.
                    ent.add(new BarEntry(index, Double.valueOf(listBeans.get(i).getCurrent_minute()).intValue()));
                    time.add(Double.valueOf(listBeans.get(i).getCurrent_minute()).intValue()+"m");
                    // This is the share of the period total as a percentage. For example, 25 of 90
                    // minutes gives "27.78" (at most two decimals, HALF_UP, in the default
                    // locale's format).
                    String accuracy = getAccuracy(listBeans.get(i).getCurrent_minute(), firstData.getResult().getTotal_minute());
                    studyContent.add(listBeans.get(i).getCurrent_minute()+"min "+accuracy+"%"+firstData.getResult().getTotal_num()+"次");
                    studyNames.add(listBeans.get(i).getWeek());

                    // The line chart takes BarEntry objects (a subclass of Entry), each carrying
                    // the weekday name as its data.
                    yVals.add(new BarEntry(index, (float) listBeans.get(i).getCurrent_minute(), listBeans.get(i).getWeek()));
                    lineData.add(listBeans.get(i).getWeek());
                    yVals1.add(new PieEntry((float) listBeans.get(i).getCurrent_minute(), listBeans.get(i).getWeek()));
                    colors.add(Color.parseColor(colorStr[index % colorStr.length]));
                    index++;
                    StudyResultInfo studyResultInfo = new StudyResultInfo();
                    studyResultInfo.setName(listBeans.get(i).getWeek());
                    studyResultInfo.setMin(listBeans.get(i).getCurrent_minute());
                    studyResultInfo.setAccuracy1(getAccuracy1(listBeans.get(i).getCurrent_minute(), firstData.getResult().getTotal_minute()));
                    lists.add(studyResultInfo);
                }
            }

            // The field lists are emptied first and then refilled, so they always mirror the most
            // recent call instead of piling up across reloads.
            clearList();

            entryList.addAll(yVals1);
            colorsList.addAll(colors);
            yValsList.addAll(yVals);
            namesList.addAll(lineData);
            horBarList.addAll(ent);
            timeList.addAll(time);
            studyContentList.addAll(studyContent);
            studyNamesList.addAll(studyNames);

            // The selection is reset to -1 and isShow to false, so no row stays expanded after new
            // data arrives.
            studyRecordAdapter.setIndex(-1);
            isShow = false;
            studyRecordAdapter.notifyDataSetChanged(false);

            PieChartManagger pieChartManagger = new PieChartManagger(studyRecordChart);//饼状图
            pieChartManagger.showSolidPieChart(yVals1, colors, Color.BLACK);

            LineChartManager lineChartManager = new LineChartManager(studyRecordLineChart);//折线图
            lineChartManager.showSolidLineChart(yVals, lineData, Color.BLACK);

            AAChartModel chartModel = new AAChartModel()
                    .title("")
                    .chartType("column")
                    .inverted(true)
                    .yAxisTitle("")
                    .xAxisReversed(true)
                    .dataLabelsEnabled(true)
                    .yAxisLabelsEnabled(true)
                    .touchEventEnabled(false)
                    .tooltipEnabled(false)
                    .xAxisLabelsEnabled(true)
                    .axesTextColor("#010101")
                    .backgroundColor("#FFF9F9F9")
                    .categories(studyNames.toArray(new String[studyNames.size()]))
                    .colorsTheme(new String[]{"#ffe60f"});

            // One row per bar, each row holding that bar's time label
            Object[][] time1 = new Object[time.size()][1];
            // Labels are gathered one by one, and the copy into the n×1 array runs once, on the
            // last label.
            Object[] objects = new Object[time.size()];
            for (int j = 0; j < time.size(); j++) {
                objects[j] = time.get(j);
                if (j == time.size() - 1) {
                    for (int i = 0; i < objects.length; i++) {
                        time1[i][0] = objects[i];
                    }
                }
            }
            AASeriesElement aaSeriesElement = new AASeriesElement()
                    .dataLabels(new AADataLabels().color("#010101").borderColor("#010101"))
                    .lineWidth(10f)
                    .data(time1);
            chartModel.series( new AASeriesElement[]{aaSeriesElement});

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) studyRecordHorChart.getLayoutParams();//横向柱状图
            // With fewer than four bars, a larger fixed padding keeps the chart tall enough. Three
            // bars give 3×dp_25 + dp_120; four give 4×dp_25 + dp_10.
            if (time.size() < 4) {
                layoutParams1.height = time.size() * (int) getResources().getDimension(R.dimen.dp_25) + (int) getResources().getDimension(R.dimen.dp_120);
            } else {
                layoutParams1.height = time.size() * (int) getResources().getDimension(R.dimen.dp_25) + (int) getResources().getDimension(R.dimen.dp_10);
            }
            studyRecordHorChart.setLayoutParams(layoutParams1);

            BarCharManager barCharManager = new BarCharManager(studyRecordHorChart);
            barCharManager.showBarChart(ent, colors, time, studyNames, studyContent, Color.BLACK);

            // The pop-window is only updated while it is on screen. Its pie values and colours
            // come from the field copies, while the other series come from the local lists of this
            // call.
            if (timeRecordPopWindows != null && timeRecordPopWindows.isShowing()) {
                TimeRecordInfo timeRecordInfo = new TimeRecordInfo();
                timeRecordInfo.setYvals(entryList);
                timeRecordInfo.setColors(colorsList);
                timeRecordInfo.setLineYvals(yVals);
                timeRecordInfo.setLineNames(lineData);
                timeRecordInfo.setList(ent);
                timeRecordInfo.setTime(time);
                timeRecordInfo.setStudyNames(studyNames);
                timeRecordInfo.setStudyContent(studyContent);

                timeRecordPopWindows.setData(lists, timeRecordInfo, isShow);
            }
        }else{
            // No day reached one minute, so the charts and the total are hidden and the no-data
            // layout is shown. An open pop-window receives null data.
            clearList();
            lookStudyRecord.setVisibility(View.GONE);
            pieHorLineLay.setVisibility(View.GONE);
            studyRecordLineChart.setVisibility(View.GONE);
            studyRecordHorChart.setVisibility(View.GONE);
            totalStudyTime.setVisibility(View.GONE);
            studyRecordNoDataLay.setVisibility(View.VISIBLE);
            studyRecordChart.setVisibility(View.GONE);
            studyRecordRecyclerView.setVisibility(View.GONE);

            if (timeRecordPopWindows != null && timeRecordPopWindows.isShowing()) {
                timeRecordPopWindows.setData(null, null, isShow);
            }
        }
    }

    /**
     * Returns the percentage num1/num2×100 as a string, rounded HALF_UP to at most two decimals.
     */
    private String getAccuracy(double num1,double num2){
        //创建一个数值格式化对象
        DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getInstance();
        //设置精确到小数点后2位
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);

        return numberFormat.format(num1 / num2 * 100);
    }

    /**
     * Returns the unrounded percentage, so 25 of 90 gives 27.777…; the list rows receive this raw
     * value.
     */
    private double getAccuracy1(double num1,double num2){
        //创建一个数值格式化对象
        DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getInstance();
        //设置精确到小数点后2位
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);

        return (num1 / num2 * 100);
    }

    @SuppressLint("SetTextI18n")
    public void setMonthRecordData(MonthStudyResult firstData) {
        content = "本月专注了"+firstData.getResult().getTotal_num()+"次学习";
        String[] startTimeStr = firstData.getResult().getDate().getStart().split("-");
        String[] endTimeStr = firstData.getResult().getDate().getEnd().split("-");
        // Only the year and month are shown, while startTime and endTime keep the full dates.
        studyRecordDate.setText("专注时间 " + startTimeStr[0] + "-" + startTimeStr[1]);
        startTime = startTimeStr[0]+"-"+startTimeStr[1]+"-"+startTimeStr[2];
        endTime = endTimeStr[0]+"-"+endTimeStr[1]+"-"+endTimeStr[2];
        dayTime = startTimeStr[0]+"."+startTimeStr[1];
        int total_min = (int)firstData.getResult().getTotal_minute();
        total_study_time = getTimeStr(total_min);
        String total = "总计：" + total_study_time;
        if(firstData.getResult().getTotal_minute() > 5 * 60 * 2){
            double div = div(firstData.getResult().getTotal_minute(), 60.0, 1);
            if (timeRecordPopWindows != null && timeRecordPopWindows.isShowing()) {
                timeRecordPopWindows.setDayTime(dayTime);
                timeRecordPopWindows.setTotalStudyTime(total_study_time);
            }
        }else{
            if (timeRecordPopWindows != null && timeRecordPopWindows.isShowing()) {
                timeRecordPopWindows.setDayTime(dayTime);
                timeRecordPopWindows.setTotalStudyTime(total_study_time);
            }
        }

        // The total text is set even on the empty path, where the view is then hidden.
        totalStudyTime.setText(total);

        // A null or empty list, or a total of zero or less, goes to the empty state and returns
        // early. Because of this guard, the percentage divisions below never divide by a zero
        // total.
        if (firstData.getResult().getList() == null || firstData.getResult().getList().size() <= 0 || firstData.getResult().getTotal_minute() <= 0) {
            clearList();
            lookStudyRecord.setVisibility(View.GONE);
            pieHorLineLay.setVisibility(View.GONE);
            studyRecordLineChart.setVisibility(View.GONE);
            studyRecordHorChart.setVisibility(View.GONE);
            totalStudyTime.setVisibility(View.GONE);
            studyRecordNoDataLay.setVisibility(View.VISIBLE);
            studyRecordChart.setVisibility(View.GONE);
            studyRecordRecyclerView.setVisibility(View.GONE);

            if (timeRecordPopWindows!= null && timeRecordPopWindows.isShowing()) {
                timeRecordPopWindows.setData(null, null, isShow);
            }
            return;
        }

        if(lists != null && lists.size()>0){
            lists.clear();
        }
        if (studyRecordChart.getData() != null &&
                ((PieData) studyRecordChart.getData()).getDataSetCount() > 0) {
            studyRecordChart.clear();
        }

        lookStudyRecord.setVisibility(View.VISIBLE);
        pieHorLineLay.setVisibility(View.VISIBLE);
        totalStudyTime.setVisibility(View.VISIBLE);
        studyRecordNoDataLay.setVisibility(View.GONE);
        if(tabPosition == 2){
            studyRecordLineChart.setVisibility(View.GONE);
            studyRecordLineChart.setVisibility(View.VISIBLE);
            studyRecordRecyclerView.setVisibility(View.VISIBLE);
        }else if(tabPosition == 1){
            studyRecordRecyclerView.setVisibility(View.GONE);
            studyRecordHorChart.setVisibility(View.GONE);
            studyRecordHorChart.setVisibility(View.VISIBLE);
        }else{
            studyRecordChart.setVisibility(View.GONE);
            studyRecordChart.setVisibility(View.VISIBLE);
            studyRecordRecyclerView.setVisibility(View.VISIBLE);
        }

        List<PieEntry> yVals1 = new ArrayList<>();//饼状图
        List<Integer> colors = new ArrayList<>();
        List<Entry> yVals = new ArrayList<>();//折线图
        List<String> lineData = new ArrayList<>();
        List<BarEntry> ent = new ArrayList<>();//柱状图
        List<String> time = new ArrayList<>();
        List<String> studyContent = new ArrayList<>();
        List<String> studyNames = new ArrayList<>();

        int index = 0;
        for (int i = 0; i < firstData.getResult().getList().size(); i++) {
            // Unlike the weekly path, the list is not filtered first. This check skips weeks under
            // one minute while index keeps the positions contiguous.
            if(firstData.getResult().getList().get(i).getCurrent_minute() >= 1){
                ent.add(new BarEntry(index, Double.valueOf(firstData.getResult().getList().get(i).getCurrent_minute()).intValue()));
                // Monthly bar labels are plain whole minutes with no "m" suffix.
                time.add("" + Double.valueOf(firstData.getResult().getList().get(i).getCurrent_minute()).intValue());
                String accuracy = getAccuracy(firstData.getResult().getList().get(i).getCurrent_minute(), firstData.getResult().getTotal_minute());
                studyContent.add(firstData.getResult().getList().get(i).getCurrent_minute() + "min " + accuracy + "%" + firstData.getResult().getTotal_num()+"次");
                // Weeks are labelled "第N周" (week N). The pie entry uses a spaced variant of the
                // same label.
                studyNames.add("第" + firstData.getResult().getList().get(i).getWeek_th() + "周");

                yVals.add(new BarEntry(index, (float) firstData.getResult().getList().get(i).getCurrent_minute(), "第" + firstData.getResult().getList().get(i).getWeek_th() + "周"));
                lineData.add("第" + firstData.getResult().getList().get(i).getWeek_th() + "周");
                yVals1.add(new PieEntry((float) firstData.getResult().getList().get(i).getCurrent_minute(), "第 " + firstData.getResult().getList().get(i).getWeek_th() + " 周 "));
                colors.add(Color.parseColor(colorStr[index % colorStr.length]));
                index++;
                StudyResultInfo studyResultInfo = new StudyResultInfo();
                studyResultInfo.setName("第" + firstData.getResult().getList().get(i).getWeek_th() + "周");
                studyResultInfo.setMin(firstData.getResult().getList().get(i).getCurrent_minute());
                studyResultInfo.setAccuracy1(getAccuracy1(firstData.getResult().getList().get(i).getCurrent_minute(), firstData.getResult().getTotal_minute()));
                lists.add(studyResultInfo);
            }
        }

        clearList();

        entryList.addAll(yVals1);
        colorsList.addAll(colors);
        yValsList.addAll(yVals);
        namesList.addAll(lineData);
        horBarList.addAll(ent);
        timeList.addAll(time);
        studyContentList.addAll(studyContent);
        studyNamesList.addAll(studyNames);

        studyRecordAdapter.setIndex(-1);
        isShow = false;
        studyRecordAdapter.notifyDataSetChanged(false);

        PieChartManagger pieChartManagger = new PieChartManagger(studyRecordChart);//饼状图
        pieChartManagger.showSolidPieChart(yVals1, colors, Color.BLACK);

        LineChartManager lineChartManager = new LineChartManager(studyRecordLineChart);//折线图
        lineChartManager.showSolidLineChart(yVals, lineData, Color.BLACK);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) studyRecordHorChart.getLayoutParams();//横向柱状图
        if (time.size() < 4) {
            layoutParams1.height = time.size() * (int) getResources().getDimension(R.dimen.dp_25) + (int) getResources().getDimension(R.dimen.dp_120);
        } else {
            layoutParams1.height = time.size() * (int) getResources().getDimension(R.dimen.dp_25) + (int) getResources().getDimension(R.dimen.dp_10);
        }
        studyRecordHorChart.setLayoutParams(layoutParams1);

        BarCharManager barCharManager = new BarCharManager(studyRecordHorChart);
        barCharManager.showBarChart(ent, colors, time, studyNames, studyContent, Color.BLACK);

        if (timeRecordPopWindows != null && timeRecordPopWindows.isShowing()) {
            TimeRecordInfo timeRecordInfo = new TimeRecordInfo();
            timeRecordInfo.setYvals(entryList);
            timeRecordInfo.setColors(colorsList);
            timeRecordInfo.setLineYvals(yVals);
            timeRecordInfo.setLineNames(lineData);
            timeRecordInfo.setList(ent);
            timeRecordInfo.setTime(time);
            timeRecordInfo.setStudyNames(studyNames);
            timeRecordInfo.setStudyContent(studyContent);

            timeRecordPopWindows.setData(lists, timeRecordInfo, isShow);
        }
    }

}
