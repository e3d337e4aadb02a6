package org.pelrinia.android.module.Timing.Fragment;

import android.graphics.Color;
import android.text.TextUtils;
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
import com.github.mikephil.charting.data.PieEntry;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.List;
import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.BarCharManager;
import org.pelrinia.android.lib.widget.LineChartManager;
import org.pelrinia.android.lib.widget.PieChartManagger;
import org.pelrinia.android.lib.widget.pop.TimeRecordPopWindows;
import org.pelrinia.android.module.Timing.Adapter.StudyRecordAdapter;
import org.pelrinia.android.module.Timing.Model.SeasonRecordList;
import org.pelrinia.android.module.Timing.Model.SeasonRecordResult;
import org.pelrinia.android.module.Timing.Model.StudyResultInfo;
import org.pelrinia.android.module.Timing.Model.TimeRecordInfo;
import org.pelrinia.android.module.Timing.persent.StudyRecordPresenter;

public class StudyRecordFragment extends XFragment<StudyRecordPresenter> implements OnRefreshListener {

    @BindView(R.id.study_record_date)
    TextView studyRecordDate;

    @BindView(R.id.look_study_record)
    TextView lookStudyRecord;

    @BindView(R.id.total_study_time)
    TextView totalStudyTime;

    @BindView(R.id.study_record_no_data_lay)
    LinearLayout studyRecordNoDataLay;

    @BindView(R.id.pie_hor_line_lay)
    RelativeLayout pieHorLineLay;

    @BindView(R.id.study_record_chart)
    CustomPieChart studyRecordChart;

    @BindView(R.id.study_record_line_chart)
    LineChart studyRecordLineChart;

    @BindView(R.id.study_record_hor_chart)
    HorizontalBarChart studyRecordHorChart;

    @BindView(R.id.study_record_recyclerview)
    RecyclerView studyRecordRecyclerView;


    //界面数据
    private String dayTime;
    private String total_study_time;
    private List<StudyResultInfo> lists;        //学习记录数据
    private List<PieEntry> entryList;        //饼状图比率
    private List<Integer> colorsList;        //饼状图颜色
    private List<Entry> yValsList;            //折线图数据
    private List<String> namesList;            //折线图点的名称
    private List<BarEntry> horBarList;        //柱状图数据
    private List<String> timeList;           //柱状图柱子点击时出现的文字集合
    private List<String> studyContentList;   //学习内容集合
    private List<String> studyNamesList;   //学习内容名称集合

    private StudyRecordAdapter studyRecordAdapter;

    private String startTime;
    private String endTime;

    private String quarterEndDate;   //本季度最后一周的最后一天

    private boolean isShow;

    private int tabPosition;    //饼状图、折线图、柱状图切换

    private TimeRecordPopWindows timeRecordPopWindows;


    // Fills the season record views from the result, or shows the empty state when there is no study time
    public void setSeasonData(SeasonRecordResult data) {
        int size;

        if (data.getResult() != null && data.getResult().getTotal_minute() > 0) {
            total_study_time = getTimeStr((int) data.getResult().getTotal_minute());
            if (data.getResult().getTotal_minute() > 600) {
                div(data.getResult().getTotal_minute(), 60, 1);
            }
            totalStudyTime.setText("总计：" + total_study_time);
            size = data.getResult().getDate().size();

            startTime = data.getResult().getDate().get(0).getStart();
            // The date list must not be empty. The range runs from the first entry's start to the
            // last entry's end.
            endTime = data.getResult().getDate().get(size - 1).getEnd();
            // quarterEndDate is set only from the first load that carries dates. Later loads keep
            // that value.
            if (TextUtils.isEmpty(quarterEndDate)) {
                quarterEndDate = endTime;
            }
            dayTime = startTime + "~" + endTime;
            studyRecordDate.setText("专注时间 " + dayTime);

            if (timeRecordPopWindows != null && timeRecordPopWindows.isShowing()) {
                timeRecordPopWindows.setDayTime(dayTime);
                timeRecordPopWindows.setTotalStudyTime(total_study_time);
            }

            if (lists != null && lists.size() > 0) {
                lists.clear();
            }

            if (studyRecordChart.getData() != null && studyRecordChart.getData().getDataSets().size() > 0) {
                studyRecordChart.clear();
            }

            lookStudyRecord.setVisibility(View.VISIBLE);
            pieHorLineLay.setVisibility(View.VISIBLE);
            totalStudyTime.setVisibility(View.VISIBLE);
            studyRecordNoDataLay.setVisibility(View.GONE);
            // tabPosition 2 shows the line chart, 1 shows the horizontal bar chart without the
            // list, and any other value shows the pie chart.
            if (tabPosition == 2) {
                studyRecordLineChart.setVisibility(View.GONE);
                studyRecordLineChart.setVisibility(View.VISIBLE);
                studyRecordRecyclerView.setVisibility(View.VISIBLE);
            } else if (tabPosition == 1) {
                studyRecordRecyclerView.setVisibility(View.GONE);
                studyRecordHorChart.setVisibility(View.GONE);
                studyRecordHorChart.setVisibility(View.VISIBLE);
            } else {
                studyRecordChart.setVisibility(View.GONE);
                studyRecordChart.setVisibility(View.VISIBLE);
                studyRecordRecyclerView.setVisibility(View.VISIBLE);
            }
            List<PieEntry> yVals = new ArrayList<>();   //饼状图数据
            List<Integer> colors = new ArrayList<>();    //饼状图颜色集合
            List<Entry> lineVals = new ArrayList<>();    //折线图数据集合
            List<String> lineNames = new ArrayList<>();    //折线图点下方文字
            List<BarEntry> list = new ArrayList<>();    //水平柱状图数据集合
            List<String> time = new ArrayList<>();    //点击柱子时上面出现文字集合
            List<String> contentList = new ArrayList<>();          //上面学习内容集合
            List<String> studyNames = new ArrayList<>();          //下方学习小标题
            String accuracy;
            List<SeasonRecordList.SeasonRecordBean> seasonRecordBeans = new ArrayList<>();
            // Weeks with zero minutes are dropped here, so index i below counts only weeks with
            // study time. Bar, line and pie entries therefore sit at consecutive x positions 0, 1,
            // 2 and so on.
            for (int i = 0; i < data.getResult().getList().size(); i++) {
                if (data.getResult().getList().get(i).getCurrent_minute() > 0) {
                    seasonRecordBeans.add(data.getResult().getList().get(i));
                }
            }
            int counts = 0;
            for (int i = 0; i < seasonRecordBeans.size(); i++) {
                // start_date must hold the month as its second dash-separated field, e.g. a middle
                // field "04" gives 4. A shorter or non-numeric value throws.
                int month = Integer.parseInt((seasonRecordBeans.get(i).getStart_date()).split("-")[1]);
                list.add(new BarEntry(i, Double.valueOf(seasonRecordBeans.get(i).getCurrent_minute()).intValue()));
                time.add(Double.valueOf(seasonRecordBeans.get(i).getCurrent_minute()).intValue() + "m");
                // Each week's share is taken against the season total, not against the sum of the
                // kept weeks.
                accuracy = getAccuracy(seasonRecordBeans.get(i).getCurrent_minute(), data.getResult().getTotal_minute());

                contentList.add(seasonRecordBeans.get(i).getCurrent_minute() + "min " + accuracy + "%" + data.getResult().getTotal_num() + "次");
                studyNames.add(month + "月 第" + seasonRecordBeans.get(i).getWeek_th() + "周");
                // The line chart receives BarEntry objects, carrying the week label as entry data.
                lineVals.add(new BarEntry(i, (float) seasonRecordBeans.get(i).getCurrent_minute(), "第" + seasonRecordBeans.get(i).getWeek_th() + "周"));
                lineNames.add(month + "月 第" + seasonRecordBeans.get(i).getWeek_th() + "周");
                yVals.add(new PieEntry((float) seasonRecordBeans.get(i).getCurrent_minute(), month + "月 第 " + seasonRecordBeans.get(i).getWeek_th() + " 周 "));
                // counts always equals i, so colours cycle through colorStr in order and repeat
                // once it is exhausted.
                colors.add(Color.parseColor(colorStr[counts % colorStr.length]));
                counts++;

                //头部记录数据
                StudyResultInfo info = new StudyResultInfo();
                info.setName(month + "月 第" + seasonRecordBeans.get(i).getWeek_th() + "周");
                info.setMin(seasonRecordBeans.get(i).getCurrent_minute());
                info.setAccuracy1(getAccuracy1(seasonRecordBeans.get(i).getCurrent_minute(), data.getResult().getTotal_minute()));
                // lists must be non-null here. It was emptied above, so it holds only this load's
                // weeks.
                lists.add(info);
            }

            // The locals are built in full before being copied into the fields. The charts below
            // are drawn from the locals.
            clearList();
            entryList.addAll(yVals);
            colorsList.addAll(colors);
            yValsList.addAll(lineVals);
            namesList.addAll(lineNames);
            horBarList.addAll(list);
            timeList.addAll(time);
            studyContentList.addAll(contentList);
            studyNamesList.addAll(studyNames);


            // Every reload resets the adapter selection to -1 and isShow to false. The same isShow
            // is passed to the pop window below.
            studyRecordAdapter.setIndex(-1);
            isShow = false;
            studyRecordAdapter.notifyDataSetChanged(false);
            new PieChartManagger(studyRecordChart).showSolidPieChart(yVals, colors, Color.BLACK);
            new LineChartManager(studyRecordLineChart).showSolidLineChart(lineVals, lineNames, Color.BLACK);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) studyRecordHorChart.getLayoutParams();
            // The bar chart grows by one dp_25 step per row. With fewer than 4 rows a larger
            // dp_120 base is added, otherwise dp_10. For example, 3 rows give 3×dp_25 + dp_120
            // while 4 rows give 4×dp_25 + dp_10. The dp_25 size is cut to an int before
            // multiplying.
            if (time.size() < 4) {
                layoutParams.height = (int) (time.size() * (int) getResources().getDimension(R.dimen.dp_25) + getResources().getDimension(R.dimen.dp_120));
            } else {
                layoutParams.height = (int) (time.size() * (int) getResources().getDimension(R.dimen.dp_25) + getResources().getDimension(R.dimen.dp_10));
            }
            studyRecordHorChart.setLayoutParams(layoutParams);
            new BarCharManager(studyRecordHorChart).showBarChart(list, colors, time, studyNames, contentList, Color.BLACK);

            // The pop window is refreshed only while it is showing. Its pie data comes from the
            // fields and the rest from the locals of this load.
            if (timeRecordPopWindows != null && timeRecordPopWindows.isShowing()) {
                TimeRecordInfo timeRecordInfo = new TimeRecordInfo();
                timeRecordInfo.setYvals(entryList);
                timeRecordInfo.setColors(colorsList);
                timeRecordInfo.setLineYvals(lineVals);
                timeRecordInfo.setLineNames(lineNames);
                timeRecordInfo.setList(list);
                timeRecordInfo.setTime(time);
                timeRecordInfo.setStudyNames(studyNames);
                timeRecordInfo.setStudyContent(contentList);
                timeRecordPopWindows.setData(lists, timeRecordInfo, isShow);
            }
        } else {
            // When there is no study time, the date range is still read and shown, so the date
            // list must be non-empty here too.
            size = data.getResult().getDate().size();
            String start = data.getResult().getDate().get(0).getStart();
            String end = data.getResult().getDate().get(size - 1).getEnd();
            dayTime = start + "~" + end;
            if (TextUtils.isEmpty(quarterEndDate)) {
                quarterEndDate = end;
            }
            studyRecordDate.setText("专注时间 " + dayTime);
            if (timeRecordPopWindows != null && timeRecordPopWindows.isShowing()) {
                timeRecordPopWindows.setDayTime(dayTime);
                timeRecordPopWindows.setTotalStudyTime(total_study_time);
            }
            // All chart views and the list are hidden and only the empty-state layout stays
            // visible. A showing pop window receives null data.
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



}
