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
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.BarCharManager;
import org.pelrinia.android.lib.widget.LineChartManager;
import org.pelrinia.android.lib.widget.PieChartManagger;
import org.pelrinia.android.lib.widget.pop.TimeRecordPopWindows;
import org.pelrinia.android.module.Timing.Adapter.StudyRecordAdapter;
import org.pelrinia.android.module.Timing.Model.RoutineRecordResult;
import org.pelrinia.android.module.Timing.Model.StudyResultInfo;
import org.pelrinia.android.module.Timing.Model.TimeRecordInfo;
import org.pelrinia.android.module.Timing.Model.TimeScopeRecordResult;
import org.pelrinia.android.module.Timing.persent.StudyRecordPresenter;

public class StudyRecordFragment extends XFragment<StudyRecordPresenter> implements OnRefreshListener {

    @BindView(R.id.study_record_chart)
    CustomPieChart studyRecordChart;
    @BindView(R.id.study_record_no_data_lay)
    LinearLayout studyRecordNoDataLay;
    @BindView(R.id.look_study_record)
    TextView lookStudyRecord;
    @BindView(R.id.total_study_time)
    TextView totalStudyTime;
    @BindView(R.id.study_record_line_chart)
    LineChart studyRecordLineChart;
    @BindView(R.id.pie_hor_line_lay)
    RelativeLayout pieHorLineLay;

    @BindView(R.id.study_record_recyclerview)
    RecyclerView studyRecordRecyclerView;

    @BindView(R.id.study_record_hor_chart)
    HorizontalBarChart studyRecordHorChart;

    @BindView(R.id.sleep_record_no_data_lay)
    LinearLayout sleepRecordNoDataLay;

    @BindView(R.id.sleep_record_chart)
    LineChart sleepRecordChart;

    @BindView(R.id.sleep_record_ll)
    LinearLayout sleepRecordLl;

    @BindView(R.id.average_sleep)
    TextView averageSleep;
    @BindView(R.id.zao_tv)
    TextView zaoTv;
    @BindView(R.id.zao_sleep_tv)
    TextView zaoSleepTv;
    @BindView(R.id.wan_tv)
    TextView wanTv;
    @BindView(R.id.wan_sleep_tv)
    TextView wanSleepTv;
    @BindView(R.id.average_tv)
    TextView averageTv;
    @BindView(R.id.average_sleep_tv)
    TextView averageSleepTv;
    @BindView(R.id.continuous_wan_tv)
    TextView continuousWanTv;
    @BindView(R.id.continuous_zao_sleep_tv)
    TextView continuousZaoSleepTv;
    @BindView(R.id.average_ping_tv)
    TextView averagePingTv;
    @BindView(R.id.sleep_record_date)
    TextView sleepRecordDate;

    private StudyRecordAdapter studyRecordAdapter;
    private int tabPosition;

    private List<StudyResultInfo> lists;
    private TimeRecordPopWindows timeRecordPopWindows;
    private List<PieEntry> entryList;
    private List<Integer> colorsList;
    private List<Entry> yValsList;
    private List<String> namesList;
    private List<BarEntry> horBarList;
    private List<String> timeList;
    private List<String> studyContentList;
    private List<String> studyNamesList;
    private String dayTime;
    private String total_study_time;
    private int type = 1;
    private String[] name = {"日", "周", "月", "季", "年", "自定义"};

    private boolean isShow;

    //作息
    private List<Entry> sleepYvals;
    private List<String> sleepNames;
    private List<String> sleepTime;
    private String zaoSleepStr;
    private String wanSleepStr;
    private String averageSleepStr;
    private String averageSleepRatio;
    private String continuousZaoSleepStr;
    private String startTime;
    private String endTime;
    private String sleep_record_date;

    private String Early_date;
    private String Late_date;


    /**
     * Fills the study-time views for the range s_date..e_date. A null result or a total of zero
     * minutes or less takes the no-data branch, which empties the member lists and hides every
     * chart.
     */
    public void setTimeScopeData(TimeScopeRecordResult timeScopeRecordResult, String s_date, String e_date) {
        this.startTime = s_date;
        this.endTime = e_date;
        if (timeScopeRecordResult.getResult() != null && timeScopeRecordResult.getResult().getTotal_minute() > 0) {
            total_study_time = getTimeStr((int) timeScopeRecordResult.getResult().getTotal_minute());
            if (timeScopeRecordResult.getResult().getTotal_minute() > 60 * 10) {
                div(timeScopeRecordResult.getResult().getTotal_minute(), 60, 1);
            }
            totalStudyTime.setText("总计：" + total_study_time);
            if (timeRecordPopWindows != null && timeRecordPopWindows.isShowing()) {
                timeRecordPopWindows.setDayTime(dayTime);
                timeRecordPopWindows.setTotalStudyTime(total_study_time);
            }

            if (lists != null && lists.size() > 0) {
                lists.clear();
            }
            if (studyRecordChart.getData() != null &&
                    ((PieData) studyRecordChart.getData()).getDataSets().size() > 0) {
                studyRecordChart.clear();
            }
            lookStudyRecord.setVisibility(View.VISIBLE);
            pieHorLineLay.setVisibility(View.VISIBLE);
            totalStudyTime.setVisibility(View.VISIBLE);
            studyRecordNoDataLay.setVisibility(View.GONE);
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

            List<PieEntry> entries = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            List<Integer> rvcolors = new ArrayList<>();
            List<Entry> lineYvals = new ArrayList<>();
            List<String> lineNames = new ArrayList<>();
            List<BarEntry> list = new ArrayList<>();
            List<String> barEntryList = new ArrayList<>();
            List<String> studyContent = new ArrayList<>();
            List<String> studyName = new ArrayList<>();
            // The room total becomes its own row named "连麦学习". getRoom_minutes() must be a numeric
            // string: Double.parseDouble throws NumberFormatException on other text and
            // NullPointerException on null.
            if (timeScopeRecordResult.getResult().getRoom_list() != null) {
                StudyResultInfo info = new StudyResultInfo();
                info.setName("连麦学习");
                info.setMin(Double.parseDouble(timeScopeRecordResult.getResult().getRoom_list().getRoom_minutes()));
                info.setCount(1);
                info.setAccuracy1(getAccuracy1(new Double(timeScopeRecordResult.getResult().getRoom_list().getRoom_minutes()), (double) timeScopeRecordResult.getResult().getTotal_minute()));
                lists.add(info);
            }

            // Timing entries are merged by name into one row each, summing count, minutes and
            // share. A timing entry named "连麦学习" is merged into the room row. Every timing name
            // must be non-null, because equals is called on it.
            if (timeScopeRecordResult.getResult().getTiming_list() != null && timeScopeRecordResult.getResult().getTiming_list().size() > 0) {
                for (int i = 0; i < timeScopeRecordResult.getResult().getTiming_list().size(); i++) {
                    if (lists.size() > 0) {
                        boolean isAdd = false;
                        int j = 0;
                        // The scan does not stop at a match, so j holds the last matching index.
                        // This only matters if lists already held duplicate names.
                        for (int k = 0; k < lists.size(); k++) {
                            if (timeScopeRecordResult.getResult().getTiming_list().get(i).getName().equals(lists.get(k).getName())) {
                                isAdd = true;
                                j = k;
                            }
                        }
                        if (isAdd) {
                            StudyResultInfo info = lists.get(j);
                            lists.get(j).setName(info.getName());
                            lists.get(j).setCount(info.getCount() + 1);
                            lists.get(j).setMin(info.getMin() + timeScopeRecordResult.getResult().getTiming_list().get(i).getActual_minute());
                            lists.get(j).setType(info.getType());
                            lists.get(j).setDate(info.getDate());
                            lists.get(j).setAccuracy1(info.getAccuracy1() + getAccuracy1(timeScopeRecordResult.getResult().getTiming_list().get(i).getActual_minute(), (double) timeScopeRecordResult.getResult().getTotal_minute()));
                        } else {
                            StudyResultInfo info = new StudyResultInfo();
                            info.setDate(timeScopeRecordResult.getResult().getTiming_list().get(i).getDate());
                            info.setName(timeScopeRecordResult.getResult().getTiming_list().get(i).getName());
                            info.setType(type);
                            info.setCount(1);
                            info.setMin(timeScopeRecordResult.getResult().getTiming_list().get(i).getActual_minute());
                            info.setAccuracy1(getAccuracy1(timeScopeRecordResult.getResult().getTiming_list().get(i).getActual_minute(), timeScopeRecordResult.getResult().getTotal_minute()));
                            lists.add(info);
                        }
                    } else {
                        StudyResultInfo info = new StudyResultInfo();
                        info.setDate(timeScopeRecordResult.getResult().getTiming_list().get(i).getDate());
                        info.setName(timeScopeRecordResult.getResult().getTiming_list().get(i).getName());
                        info.setType(type);
                        info.setCount(1);
                        info.setMin(timeScopeRecordResult.getResult().getTiming_list().get(i).getActual_minute());
                        info.setAccuracy1(getAccuracy1(timeScopeRecordResult.getResult().getTiming_list().get(i).getActual_minute(), timeScopeRecordResult.getResult().getTotal_minute()));
                        lists.add(info);
                    }
                }
            }

            // StudyResultInfo must be Comparable for this call. Sorting happens before the fold
            // below, so "其他" is always appended last, whatever its size.
            Collections.sort(lists);
            StudyResultInfo info1 = new StudyResultInfo();
            info1.setName("其他");
            // Rows whose share is 2 or less are folded into one "其他" row. For example, shares of
            // 1.5 and 0.8 give a 其他 row with share 2.3, count 2 and their summed minutes.
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).getAccuracy1() <= 2) {
                    info1.setMin(info1.getMin() + lists.get(i).getMin());
                    info1.setCount(info1.getCount() + 1);
                    info1.setAccuracy1(info1.getAccuracy1() + lists.get(i).getAccuracy1());
                }
            }
            // Removal goes through the iterator so the list can shrink during the walk without a
            // ConcurrentModificationException.
            Iterator<StudyResultInfo> iter = lists.iterator();
            while (iter.hasNext()) {
                if (iter.next().getAccuracy1() <= (double) 2) {
                    iter.remove();
                }
            }
            // The "其他" row is added only when at least one row was folded into it.
            if (info1.getAccuracy1() > 0) {
                lists.add(info1);
            }
            if (lists.size() > 0) {
                int j = 0;
                for (int i = 0; i < lists.size(); i++) {
                    lists.get(i).getType();
                    String name = lists.get(i).getName();
                    // Labels longer than 7 characters keep their first 6 and get "..." appended. A
                    // 7-character name is kept whole.
                    if (name.length() > 7) {
                        name = name.substring(0, 6) + "...";
                    }
                    // Bar values and their "m" labels are truncated, not rounded: 90.7 minutes
                    // shows as 90 and "90m".
                    list.add(new BarEntry(i, Double.valueOf(lists.get(i).getMin()).intValue()));
                    barEntryList.add(Double.valueOf(lists.get(i).getMin()).intValue() + "m");
                    // getTotal_num() is the overall count for the range, not the row's count.
                    // Minutes 90.0, share 37.5 and total 4 give "90.0min 37.5%4次".
                    studyContent.add(lists.get(i).getMin() + "min " + lists.get(i).getAccuracy1() + "%" + timeScopeRecordResult.getResult().getTotal_num() + "次");
                    studyName.add(name);
                    lineYvals.add(new BarEntry(i, (float) lists.get(i).getMin()));
                    lineNames.add(name);
                    entries.add(new PieEntry((float) lists.get(i).getMin(), name));
                    // Colours cycle through colorStr, so they repeat after colorStr.length rows.
                    colors.add(Color.parseColor(colorStr[j % colorStr.length]));
                    j++;
                }
            }

            List<StudyResultInfo> studyResultInfos_his = new ArrayList<>();
            studyResultInfos_his.addAll(lists);
            List<StudyResultInfo> output = sort(studyResultInfos_his, new ArrayList<>(), studyResultInfos_his.size());
            // HashSet.add returns false for an element already seen, so later duplicates are
            // removed from output. What counts as a duplicate depends on StudyResultInfo's equals
            // and hashCode.
            Set<StudyResultInfo> set = new HashSet<>();
            Iterator<StudyResultInfo> iter2 = output.iterator();
            while (iter2.hasNext()) {
                boolean result = set.add(iter2.next());
                if (!result) {
                    iter2.remove();
                }
            }
            int rv = 0;
            for (int r = 0; r < output.size(); r++) {
                String type = output.get(r).getName();
                if (type.length() > 7) {
                    type = type.substring(0, 6);
                }
                // rvcolors gets one colour per de-duplicated output element. The pie and bar
                // charts take their colours from it, not from colors.
                rvcolors.add(Color.parseColor(colorStr[rv % colorStr.length]));
                rv++;
            }
            // The member lists are cleared and refilled, not reassigned. The pop-up receives
            // entryList and colorsList themselves inside TimeRecordInfo.
            clearList();
            entryList.addAll(entries);
            colorsList.addAll(rvcolors);
            yValsList.addAll(lineYvals);
            namesList.addAll(lineNames);
            horBarList.addAll(list);
            timeList.addAll(barEntryList);
            studyContentList.addAll(studyContent);
            studyNamesList.addAll(studyName);
            studyRecordAdapter.setIndex(-1);
            isShow = true;
            studyRecordAdapter.notifyDataSetChanged(true);

            new PieChartManagger(studyRecordChart).showSolidPieChart(entries, rvcolors, Color.BLACK);
            LineChartManager lineChartManager = new LineChartManager(studyRecordLineChart);
            lineChartManager.showSolidLineChart(lineYvals, lineNames, Color.BLACK);

            // This cast requires the horizontal bar chart's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) studyRecordHorChart.getLayoutParams();

            // The height grows by dp_25 per bar. Fewer than 4 bars get dp_120 on top, 4 or more
            // get dp_10. So 3 bars take 3×dp_25 + dp_120, and 4 bars take 4×dp_25 + dp_10.
            if (barEntryList.size() < 4) {
                params.height = barEntryList.size() * (int) getResources().getDimension(R.dimen.dp_25) + (int) getResources().getDimension(R.dimen.dp_120);
            } else {
                params.height = barEntryList.size() * (int) getResources().getDimension(R.dimen.dp_25) + (int) getResources().getDimension(R.dimen.dp_10);
            }
            studyRecordHorChart.setLayoutParams(params);
            BarCharManager barCharManager = new BarCharManager(studyRecordHorChart);
            barCharManager.showBarChart(list, rvcolors, barEntryList, studyName, studyContent, Color.BLACK);

            //弹窗
            if (timeRecordPopWindows != null && timeRecordPopWindows.isShowing()) {

                TimeRecordInfo timeRecordInfo = new TimeRecordInfo();
                timeRecordInfo.setYvals(entryList);
                timeRecordInfo.setColors(colorsList);
                timeRecordInfo.setLineYvals(lineYvals);
                timeRecordInfo.setLineNames(lineNames);
                timeRecordInfo.setList(list);
                timeRecordInfo.setTime(barEntryList);
                timeRecordInfo.setStudyNames(studyName);
                timeRecordInfo.setStudyContent(studyContent);
                timeRecordPopWindows.setData(lists, timeRecordInfo, isShow);
            }
        } else {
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
                // Nulls tell the open pop-up that there is nothing to show for this range.
                timeRecordPopWindows.setData(null, null, isShow);
            }
        }
    }


    /**
     * Fills the sleep/wake statistics for one week. position 2 selects the bedtime labels; any
     * other value selects the wake-up labels.
     */
    public void setRoutineData(RoutineRecordResult routineRecordResult, int position) {
        // The chart is cleared first, so no previous week stays on screen when the no-data branch
        // runs.
        sleepRecordChart.clear();
        if (routineRecordResult.getResult().getDate() != null) {
            sleep_record_date = routineRecordResult.getResult().getDate().getMonday() + " - " + routineRecordResult.getResult().getDate().getSunday();
            sleepRecordDate.setText("作息统计 " + routineRecordResult.getResult().getDate().getMonday() + "~" + routineRecordResult.getResult().getDate().getSunday());
        }
        if (position == 2) {
            zaoTv.setText("最早入睡");
            wanTv.setText("最晚入睡");
            averageTv.setText("平均入睡");
            continuousWanTv.setText("累计入睡");
            averagePingTv.setText("平均入睡击败");

        } else {
            zaoTv.setText("最早起床");
            wanTv.setText("最晚起床");
            averageTv.setText("平均起床");
            continuousWanTv.setText("累计起床");
            averagePingTv.setText("平均起床击败");
        }
        if (routineRecordResult.getResult() != null && routineRecordResult.getResult().getList() != null && routineRecordResult.getResult().getList().size() > 0) {
            zaoSleepStr = routineRecordResult.getResult().getEarly_date();
            wanSleepStr = routineRecordResult.getResult().getLate_date();
            averageSleepStr = routineRecordResult.getResult().getAvg_date();

            averageSleepRatio = routineRecordResult.getResult().getDefeat_ratio() + "%";
            continuousZaoSleepStr = (routineRecordResult.getResult().getPunch_days() + "");

            // An empty value or the string "0" is treated as missing and shown as "--". For the
            // ratio and punch days below, a numeric 0 is treated the same way.
            if (!TextUtils.isEmpty(routineRecordResult.getResult().getEarly_date()) && !routineRecordResult.getResult().getEarly_date().equals("0")) {
                zaoSleepTv.setText(routineRecordResult.getResult().getEarly_date());
            } else {
                zaoSleepTv.setText("--");
            }
            if (!TextUtils.isEmpty(routineRecordResult.getResult().getLate_date()) && !routineRecordResult.getResult().getLate_date().equals("0")) {
                wanSleepTv.setText(routineRecordResult.getResult().getLate_date());
            } else {
                wanSleepTv.setText("--");
            }
            if (!TextUtils.isEmpty(routineRecordResult.getResult().getAvg_date()) && !routineRecordResult.getResult().getAvg_date().equals("0")) {
                averageSleep.setText(routineRecordResult.getResult().getAvg_date());
            } else {
                averageSleep.setText("--");
            }
            if (routineRecordResult.getResult().getDefeat_ratio() != 0) {
                averageSleepTv.setText(routineRecordResult.getResult().getDefeat_ratio() + "%");
            } else {
                averageSleepTv.setText("--");
            }
            if (routineRecordResult.getResult().getPunch_days() != 0) {
                continuousZaoSleepTv.setText(routineRecordResult.getResult().getPunch_days() + "");
            } else {
                continuousZaoSleepTv.setText("--");
            }
            sleepRecordNoDataLay.setVisibility(View.GONE);
            sleepRecordChart.setVisibility(View.VISIBLE);
            sleepRecordLl.setVisibility(View.VISIBLE);

            List<String> time = new ArrayList<>();
            List<Entry> yvals = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (int i = 0; i < routineRecordResult.getResult().getList().size(); i++) {
                // getCreate_time() must look like "Y-M-D H:M...". s[1] is the month, t[0] the day,
                // f[0] the hour and f[1] the minute. Fewer parts make an index throw
                // ArrayIndexOutOfBoundsException.
                String[] s = routineRecordResult.getResult().getList().get(i).getCreate_time().split("-");
                String[] t = s[2].split(" ");
                String[] f = t[1].split(":");
                time.add(f[0] + ":" + f[1]);
                String[] wanSleepStr = routineRecordResult.getResult().getLate_date().split(":");
                int w = 0;
                // hours before 4 o'clock count as the previous night
                if (Integer.parseInt(f[0]) < 4) {
                    // For example, 23:40 becomes 1420 minutes and 01:30 becomes (1 + 24) × 60 + 30
                    // = 1530. After-midnight points therefore plot above the evening before them.
                    w = (Integer.parseInt(f[0]) + 24) * 60 + Integer.parseInt(f[1]);
                } else {
                    w = Integer.parseInt(f[0]) * 60 + Integer.parseInt(f[1]);
                }
                yvals.add(new BarEntry(i, w));
                // The x label is "month.day", taken from the same create_time.
                names.add(s[1] + "." + t[0]);
            }
            if (sleepYvals != null && sleepYvals.size() > 0) {
                sleepYvals.clear();
            }
            if (sleepNames != null && sleepNames.size() > 0) {
                sleepNames.clear();
            }
            if (sleepTime != null && sleepTime.size() > 0) {
                sleepTime.clear();
            }
            sleepYvals.addAll(yvals);
            sleepNames.addAll(names);
            sleepTime.addAll(time);

            Early_date = routineRecordResult.getResult().getEarly_date();
            Late_date = routineRecordResult.getResult().getLate_date();

            // Early_date and Late_date must both be in "H:M" form here. A value with no colon
            // makes index 1 throw, and non-digits make parseInt throw.
            String[] zaoSleepStr = routineRecordResult.getResult().getEarly_date().split(":");
            String[] wanSleepStr = routineRecordResult.getResult().getLate_date().split(":");

            int z = Integer.parseInt(zaoSleepStr[0]) * 60 + Integer.parseInt(zaoSleepStr[1]);
            int w = 0;
            // The latest time uses the same before-4-o'clock shift as the points, so it lies on
            // the same scale.
            if (Integer.parseInt(wanSleepStr[0]) < 4) {
                w = (Integer.parseInt(wanSleepStr[0]) + 24) * 60 + Integer.parseInt(wanSleepStr[1]);
            } else {
                w = Integer.parseInt(wanSleepStr[0]) * 60 + Integer.parseInt(wanSleepStr[1]);
            }
            // These are the axis bounds. The earliest time is moved down an hour when it is above
            // 60 minutes. The latest is moved up an hour when it is below 26:00 (1560). For
            // example, 06:30 gives 390 - 60 = 330, and 01:10 gives 1510 + 60 = 1570. A latest time
            // of 02:30 (1590) stays unpadded.
            if (z > 60) {
                z = z - 60;
            }
            if (w < 24 * 60 + 120) {
                w = w + 60;
            }
            LineChartManager lineChartManager = new LineChartManager(sleepRecordChart);
            lineChartManager.showSleepLineChart(yvals, names, Color.BLACK, z, w);

        } else {
            if (sleepYvals != null && sleepYvals.size() > 0) {
                sleepYvals.clear();
            }
            if (sleepNames != null && sleepNames.size() > 0) {
                sleepNames.clear();
            }
            if (sleepTime != null && sleepTime.size() > 0) {
                sleepTime.clear();
            }
            sleepRecordLl.setVisibility(View.GONE);
            sleepRecordChart.setVisibility(View.GONE);
            sleepRecordNoDataLay.setVisibility(View.VISIBLE);
        }

    }

}
