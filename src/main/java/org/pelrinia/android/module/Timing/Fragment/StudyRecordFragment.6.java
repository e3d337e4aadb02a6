package org.pelrinia.android.module.Timing.Fragment;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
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
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.AAChartCoreLib.AAChartCreator.AAChartModel;
import org.pelrinia.android.lib.widget.AAChartCoreLib.AAChartCreator.AASeriesElement;
import org.pelrinia.android.lib.widget.AAChartCoreLib.AAOptionsModel.AADataLabels;
import org.pelrinia.android.lib.widget.BarCharManager;
import org.pelrinia.android.lib.widget.LineChartManager;
import org.pelrinia.android.lib.widget.PieChartManagger;
import org.pelrinia.android.lib.widget.pop.SleepRecordPopWindows;
import org.pelrinia.android.lib.widget.pop.TimeRecordPopWindows;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Main.Activity.PublishActivity;
import org.pelrinia.android.module.Timing.Adapter.StudyRecordAdapter;
import org.pelrinia.android.module.Timing.Model.DayStudyResult;
import org.pelrinia.android.module.Timing.Model.SleepRecordInfo;
import org.pelrinia.android.module.Timing.Model.StudyResultInfo;
import org.pelrinia.android.module.Timing.Model.TimeOverInfo;
import org.pelrinia.android.module.Timing.Model.TimeRecordInfo;
import org.pelrinia.android.module.Timing.Model.TimeTopic;
import org.pelrinia.android.module.Timing.persent.StudyRecordPresenter;
import org.pelrinia.android.module.User.Model.TotalRecordResult;
import org.pelrinia.android.module.User.Model.YearRecordBean;
import org.pelrinia.android.module.User.Model.YearRecordResult;
import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.NetError;

/**
 * Shows the user's study records as a pie chart, a line chart, a horizontal bar chart and a list,
 * and builds the share popups from the same data.
 */
public class StudyRecordFragment extends XFragment<StudyRecordPresenter> implements OnRefreshListener {
    @BindView(R.id.today_time_tv)
    TextView todayTimeTv;
    @BindView(R.id.user_avatar_img)
    ImageView userAvatarImg;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.study_record_date)
    TextView studyRecordDate;
    @BindView(R.id.study_record_chart)
    CustomPieChart studyRecordChart;
    @BindView(R.id.study_record_line_chart)
    LineChart studyRecordLineChart;
    @BindView(R.id.study_record_hor_chart)
    HorizontalBarChart studyRecordHorChart;
    @BindView(R.id.study_record_recyclerview)
    RecyclerView studyRecordRecyclerView;
    @BindView(R.id.total_study_time)
    TextView totalStudyTime;
    @BindView(R.id.study_record_no_data_lay)
    LinearLayout studyRecordNoDataLay;
    @BindView(R.id.look_study_record)
    TextView lookStudyRecord;
    @BindView(R.id.pie_hor_line_lay)
    RelativeLayout pieHorLineLay;
    @BindView(R.id.study_record_share_lay)
    RelativeLayout studyRecordShareLay;
    @BindView(R.id.sleep_share_tv)
    TextView sleepShareTv;
    private double today_study_time;
    private String today_study_num;
    private AccountManager accountManager;
    private String uid;
    private Date dateNowYear;
    private String dayTime;
    private String total_study_time;
    private List<StudyResultInfo> lists;
    private List<PieEntry> entryList;//饼状图数据
    private List<Integer> colorsList;//饼状图颜色
    private List<Entry> yValsList;//线状图数据
    private List<String> namesList;//线状图数据
    private List<BarEntry> horBarList;//柱状图图数据
    private List<String> timeList;//柱状图时间数据
    private List<String> studyNamesList;//柱状图数据
    private List<String> studyContentList;//柱状图内容描述
    private StudyRecordAdapter studyRecordAdapter;
    private TimeRecordPopWindows timeRecordPopWindows;
    private SleepRecordPopWindows sleepRecordPopWindows;
    private boolean isShow;
    private boolean isVisibleToUser;
    private int tabPosition;
    private int studyTotalNum;
    private double studyTotalTime;
    private String content;
    private int timeType;
    private List<Entry> sleepYvals;
    private String sleep_record_date;//睡眠日期
    private List<String> sleepNames;
    private String zaoSleepStr;
    private String wanSleepStr;
    private String continuousZaoSleepStr;
    private String averageSleepStr;
    private String averageSleepRatio;
    private List<String> sleepTime;
    /**
     * Both default to 1. Any shareType other than 2 sends the share through the record-sign
     * request instead of the sleep popup.
     */
    private int sleepType = 1;
    private int shareType = 1;
    private String startTime;
    private String endTime;
    private String Early_date;
    private String Late_date;
    /**
     * Only stores the flag. The chart-building code here does not read it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * Every share callback is empty, so a share result changes nothing in this fragment.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //分享开始
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA p, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA p) {

        }
    };

    public void setTotalRecordData(TotalRecordResult totalRecordResult) {
        totalRecordResult.getResult();
    }

    /**
     * Rebuilds the yearly view, but only when timeType is 2. For any other timeType only startTime
     * and endTime can change. A result with zero or missing total minutes shows the no-data state.
     */
    public void setYearData(YearRecordResult yearRecordResult, int timeType) {
        if (yearRecordResult.getResult() != null && yearRecordResult.getResult().getList() != null && yearRecordResult.getResult().getList().size() > 0) {
            int size = yearRecordResult.getResult().getList().size();
            // The range runs from the first entry's start date to the last entry's end date, so it
            // follows the order the server sends. These fields are not updated when the list is
            // empty.
            startTime = yearRecordResult.getResult().getList().get(0).getStart_date();
            endTime = yearRecordResult.getResult().getList().get(size - 1).getEnd_date();
        }
        if (yearRecordResult.getResult() != null && yearRecordResult.getResult().getTotal_minute() > 0) {
            if (timeType == 2) {//本年
                content = "本年度专注了" + yearRecordResult.getResult().getTotal_num() + "次学习";
                yearRecordResult.getResult().getDate().getStart_date().split("-");
                yearRecordResult.getResult().getDate().getEnd_date().split("-");
                // lists is reused across calls and must already be non-null, because the loop
                // below adds to it without checking.
                if (lists != null && lists.size() > 0) {
                    lists.clear();
                }

                if (studyRecordChart.getData() != null && studyRecordChart.getData().getDataSets().size() > 0) {
                    studyRecordChart.clear();
                }
                StudyResultInfo studyResultInfo;
                // The year label comes from dateNowYear, not from the response, so dateNowYear
                // must be set before this runs.
                dayTime = new SimpleDateFormat("yyyy").format(dateNowYear);
                studyRecordDate.setText("专注时间 " + dayTime);
                // The cast drops any fractional minutes before formatting.
                total_study_time = getTimeStr((int) yearRecordResult.getResult().getTotal_minute());
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("总计：").append(total_study_time);
                if (yearRecordResult.getResult().getTotal_minute() > 10 * 60) {
                    div(yearRecordResult.getResult().getTotal_minute(), 60, 1);

                    // The popup is refreshed only while it is showing. A closed popup gets its
                    // data when it is next built.
                    if (timeRecordPopWindows != null && timeRecordPopWindows.isShowing()) {
                        timeRecordPopWindows.setDayTime(dayTime);
                        timeRecordPopWindows.setTotalStudyTime(total_study_time);
                    }
                } else {
                    if (timeRecordPopWindows != null && timeRecordPopWindows.isShowing()) {
                        timeRecordPopWindows.setDayTime(dayTime);
                        timeRecordPopWindows.setTotalStudyTime(total_study_time);
                    }
                }
                totalStudyTime.setText(stringBuilder.toString());
                if (yearRecordResult.getResult().getList() != null && yearRecordResult.getResult().getList().size() > 0) {
                    lookStudyRecord.setVisibility(View.VISIBLE);
                    totalStudyTime.setVisibility(View.VISIBLE);
                    studyRecordNoDataLay.setVisibility(View.GONE);
                    // tabPosition chooses the visible chart: 2 is the line chart, 1 is the
                    // horizontal bar chart with the list hidden, and anything else is the pie
                    // chart. The data for all three is rebuilt either way.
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
                    pieHorLineLay.setVisibility(View.VISIBLE);
                    List<PieEntry> yVals = new ArrayList<>();
                    List<Integer> colors = new ArrayList<>();
                    List<Entry> yVals2 = new ArrayList<>();
                    List<String> names2 = new ArrayList<>();
                    List<BarEntry> list = new ArrayList<>();
                    List<String> time = new ArrayList<>();
                    List<String> studyContent = new ArrayList<>();
                    List<String> studyNames = new ArrayList<>();
                    List<YearRecordBean> yearDataList = new ArrayList<>();
                    for (int i = 0; i < yearRecordResult.getResult().getList().size(); i++) {
                        yearDataList.add(yearRecordResult.getResult().getList().get(i));
                    }
                    // index counts only months with minutes above zero, so chart x positions and
                    // colours have no gaps. If the first month is 0 and the next two have 30 and
                    // 45, the second month gets index 0 and the third gets index 1.
                    int index = 0;
                    for (int i = 0; i < yearDataList.size(); i++) {
                        if (yearDataList.get(i).getCurrent_minute() > 0) {
                            // The month comes from the second dash-separated field of start_date.
                            // A middle field of "03" parses to 3, giving the label "3月". A start
                            // date with no dash, or a non-numeric field, throws here.
                            String dateStr = yearDataList.get(i).getStart_date().split("-")[1];
                            // Bar values and their "45m" style labels are truncated to whole
                            // minutes. The pie and line entries keep the fractional value as a
                            // float.
                            list.add(new BarEntry(index, Double.valueOf(yearDataList.get(i).getCurrent_minute()).intValue()));
                            time.add(Double.valueOf(yearDataList.get(i).getCurrent_minute()).intValue() + "m");

                            String accuracy = getAccuracy(yearDataList.get(i).getCurrent_minute(), yearRecordResult.getResult().getTotal_minute());
                            studyContent.add(yearDataList.get(i).getCurrent_minute() + "min " + accuracy + "%" + yearRecordResult.getResult().getTotal_num() + "次");
                            studyNames.add(Integer.parseInt(dateStr) + "月");
                            yVals2.add(new BarEntry(index, (float) yearDataList.get(i).getCurrent_minute()));
                            names2.add(Integer.parseInt(dateStr) + "月");

                            yVals.add(new PieEntry((float) yearDataList.get(i).getCurrent_minute(), Integer.parseInt(dateStr) + "月"));
                            // Colours are picked by the kept-entry index and wrap around when
                            // there are more months than colours.
                            colors.add(Color.parseColor(colorStr[index % colorStr.length]));
                            index++;
                            studyResultInfo = new StudyResultInfo();
                            studyResultInfo.setName(Integer.parseInt(dateStr) + "月");
                            studyResultInfo.setMin(yearDataList.get(i).getCurrent_minute());
                            double acc = getAccuracy1(yearDataList.get(i).getCurrent_minute(), yearRecordResult.getResult().getTotal_minute());
                            studyResultInfo.setAccuracy1(acc);
                            lists.add(studyResultInfo);
                        }
                    }

                    // The shared lists are emptied and refilled, so they hold only this response.
                    // setTopicData later shares exactly this state.
                    clearList();
                    entryList.addAll(yVals);
                    colorsList.addAll(colors);
                    yValsList.addAll(yVals2);
                    namesList.addAll(names2);
                    horBarList.addAll(list);
                    timeList.addAll(time);
                    studyContentList.addAll(studyContent);
                    studyNamesList.addAll(studyNames);
                    // Resets the list selection and the expanded flag so no row from the previous
                    // data stays highlighted.
                    studyRecordAdapter.setIndex(-1);
                    isShow = false;
                    studyRecordAdapter.notifyDataSetChanged(false);
                    // Both charts are cleared before a new manager draws on them, so entries from
                    // an earlier response are not kept.
                    studyRecordChart.clear();
                    PieChartManagger pieChartManagger = new PieChartManagger(studyRecordChart);
                    pieChartManagger.showSolidPieChart(yVals, colors, Color.BLACK);

                    studyRecordLineChart.clear();
                    LineChartManager lineChartManager = new LineChartManager(studyRecordLineChart);
                    lineChartManager.showSolidLineChart(yVals2, names2, Color.BLACK);

                    {
                        AAChartModel aaChartModel = new AAChartModel()
                                .title("")
                                .chartType("column")
                                .inverted(true)
                                .yAxisTitle("")
                                .xAxisReversed(true)//设置为逆序
                                .dataLabelsEnabled(true)
                                .yAxisLabelsEnabled(true)
                                .touchEventEnabled(false)
                                .tooltipEnabled(false)
                                .xAxisLabelsEnabled(true)
                                .axesTextColor("#010101")
                                .backgroundColor("#FFF9F9F9")
                                .categories(studyNames.toArray(new String[studyNames.size()]))
                                .colorsTheme(new String[]{"#ffe60f"});
                        // Each row of objects holds one bar label, such as "45m". The copy runs
                        // once, on the last pass of the outer loop. When time is empty, both
                        // arrays are empty and nothing is copied.
                        Object[][] objects = new Object[time.size()][1];
                        Object[] strings = new Object[time.size()];
                        for (int i = 0; i < time.size(); i++) {
                            strings[i] = time.get(i);
                            if (i == time.size() - 1) {
                                for (int j = 0; j < strings.length; j++) {
                                    objects[j][0] = strings[j];
                                }
                            }
                        }
                        AASeriesElement[] aaSeriesElements = {
                                new AASeriesElement()
                                        .dataLabels(new AADataLabels()
                                                .color("#010101")
                                                .borderColor("#010101")
                                        ).lineWidth(10f)
                                        .data(objects)
                        };
                        aaChartModel.series(aaSeriesElements);
                        // The cast assumes the bar chart's parent is a RelativeLayout.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) studyRecordHorChart.getLayoutParams();
                        // Height grows by dp_25 per bar. Below 4 bars the extra padding is dp_120
                        // instead of dp_10, so 3 bars get 3×dp_25 + dp_120 while 4 bars get
                        // 4×dp_25 + dp_10. This gives a short chart a minimum height.
                        if (time.size() < 4) {
                            layoutParams.height = time.size() * (int) getResources().getDimension(R.dimen.dp_25) + (int) getResources().getDimension(R.dimen.dp_120);
                        } else {
                            layoutParams.height = time.size() * (int) getResources().getDimension(R.dimen.dp_25) + (int) getResources().getDimension(R.dimen.dp_10);
                        }

                        studyRecordHorChart.setLayoutParams(layoutParams);
                        BarCharManager barCharManager = new BarCharManager(studyRecordHorChart);
                        barCharManager.showBarChart(list, colors, time, studyNames, studyContent, Color.BLACK);
                    }

                    // The popup gets the pie data through the shared fields and the rest through
                    // the local lists built above. Both hold the same entries.
                    if (timeRecordPopWindows != null && timeRecordPopWindows.isShowing()) {
                        TimeRecordInfo timeRecordInfo = new TimeRecordInfo();
                        timeRecordInfo.setYvals(entryList);
                        timeRecordInfo.setColors(colorsList);
                        timeRecordInfo.setLineYvals(yVals2);
                        timeRecordInfo.setLineNames(names2);
                        timeRecordInfo.setList(list);
                        timeRecordInfo.setTime(time);
                        timeRecordInfo.setStudyNames(studyNames);
                        timeRecordInfo.setStudyContent(studyContent);
                        timeRecordPopWindows.setData(lists, timeRecordInfo, isShow);
                    }
                }
            }
        } else {
            // With no minutes for the year, every chart and the list are hidden and the no-data
            // layout is shown. An open popup is given null data.
            if (timeType == 2) {//本年
                dayTime = new SimpleDateFormat("yyyy").format(dateNowYear);
                studyRecordDate.setText("专注时间 " + dayTime);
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

    /**
     * Opens the publish screen with the screenshot file under the "study" type, tagged with the
     * topic from the response.
     */
    public void setScreenShotTopic(TimeTopic timeTopic, String file) {
        BbsTopicBean bbsTopic = new BbsTopicBean();
        bbsTopic.setTopic_id(timeTopic.getResult().getTopic_id());
        bbsTopic.setTopic_name(timeTopic.getResult().getName());
        PublishActivity.show(context, file, "study", "", bbsTopic);
    }

    /**
     * User info and today's label are refreshed on every resume, so avatar or nickname changes
     * made elsewhere show up when returning here.
     */
    @Override
    public void onResume() {
        updateUserInfo(accountManager.getAccount());
        // Shows only month and day of the current time, e.g. "学习数据 03-15".
        todayTimeTv.setText("学习数据 " + new SimpleDateFormat("MM-dd").format(System.currentTimeMillis()));
        super.onResume();
    }

    private void updateUserInfo(Account account) {
        ImageLoader.getSingleton().displayCircleImage(context, account.getAvatar(), userAvatarImg);
        userNameTv.setText(account.getNickname());
    }

    /**
     * roll changes the day without changing the month. Moving back one from day 1 wraps to the
     * month's last day, such as 30 or 31. add would move into the previous month instead.
     */
    public static int getCurrentMonthLastDay() {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * Returns the real number of days in the month that contains the given date.
     */
    private int getMonthDay(Date date) {
        Calendar cal1 = Calendar.getInstance();//获取当前日期
        cal1.setTime(date);
        return cal1.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * month uses Calendar's zero-based numbering. The day is set to 1 so a current day such as 31
     * cannot spill the date into the next month before the maximum is read.
     */
    private int getMaxDaysOfOneMonth(int year, int month) { // 获取某年某个月有多少天
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Starts a chain: the presenter fetches the day's data, setDayStudyData then fetches the
     * week's data, and the same topic, info objects and view are passed along each step.
     */
    public void setTopicData(TimeTopic timeTopic, StudyResultInfo studyResultInfo,
                             TimeOverInfo timeOverInfo, View mView) {
        BbsTopicBean bbsTopic = new BbsTopicBean();
        bbsTopic.setTopic_name(timeTopic.getResult().getName());
        bbsTopic.setTopic_id(timeTopic.getResult().getTopic_id());
        getDayStudyData(timeOverInfo, bbsTopic, studyResultInfo, mView);
    }

    private void getDayStudyData(TimeOverInfo timeOverInfo, BbsTopicBean bbsTopic, StudyResultInfo studyResultInfo, View mView) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("time", studyResultInfo.getDate());
        getP().getDayStudyData(context, map, timeOverInfo, bbsTopic, studyResultInfo, mView);
    }

    /**
     * The response date must have three dash-separated parts. It is shown with slashes instead,
     * e.g. "2024-03-15" becomes "2024/03/15". Fewer parts throw.
     */
    public void setDayStudyData(DayStudyResult dayStudyResult, TimeOverInfo timeOverInfo, BbsTopicBean bbsTopic, StudyResultInfo studyResultInfo, View mView) {
        timeOverInfo.setToday_minute("" + dayStudyResult.getResult().getTotal_minute());
        String[] split = dayStudyResult.getResult().getDate().split("-");
        timeOverInfo.setDay(split[0] + "/" + split[1] + "/" + split[2]);
        getWeekStudyData(timeOverInfo, bbsTopic, studyResultInfo, mView);
    }

    private void getWeekStudyData(TimeOverInfo timeOverInfo, BbsTopicBean bbsTopic, StudyResultInfo studyResultInfo, View mView) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("time", studyResultInfo.getDate());
        getP().getWeekStudyData(context, map, timeOverInfo, bbsTopic, studyResultInfo, mView);

    }

    /**
     * Collects the current chart, totals and sleep state into one object for sharing. shareType 2
     * opens the sleep popup directly. Otherwise the presenter is asked for the record sign first.
     */
    public void setTopicData(TimeTopic timeTopic) {
        BbsTopicBean bbsTopic = new BbsTopicBean();
        bbsTopic.setTopic_name(timeTopic.getResult().getName());
        bbsTopic.setTopic_id(timeTopic.getResult().getTopic_id());
        TimeRecordInfo timeRecordInfo = new TimeRecordInfo();
        timeRecordInfo.setAvatar(accountManager.getAccount().getAvatar());
        timeRecordInfo.setNickname(accountManager.getAccount().getNickname());
        timeRecordInfo.setToday_minute(today_study_num);
        timeRecordInfo.setToday_study_num(today_study_num);
        timeRecordInfo.setToday_study_time((int) today_study_time);
        timeRecordInfo.setTotal_study_time(total_study_time);
        timeRecordInfo.setType(timeType);
        timeRecordInfo.setYvals(entryList);
        timeRecordInfo.setColors(colorsList);
        timeRecordInfo.setLineYvals(yValsList);
        timeRecordInfo.setLineNames(namesList);
        timeRecordInfo.setList(horBarList);
        timeRecordInfo.setTime(timeList);
        timeRecordInfo.setStudyNames(studyNamesList);
        timeRecordInfo.setStudyContent(studyContentList);
        timeRecordInfo.setStudy_total_num(studyTotalNum);
        timeRecordInfo.setStudy_total_time((int) studyTotalTime);
        timeRecordInfo.setShow(isShow);

        SleepRecordInfo sleepRecordInfo = new SleepRecordInfo();
        sleepRecordInfo.setSleep_record_date(sleep_record_date);
        sleepRecordInfo.setSleepYvals(sleepYvals);
        sleepRecordInfo.setSleepNames(sleepNames);
        sleepRecordInfo.setSleepTime(sleepTime);
        // Null or empty sleep strings are not passed on, so those fields stay unset on the info
        // object.
        if (!TextUtils.isEmpty(zaoSleepStr)) {
            sleepRecordInfo.setZao_sleep(zaoSleepStr);
        }

        if (!TextUtils.isEmpty(wanSleepStr)) {
            sleepRecordInfo.setWan_sleep(wanSleepStr);
        }

        if (!TextUtils.isEmpty(averageSleepStr)) {
            sleepRecordInfo.setAverage_sleep(averageSleepStr);
        }

        if (!TextUtils.isEmpty(averageSleepRatio)) {
            sleepRecordInfo.setAverage_sleep_ratio(averageSleepRatio);
        }

        if (!TextUtils.isEmpty(continuousZaoSleepStr)) {
            sleepRecordInfo.setContinuousWan(continuousZaoSleepStr);
        }
        sleepRecordInfo.setEarly_date(Early_date);
        sleepRecordInfo.setLate_date(Late_date);
        timeRecordInfo.setSleepRecordInfo(sleepRecordInfo);
        if (shareType == 2) {
            sleepRecordPopWindows = new SleepRecordPopWindows(context, bbsTopic, timeRecordInfo, content, umShareListener, sleepType);
            sleepRecordPopWindows.setOnSubmitListener(new SleepRecordPopWindows.onSubmitListener() {
                @Override
                public void onSubmit(View view, int position, int picPosition) {

                }
            });
            // The popup is anchored to record_ll in the host activity's layout, so that view must
            // exist there.
            sleepRecordPopWindows.showAtLocation(getActivity().findViewById(R.id.record_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // The sleep share button is made clickable again once the popup is showing.
            sleepShareTv.setClickable(true);
        } else {
            getP().getRecordSign(context, bbsTopic, timeRecordInfo);
        }
    }

    /**
     * Both share controls are made clickable again on any API error, so a failed request does not
     * leave them unusable.
     */
    @Override
    public void onApiError(NetError error) {
        studyRecordShareLay.setClickable(true);
        sleepShareTv.setClickable(true);
        super.onApiError(error);
    }
}
