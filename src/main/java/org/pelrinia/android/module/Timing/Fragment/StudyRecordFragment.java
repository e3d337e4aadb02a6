/*
 * Shows a user's study statistics and builds share images from them. The screen covers today's and
 * total focus counts and durations, and period records for a day, week, month, quarter, year or
 * custom range drawn as pie, horizontal bar and line charts. It also covers a weekly routine chart
 * with two routine kinds, and to-do and habit charts. Requests go through the StudyRecordPresenter
 * returned by getP(). The public set...Data methods take the results, rebuild shared series fields
 * such as lists, entryList, colorsList and yValsList, and redraw, and the share paths later read
 * those same fields. The type field and the matching dateNow... anchor pick which study period is
 * loaded; sleepType and sleepDate pick the routine kind and week. initData has to run init, then
 * initView, then initStudyImg, because each one uses objects the step before it creates.
 */
package org.pelrinia.android.module.Timing.Fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.CustomPieChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.tabs.TabLayout;
import com.robinhood.ticker.TickerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.DB.DBUtils;
import org.pelrinia.android.lib.DB.Picture;
import org.pelrinia.android.lib.Message.RefreshRecordData;
import org.pelrinia.android.lib.Message.RefreshVip;
import org.pelrinia.android.lib.utils.ScreenShot.ScreenShotListenManager;
import org.pelrinia.android.lib.widget.pop.SleepRecordPopWindows;
import org.pelrinia.android.lib.widget.pop.TimeRecordPopWindows;
import org.pelrinia.android.lib.widget.pop.TimeResultPopWindows;
import org.pelrinia.android.module.Timing.Adapter.StudyRecordAdapter;
import org.pelrinia.android.module.Timing.Adapter.StudyRecordDateAdapter;
import org.pelrinia.android.module.Timing.Model.StudyRecordDateInfo;
import org.pelrinia.android.module.Timing.Model.StudyResultInfo;
import org.pelrinia.android.module.Timing.persent.StudyRecordPresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.cache.ACache;
import org.melrodor.mvp.event.BusProvider;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.pelrinia.android.lib.model.TodayDataManager;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.Timing.Model.StudyRecordInfo;
import org.pelrinia.android.module.Timing.Model.TodayDateResult;
import android.view.Gravity;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import org.pelrinia.android.lib.widget.pop.StudySelectDatePopWindows;
import org.pelrinia.android.module.Timing.Model.TimeOverInfo;
import org.pelrinia.android.module.User.Model.DynamicRecordBean;
import org.pelrinia.android.module.User.Model.DynamicRecordResult;
import org.melrodor.mvp.imageloader.ImageLoader;
import android.graphics.Color;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import org.pelrinia.android.lib.widget.BarCharManager;
import org.pelrinia.android.lib.widget.LineChartManager;
import org.pelrinia.android.lib.widget.PieChartManagger;
import org.pelrinia.android.module.Timing.Model.DayStudyResult;
import org.pelrinia.android.module.Timing.Model.TimeRecordInfo;
import android.annotation.SuppressLint;
import com.github.mikephil.charting.data.PieData;
import java.math.RoundingMode;
import java.text.NumberFormat;
import org.pelrinia.android.lib.widget.AAChartCoreLib.AAChartCreator.AAChartModel;
import org.pelrinia.android.lib.widget.AAChartCoreLib.AAChartCreator.AASeriesElement;
import org.pelrinia.android.lib.widget.AAChartCoreLib.AAOptionsModel.AADataLabels;
import org.pelrinia.android.module.Timing.Model.MonthStudyResult;
import org.pelrinia.android.module.Timing.Model.WeekStudyResult;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Main.Activity.PublishActivity;
import org.pelrinia.android.module.Timing.Model.SleepRecordInfo;
import org.pelrinia.android.module.Timing.Model.TimeTopic;
import org.pelrinia.android.module.User.Model.TotalRecordResult;
import org.pelrinia.android.module.User.Model.YearRecordBean;
import org.pelrinia.android.module.User.Model.YearRecordResult;
import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.net.NetError;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import butterknife.OnClick;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zj.singclick.SingleClick;
import java.util.Random;
import org.pelrinia.android.lib.utils.CreateImageUtils;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.lib.widget.dialog.DownLoadDataBookDialog;
import org.pelrinia.android.lib.widget.dialog.StudyRecordDialog;
import org.pelrinia.android.module.Timing.Model.RecordSignBean;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.GlideApp;
import org.pelrinia.android.module.Timing.Model.SeasonRecordList;
import org.pelrinia.android.module.Timing.Model.SeasonRecordResult;
import java.util.Set;
import org.pelrinia.android.module.Timing.Model.RoutineRecordResult;
import org.pelrinia.android.module.Timing.Model.TimeScopeRecordResult;
import android.widget.PopupWindow;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.utils.TimeUtil;
import org.pelrinia.android.lib.widget.CombinedChartManager;
import org.pelrinia.android.module.Timing.Model.TodoRecordResult;
import org.pelrinia.android.module.Timing.Model.WxQRCodeResult;
import org.pelrinia.android.module.Timing.Model.XiGuanRecordResult;

/**
 * The fragment is also the refresh listener of refreshLayout: initView registers it, so a
 * pull-to-refresh lands in onRefresh. Most state lives in fields shared between request methods,
 * result setters and the two share flows, so the order in which results arrive decides what a
 * share image shows.
 */
public class StudyRecordFragment extends XFragment<StudyRecordPresenter> implements OnRefreshListener {

    /**
     * Pull-to-refresh only. initView turns load-more off, and each refresh ends when onRefresh
     * calls finishRefresh right after firing its requests, not when the replies arrive.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Colours for the pie and bar series of the period on screen. clearList empties it and each
     * period setter refills it. setTopicData and setPushRecordSign read it again, so a share shows
     * the colours of the last period drawn.
     */
    private List<Integer> colorsList;
    /**
     * sleepYvals holds the routine points of the shown week, each in minutes of the day, from
     * setRoutineData. yValsList holds the line-chart points of the current study period. Both
     * lists are cleared and refilled in place, never replaced.
     */
    private List<Entry> sleepYvals, yValsList;
    /**
     * Pie slices of the current study period. setPushRecordSign shows charts on the share card
     * only when this list and colorsList are non-empty.
     */
    private List<PieEntry> entryList;
    /**
     * Horizontal bar entries of the current study period. Index i matches timeList, studyNamesList
     * and studyContentList at the same index.
     */
    private List<BarEntry> horBarList;
    /**
     * Rows of the record list. The same list object goes to studyRecordAdapter, to
     * TimeRecordPopWindows and to the share card adapter, so every setter clears and refills it
     * instead of assigning a new list.
     */
    private List<StudyResultInfo> lists;
    private SleepRecordPopWindows sleepRecordPopWindows;
    private TimeRecordPopWindows timeRecordPopWindows;
    /**
     * Chart style chosen in tabLayoutText: 0 pie, 1 horizontal bar, 2 line. The period setters use
     * it to decide which chart to make visible, and setPushRecordSign uses it to pick the share
     * layout.
     */
    private int tabPosition;
    //是否显示类型弹窗
    private boolean isShow;
    /**
     * Gate for the custom-range picker in getData. Clicks on a period entry and the pop-up's
     * reload action set it to true. onRefresh sets it to false, so a refresh while the custom type
     * is selected reloads nothing and opens no picker.
     */
    private boolean isShowPop = true;
    private List<String> namesList, studyContentList, sleepNames, studyNamesList, timeList, sleepTime;
    /**
     * type is the period code: 1 day, 2 week, 3 month, 4 quarter, 5 year, and any other value the
     * custom range. oldType is what the picker's cancel path goes back to. sleepType is 1 or 2 and
     * picks the routine kind; topicType is sent as the "type" of topic requests, 0 for a study
     * share and sleepType for a routine share.
     */
    private int oldType = 1, type = 1, sleepType = 1, topicType = 0;
    /**
     * 1 for a study-record share and 2 for a routine share. setTopicData(TimeTopic) branches on it
     * once the topic reply is in.
     */
    private int shareType = 1;
    /**
     * Set by setDayRecordData to 1 when the day's total exceeds 600 minutes and to 2 otherwise. It
     * is handed on through TimeRecordInfo.setType for the share pop-up.
     */
    private int timeType;
    //当前时间
    private Date nowDate, dateNowDay, dateNowWeek, dateNowMonth, dateNowQuarter, dateNowYear, nowYear, nowMonth, sleepDate;
    /**
     * Full date-time pattern used to parse the create and update times of dynamic records in
     * setDynamicRecordData.
     */
    private SimpleDateFormat sd;
    private SimpleDateFormat simpleDateFormat;
    private long zero;
    /**
     * Epoch milliseconds of the matched record's start and end in setDynamicRecordData. When no
     * record matches the selected date, both keep the values from the previous run, 0 the first
     * time.
     */
    private long start_time = 0L;
    private long end_time = 0L;
    private StudyRecordAdapter studyRecordAdapter;
    private StudyRecordDateAdapter studyRecordDateAdapter, sleepRecordDateAdapter;
    private TimeResultPopWindows timeResultPopWindows;
    private ScreenShotListenManager screenShotListenManager;
    //是否可见
    private boolean isVisibleToUser;
    /**
     * todayStudyTime, studyTotalTime and the counts in the next line come from the today reply in
     * setTodayDate. today_study_time is the minute total of the day last shown by
     * setDayRecordData. The share card reads studyTotalTime and today_study_time.
     */
    private double todayStudyTime, studyTotalTime, today_study_time;
    private int todayStudyNum, studyTotalNum;
    /**
     * Set from the day reply in setDayRecordData.
     */
    private int total_study_days;
    /**
     * 展示的年月数据开始时间、结束时间
     */
    private String startTime, endTime, dayTime, sleep_record_date, zaoSleepStr, wanSleepStr, averageSleepStr, averageSleepRatio,
            Early_date, Late_date, quarterEndDate, continuousZaoSleepStr, total_study_time, today_study_num;
    private String content;
    private String uid;
    private List<StudyRecordDateInfo> dateInfoList, sleepDateInfoList;
    /**
     * Becomes 1 in setVipData when either membership flag is 1. Nothing in the shown code resets
     * it to 0.
     */
    private int isVip;
    //保存本地缓存基本数据
    private ACache aCache;
    private AccountManager accountManager;
    private DecimalFormat decimalFormat;
    //今日学习情况 >小时和分钟
    @BindView(R.id.study_today_now_hour)
    TickerView studyTodayNowHour;
    @BindView(R.id.study_today_now_minute)
    TickerView studyTodayNowMinute;
    @BindView(R.id.study_today_sun_hour_date)
    TextView studyTodaySunHourDate;
    @BindView(R.id.study_today_sun_minute_date)
    TextView studyTodaySunMinuteDate;
    @BindView(R.id.study_today_now_num)
    TickerView studyTodayNowNum;


    @BindView(R.id.study_today_sun_hour)
    TickerView studyTodaySunHour;
    @BindView(R.id.study_today_sun_minute)
    TickerView studyTodaySunMinute;

    @BindView(R.id.study_today_sum_num)
    TickerView studyTodaySumNum;

    @BindView(R.id.study_today_now_hour_unit)
    TextView studyTodayNowHourUnit;
    @BindView(R.id.study_today_now_minute_unit)
    TextView studyTodayNowMinuteUnit;

    //学习记录 日、周、月、季度、年 自定义 时间切换项
    @BindView(R.id.tab_layout_text)
    TabLayout tabLayoutText;
    @BindView(R.id.study_record_share_lay)
    RelativeLayout studyRecordShareLay;
    @BindView(R.id.study_record_date)
    TextView studyRecordDate;
    private Calendar oldNumber = Calendar.getInstance();
    private int year;
    private int month;
    private int maxMonth = 12;
    private int minMonth = 1;


    @BindView(R.id.study_record_day_left)
    RelativeLayout studyRecordDayLeft;
    @BindView(R.id.study_record_day_right)
    RelativeLayout studyRecordDayRight;
    @BindView(R.id.user_avatar_img)
    ImageView userAvatarImg;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.study_record_chart)
    CustomPieChart studyRecordChart;
    @BindView(R.id.study_record_no_data_lay)
    LinearLayout studyRecordNoDataLay;
    @BindView(R.id.pie_hor_line_lay)
    RelativeLayout pieHorLineLay;
    @BindView(R.id.no_data_img)
    ImageView noDataImg;
    @BindView(R.id.look_study_record)
    TextView lookStudyRecord;
    @BindView(R.id.total_study_time)
    TextView totalStudyTime;

    @BindView(R.id.study_record_hor_chart)
    HorizontalBarChart studyRecordHorChart;
    @BindView(R.id.today_time_tv)
    TextView todayTimeTv;
    @BindView(R.id.average_tv)
    TextView averageTv;
    @BindView(R.id.average_sleep)
    TextView averageSleep;
    @BindView(R.id.average_sleep_tv)
    TextView averageSleepTv;
    @BindView(R.id.average_ping_tv)
    TextView averagePingTv;
    @BindView(R.id.zao_tv)
    TextView zaoTv;
    @BindView(R.id.wan_tv)
    TextView wanTv;
    @BindView(R.id.zao_sleep_tv)
    TextView zaoSleepTv;
    @BindView(R.id.wan_sleep_tv)
    TextView wanSleepTv;
    @BindView(R.id.continuous_zao_sleep_tv)
    TextView continuousZaoSleepTv;
    @BindView(R.id.continuous_wan_tv)
    TextView continuousWanTv;

    //折线图表
    @BindView(R.id.study_record_line_chart)
    LineChart studyRecordLineChart;
    @BindView(R.id.study_record_date_unit)
    RecyclerView studyRecordDateUnit;
    @BindView(R.id.study_record_recyclerview)
    RecyclerView studyRecordRecyclerView;

    @BindView(R.id.sleep_record_chart)
    LineChart sleepRecordChart;
    @BindView(R.id.sleep_record_date)
    TextView sleepRecordDate;
    @BindView(R.id.sleep_record_ll)
    LinearLayout sleepRecordLl;
    @BindView(R.id.sleep_record_no_data_lay)
    LinearLayout sleepRecordNoDataLay;
    @BindView(R.id.sleep_recyclerView)
    RecyclerView sleepRecyclerView;
    @BindView(R.id.sleep_share_tv)
    TextView sleepShareTv;

    @BindView(R.id.time_todo_chart)
    CombinedChart timeTodoChart;
    @BindView(R.id.time_todo_data_ll)
    LinearLayout timeTodoDataLl;
    @BindView(R.id.time_todo_no_data_lay)
    LinearLayout timeTodoNoDataLay;
    @BindView(R.id.time_todo_date)
    TextView timeTodoDate;
    @BindView(R.id.time_todo_left)
    RelativeLayout timeTodoLeft;
    @BindView(R.id.time_todo_right)
    RelativeLayout timeTodoRight;
    @BindView(R.id.time_todo_recyclerView)
    RecyclerView timeTodoRecyclerView;
    @BindView(R.id.time_xiguan_chart)
    LineChart timeXiguanChart;

    /**
     * Filled by setWxQRCodeData and handed to DownLoadDataBookDialog. It is still null if the
     * download button is pressed before a non-empty URL has come back.
     */
    private String qrCodeUrl;

    private String[] weeks = {"\u7b2c\u4e00\u5468", "\u7b2c\u4e8c\u5468", "\u7b2c\u4e09\u5468", "\u7b2c\u56db\u5468",
            "\u7b2c\u4e94\u5468", "\u7b2c\u516d\u5468", "\u7b2c\u4e03\u5468", "\u7b2c\u516b\u5468",
            "\u7b2c\u4e5d\u5468"};
    /**
     * Twenty colours cycled by index modulo the length, so the 21st series entry takes the first
     * colour again. setXiGuanRecordData indexes it with i % 20, which matches this length.
     */
    private String[] colorStr = {"#ffc4d3", "#f68d43", "#13b5b1", "#256DFF", "#e29bff", "#f9698e", "#89c997", "#FDBD2D",
            "#22a7f0", "#CF40E8", "#f58f84", "#ffa400", "#35d7b8", "#6596e6", "#3CAAB8", "#f57983", "#7B4DCD",
            "#87d37c", "#8ac4f4", "#FFD5C540"};
    /**
     * Its length sets the number of period entries built into dateInfoList in initView. The first
     * entry starts selected, matching the initial type of 1.
     */
    private String[] name = {"\u65e5", "\u5468", "\u6708", "\u5b63", "\u5e74", "\u81ea\u5b9a\u4e49"};
    /**
     * Two routine entries for sleepRecyclerView. Selecting the entry at index i sets sleepType to
     * i + 1.
     */
    private String[] sleepName = {"\u8d77\u5e8a", "\u5165\u7761"};
    /**
     * Three entries for timeTodoRecyclerView. Index 0 loads to-do data, 1 habit data and 2 goal
     * data in the click handler.
     */
    private String[] todoName = {"\u5f85\u529e", "\u517b\u4e60\u60ef", "\u5b9a\u76ee\u6807"};
    /**
     * One of these lines is picked at random with Random.nextInt(character.length) and printed on
     * the routine share card.
     */
    private String[] character = {"\u8c01\u82e5\u6e38\u620f\u4eba\u751f\uff0c\u4ed6\u5c31\u4e00\u4e8b\u65e0\u6210;\u8c01\u4e0d\u4e3b\u5bb0\u81ea\u5df1\uff0c\u6c38\u8fdc\u662f\u4e00\u4e2a\u5974\u96b6\u3002",
            "\u6210\u529f\u7684\u82b1\uff0c\u53ea\u4f1a\u5728\u6c57\u6c34\u4e2d\u76db\u5f00\u3002",
            "\u4e0d\u7ba1\u751f\u6d3b\u5982\u4f55\u53d8\u6545\uff0c\u9053\u8def\u5982\u4f55\u66f2\u6298\uff0c\u4f60\u5343\u4e07\u522b\u6389\u961f\uff0c\u56e0\u4e3a\u5e0c\u671b\u548c\u68a6\u60f3\u5c31\u5728\u524d\u9762\u3002",
            "\u62e7\u6210\u4e00\u80a1\u7ef3\uff0c\u640f\u5c3d\u4e00\u4efd\u529b\uff0c\u72e0\u4e0b\u4e00\u6761\u5fc3\uff0c\u5171\u5706\u4e00\u4e2a\u68a6\u3002",
            "\u8981\u4e3a\u524d\u8fdb\u521b\u9020\u6761\u4ef6\uff0c\u4e0d\u4e3a\u540e\u9000\u62fc\u51d1\u7406\u7531\u3002",
            "\u4e16\u754c\u4f1a\u5411\u90a3\u4e9b\u6709\u76ee\u6807\u548c\u8fdc\u89c1\u7684\u4eba\u8ba9\u8def\u3002",
            " \u5f31\u8005\u5750\u5f85\u826f\u673a\uff0c\u5f3a\u8005\u521b\u9020\u65f6\u673a\u3002",
            "\u771f\u6b63\u7684\u5927\u5e08\uff0c\u6c38\u8fdc\u90fd\u6000\u7740\u4e00\u9897\u5b66\u5f92\u7684\u5fc3\u3002",
            "\u65e0\u8bba\u522e\u98ce\u8fd8\u662f\u4e0b\u96e8\uff0c\u592a\u9633\u7167\u5e38\u5347\u8d77\u3002",
            "\u5373\u4f7f\u4e00\u65e0\u6240\u6709\uff0c\u4e5f\u8981\u672a\u96e8\u7ef8\u7f2a\u3002",
            "\u5f53\u4f60\u611f\u5230\u60b2\u54c0\u75db\u82e6\u65f6\uff0c\u6700\u597d\u662f\u53bb\u5b66\u4e9b\u4ec0\u4e48\u4e1c\u897f\u3002\n\u5b66\u4e60\u4f1a\u4f7f\u4f60\u6c38\u8fdc\u7acb\u4e8e\u4e0d\u8d25\u4e4b\u5730\u3002"};

    /**
     * Runs once when the fragment's data is set up. The order matters: init creates accountManager
     * and the series lists, initView reads the account and creates the picture lists, and
     * initStudyImg fills studyPicFiles.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //初始化数据
        init();
        //初始化UI
        initView();
        // Picks bundled or downloaded backgrounds for study shares. It must come after initView,
        // which creates studyPicFiles.
        initStudyImg();
        // getTodayData first paints cached values from TodayDataManager and then asks for fresh
        // ones.
        getTodayData();
        // Loads the period selected by type, which is day at start-up.
        getData();
        getTotalRecordData();
        // Loads routine kind 1 for the week of sleepDate, which matches the first sleepName entry
        // being selected.
        getRoutineData(1);
        getVipData();

        initEventBus();
        getTodoRecordData();

        // Fetches the URL used later by the data download dialog.
        getWxQRCode();
    }

    /**
     * Picks the background source for routine share cards and reports it through isLocalImg. true
     * means use the bundled wakeShareImgs or sleepShareImgs. false means sleepPicFiles holds at
     * least one downloaded picture. Pictures the database lists for the current sleepType are kept
     * only if a file with that name exists in the pelrinia/pic folder of the external cache.
     */
    final void initSleepImg() {
        // Cleared on each run, so a share after a tab switch draws only the current set.
        sleepPicFiles.clear();
        // listFiles returns null when the folder does not exist or cannot be read, and that case
        // falls through to the bundled backgrounds.
        File[] pelriniaFile = new File(BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/").listFiles();
        if (pelriniaFile != null) {
            List<Picture> picture;
            // sleepType 2 reads the sleep picture list from the database and any other value reads
            // the wake list, the same split createSleepResult uses for its labels.
            if (sleepType == 2) {
                //入睡
                //服务器中入睡背景
                picture = DBUtils.getInstance(context).getRecordSleepPic();
            } else {
                //起床
                //服务器中起床背景
                picture = DBUtils.getInstance(context).getRecordWakePic();
            }
            if (picture != null && picture.size() > 0) {
                // An empty folder means no downloaded file can match, so the bundled set is used
                // without checking names.
                if (pelriniaFile.length > 0) {
                    //判断文件是否存在
                    isLocalImg = false;
                    // Keeps only database entries whose file is actually on disk. For example,
                    // three listed pictures with one downloaded give a single-file list and
                    // isLocalImg false.
                    for (int i = 0; i < picture.size(); i++) {
                        File f = new File(context.getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/", picture.get(i).getName());
                        if (f.exists()) {
                            sleepPicFiles.add(f);
                        }
                    }
                    if (sleepPicFiles.size() > 0) {
                        isLocalImg = false;
                        //本地有 服务器 有
                    } else {
                        isLocalImg = true;
                        //服务器 有 本地无
                    }

                } else {
                    //本地无
                    isLocalImg = true;
                }
            } else {
                //服务器 无
                isLocalImg = true;
            }
        } else {
            isLocalImg = true;

        }
    }

    /**
     * Subscriptions last until the view is destroyed (onDestroyView). A RefreshVip event reloads
     * only the membership state. A RefreshRecordData event reloads today, range and total study
     * data, but not routine or to-do data.
     */
    private void initEventBus() {
        //RxBus事件收发
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshVip>() {
            @Override
            public void onEvent(RefreshVip refreshVip) {
                getVipData();
            }
        });
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshRecordData>() {
            @Override
            public void onEvent(RefreshRecordData refreshRecordData) {
                getTodayData();
                getData();
                getTotalRecordData();
            }
        });
    }

    /**
     * isLocalImg is shared by the study and routine share paths. setPushSleepTopic saves and
     * restores it around initSleepImg so that a routine share does not change the source chosen
     * for study shares. isLongImg chooses the long picture sets over the normal ones.
     */
    private boolean isLocalImg = false, isLongImg = false;
    private List<File> sleepPicFiles, studyPicFiles;
    /**
     * Each bundled set has three drawables, which is why setPushSleepTopic draws a random index
     * with nextInt(3) and setPushRecordSign uses imgs.length.
     */
    private int wakeShareImgs[] = new int[]{R.drawable.wake_share_bg1, R.drawable.wake_share_bg2, R.drawable.wake_share_bg3};
    private int sleepShareImgs[] = new int[]{R.drawable.sleep_share_bg1, R.drawable.sleep_share_bg2, R.drawable.sleep_share_bg3};
    private int imgs[] = new int[]{
            R.drawable.study_record_normal_bg1,
            R.drawable.study_record_normal_bg2,
            R.drawable.study_record_normal_bg3
    };
    private int longImgs[] = new int[]{
            R.drawable.study_record_long_bg1,
            R.drawable.study_record_long_bg2,
            R.drawable.study_record_long_bg3
    };

    /**
     * Passed to the share pop-ups; each callback is empty, so share start, result, error and
     * cancel cause no action in this fragment.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onCancel(SHARE_MEDIA media) {
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable e) {
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
        }

        @Override
        public void onStart(SHARE_MEDIA media) {
        }
    };


    /**
     * AspectJ join-point static part describing the execution of onViewClicked(View), built once
     * in the static initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Runs when the class is initialised so that the static part exists before onViewClicked
        // can execute.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("StudyRecordFragment.java", StudyRecordFragment.class);
        // Describes a public method named onViewClicked on this class, taking one View parameter
        // named view and returning void, as a method-execution join point.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewClicked", "org.pelrinia.android.module.Timing.Fragment.StudyRecordFragment", "android.view.View", "view", "", "void"), 2723);
    }


    /**
     * Sets up formats, the account, date anchors, the chart-tab listener and every series list.
     * The period setters assume these lists already exist, so this has to run before any request
     * is sent.
     */
    private void init() {
        decimalFormat = new DecimalFormat("0.0");
        accountManager = AccountManager.getInstance(context);
        aCache = ACache.get(context);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // uid is the account id as a string and is sent as "uid" with every request in this class.
        uid = accountManager.getAccount().getUid() + "";
        screenShotListenManager = ScreenShotListenManager.newInstance(getActivity());
        nowDate = new Date();
        // Day navigation keeps the anchor at the last second of a day; the forward check compares
        // against today's 23:59:59.
        dateNowDay = new Date(endOfDay(System.currentTimeMillis()));//当天最后一秒的时间戳
        dateNowMonth = new Date();
        dateNowWeek = new Date();
        dateNowYear = new Date();
        dateNowQuarter = new Date();
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);//获取年份
        try {
            Date date = simpleDateFormat.parse(year + "-12-31");//获取最后一天
            long lastDay = date.getTime();//时间戳
        } catch (ParseException e) {
            e.printStackTrace();
        }
        nowYear = new Date();
        nowMonth = new Date();
        sleepDate = new Date();
        //学习记录切换监听
        tabLayoutText.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                // true when data is shown, meaning the no-data layout is hidden. The chosen chart
                // and the layout holding the style switch become visible only in that case.
                boolean isVis = studyRecordNoDataLay.getVisibility() == View.GONE; //无数据布局是否隐藏
                // Position 2 is the line chart, shown together with the record list.
                if (tab.getPosition() == 2) {
                    pieHorLineLay.setVisibility(isVis ? View.VISIBLE : View.GONE);
                    studyRecordLineChart.setVisibility(isVis ? View.VISIBLE : View.GONE);
                    studyRecordRecyclerView.setVisibility(isVis ? View.VISIBLE : View.GONE);
                    studyRecordHorChart.setVisibility(View.GONE);
                    studyRecordChart.setVisibility(View.GONE);
                    noDataImg.setImageResource(R.drawable.record_no_data_bar);
                } else if (tab.getPosition() == 1) {
                    studyRecordHorChart.setVisibility(isVis ? View.VISIBLE : View.GONE);
                    pieHorLineLay.setVisibility(isVis ? View.VISIBLE : View.GONE);
                    studyRecordRecyclerView.setVisibility(View.GONE);
                    studyRecordLineChart.setVisibility(View.GONE);
                    studyRecordChart.setVisibility(View.GONE);
                    noDataImg.setImageResource(R.drawable.record_no_data_line);
                } else {
                    noDataImg.setImageResource(R.drawable.record_no_data_pie);
                    studyRecordChart.setVisibility(isVis ? View.VISIBLE : View.GONE);
                    pieHorLineLay.setVisibility(isVis ? View.VISIBLE : View.GONE);
                    studyRecordRecyclerView.setVisibility(isVis ? View.VISIBLE : View.GONE);
                    studyRecordHorChart.setVisibility(View.GONE);
                    studyRecordLineChart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The series fields are created here and then only cleared and refilled, so references
        // handed to pop-ups stay attached to the same list objects.
        entryList = new ArrayList<>();
        colorsList = new ArrayList<>();
        yValsList = new ArrayList<>();
        namesList = new ArrayList<>();
        sleepYvals = new ArrayList<>();
        sleepNames = new ArrayList<>();
        sleepTime = new ArrayList<>();
        horBarList = new ArrayList<>();
        timeList = new ArrayList<>();
        studyContentList = new ArrayList<>();
        studyNamesList = new ArrayList<>();
    }



    //获取微信二维码
    private void getWxQRCode() {
        // The reply is taken by setWxQRCodeData.
        getP().getWxQRCode(context);
    }


    //获取上周数据
    private void getOldRoutineData(int type) {
        // Moves the routine week one week back from sleepDate and requests it. There is no lower
        // bound, and sleepDate is updated before the request is sent.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(sleepDate);
        // Calendar.add on WEEK_OF_MONTH shifts the date by seven days and carries into the month
        // as needed.
        calendar.add(Calendar.WEEK_OF_MONTH, -1);
        sleepDate = calendar.getTime();
        SimpleDateFormat dateFm = new SimpleDateFormat("yyyy-MM-dd");
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("type", type + "");
        map.put("time", dateFm.format(sleepDate));
        getP().doRoutineRecord(getActivity(), map, type);
    }


    //获取下周数据
    private void getNewRoutineData(int type) {
        // Moves the routine week one week forward unless that would go past now. For example, with
        // sleepDate on today, adding a week lands in the future, so a toast is shown and sleepDate
        // stays unchanged.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(sleepDate);
        calendar.add(Calendar.WEEK_OF_MONTH, 1);
        long nowSec = System.currentTimeMillis() / 1000;
        long calendarSec = calendar.getTime().getTime() / 1000;
        // Compared in whole seconds, so a date within the current second still passes.
        if (calendarSec > nowSec) {
            ToastView.toast(context, "不能超过本周！");
        } else {
            sleepDate = calendar.getTime();
            SimpleDateFormat dateFm = new SimpleDateFormat("yyyy-MM-dd");
            Map<String, String> map = new HashMap<>();
            map.put("uid", uid);
            map.put("type", type + "");
            map.put("time", dateFm.format(sleepDate));
            getP().doRoutineRecord(getActivity(), map, type);
        }
    }


    //获取今日数据
    public void getTodayData() {
        // Paints cached today and total figures at once, then always requests fresh ones for
        // nowDate; the reply is rendered by setTodayDate.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Holds the figures that setTodayDate last stored.
        StudyRecordInfo studyRecordInfo = TodayDataManager.getInstance(context).getStudyRecordInfo();
        // The cache is used only when both time strings are non-empty; otherwise the tickers stay
        // as they are until the reply arrives.
        if (!TextUtils.isEmpty(studyRecordInfo.getToday_time()) && !TextUtils.isEmpty(studyRecordInfo.getTotal_time())) {
            setTickerView(studyTodayNowNum);
            studyTodayNowNum.setText(studyRecordInfo.getToday_num() + "");
            setTickerView(studyTodayNowHour);
            setTickerView(studyTodayNowMinute);
            // The stored value is a minute count kept as a string; parsing goes through double and
            // truncates. For example "90.7" becomes 90.
            int todayMinuteSec = Double.valueOf(Double.parseDouble(studyRecordInfo.getToday_time())).intValue();
            DecimalFormat df = new DecimalFormat("0");//格式化为整数
            // Despite the name, todayMinuteSec is minutes: times 60 gives seconds, and dividing by
            // 3600 gives whole hours. For 90 minutes that is 5400 seconds, 1 hour and 30 minutes.
            String hourStr = df.format((todayMinuteSec * 60) / 3600);//返回的是String类型的
            String minuteStr = new DecimalFormat("0").format(((todayMinuteSec * 60) % 3600) / 60);
            // Display rules: 0 shows "0" minutes, under 60 minutes shows minutes only, over 999
            // hours shows hours only, and otherwise hours plus minutes, dropping the minutes when
            // they are 0.
            if (todayMinuteSec > 0) {
                if (todayMinuteSec * 60 < 3600) {
                    studyTodayNowHour.setVisibility(View.GONE);
                    studyTodayNowHourUnit.setVisibility(View.GONE);
                    studyTodayNowMinute.setVisibility(View.VISIBLE);
                    studyTodayNowMinuteUnit.setVisibility(View.VISIBLE);
                    studyTodayNowMinute.setText(minuteStr);
                } else {
                    // Above 999 hours the minute tickers are hidden, so only the hour figure
                    // shows.
                    if (Integer.parseInt(hourStr) > 999) {
                        studyTodayNowHour.setVisibility(View.VISIBLE);
                        studyTodayNowHourUnit.setVisibility(View.VISIBLE);
                        studyTodayNowMinute.setVisibility(View.GONE);
                        studyTodayNowMinuteUnit.setVisibility(View.GONE);
                        // Above 9999 hours the figure is scaled by 10000 with div and gets a "W"
                        // suffix. For example 12345 hours shows "1.2W".
                        if (Integer.parseInt(hourStr) > 9999) {
                            String dataLHour = StudyRecordFragment.div(Integer.parseInt(hourStr), 10000);
                            studyTodayNowHour.setText(dataLHour + "W");
                        } else {
                            studyTodayNowHour.setText(hourStr);
                        }
                    } else {
                        // Whole hours, such as 120 minutes giving "2" hours and "0" minutes, hide
                        // the minute tickers.
                        if (minuteStr.equals("0")) {
                            studyTodayNowHour.setVisibility(View.VISIBLE);
                            studyTodayNowHourUnit.setVisibility(View.VISIBLE);
                            studyTodayNowMinute.setVisibility(View.GONE);
                            studyTodayNowMinuteUnit.setVisibility(View.GONE);
                            studyTodayNowHour.setText(hourStr);
                        } else {
                            studyTodayNowHour.setVisibility(View.VISIBLE);
                            studyTodayNowHourUnit.setVisibility(View.VISIBLE);
                            studyTodayNowMinute.setVisibility(View.VISIBLE);
                            studyTodayNowMinuteUnit.setVisibility(View.VISIBLE);
                            studyTodayNowHour.setText(hourStr);
                            studyTodayNowMinute.setText(minuteStr);
                        }
                    }
                }
            } else {
                studyTodayNowHour.setVisibility(View.GONE);
                studyTodayNowHourUnit.setVisibility(View.GONE);
                studyTodayNowMinute.setVisibility(View.VISIBLE);
                studyTodayNowMinuteUnit.setVisibility(View.VISIBLE);
                studyTodayNowMinute.setText("0");
            }
            setTickerView(studyTodaySumNum);
            // Counts above 9999 are scaled the same way. For example 10000 shows "1W", since div
            // prints 1.0 as "1".
            if (studyRecordInfo.getTotal_num() > 9999) {
                String totalNum = StudyRecordFragment.div(studyRecordInfo.getTotal_num(), 10000);
                studyTodaySumNum.setText(totalNum + "W");
            } else {
                studyTodaySumNum.setText(studyRecordInfo.getTotal_num() + "");
            }

            setTickerView(studyTodaySunHour);
            setTickerView(studyTodaySunMinute);
            // The cached total is a minute count too; setTimeStr drives the total-time tickers.
            setTimeStr((int) Double.parseDouble(studyRecordInfo.getTotal_time()));
        }
        // The fresh request is sent whether or not the cache was used.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("one_day", dateFormat.format(nowDate));
        getP().getTodayData(getActivity(), map);
    }


    /**
     * Sets the roll direction, easing and bold face on a ticker. getTodayData applies it before
     * the first setText on the tickers it shows.
     */
    private void setTickerView(TickerView tickerView) {
        tickerView.setPreferredScrollingDirection(TickerView.ScrollingDirection.DOWN);
        tickerView.setAnimationInterpolator(new DecelerateInterpolator());
        tickerView.setTypeface(Typeface.DEFAULT_BOLD);
    }


    /**
     * Renders the server's today figures into the tickers, stores them in fields and in
     * TodayDataManager, and sets the total tickers through setTimeStr. Nothing changes when the
     * result body is null.
     */
    public void setTodayDate(TodayDateResult result) {
        if (result.getResult() != null) {
            studyTodayNowNum.setText(result.getResult().getToday_timing() + ""); //今日专注数量
            // getToday_study is a minute count truncated to int, and the hour and minute split
            // below follows the same rules as in getTodayData.
            int todayMinuteSec = Double.valueOf(result.getResult().getToday_study()).intValue();
            DecimalFormat df = new DecimalFormat("0");//格式化为整数
            String hourStr = df.format((todayMinuteSec * 60) / 3600);//返回的是String类型的
            String minuteStr = new DecimalFormat("0").format(((todayMinuteSec * 60) % 3600) / 60);
            if (todayMinuteSec > 0) {
                if (todayMinuteSec * 60 < 3600) {
                    studyTodayNowHour.setVisibility(View.GONE);
                    studyTodayNowHourUnit.setVisibility(View.GONE);
                    studyTodayNowMinute.setVisibility(View.VISIBLE);
                    studyTodayNowMinuteUnit.setVisibility(View.VISIBLE);
                    studyTodayNowMinute.setText(minuteStr);
                } else {
                    if (Integer.parseInt(hourStr) > 999) {
                        studyTodayNowHour.setVisibility(View.VISIBLE);
                        studyTodayNowHourUnit.setVisibility(View.VISIBLE);
                        studyTodayNowMinute.setVisibility(View.GONE);
                        studyTodayNowMinuteUnit.setVisibility(View.GONE);
                        if (Integer.parseInt(hourStr) > 9999) {
                            String dataLHour = StudyRecordFragment.div(Integer.parseInt(hourStr), 10000);
                            studyTodayNowHour.setText(dataLHour + "W");
                        } else {
                            studyTodayNowHour.setText(hourStr);
                        }
                    } else {
                        if (minuteStr.equals("0")) {
                            studyTodayNowHour.setVisibility(View.VISIBLE);
                            studyTodayNowHourUnit.setVisibility(View.VISIBLE);
                            studyTodayNowMinute.setVisibility(View.GONE);
                            studyTodayNowMinuteUnit.setVisibility(View.GONE);
                            studyTodayNowHour.setText(hourStr);
                        } else {
                            studyTodayNowHour.setVisibility(View.VISIBLE);
                            studyTodayNowHourUnit.setVisibility(View.VISIBLE);
                            studyTodayNowMinute.setVisibility(View.VISIBLE);
                            studyTodayNowMinuteUnit.setVisibility(View.VISIBLE);
                            studyTodayNowHour.setText(hourStr);
                            studyTodayNowMinute.setText(minuteStr);
                        }
                    }
                }
            } else {
                studyTodayNowHour.setVisibility(View.GONE);
                studyTodayNowHourUnit.setVisibility(View.GONE);
                studyTodayNowMinute.setVisibility(View.VISIBLE);
                studyTodayNowMinuteUnit.setVisibility(View.VISIBLE);
                studyTodayNowMinute.setText("0");
            }
            // Total focus count, with the same "W" scaling above 9999.
            if (result.getResult().getTotal_timing() > 9999) {
                String totalNum = StudyRecordFragment.div(result.getResult().getTotal_timing(), 10000);
                studyTodaySumNum.setText(totalNum + "W");
            } else {
                studyTodaySumNum.setText(result.getResult().getTotal_timing() + "");
            }

            // These fields feed the share flows. studyTotalNum and studyTotalTime appear on the
            // study share card, and TimeRecordInfo takes the same two values in setTopicData.
            todayStudyNum = result.getResult().getToday_timing();
            todayStudyTime = result.getResult().getToday_study();
            studyTotalNum = result.getResult().getTotal_timing();
            studyTotalTime = result.getResult().getTotal_study();

            // The cache written here is what getTodayData paints first on the next load, before
            // its own request returns.
            StudyRecordInfo info = new StudyRecordInfo();
            info.setToday_num(result.getResult().getToday_timing());
            info.setToday_time(result.getResult().getToday_study() + "");
            info.setTotal_num(result.getResult().getTotal_timing());
            info.setTotal_time(result.getResult().getTotal_study() + "");
            TodayDataManager.getInstance(context).updateStudyRecordInfo(info);

            // The total study figure is a minute count; the cast to int drops any fraction.
            setTimeStr((int) result.getResult().getTotal_study());
        }
    }


    //时间转换
    public String getTimeStr(int getTodayStudySec) {
        DecimalFormat df = new DecimalFormat("0");//格式化为整数
        String hourStr = df.format((getTodayStudySec * 60) / 3600);//返回的是String类型的
        String minuteStr = new DecimalFormat("0").format(((getTodayStudySec * 60) % 3600) / 60);
        if (getTodayStudySec > 0) {
            if (getTodayStudySec * 60 < 3600) {
                return minuteStr + "分钟";
            } else {
                if (Integer.parseInt(hourStr) > 999) {
                    if (Integer.parseInt(hourStr) > 9999) { //大于等于一万转换
                        String dataLHour = StudyRecordFragment.div(Integer.parseInt(hourStr), 10000);
                        return dataLHour + "W";
                    } else {
                        return hourStr + "小时";
                    }
                } else {
                    // Exact hours drop the minute part. For example 180 gives "3小时".
                    if (minuteStr.equals("0")) {
                        return hourStr + "小时";
                    } else {
                        return hourStr + "小时" + minuteStr + "分钟";
                    }
                }
            }
        } else {
            return "0分钟";
        }
    }


    //设置时间转换
    public String setTimeStr(int getSec) {
        DecimalFormat df = new DecimalFormat("0");//格式化为整数
        String hourStr = df.format((getSec * 60) / 3600);//返回的是String类型的
        String minuteStr = new DecimalFormat("0").format(((getSec * 60) % 3600) / 60);
        if (getSec > 0) {
            if (getSec * 60 < 3600) {
                //分钟
                studyTodaySunMinute.setVisibility(View.VISIBLE);
                studyTodaySunMinuteDate.setVisibility(View.VISIBLE);
                studyTodaySunHourDate.setVisibility(View.GONE);
                studyTodaySunHour.setVisibility(View.GONE);
                studyTodaySunMinute.setText(minuteStr + "");
                return minuteStr + "分钟";
            } else {
                if (Integer.parseInt(hourStr) > 999) {
                    studyTodaySunMinute.setVisibility(View.GONE);
                    studyTodaySunMinuteDate.setVisibility(View.GONE);
                    if (Integer.parseInt(hourStr) > 9999) {
                        String dataLHour = StudyRecordFragment.div(Integer.parseInt(hourStr), 10000);
                        studyTodaySunHour.setText(dataLHour + "W");
                        return dataLHour + "W";
                    } else {
                        studyTodaySunHour.setText(hourStr + "");
                        return hourStr + "小时";
                    }
                } else {
                    if (minuteStr.equals("0")) {
                        studyTodaySunMinute.setVisibility(View.GONE);
                        studyTodaySunMinuteDate.setVisibility(View.GONE);
                        studyTodaySunHourDate.setVisibility(View.VISIBLE);
                        studyTodaySunHour.setVisibility(View.VISIBLE);
                        studyTodaySunHour.setText(hourStr + "");
                        return hourStr + "小时";
                    } else {
                        //小时和分钟
                        studyTodaySunMinute.setVisibility(View.VISIBLE);
                        studyTodaySunMinuteDate.setVisibility(View.VISIBLE);
                        studyTodaySunHourDate.setVisibility(View.VISIBLE);
                        studyTodaySunHour.setVisibility(View.VISIBLE);
                        studyTodaySunHour.setText(hourStr + "");
                        studyTodaySunMinute.setText(minuteStr + "");
                        return hourStr + "小时" + minuteStr + "分钟";
                    }
                }
            }
        } else {
            //0分钟
            studyTodaySunMinute.setVisibility(View.VISIBLE);
            studyTodaySunMinuteDate.setVisibility(View.VISIBLE);
            studyTodaySunHourDate.setVisibility(View.GONE);
            studyTodaySunHour.setVisibility(View.GONE);
            studyTodaySunMinute.setText("0");
            return "0分钟";
        }
    }


    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况下，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Going through Double.toString keeps the decimal form of each double, so values such as
        // 0.1 are not widened into long binary fractions.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * Divides and truncates to one decimal, returning text. Quotients equal to 1, 10, 100 or 1000
     * print without the ".0". For example (12345, 10000) gives "1.2" and (10000, 10000) gives "1".
     * Other whole results keep the decimal, so (20000, 10000) gives "2.0".
     */
    public static String div(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // ROUND_DOWN truncates toward zero, so 1.29 gives 1.2 and not 1.3.
        double quotient = b1.divide(b2, 1, BigDecimal.ROUND_DOWN).doubleValue();
        boolean isPowerOfTen = quotient == 1 || quotient == 10 || quotient == 100 || quotient == 1000;
        return isPowerOfTen ? (int) quotient + "" : quotient + "";
    }


    //获取VIP数据，判断用户是不是VIP
    public void getVipData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        getP().getRoomVip(getActivity(), map);
    }


    /**
     * Sets isVip to 1 when either the svip or the vip flag equals 1. Any other reply leaves the
     * earlier value.
     */
    public void setVipData(RoomVipResult result) {
        if (result.getResult().getVip().getIs_svip() == 1 || result.getResult().getVip().getIs_vip() == 1) {
            isVip = 1;
        }
    }


    /**
     * Requests year data anchored on nowYear. type goes on to doYearRecord as is, and setYearData
     * only draws when its timeType is 2, so onRefresh's call with 1 updates just startTime and
     * endTime.
     */
    private void getYearData(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("time", new SimpleDateFormat("yyyy-MM-dd").format(nowYear));
        getP().doYearRecord(getActivity(), map, type);
    }


    //获取用户专注记录
    private void getTotalRecordData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        getP().doTotalRecord(getActivity(), map);
    }




    @Override
    public StudyRecordPresenter newP() {
        return new StudyRecordPresenter();
    }

    @Override
    public void onDestroyView() {
        BusProvider.getBus().unregister(this);
        super.onDestroyView();
    }

    /** 23:59:59 of the local day that holds millis. */
    private static long endOfDay(long millis) {
        Calendar c = TimeUtil.startOfDay(millis);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        return c.getTimeInMillis();
    }


    /**
     * Requests the period selected by type using that period's anchor date; the matching
     * set...Data method draws the reply. Day, week, quarter and year send yyyy-MM-dd and month
     * sends yyyy-MM. Any type above 5 opens the custom-range picker, but only while isShowPop is
     * true.
     */
    private void getData( ) {

        if (type == 1) {
            Map<String, String> params = new HashMap<>();
            params.put("uid",uid);
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd");
            params.put("time", format.format(dateNowDay));
            getP().DayStudyResultStudy(getActivity(), params);
        }else if (type == 2) {
            Map<String, String> params = new HashMap<>();
            params.put("uid",uid);
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd");
            params.put("time", format.format(dateNowWeek));
            getP().WeekStudyResultStudy(getActivity(),params);
        }else if (type == 3) {
            Map<String, String> params = new HashMap<>();
            params.put("uid",uid);
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM");
            params.put("time", format.format(dateNowMonth));
            getP().MonthStudyResultStudy(getActivity(),params);
        }else if (type  == 4) {
            Map<String, String> params = new HashMap<>();
            params.put("uid",uid);
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd");
            params.put("time", format.format(dateNowQuarter));
            // Quarter data goes through the season request; setSeasonData draws it.
            getP().doSeasonRecord(getActivity(),params);
        } else if (type == 5) {
            Map<String, String> params = new HashMap<>();
            params.put("uid",uid);
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd");
            params.put("time", format.format(dateNowYear));
            // The 2 makes setYearData draw the year instead of only updating its range fields.
            getP().doYearRecord(getActivity(),params,2);


        }else {
            // false only after onRefresh, so a refresh while the custom type is active neither
            // reloads nor opens the picker.
            if (isShowPop) {

                StudySelectDatePopWindows studySelectDatePopWindows = new StudySelectDatePopWindows(
                        context
                );
                studySelectDatePopWindows.setOnSubmitClickListener(new StudySelectDatePopWindows.onSubmitListener() {
                    @Override
                    public void onSubmitClick(String startTime, String endTime, int submitType) {
                        // submitType 1 with both dates set is a confirmed range. The label is set
                        // at once, and setTimeScopeData gets the same dates back to store as
                        // startTime and endTime.
                        if (submitType == 1 && !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                            dayTime = startTime+"~"+endTime;
                            studyRecordDate.setText("专注时间 " + dayTime);
                            Map<String, String> params1 = new HashMap<>();
                            params1.put("uid", uid);
                            params1.put("start", startTime);
                            params1.put("end", endTime);
                            getP().doTimeScopeRecord(getActivity(), params1, startTime, endTime);
                            studySelectDatePopWindows.dismiss(1);
                        }else {
                            // Cancelled or incomplete range: restore the previous period selection
                            type = oldType;
                            // Marks the restored period as selected: entry index type - 1 is
                            // turned on and all others off, the inverse of the click handler's
                            // type = index + 1.
                            for (int i = 0; i < dateInfoList.size(); i++) {
                                if ((type-1) == i) {
                                    dateInfoList.get(i).setSelected(true);
                                }else {
                                    dateInfoList.get(i).setSelected(false);
                                }
                            }
                            studyRecordDateAdapter.notifyDataSetChanged();
                        }
                    }


                });

                // Anchored at the bottom centre of record_ll in the host layout.
                studySelectDatePopWindows.showAtLocation((View) context.findViewById(R.id.record_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }


    /**
     * Wires pull-to-refresh, the header avatar and name, the record list, and the three selector
     * rows for period, routine kind and to-do kind. The selector handlers only change selection
     * and fire requests; drawing happens in the result setters.
     */
    private void initView() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        // Created here rather than in init because initStudyImg and initSleepImg both clear and
        // fill these lists.
        studyPicFiles = new ArrayList<>();
        sleepPicFiles = new ArrayList<>();
        ImageLoader.getSingleton().displayCircleImage(context,  accountManager.getAccount().getAvatar(), userAvatarImg);
        userNameTv.setText(accountManager.getAccount().getNickname());
        lists = new ArrayList<>();
        // The final 0 and the 2 in setPushRecordSign, like the 0 and 3 given to
        // StudyRecordDateAdapter, pick the adapter's display mode for this screen versus the share
        // card.
        studyRecordAdapter = new StudyRecordAdapter(context, lists,0);
        studyRecordRecyclerView.setAdapter(studyRecordAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        studyRecordRecyclerView.setLayoutManager(linearLayoutManager);
        // Tapping share on a record row disables that row's view while the dynamic-record, topic,
        // day and week requests run one after another; setWeekData enables it again.
        studyRecordAdapter.setStudyShareOnClickListener(new StudyRecordAdapter.studyShareOnClickListener() {
            @Override
            public void onClick(View view,int position, StudyResultInfo info) {
                view.setEnabled(false);
                // A row without a date, such as the "其他" bucket or the week and month rows built
                // without setDate, cannot be matched to records, so the view is enabled again at
                // once.
                if (!TextUtils.isEmpty(info.getDate())) {
                    // startTime and endTime are the bounds of whatever period is on screen, and
                    // the reply goes to setDynamicRecordData together with this row and view.
                    getDynamicRecord(startTime, endTime, info,view);
                }else {
                    view.setEnabled(true);
                }

            }
        });

        dateInfoList = new ArrayList<>();

        // One selector entry per label, with only the first one selected, in line with type
        // starting at 1.
        for (int i = 0; i < name.length; i++) {
            dateInfoList.add(new StudyRecordDateInfo(name[i], i == 0));
        }
        studyRecordDateAdapter = new StudyRecordDateAdapter(context, dateInfoList,0);
        studyRecordDateUnit.setAdapter(studyRecordDateAdapter);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        studyRecordDateUnit.setLayoutManager(linearLayoutManager1);

        // Selecting a period entry: for a click at adapter position p, the entry at index p + 1 is
        // marked selected and type becomes p + 2, which is that index plus one. The previous type
        // is kept in oldType so that a cancelled custom picker can go back to it.
        studyRecordDateAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                for(int i =0; i < dateInfoList.size(); i++) {
                    if ((position+1) == i) {
                        oldType = type;
                        type = i+1;
                        dateInfoList.get(i).setSelected(true);
                    }else {
                        dateInfoList.get(i).setSelected(false);
                    }
                }
                studyRecordDateAdapter.notifyDataSetChanged();
                // Re-arms the custom picker so that choosing the custom entry opens it even after
                // a refresh turned it off.
                isShowPop = true;
                getData();
            }
        });

        // Stays hidden until setRoutineData has a non-empty week to show.
        sleepRecordLl.setVisibility(View.GONE);
        sleepDateInfoList = new ArrayList<>();

        for (int i = 0; i < sleepName.length; i++) {
            sleepDateInfoList.add(new StudyRecordDateInfo(sleepName[i], i == 0));
        }
        sleepRecordDateAdapter = new StudyRecordDateAdapter(context, sleepDateInfoList,0);
        sleepRecyclerView.setAdapter(sleepRecordDateAdapter);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        sleepRecyclerView.setLayoutManager(linearLayoutManager2);

        // Same position-to-index mapping as the period row: sleepType becomes the selected index
        // plus one, and that routine kind is reloaded for the current sleepDate.
        sleepRecordDateAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                for(int i =0; i < sleepDateInfoList.size(); i++) {
                    if ((position+1) == i) {
                        /*
                        1为起床、2为入睡
                         */

                        sleepType = i+1;
                        sleepDateInfoList.get(i).setSelected(true);
                    }else {
                        sleepDateInfoList.get(i).setSelected(false);
                    }
                }
                sleepRecordDateAdapter.notifyDataSetChanged();
                getRoutineData(sleepType);
            }
        });
        // Kept local; the anonymous listener captures it and is the only code that changes its
        // selection state.
        List<StudyRecordDateInfo> todoDateInfoList = new ArrayList<>();
        for (int i = 0; i < todoName.length; i++) {
            todoDateInfoList.add(new StudyRecordDateInfo(todoName[i], i == 0));
        }
        StudyRecordDateAdapter todoRecordDateAdapter = new StudyRecordDateAdapter(context, todoDateInfoList,0);
        timeTodoRecyclerView.setAdapter(todoRecordDateAdapter);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(context);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        timeTodoRecyclerView.setLayoutManager(linearLayoutManager3);

        // Selecting index 0, 1 or 2 loads to-do, habit or goal data for nowDate. Only the clicked
        // entry keeps its selected flag.
        todoRecordDateAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                for(int i =0; i < todoDateInfoList.size(); i++) {
                    if ((position+1) == i) {
                        todoDateInfoList.get(i).setSelected(true);
                        if (i == 0) {
                            getTodoRecordData();
                        }else if (i == 1) {
                            getXiGuanRecordData();
                        }else if (i == 2) {
                            getMubiaoRecorData();
                        }

                    }else {
                        todoDateInfoList.get(i).setSelected(false);
                    }
                }
                todoRecordDateAdapter.notifyDataSetChanged();
            }
        });


    }


    /**
     * Asks for the dynamic records between the given dates. The row info and the tapped view
     * travel with the request to setDynamicRecordData.
     */
    private void getDynamicRecord(String startTime, String endTime, StudyResultInfo info, View view) {
        Map<String, String> params = new HashMap<>();
        params.put("start_date",startTime);
        params.put("end_date",endTime);
        params.put("uid",uid);
        getP().getDynamicRecord(context,params,info,view);
    }


    /**
     * Requests routine kind type for the week containing sleepDate; setRoutineData draws the reply
     * with the same kind as position.
     */
    private void getRoutineData(int type) {
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd");
        Map<String, String> params = new HashMap<>();
        params.put("uid",uid);
        params.put("type",type+"");
        params.put("time",format.format(sleepDate)+"");
        getP().doRoutineRecord(getActivity(),params,type);
    }


    /**
     * Asks for the share topic of kind topicType: 0 for a study share or sleepType for a routine
     * share, as set in onViewClicked. setTopicData(TimeTopic) then builds the share.
     */
    public void getTopicData( ) {
        Map<String, String> param = new HashMap<>();
        param.put("type", topicType + "");
        getP().getTopic(context, param);
    }

    /**
     * Topic request for the per-row share, with kind 0. The row info, the TimeOverInfo being built
     * and the tapped view travel with it to the four-argument setTopicData.
     */
    public void getTopicData( final StudyResultInfo info, final TimeOverInfo timeOverInfo,View view) {
        Map<String, String> param = new HashMap<>();
        param.put("type", "0");
        getP().getTopic(context, param,info,timeOverInfo,view);
    }


    /**
     * Finds the timing record behind a tapped row and starts the single-session share chain. The
     * first record created on the row's date that has a study timing, or failing that a to-do
     * timing, gives start_time from its create time and end_time from its update time, or from the
     * create time when the update time is empty. A record that fails to parse is skipped and the
     * search goes on.
     */
    public void setDynamicRecordData(final DynamicRecordResult data, final StudyResultInfo info, final View view) {
        for (int i =0; i < data.getResult().getDynamic().size(); i++) {
            // Take the first study or todo timing record created on the selected date
            if (data.getResult().getDynamic().get(i).getStudy_timing() != null) {
                // create_time is "yyyy-MM-dd HH:mm:ss"; the part before the space is compared with
                // the row's yyyy-MM-dd date.
                if (data.getResult().getDynamic().get(i).getCreate_time().split(" ")[0].equals(info.getDate())) {
                    try {
                        start_time =  sd.parse(data.getResult().getDynamic().get(i).getCreate_time()).getTime();
                        if (!TextUtils.isEmpty(data.getResult().getDynamic().get(i).getUpdate_time())) {
                            end_time = sd.parse(data.getResult().getDynamic().get(i).getUpdate_time()).getTime();
                        }else {
                            end_time = sd.parse(data.getResult().getDynamic().get(i).getCreate_time()).getTime();
                        }
                        // Stops at the first match, so later records on the same date are ignored.
                        break;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }



            }else {
                if (data.getResult().getDynamic().get(i).getTodo_timing() != null && data.getResult().getDynamic().get(i).getCreate_time().split(" ")[0].equals(info.getDate())) {
                    try {
                        start_time =  sd.parse(data.getResult().getDynamic().get(i).getCreate_time()).getTime();
                        if (!TextUtils.isEmpty(data.getResult().getDynamic().get(i).getUpdate_time())) {
                            end_time = sd.parse(data.getResult().getDynamic().get(i).getUpdate_time()).getTime();
                        }else {
                            end_time = sd.parse(data.getResult().getDynamic().get(i).getCreate_time()).getTime();
                        }
                        break;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        // The row's minute total is truncated to whole minutes. For example 45.7 becomes 45 and
        // baseTime becomes 2700 seconds.
        double v = Double.valueOf(info.getMin());
        int timer = (int) v;
        final TimeOverInfo timeOverInfo = new TimeOverInfo();
        // Stored as epoch seconds in an int, which covers dates up to the year 2038.
        timeOverInfo.setStart_time((int) (start_time / 1000));
        timeOverInfo.setEnd_time((int) (end_time / 1000));

        timeOverInfo.setTime_name(info.getName());

        timeOverInfo.setBaseTime(timer * 60);
        timeOverInfo.setAvatar(accountManager.getAccount().getAvatar());
        // Next steps: setTopicData with four arguments calls getDayStudyData, the day reply comes
        // to setDayStudyData, which calls getWeekStudyData, and the week reply reaches
        // setWeekData, which shows the result pop-up.
        getTopicData(info, timeOverInfo,view);

    }


    /**
     * Draws one day's record. Sessions are merged by name into lists with their count, minutes and
     * percentage of the day. Entries at or below 2% go into a single "其他" row. The pie, line and
     * bar series are built, copied into the shared fields and drawn, and an open share pop-up gets
     * the same data.
     */
    public void setDayRecordData(DayStudyResult dayStudyResult) {
        // content is the text later handed to PublishActivity as the post text of a study share.
        content = "今日专注了"+dayStudyResult.getResult().getTotal_num()+"次学习";
        today_study_num = dayStudyResult.getResult().getTotal_num()+"";
        total_study_days = dayStudyResult.getResult().getTotal_study_days();
        // The date must be yyyy-MM-dd; startTime and endTime are both set to that day for the
        // detail dialog and the row share.
        String []date = dayStudyResult.getResult().getDate().split("-");
        studyRecordDate.setText("专注时间 "+date[0]+"-"+date[1]+"-"+date[2]);
        startTime = date[0]+"-"+date[1]+"-"+date[2];
        endTime = date[0]+"-"+date[1]+"-"+date[2];
        dayTime = date[0]+"."+date[1]+"."+date[2];
        total_study_time = getTimeStr(dayStudyResult.getResult().getTotal_minute());
        String totalTime = "总计："+total_study_time;
        today_study_time = dayStudyResult.getResult().getTotal_minute();
        // Above 600 minutes timeType is 1, otherwise 2; the div result here is not stored.
        if(dayStudyResult.getResult().getTotal_minute() > 600){
            timeType = 1;
            div(dayStudyResult.getResult().getTotal_minute(),60,1);
            // An open share pop-up gets the new label and total at once, so paging inside it keeps
            // its header current.
            if (timeRecordPopWindows!=null && timeRecordPopWindows.isShowing()){
                timeRecordPopWindows.setDayTime(dayTime);
                timeRecordPopWindows.setTotalStudyTime(total_study_time);
            }
        }else {
            timeType = 2;
            if (timeRecordPopWindows!=null && timeRecordPopWindows.isShowing()){
                timeRecordPopWindows.setDayTime(dayTime);
                timeRecordPopWindows.setTotalStudyTime(total_study_time);
            }

        }
        totalStudyTime.setText(totalTime);
        // lists is emptied in place because the adapter and pop-ups hold the same object.
        if (lists !=null && lists.size() > 0){
            lists.clear();
        }
        if (studyRecordChart.getData()!=null && studyRecordChart.getData().getDataSets().size()>0){
            studyRecordChart.clear();
        }
        // Empty state only when there are no timings and no room_list. A day with room time but no
        // timings still draws below.
        if (dayStudyResult.getResult().getTiming_list()==null ||
                dayStudyResult.getResult().getTiming_list().size() <=0){
            if (dayStudyResult.getResult().getRoom_list() == null){
                clearList();
                lookStudyRecord.setVisibility(View.GONE);
                pieHorLineLay.setVisibility(View.GONE);
                studyRecordLineChart.setVisibility(View.GONE);
                studyRecordHorChart.setVisibility(View.GONE);
                totalStudyTime.setVisibility(View.GONE);
                studyRecordNoDataLay.setVisibility(View.VISIBLE);
                studyRecordChart.setVisibility(View.GONE);
                studyRecordRecyclerView.setVisibility(View.GONE);
                if (timeRecordPopWindows!=null && timeRecordPopWindows.isShowing()){
                    // Passing nulls tells the open pop-up there is nothing to chart for this day.
                    timeRecordPopWindows.setData(null,null ,isShow);
                }

                return;
            }
        }
        lookStudyRecord.setVisibility(View.VISIBLE);
        pieHorLineLay.setVisibility(View.VISIBLE);
        totalStudyTime.setVisibility(View.VISIBLE);
        studyRecordNoDataLay.setVisibility(View.GONE);
        // Makes only the chart for the selected style visible; the other charts keep their earlier
        // visibility, which the empty branches above set to GONE.
        if (tabPosition == 2){
            studyRecordLineChart.setVisibility(View.GONE);
            studyRecordLineChart.setVisibility(View.VISIBLE);
            studyRecordRecyclerView.setVisibility(View.VISIBLE);
        }else if (tabPosition == 1){
            studyRecordRecyclerView.setVisibility(View.GONE);
            studyRecordHorChart.setVisibility(View.GONE);
            studyRecordHorChart.setVisibility(View.VISIBLE);

        }else {
            studyRecordChart.setVisibility(View.GONE);
            studyRecordChart.setVisibility(View.VISIBLE);
            studyRecordRecyclerView.setVisibility(View.VISIBLE);
        }
        List<PieEntry> list = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // These locals share their names with the fields colorsList, horBarList and
        // studyContentList and hide them; the fields are reached through this. further down.
        List<Integer> colorsList = new ArrayList<>();//饼状图颜色
        List<Entry> yVals = new ArrayList<>();//图形时长
        List<String> names = new ArrayList<>();
        List<BarEntry> horBarList = new ArrayList<>();
        List<String> time = new ArrayList<>();
        List<String> studyContentList = new ArrayList<>();
        List<String> studyNames = new ArrayList<>();
        // Uses the per-room list when its first entry has at least one whole minute, see
        // getNew_room_list. Otherwise it falls back to the single room_list total.
        if(getNew_room_list(dayStudyResult)){
            if (lists !=null && lists.size() > 0){
                lists.clear();
            }
            if (studyRecordChart.getData()!=null && studyRecordChart.getData().getDataSets().size()>0){
                studyRecordChart.clear();
            }
            for (int i = 0; i < dayStudyResult.getResult().getNew_room_list().size(); i++){
                boolean isLabel = false;
                int index = 0;
                // Merges by name: the last entry in lists with an equal name is updated, so
                // repeated names add count, minutes and percentage. For example two 30-minute
                // "Math" sessions in a 120-minute day become one row with count 2, 60 minutes and
                // 50%.
                if (lists.size()>0){
                    for (int o = 0; o<lists.size(); o++){
                        if (dayStudyResult.getResult().getNew_room_list().get(i).getName().equals(lists.get(o).getName())){
                            index = o;
                            isLabel = true;
                        }
                    }
                    if (isLabel){
                        StudyResultInfo resultInfo = lists.get(index);
                        lists.get(index).setName(resultInfo.getName());
                        lists.get(index).setCount(resultInfo.getCount() + 1);
                        lists.get(index).setMin(resultInfo.getMin() + Double.valueOf(dayStudyResult.getResult().getNew_room_list().get(i).getRoom_minutes()));
                        lists.get(index).setType(resultInfo.getType());
                        lists.get(index).setDate(resultInfo.getDate());
                        lists.get(index).setAccuracy1(resultInfo.getAccuracy1()+getAccuracy1(Double.valueOf(dayStudyResult.getResult().getNew_room_list().get(i).getRoom_minutes()),dayStudyResult.getResult().getTotal_minute()));

                    } else {
                        StudyResultInfo resultInfo = new StudyResultInfo();
                        resultInfo.setDate(dayStudyResult.getResult().getDate());
                        resultInfo.setName(dayStudyResult.getResult().getNew_room_list().get(i).getName());
                        resultInfo.setType(type);
                        resultInfo.setCount(1);
                        resultInfo.setMin(Double.valueOf(dayStudyResult.getResult().getNew_room_list().get(i).getRoom_minutes()));
                        resultInfo.setAccuracy1(getAccuracy1(Double.valueOf(dayStudyResult.getResult().getNew_room_list().get(i).getRoom_minutes()),dayStudyResult.getResult().getTotal_minute()));
                        lists.add(resultInfo);

                    }
                } else {
                    StudyResultInfo resultInfo = new StudyResultInfo();
                    resultInfo.setDate(dayStudyResult.getResult().getDate());
                    resultInfo.setName(dayStudyResult.getResult().getNew_room_list().get(i).getName());
                    resultInfo.setType(type);
                    resultInfo.setCount(1);
                    resultInfo.setMin(Double.valueOf(dayStudyResult.getResult().getNew_room_list().get(i).getRoom_minutes()));
                    resultInfo.setAccuracy1(getAccuracy1(Double.valueOf(dayStudyResult.getResult().getNew_room_list().get(i).getRoom_minutes()),dayStudyResult.getResult().getTotal_minute()));
                    lists.add(resultInfo);
                }
            }
        }
        else if (dayStudyResult.getResult().getRoom_list() != null){
            StudyResultInfo resultInfo = new StudyResultInfo();
            resultInfo.setName("连麦学习");
            resultInfo.setMin(Double.parseDouble(dayStudyResult.getResult().getRoom_list().getRoom_minutes()));
            resultInfo.setCount(1);
            resultInfo.setAccuracy1(getAccuracy1(new Double(dayStudyResult.getResult().getRoom_list().getRoom_minutes()),dayStudyResult.getResult().getTotal_minute()));
            lists.add(resultInfo);
        }
        // Timer sessions are merged into the same list, so a timing whose name equals a room row's
        // name adds to that row.
        if(dayStudyResult.getResult().getTiming_list() != null && dayStudyResult.getResult().getTiming_list().size() > 0){
            for (int i = 0; i < dayStudyResult.getResult().getTiming_list().size(); i++){
                boolean isLabel = false;
                int index = 0;
                if (lists.size()>0){
                    for (int o = 0; o<lists.size(); o++){
                        if (dayStudyResult.getResult().getTiming_list().get(i).getName().equals(lists.get(o).getName())){
                            index = o;
                            isLabel = true;
                        }
                    }
                    if (isLabel){
                        StudyResultInfo resultInfo = lists.get(index);
                        lists.get(index).setName(resultInfo.getName());
                        lists.get(index).setCount(resultInfo.getCount() + 1);
                        lists.get(index).setMin(resultInfo.getMin() + dayStudyResult.getResult().getTiming_list().get(i).getActual_minute());
                        lists.get(index).setType(resultInfo.getType());
                        lists.get(index).setDate(resultInfo.getDate());
                        lists.get(index).setAccuracy1(resultInfo.getAccuracy1()+getAccuracy1(dayStudyResult.getResult().getTiming_list().get(i).getActual_minute(),dayStudyResult.getResult().getTotal_minute()));
                    } else {
                        StudyResultInfo resultInfo = new StudyResultInfo();
                        resultInfo.setDate(dayStudyResult.getResult().getDate());
                        resultInfo.setName(dayStudyResult.getResult().getTiming_list().get(i).getName());
                        resultInfo.setType(type);
                        resultInfo.setCount(1);
                        resultInfo.setMin(dayStudyResult.getResult().getTiming_list().get(i).getActual_minute());
                        resultInfo.setAccuracy1(getAccuracy1(dayStudyResult.getResult().getTiming_list().get(i).getActual_minute(),dayStudyResult.getResult().getTotal_minute()));
                        lists.add(resultInfo);
                    }
                } else {
                    StudyResultInfo resultInfo = new StudyResultInfo();
                    resultInfo.setDate(dayStudyResult.getResult().getDate());
                    resultInfo.setName(dayStudyResult.getResult().getTiming_list().get(i).getName());
                    resultInfo.setType(type);
                    resultInfo.setCount(1);
                    resultInfo.setMin(dayStudyResult.getResult().getTiming_list().get(i).getActual_minute());
                    resultInfo.setAccuracy1(getAccuracy1(dayStudyResult.getResult().getTiming_list().get(i).getActual_minute(),dayStudyResult.getResult().getTotal_minute()));
                    lists.add(resultInfo);
                }
            }
        }
        // Orders by StudyResultInfo's natural ordering. The "其他" row is added after sorting, so it
        // always comes last.
        Collections.sort(lists);
        // Collects entries at or below 2.00% of the day. For example, in a 200-minute day a
        // 4-minute entry is exactly 2% and moves into this row.
        StudyResultInfo studyResultInfo = new StudyResultInfo();
        studyResultInfo.setName("其他");
        for (int o = 0; o < lists.size(); o++) {
            if (lists.get(o).getAccuracy1() <= 2.00) {
                studyResultInfo.setMin(studyResultInfo.getMin()+ lists.get(o).getMin());
                studyResultInfo.setCount(studyResultInfo.getCount() + 1);
                studyResultInfo.setAccuracy1(studyResultInfo.getAccuracy1() + lists.get(o).getAccuracy1());
            }
        }
        // Removes the entries just summed, so each minute is counted either in its own row or in
        // "其他", never in both.
        Iterator<StudyResultInfo> ite = lists.iterator();
        while (ite.hasNext()){
            StudyResultInfo resultInfo = ite.next();
            if (resultInfo.getAccuracy1() <= 2.00) {
                ite.remove();
            }
        }

        // The bucket is added only when something fell into it, that is, when its summed
        // percentage is above 0.
        if (studyResultInfo.getAccuracy1() > 0){
            lists.add(studyResultInfo);
        }

        if (lists.size()>0){
            int num = 0;
            for (int i = 0; i<lists.size(); i++){
                lists.get(i).getType();
                String name = lists.get(i).getName();
                // Names longer than 7 characters are cut to their first 6 plus "...". A name of
                // exactly 7 characters stays whole.
                if (name.length() > 7){
                    name = name.substring(0,6)+"...";
                }
                horBarList.add(new BarEntry(i,Double.valueOf(lists.get(i).getMin()).intValue()));
                time.add(Double.valueOf(lists.get(i).getMin()).intValue()+"");
                // Bar tooltip text: minutes, this row's percentage, then the day's total session
                // count, not this row's count.
                studyContentList.add(lists.get(i).getMin()+"min "+lists.get(i).getAccuracy1()+"%"+dayStudyResult.getResult().getTotal_num()+"次");
                studyNames.add(name);
                yVals.add(new BarEntry(i, Double.valueOf(lists.get(i).getMin()).intValue()));
                names.add(name);
                list.add(new PieEntry((float) lists.get(i).getMin(),name));
                // Cycles the palette so that row i takes colorStr[i % 20].
                num = num%colorStr.length;
                colors.add(Color.parseColor(colorStr[num]));
                num++;
            }
        }
        // sort empties the list it is given, so a copy is passed to keep lists intact.
        List<StudyResultInfo> lists1 = new ArrayList<>();
        lists1.addAll(lists);
        List<StudyResultInfo> retList = sort(lists1,new ArrayList<StudyResultInfo>(),lists1.size());
        // Drops repeated elements from the max/min ordering, which adds the same element twice
        // when its max and min fall on the same index.
        HashSet hashSet = new HashSet();
        Iterator it = retList.iterator();//去除重复项
        while (it.hasNext()) {
            if (!hashSet.add(it.next())) {
                it.remove();
            }
        }
        // One colour per remaining element in palette order, so the pie gets colorStr[0], [1] and
        // so on, the same count as its entries.
        int num = 0;
        for (int i = 0; i<retList.size(); i++){
            String name = retList.get(i).getName();
            if (name.length() > 7){
                name = name.substring(0,6);
            }
            num = num%colorStr.length;
            colorsList.add(Color.parseColor(colorStr[num]));
            num++;
        }
        // The shared fields are cleared only now and then refilled from the locals, which keeps
        // them matched to this reply.
        clearList();
        entryList.addAll(list);
        this.colorsList.addAll(colorsList);
        this.yValsList.addAll(yVals);
        this.namesList.addAll(names);
        this.horBarList.addAll(horBarList);
        this.timeList.addAll(time);
        this.studyContentList.addAll(studyContentList);
        this.studyNamesList.addAll(studyNames);
        studyRecordAdapter.setIndex(-1);
        // true marks data made of named sessions; the week, month, quarter and year setters pass
        // false.
        isShow = true;
        studyRecordAdapter.notifyDataSetChanged(true);
        new PieChartManagger(studyRecordChart).showSolidPieChart(list, colorsList, Color.BLACK);
        new LineChartManager(studyRecordLineChart).showSolidLineChart(yVals, names, Color.BLACK);
        // Bar chart height grows with the bar count: n bars get n × dp_25 plus dp_120 below four
        // bars, and n × dp_25 plus dp_10 from four bars up.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) studyRecordHorChart.getLayoutParams();
        if (time.size() < 4){
            linearParams.height = time.size()*(int)getResources().getDimension(R.dimen.dp_25)+(int)getResources().getDimension(R.dimen.dp_120);
        } else {
            linearParams.height = time.size()*(int)getResources().getDimension(R.dimen.dp_25)+(int)getResources().getDimension(R.dimen.dp_10);
        }
        studyRecordHorChart.setLayoutParams(linearParams);//使layout更新
        new BarCharManager(studyRecordHorChart).showBarChart(horBarList, colorsList, time, studyNames, studyContentList,Color.BLACK);
        // The open share pop-up gets the same series, with the pie entries and colours taken from
        // the shared fields.
        if (timeRecordPopWindows!=null && timeRecordPopWindows.isShowing()){
            TimeRecordInfo timeRecordInfo = new TimeRecordInfo();
            timeRecordInfo.setYvals(entryList);
            timeRecordInfo.setColors(this.colorsList);
            timeRecordInfo.setLineYvals(yVals);
            timeRecordInfo.setLineNames(names);
            timeRecordInfo.setList(horBarList);
            timeRecordInfo.setTime(time);
            timeRecordInfo.setStudyNames(studyNames);
            timeRecordInfo.setStudyContent(studyContentList);
            timeRecordPopWindows.setData(lists,timeRecordInfo ,isShow);
        }
    }


    /**
     * true only when new_room_list has entries and its first room_minutes is non-empty and worth
     * at least one whole minute. For example "0.5" truncates to 0 and gives false. A non-numeric
     * string throws NumberFormatException.
     */
    private boolean getNew_room_list(DayStudyResult dayStudyResult){
        if (dayStudyResult.getResult().getNew_room_list() != null && dayStudyResult.getResult().getNew_room_list().size() > 0){
            if (!TextUtils.isEmpty(dayStudyResult.getResult().getNew_room_list().get(0).getRoom_minutes())){
                return Double.valueOf(dayStudyResult.getResult().getNew_room_list().get(0).getRoom_minutes()).intValue()>0;
            }
        }
        return false;
    }

    //获取列表中的最大值
    private int getMaxBarValue(List<Integer> list){
        int max =0;
        for (int i=0;i<list.size();i++){
            if (max < list.get(i)) {
                max = list.get(i);
            }
        }
        return max;
    }


    /**
     * Empties every shared chart series in place. The list objects themselves stay the same, and
     * each setter refills them right after this call.
     */
    private void clearList(){
        if (entryList !=null && entryList.size() > 0){
            entryList.clear();
        }
        if (colorsList !=null && colorsList.size() > 0){
            colorsList.clear();
        }
        if (yValsList !=null && yValsList.size() > 0){
            yValsList.clear();
        }
        if (namesList !=null && namesList.size() > 0){
            namesList.clear();
        }
        if (horBarList !=null && horBarList.size() > 0){
            horBarList.clear();
        }
        if (timeList !=null && timeList.size() > 0){
            timeList.clear();
        }
        if (studyContentList !=null && studyContentList.size() > 0){
            studyContentList.clear();
        }
        if (studyNamesList !=null && studyNamesList.size() > 0){
            studyNamesList.clear();
        }
    }


    /**
     * Draws one week. Each day with at least one minute becomes a bar, point, slice and list row
     * labelled with getWeek(), with its share of the week's total. A week with no such day shows
     * the empty state.
     */
    @SuppressLint("SetTextI18n")
    public void setWeekRecordData(WeekStudyResult firstData){
        content = "本周专注了"+firstData.getResult().getTotal_num()+"次学习";
        // Monday and Sunday come as yyyy-MM-dd. The label gives the year once, as in
        // yyyy-MM-dd~MM-dd.
        String[] startTimeStr = firstData.getResult().getDate().getMonday().split("-");
        String[] endTimeStr = firstData.getResult().getDate().getSunday().split("-");
        studyRecordDate.setText("专注时间 " + startTimeStr[0] + "-" + startTimeStr[1] + "-" + startTimeStr[2] + "~" + endTimeStr[1] + "-" + endTimeStr[2]);
        dayTime = startTimeStr[0]+"."+startTimeStr[1]+"."+startTimeStr[2]+"~"+endTimeStr[1]+"."+endTimeStr[2];
        startTime = startTimeStr[0]+"-"+startTimeStr[1]+"-"+startTimeStr[2];
        endTime = endTimeStr[0]+"-"+endTimeStr[1]+"-"+endTimeStr[2];
        int total_min = firstData.getResult().getTotal_minute();
        total_study_time = getTimeStr(total_min);
        String total = "总计："+total_study_time;
        // The threshold works out to 600 minutes, the same as in the day view; the div result is
        // not stored.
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

        // Days under one minute are left out, so the series may have fewer than seven points.
        List<WeekStudyResult.ResultBean.ListBean> listBeans = new ArrayList<>();
        for(int i =0; i < firstData.getResult().getList().size(); i++){
            if(firstData.getResult().getList().get(i).getCurrent_minute() >= 1){
                listBeans.add(firstData.getResult().getList().get(i));
            }
        }

        if(listBeans.size() > 0){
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
            // index numbers the kept days from 0 so the chart x positions have no gaps.
            int index = 0;
            for (int i = 0; i < listBeans.size(); i++) {
                if(listBeans.get(i).getCurrent_minute() >= 1){
                    ent.add(new BarEntry(index, Double.valueOf(listBeans.get(i).getCurrent_minute()).intValue()));
                    // Bar labels here carry an "m" suffix, for example "45m".
                    time.add(Double.valueOf(listBeans.get(i).getCurrent_minute()).intValue()+"m");
                    // Formatted percentage text, for example 45 of 300 minutes gives "15".
                    String accuracy = getAccuracy(listBeans.get(i).getCurrent_minute(), firstData.getResult().getTotal_minute());
                    studyContent.add(listBeans.get(i).getCurrent_minute()+"min "+accuracy+"%"+firstData.getResult().getTotal_num()+"次");
                    studyNames.add(listBeans.get(i).getWeek());

                    yVals.add(new BarEntry(index, (float) listBeans.get(i).getCurrent_minute(), listBeans.get(i).getWeek()));
                    lineData.add(listBeans.get(i).getWeek());
                    yVals1.add(new PieEntry((float) listBeans.get(i).getCurrent_minute(), listBeans.get(i).getWeek()));
                    colors.add(Color.parseColor(colorStr[index % colorStr.length]));
                    index++;
                    StudyResultInfo studyResultInfo = new StudyResultInfo();
                    studyResultInfo.setName(listBeans.get(i).getWeek());
                    studyResultInfo.setMin(listBeans.get(i).getCurrent_minute());
                    studyResultInfo.setAccuracy1(getAccuracy1(listBeans.get(i).getCurrent_minute(), firstData.getResult().getTotal_minute()));
                    // List rows get name, minutes and percentage but no date, count or type, so
                    // tapping share on them enables the view again without sending a request.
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
            // Tells the adapter and the share pop-up that these rows are days, not named sessions.
            isShow = false;
            studyRecordAdapter.notifyDataSetChanged(false);

            PieChartManagger pieChartManagger = new PieChartManagger(studyRecordChart);//饼状图
            pieChartManagger.showSolidPieChart(yVals1, colors, Color.BLACK);

            LineChartManager lineChartManager = new LineChartManager(studyRecordLineChart);//折线图
            lineChartManager.showSolidLineChart(yVals, lineData, Color.BLACK);

            // Column chart model turned sideways, with reversed categories named after the days
            // and a single series colour.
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
            // Copied into the one-column rows only when the last label has been read, so every row
            // is filled exactly once.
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

            // Same height formula as the day view.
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
        }else{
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
     * Returns num1 as a percentage of num2, formatted in the default locale with at most two
     * decimals, rounded half up. For example 1 of 3 gives "33.33" in a locale that uses a dot.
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
     * Returns num1/num2 × 100 as a raw double with no rounding; the formatter set up here does not
     * touch the result. For example 30 of 120 gives 25.0, and with num2 equal to 0 the double
     * division gives Infinity or NaN.
     */
    private double getAccuracy1(double num1,double num2){
        //创建一个数值格式化对象
        DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getInstance();
        //设置精确到小数点后2位
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);

        return (num1 / num2 * 100);
    }


    /**
     * Draws one month by week: each week with at least one minute becomes a point labelled with
     * its week number. A null or empty list, or a total of 0 minutes, shows the empty state and
     * stops.
     */
    @SuppressLint("SetTextI18n")
    public void setMonthRecordData(MonthStudyResult firstData) {
        content = "本月专注了"+firstData.getResult().getTotal_num()+"次学习";
        String[] startTimeStr = firstData.getResult().getDate().getStart().split("-");
        String[] endTimeStr = firstData.getResult().getDate().getEnd().split("-");
        // Only year and month are shown, while startTime and endTime keep the full first and last
        // day for the detail dialog.
        studyRecordDate.setText("专注时间 " + startTimeStr[0] + "-" + startTimeStr[1]);
        startTime = startTimeStr[0]+"-"+startTimeStr[1]+"-"+startTimeStr[2];
        endTime = endTimeStr[0]+"-"+endTimeStr[1]+"-"+endTimeStr[2];
        dayTime = startTimeStr[0]+"."+startTimeStr[1];
        int total_min = firstData.getResult().getTotal_minute();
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

        totalStudyTime.setText(total);

        // Returns before lists is cleared, so the rows of the previous period remain in the list
        // even though the list view is hidden.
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
            if(firstData.getResult().getList().get(i).getCurrent_minute() >= 1){
                ent.add(new BarEntry(index, Double.valueOf(firstData.getResult().getList().get(i).getCurrent_minute()).intValue()));
                // Month bar labels have no "m" suffix, unlike the week, quarter and year views.
                time.add("" + Double.valueOf(firstData.getResult().getList().get(i).getCurrent_minute()).intValue());
                String accuracy = getAccuracy(firstData.getResult().getList().get(i).getCurrent_minute(), firstData.getResult().getTotal_minute());
                studyContent.add(firstData.getResult().getList().get(i).getCurrent_minute() + "min " + accuracy + "%" + firstData.getResult().getTotal_num()+"次");
                studyNames.add("第" + firstData.getResult().getList().get(i).getWeek_th() + "周");

                yVals.add(new BarEntry(index, (float) firstData.getResult().getList().get(i).getCurrent_minute(), "第" + firstData.getResult().getList().get(i).getWeek_th() + "周"));
                lineData.add("第" + firstData.getResult().getList().get(i).getWeek_th() + "周");
                // Pie labels put spaces around the week number, while line and list labels do not.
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

    /**
     * Keeps the visibility hint in isVisibleToUser as well as passing it to the base class.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }


    public void setTotalRecordData(TotalRecordResult totalRecordResult) {
        totalRecordResult.getResult();
    }


    /**
     * Handles year replies. When the list is non-empty, startTime and endTime become the first
     * entry's start date and the last entry's end date. Drawing happens only when timeType is 2,
     * which getData and the navigation methods pass. onRefresh passes 1 and so only refreshes the
     * range.
     */
    public void setYearData(YearRecordResult yearRecordResult, int timeType) {
        if (yearRecordResult.getResult() != null && yearRecordResult.getResult().getList() != null && yearRecordResult.getResult().getList().size() > 0) {
            int size = yearRecordResult.getResult().getList().size();
            startTime = yearRecordResult.getResult().getList().get(0).getStart_date();
            endTime = yearRecordResult.getResult().getList().get(size - 1).getEnd_date();
        }
        // The chart path needs a positive total. Otherwise, with timeType 2, the empty state is
        // shown.
        if (yearRecordResult.getResult() != null && yearRecordResult.getResult().getTotal_minute() > 0) {
            if (timeType == 2) {//本年
                content = "本年度专注了" + yearRecordResult.getResult().getTotal_num() + "次学习";
                yearRecordResult.getResult().getDate().getStart_date().split("-");
                yearRecordResult.getResult().getDate().getEnd_date().split("-");
                if (lists != null && lists.size() > 0) {
                    lists.clear();
                }

                if (studyRecordChart.getData() != null && studyRecordChart.getData().getDataSets().size() > 0) {
                    studyRecordChart.clear();
                }
                StudyResultInfo studyResultInfo;
                // The label is the year of dateNowYear, not a date taken from the reply.
                dayTime = new SimpleDateFormat("yyyy").format(dateNowYear);
                studyRecordDate.setText("专注时间 " + dayTime);
                total_study_time = getTimeStr((int) yearRecordResult.getResult().getTotal_minute());
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("总计：").append(total_study_time);
                // The threshold is 600 minutes; the div result is not stored.
                if (yearRecordResult.getResult().getTotal_minute() > 10 * 60) {
                    div(yearRecordResult.getResult().getTotal_minute(), 60, 1);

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
                    // Copy of the reply list; the loop below skips months with no minutes.
                    List<YearRecordBean> yearDataList = new ArrayList<>();
                    for (int i = 0; i < yearRecordResult.getResult().getList().size(); i++) {
                        yearDataList.add(yearRecordResult.getResult().getList().get(i));
                    }
                    int index = 0;
                    for (int i = 0; i < yearDataList.size(); i++) {
                        if (yearDataList.get(i).getCurrent_minute() > 0) {
                            // The month comes from start_date's middle part; parseInt removes a
                            // leading zero, so "03" becomes "3月".
                            String dateStr = yearDataList.get(i).getStart_date().split("-")[1];
                            list.add(new BarEntry(index, Double.valueOf(yearDataList.get(i).getCurrent_minute()).intValue()));
                            time.add(Double.valueOf(yearDataList.get(i).getCurrent_minute()).intValue() + "m");

                            String accuracy = getAccuracy(yearDataList.get(i).getCurrent_minute(), yearRecordResult.getResult().getTotal_minute());
                            studyContent.add(yearDataList.get(i).getCurrent_minute() + "min " + accuracy + "%" + yearRecordResult.getResult().getTotal_num() + "次");
                            studyNames.add(Integer.parseInt(dateStr) + "月");
                            yVals2.add(new BarEntry(index, yearDataList.get(i).getCurrent_minute()));
                            names2.add(Integer.parseInt(dateStr) + "月");

                            yVals.add(new PieEntry(yearDataList.get(i).getCurrent_minute(), Integer.parseInt(dateStr) + "月"));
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

                    clearList();
                    entryList.addAll(yVals);
                    colorsList.addAll(colors);
                    yValsList.addAll(yVals2);
                    namesList.addAll(names2);
                    horBarList.addAll(list);
                    timeList.addAll(time);
                    studyContentList.addAll(studyContent);
                    studyNamesList.addAll(studyNames);
                    studyRecordAdapter.setIndex(-1);
                    isShow = false;
                    studyRecordAdapter.notifyDataSetChanged(false);
                    // Both charts are cleared before their managers redraw them.
                    studyRecordChart.clear();
                    PieChartManagger pieChartManagger = new PieChartManagger(studyRecordChart);
                    pieChartManagger.showSolidPieChart(yVals, colors, Color.BLACK);

                    studyRecordLineChart.clear();
                    LineChartManager lineChartManager = new LineChartManager(studyRecordLineChart);
                    lineChartManager.showSolidLineChart(yVals2, names2, Color.BLACK);

                    {
                        // Column chart model for the months, set up like the one in
                        // setWeekRecordData.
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
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) studyRecordHorChart.getLayoutParams();
                        if (time.size() < 4) {
                            layoutParams.height = time.size() * (int) getResources().getDimension(R.dimen.dp_25) + (int) getResources().getDimension(R.dimen.dp_120);
                        } else {
                            layoutParams.height = time.size() * (int) getResources().getDimension(R.dimen.dp_25) + (int) getResources().getDimension(R.dimen.dp_10);
                        }

                        studyRecordHorChart.setLayoutParams(layoutParams);
                        BarCharManager barCharManager = new BarCharManager(studyRecordHorChart);
                        barCharManager.showBarChart(list, colors, time, studyNames, studyContent, Color.BLACK);
                    }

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
            // A year without minutes gets the empty state only in draw mode, timeType 2.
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
     * Opens the post editor with the screenshot file, the "study" class and the returned topic.
     */
    public void setScreenShotTopic(TimeTopic timeTopic, String file) {
        BbsTopicBean bbsTopic = new BbsTopicBean();
        bbsTopic.setTopic_id(timeTopic.getResult().getTopic_id());
        bbsTopic.setTopic_name(timeTopic.getResult().getName());
        PublishActivity.show(context, file, "study", "", bbsTopic);
    }


    /**
     * Runs on every resume. It reloads avatar and nickname in case the account changed elsewhere,
     * and stamps today's MM-dd next to the study data title.
     */
    @Override
    public void onResume() {
        updateUserInfo(accountManager.getAccount());
        todayTimeTv.setText("学习数据 " + new SimpleDateFormat("MM-dd").format(System.currentTimeMillis()));
        super.onResume();
    }


    private void updateUserInfo(Account account) {
        ImageLoader.getSingleton().displayCircleImage(context, account.getAvatar(), userAvatarImg);
        userNameTv.setText(account.getNickname());
    }


    /**
     * Last day of the current month: setting DATE to 1 and rolling it back one wraps inside the
     * same month. For example a leap-year February gives 29.
     */
    public static int getCurrentMonthLastDay() {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }


    /**
     * Number of days in the month containing date.
     */
    private int getMonthDay(Date date) {
        Calendar cal1 = Calendar.getInstance();//获取当前日期
        cal1.setTime(date);
        return cal1.getActualMaximum(Calendar.DAY_OF_MONTH);
    }


    /**
     * month is Calendar's zero-based month, so 1 means February.
     */
    private int getMaxDaysOfOneMonth(int year, int month) { // 获取某年某个月有多少天
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }


    /**
     * Second step of the row-share chain: wraps the topic and passes the TimeOverInfo, the row and
     * the view on to the day request.
     */
    public void setTopicData(TimeTopic timeTopic, StudyResultInfo studyResultInfo,
                             TimeOverInfo timeOverInfo, View mView) {
        BbsTopicBean bbsTopic = new BbsTopicBean();
        bbsTopic.setTopic_name(timeTopic.getResult().getName());
        bbsTopic.setTopic_id(timeTopic.getResult().getTopic_id());
        getDayStudyData(timeOverInfo, bbsTopic, studyResultInfo, mView);
    }


    /**
     * Asks for the row's day totals using its yyyy-MM-dd date.
     */
    private void getDayStudyData(TimeOverInfo timeOverInfo, BbsTopicBean bbsTopic, StudyResultInfo studyResultInfo, View mView) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("time", studyResultInfo.getDate());
        getP().getDayStudyData(context, map, timeOverInfo, bbsTopic, studyResultInfo, mView);
    }


    /**
     * Stores the day's total minutes and the date as yyyy/MM/dd in timeOverInfo, then asks for the
     * week around the same date.
     */
    public void setDayStudyData(DayStudyResult dayStudyResult, TimeOverInfo timeOverInfo, BbsTopicBean bbsTopic, StudyResultInfo studyResultInfo, View mView) {
        timeOverInfo.setToday_minute("" + dayStudyResult.getResult().getTotal_minute());
        String[] split = dayStudyResult.getResult().getDate().split("-");
        timeOverInfo.setDay(split[0] + "/" + split[1] + "/" + split[2]);
        getWeekStudyData(timeOverInfo, bbsTopic, studyResultInfo, mView);
    }


    /**
     * Last request in the chain; its reply goes to setWeekData.
     */
    private void getWeekStudyData(TimeOverInfo timeOverInfo, BbsTopicBean bbsTopic, StudyResultInfo studyResultInfo, View mView) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("time", studyResultInfo.getDate());
        getP().getWeekStudyData(context, map, timeOverInfo, bbsTopic, studyResultInfo, mView);

    }


    /**
     * Builds the period-share data from the shared fields and opens a share. shareType 2 opens the
     * routine pop-up at once. Any other value first asks for a sign line, and setRecordSign opens
     * the study pop-up.
     */
    public void setTopicData(TimeTopic timeTopic) {
        BbsTopicBean bbsTopic = new BbsTopicBean();
        bbsTopic.setTopic_name(timeTopic.getResult().getName());
        bbsTopic.setTopic_id(timeTopic.getResult().getTopic_id());
        TimeRecordInfo timeRecordInfo = new TimeRecordInfo();
        timeRecordInfo.setAvatar(accountManager.getAccount().getAvatar());
        timeRecordInfo.setNickname(accountManager.getAccount().getNickname());
        // Both the minute and count slots get today_study_num, the session count string set by
        // setDayRecordData.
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

        // Copies the last routine reply's week label, points, labels and summary strings; empty
        // strings are not set.
        SleepRecordInfo sleepRecordInfo = new SleepRecordInfo();
        sleepRecordInfo.setSleep_record_date(sleep_record_date);
        sleepRecordInfo.setSleepYvals(sleepYvals);
        sleepRecordInfo.setSleepNames(sleepNames);
        sleepRecordInfo.setSleepTime(sleepTime);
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
            sleepRecordPopWindows.showAtLocation((View) getActivity().findViewById(R.id.record_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // The routine share button was disabled on click, and it is enabled again once its
            // pop-up is up.
            sleepShareTv.setClickable(true);
        } else {
            getP().getRecordSign(context, bbsTopic, timeRecordInfo);
        }
    }


    @Override
    public void onApiError(NetError error) {
        studyRecordShareLay.setClickable(true);
        sleepShareTv.setClickable(true);
        super.onApiError(error);
    }


    /**
     * Opens the study share pop-up with the sign line. An empty result uses "". The pop-up's
     * actions page through periods: tabType 1 goes back, 2 goes forward, and 3 reloads through
     * getData. Each updates type to the pop-up's position before the call.
     */
    public void setRecordSign(final RecordSignBean bean, BbsTopicBean bbsTopicBean, TimeRecordInfo timeRecordInfo) {
        String str = "";
        if (bean.getResult() != null) {
            str = bean.getResult().getStr();
        }
        // Receives dateInfoList, lists and tabPosition, so it starts on the same period, rows and
        // chart style as the screen.
        timeRecordPopWindows = new TimeRecordPopWindows(context, bbsTopicBean, timeRecordInfo, content, dateInfoList, lists, umShareListener, tabPosition, str);
        timeRecordPopWindows.setOnSubmitListener(new TimeRecordPopWindows.onSubmitListener() {
            @Override
            public void onSubmit(View view, int tabType, int position) {
                // The pop-up's position replaces type, so the screen and later navigation follow
                // the period chosen inside the pop-up.
                type = position;
                switch (tabType) {
                    case 1:
                        getOldStudyRecordData(position);
                        break;
                    case 2:
                        getNewStudyRecordData(position);
                        break;
                    case 3:
                        // Re-arms the custom picker before reloading, as a click on the period row
                        // does.
                        isShowPop = true;
                        getData();
                        break;
                }
            }
        });
        if (timeRecordPopWindows != null) {
            timeRecordPopWindows.setDayTime(dayTime);
            timeRecordPopWindows.setTotalStudyTime(total_study_time);
        }
        // Shown at the bottom centre of record_ll; the share button was disabled on click and is
        // enabled again here.
        timeRecordPopWindows.showAtLocation((View) getActivity().findViewById(R.id.record_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//显示位置
        studyRecordShareLay.setClickable(true);
    }


    /**
     * Handles the screen's buttons. The SingleClick value of 700 sets the window in which repeated
     * clicks are dropped. The arrows page the selected period or routine week, the share buttons
     * disable themselves and ask for a topic, and the refresh buttons reload after a storage
     * permission request.
     */
    @OnClick({R.id.study_record_day_left, R.id.study_record_day_right, R.id.look_study_record, R.id.download_data_tv,
            R.id.user_look_ll, R.id.study_record_refresh_lay,
            R.id.study_record_share_lay, R.id.sleep_record_left, R.id.sleep_record_right, R.id.sleep_share_tv,
            R.id.sleep_refresh_lay})
    @SingleClick(700)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.study_record_day_left:
                // Back one period of the current type, or the custom picker for the custom type.
                getOldStudyRecordData(type);
                break;
            case R.id.study_record_day_right:
                getNewStudyRecordData(type);
                break;
            case R.id.user_look_ll: //查看个人
                PersonalCenterActivity.show(context, 1, uid);
                break;
            case R.id.look_study_record: //查询学习详情
                // The dialog starts on the shown range. Submitting stores the new bounds and
                // reloads through getData, which does not send startTime or endTime for the
                // built-in periods.
                StudyRecordDialog dialog = new StudyRecordDialog(context, startTime, endTime);
                dialog.setOnSubmitClickListener(new StudyRecordDialog.onSubmitClickListener() {
                    @Override
                    public void onSubmit(String start, String end) {
                        startTime = start;
                        endTime = end;
                        getData();
                    }
                });
                dialog.showDialog();
                break;
            case R.id.download_data_tv: //下载
                downLoadRecordData();
                break;
            case R.id.study_record_refresh_lay: //刷新
                // The period reload runs only when every requested permission is granted. A
                // permanent denial opens the app's permission settings instead.
                XXPermissions.with(context)
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    getData();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(context, permissions);
                                }
                            }
                        });
                break;
            case R.id.study_record_share_lay: //分享
                // Disabled until the topic and sign replies open the pop-up, or until onApiError
                // enables it again.
                studyRecordShareLay.setClickable(false);
                shareType = 1;
                topicType = 0;
                getTopicData();
                break;
            case R.id.sleep_record_left: // 睡眠记录左滑
                getOldRoutineData(sleepType);
                break;
            case R.id.sleep_record_right: // 睡眠记录右滑
                getNewRoutineData(sleepType);
                break;
            case R.id.sleep_share_tv: //睡眠分享
                sleepShareTv.setClickable(false);
                shareType = 2;
                // The routine share asks for a topic of the current routine kind.
                topicType = sleepType;
                getTopicData();
                break;
            case R.id.sleep_refresh_lay: //睡眠刷新
                // topicType is updated even though the refresh itself only reloads routine data.
                topicType = sleepType;
                XXPermissions.with(context)
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    getRoutineData(sleepType);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(context, permissions);
                                }
                            }
                        });
                break;
        }
    }


    /**
     * 下载学习数据表格
     */
    final void downLoadRecordData() {
        // qrCodeUrl is null until setWxQRCodeData has stored a non-empty URL.
        DownLoadDataBookDialog downLoadDataBookDialog = new DownLoadDataBookDialog(context, qrCodeUrl);
        downLoadDataBookDialog.showDialog();
    }


    /**
     * 获取话题数据
     */
    final void getPushSleepTopic() {
        // Asks for a topic of kind topicType for the posted routine card.
        Map<String, String> map = new HashMap<>();
        map.put("type", topicType + "");
        getP().getPushSleepTopic(context, map);
    }


    /**
     * 时间戳转换时间
     *
     * @param dateStr
     * @return
     */
    public static String getdayTime(String dateStr) {
        // Formats epoch seconds as "MM月dd日 HH:mm" in the default time zone; dateStr must parse as
        // a long or NumberFormatException is thrown.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        long timeD = Long.valueOf(dateStr);
        String date = sdf.format(new java.util.Date(timeD * 1000L));
        return date;
    }


    /**
     * Builds and posts a routine share card. It loads the avatar, inflates the card, fills it
     * through createSleepResult, picks a random background from the bundled set or from downloaded
     * files, sets a random line from character, renders the view to an image file and opens
     * PublishActivity. The loading dialog closes when the image is posted or when the avatar fails
     * to load.
     */
    public void setPushSleepTopic(TimeTopic bean) {
        final BbsTopicBean topicBean = new BbsTopicBean();
        topicBean.setTopic_name(bean.getResult().getName());
        topicBean.setTopic_id(bean.getResult().getTopic_id());
        final LoadDialog loadDialog = new LoadDialog(context, false, "生成中");
        loadDialog.show();
        int position = 0;
        // initSleepImg overwrites the shared isLocalImg, so the study value is kept here and put
        // back once the routine value has been read.
        final boolean studyLocalImg = isLocalImg;
        initSleepImg();
        final boolean sleepLocalImg = isLocalImg;
        isLocalImg = studyLocalImg;
        if (sleepLocalImg) {
            // Bundled sets have three images each, hence nextInt(3).
            position = new Random().nextInt(3);
        } else {
            // initSleepImg reports false only when sleepPicFiles is non-empty, so the bound passed
            // to nextInt is at least 1.
            position = new Random().nextInt(sleepPicFiles.size());
        }
        int i = new Random().nextInt(character.length);
        final int finalPosition = position;
        final int finalI = i;
        // Runs after the avatar has loaded. Each step that needs the avatar sits inside this
        // callback, and the downloaded background adds a second nested load.
        SimpleTarget simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                loadDialog.dismiss();
            }

            @Override
            public void onResourceReady(@NonNull final Drawable resource, @Nullable Transition<? super Drawable> transition) {
                final View view = LayoutInflater.from(context).inflate(R.layout.create_sleep_record, null);
                // Fills the card's labels and routine chart from the last routine reply before the
                // background is chosen.
                createSleepResult(view, true);
                CircleImageView user_avatar_img = view.findViewById(R.id.user_avatar_img);
                user_avatar_img.setBorderColor(Color.parseColor("#00000000"));
                user_avatar_img.setImageDrawable(resource);
                TextView sleep_share_sign_tv = view.findViewById(R.id.sleep_share_sign_tv);
                sleep_share_sign_tv.setText(character[finalI]);
                final ImageView shareBgLl = view.findViewById(R.id.share_bg_ll);
                if (sleepLocalImg) {
                    // The background set follows sleepType, where 2 picks sleep and any other
                    // value picks wake, as the card labels do.
                    if (sleepType == 2) {
                        shareBgLl.setImageResource(sleepShareImgs[finalPosition]);
                    } else {
                        shareBgLl.setImageResource(wakeShareImgs[finalPosition]);
                    }
                    // The background is set to 1440 pixels high to match the 975 × 1440 render
                    // size below.
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) shareBgLl.getLayoutParams();
                    lp.height = 1440;
                    shareBgLl.setLayoutParams(lp);
                    String shareDesc;
                    // sleepType 1 gets the wake text and any other value the sleep text, both led
                    // by the current time from getdayTime.
                    if (sleepType == 1) {
                        shareDesc = getdayTime(String.valueOf(System.currentTimeMillis() / 1000)) + "完成了起床打卡";
                    } else {
                        shareDesc = getdayTime(String.valueOf(System.currentTimeMillis() / 1000)) + "完成了入睡打卡";
                    }
                    // Lays out the detached view at a fixed size so it can be drawn without ever
                    // being attached to a window.
                    CreateImageUtils.layoutView(view, 975, 1440);
                    String path = CreateImageUtils.viewSaveToImage(view, "sleep_" + System.currentTimeMillis());
                    PublishActivity.show(context, path, "sleep", shareDesc, topicBean);
                    loadDialog.dismiss();
                } else {
                    // The downloaded background is loaded before rendering, so the saved image
                    // includes it.
                    Glide.with((Activity) context).load(sleepPicFiles.get(finalPosition)).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull final Drawable shareResource, @Nullable Transition<? super Drawable> transition) {
                            shareBgLl.setImageDrawable(shareResource);
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) shareBgLl.getLayoutParams();
                            lp.height = 1440;
                            shareBgLl.setLayoutParams(lp);
                            String shareDesc;
                            if (sleepType == 1) {
                                shareDesc = getdayTime(String.valueOf(System.currentTimeMillis() / 1000)) + "完成了起床打卡";
                            } else {
                                shareDesc = getdayTime(String.valueOf(System.currentTimeMillis() / 1000)) + "完成了入睡打卡";
                            }
                            CreateImageUtils.layoutView(view, 975, 1440);
                            String path = CreateImageUtils.viewSaveToImage(view, "sleep_" + System.currentTimeMillis());
                            PublishActivity.show(context, path, "sleep", shareDesc, topicBean);
                            loadDialog.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        };
        // The avatar skips the disk cache, so a changed avatar shows on the card.
        GlideApp.with(context).load(AccountManager.getInstance(context).getAccount().getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(simpleTarget);
    }


    /**
     * Fills a detached routine share card from the last routine reply: labels for the kind in
     * sleepType, the week label, summary values with "--" for empty or "0", and the routine line
     * chart. The local views from sleepRecordDate on share their names with the fragment's bound
     * views but belong to the card.
     */
    private void createSleepResult(View view, boolean isShowData) {
        TextView user_name_tv = view.findViewById(R.id.user_name_tv);
        user_name_tv.setText(accountManager.getAccount().getNickname());
        TextView create_time_tv = view.findViewById(R.id.create_time_tv);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        create_time_tv.setText(simpleDateFormat.format(System.currentTimeMillis()));
        TextView sleep_share_sign_tv = view.findViewById(R.id.sleep_share_sign_tv);
        ImageView share_bg_ll = view.findViewById(R.id.share_bg_ll);
        ImageView sleep_share_img = view.findViewById(R.id.sleep_share_img);
        TextView sleep_share_tv = view.findViewById(R.id.sleep_share_tv);
        TextView zao_tv = view.findViewById(R.id.zao_tv);
        TextView wan_tv = view.findViewById(R.id.wan_tv);
        TextView average_tv = view.findViewById(R.id.average_tv);
        TextView continuous_wan_tv = view.findViewById(R.id.continuous_wan_tv);
        TextView average_ping_tv = view.findViewById(R.id.average_ping_tv);
        // sleepType 2 sets the second set of labels and icon; any other value sets the first, as
        // setRoutineData does for position.
        if (sleepType == 2) {
            sleep_share_img.setImageResource(R.drawable.share_sleep_icon);
            sleep_share_tv.setText("入睡统计");
            zao_tv.setText("最早入睡");
            wan_tv.setText("最晚入睡");
            average_tv.setText("平均入睡");
            continuous_wan_tv.setText("累计入睡");
            average_ping_tv.setText("平均入睡击败");
        } else {
            sleep_share_img.setImageResource(R.drawable.share_wake_icon);
            sleep_share_tv.setText("起床统计");
            zao_tv.setText("最早起床");
            wan_tv.setText("最晚起床");
            average_tv.setText("平均起床");
            continuous_wan_tv.setText("累计起床");
            average_ping_tv.setText("平均起床击败");
        }
        // From here on these locals point at views inside the inflated share card and shadow the
        // views bound to the fragment, which stay untouched.
        TextView sleepRecordDate = view.findViewById(R.id.sleep_record_date);
        if (!TextUtils.isEmpty(sleep_record_date)) {
            sleepRecordDate.setText(sleep_record_date);
        }
        RecyclerView sleepRecyclerView = view.findViewById(R.id.sleep_recyclerView);
        LineChart sleepRecordChart = view.findViewById(R.id.sleep_record_line_chart);
        LinearLayout sleepRecordLl = view.findViewById(R.id.sleep_record_ll);
        TextView zaoSleepTv = view.findViewById(R.id.zao_sleep_tv);
        TextView wanSleepTv = view.findViewById(R.id.wan_sleep_tv);
        TextView averageSleep = view.findViewById(R.id.average_sleep);
        TextView continuousZaoSleepTv = view.findViewById(R.id.continuous_zao_sleep_tv);
        TextView averageSleepTv = view.findViewById(R.id.average_sleep_tv);
        TextView no_data_tv = view.findViewById(R.id.no_data_tv);
        // sleepYvals is non-empty only after setRoutineData filled it from a week with entries,
        // which is also when Early_date and Late_date were set, so the splits below have "HH:mm"
        // values to work on.
        if (sleepYvals != null && sleepYvals.size() > 0) {
            if (!TextUtils.isEmpty(zaoSleepStr) && !zaoSleepStr.equals("0")) {
                zaoSleepTv.setText(zaoSleepStr);
            } else {
                zaoSleepTv.setText("--");
            }
            if (!TextUtils.isEmpty(wanSleepStr) && !wanSleepStr.equals("0")) {
                wanSleepTv.setText(wanSleepStr);
            } else {
                wanSleepTv.setText("--");
            }
            if (!TextUtils.isEmpty(averageSleepStr) && !averageSleepStr.equals("0")) {
                averageSleep.setText(averageSleepStr);
            } else {
                averageSleep.setText("--");
            }
            averageSleepTv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(averageSleepRatio) && !averageSleepRatio.equals("0")) {
                averageSleepTv.setText(averageSleepRatio);
            } else {
                averageSleepTv.setText("--");
            }
            continuousZaoSleepTv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(continuousZaoSleepStr) && !continuousZaoSleepStr.equals("0")) {
                continuousZaoSleepTv.setText(continuousZaoSleepStr);
            } else {
                continuousZaoSleepTv.setText("--");
            }
            sleepRecordLl.setVisibility(View.VISIBLE);
            sleepRecordChart.setVisibility(View.VISIBLE);
            no_data_tv.setVisibility(View.GONE);
            String[] earlyDate = Early_date.split(":");
            String[] lastDate = Late_date.split(":");
            // Earliest time in minutes of the day; for example "06:30" gives 390.
            float minDate = Integer.parseInt(earlyDate[0]) * 60 + Integer.parseInt(earlyDate[1]);
            float maxDate;
            // 凌晨4点前的时间算作次日，加24小时
            if (Integer.parseInt(lastDate[0]) < 4) {
                maxDate = (24 + Integer.parseInt(lastDate[0])) * 60 + Integer.parseInt(lastDate[1]);
            } else {
                maxDate = Integer.parseInt(lastDate[0]) * 60 + Integer.parseInt(lastDate[1]);
            }
            // Widens the y range by an hour on each side where there is room. For example 390
            // becomes 330, and a latest time of 01:15 is counted as 1515 and becomes 1575, since
            // it is below 26 × 60 = 1560.
            if (minDate > 60) {
                minDate -= 60;
            }
            if (maxDate < 26 * 60) {
                maxDate += 60;
            }
            LineChartManager lineChartManager = new LineChartManager(sleepRecordChart);
            // Min and max are passed as the y-axis bounds, with the same rules setRoutineData uses
            // for the on-screen chart.
            lineChartManager.showSleepLineChart(sleepYvals, sleepNames, Color.BLACK, minDate, maxDate);
        } else {
            sleepRecordChart.setVisibility(View.GONE);
            no_data_tv.setVisibility(View.VISIBLE);
        }
        LinearLayout sleep_record_content_ll = view.findViewById(R.id.sleep_record_content_ll);
        sleep_record_content_ll.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }


    /**
     * 获取话题数据
     */
    final void getPushStudyTopic() {
        // Asks for the study-share topic, kind 0; setPushTopic takes the reply.
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        getP().getPushTopic(context, map);
    }


    /**
     * Wraps the topic and asks for a sign line; setPushRecordSign builds the study card.
     */
    public void setPushTopic(TimeTopic bean) {
        BbsTopicBean bbsTopicBean = new BbsTopicBean();
        bbsTopicBean.setTopic_name(bean.getResult().getName());
        bbsTopicBean.setTopic_id(bean.getResult().getTopic_id());
        getPushRecordSign(bbsTopicBean);
    }


    /**
     * 获取签名数据
     */
    private void getPushRecordSign(BbsTopicBean bbsTopicBean) {
        // Fetches the sign line that setPushRecordSign prints on the study card.
        getP().getPushRecordSign(context, bbsTopicBean);
    }


    /**
     * Builds and posts a study share card from the shared series of the period on screen. It loads
     * the avatar, inflates the card, fills today's and total figures, the period label, record
     * rows and the chart for tabPosition, sizes the background, renders at 1440 pixels wide and
     * opens PublishActivity with content as the text.
     */
    public void setPushRecordSign(final RecordSignBean data, final BbsTopicBean bbsTopicBean) {
        final LoadDialog loadDialog = new LoadDialog(context , false, "生成中");
        loadDialog.show();

        // Three chart-style entries with the one matching tabPosition selected, shown on the card
        // as a style row.
        List<StudyRecordDateInfo> pieHorLineList = new ArrayList<>();
        pieHorLineList.add(new StudyRecordDateInfo("扇形图", tabPosition == 0));
        pieHorLineList.add(new StudyRecordDateInfo("条形图", tabPosition == 1));
        pieHorLineList.add(new StudyRecordDateInfo("线形图", tabPosition == 2));
        // 如果是本地图片
        final int finalI = isLocalImg ? new Random().nextInt(imgs.length) : new Random().nextInt(studyPicFiles.size());
        // Everything below needs the avatar, so it runs inside the load callback. A failed load
        // only closes the dialog.
        SimpleTarget target = new SimpleTarget<Drawable>(){

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                LayoutInflater inflater = LayoutInflater.from(context);
                final View shareView = inflater.inflate(R.layout.create_time_record, null);
                final ImageView studyResultBgImg = shareView.findViewById(R.id.study_result_bg_img);
                TextView shareSignTv = shareView.findViewById(R.id.share_sign_tv);
                // 箴言
                if(data.getResult() != null && !TextUtils.isEmpty(data.getResult().getStr())){
                    shareSignTv.setText(data.getResult().getStr());
                }

                TextView createTime = shareView.findViewById(R.id.create_time);
                SimpleDateFormat bbsCommentSDF = new SimpleDateFormat("yyyy.MM.dd");
                Long strTime = System.currentTimeMillis();
                String date = bbsCommentSDF.format(strTime);
                createTime.setText(date);

                TextView studyHourTimeTv = shareView.findViewById(R.id.study_hour_time_tv);
                TextView studyHourTimeUnitTv = shareView.findViewById(R.id.study_hour_time_unit);
                TextView studyMinuteTimeTv = shareView.findViewById(R.id.study_minute_time_tv);
                TextView studyMinuteTimeUnitTv = shareView.findViewById(R.id.study_minute_time_unit);

                TextView studyTotalNumTv = shareView.findViewById(R.id.study_total_num_tv);
                studyTotalNumTv.setText(studyTotalNum +"");

                // 正常
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                // Total study minutes as an int, split into hours and minutes with the same rules
                // as getTimeStr.
                int intTime = (int) studyTotalTime;
                DecimalFormat df=new DecimalFormat("0");
                int second = intTime*60;
                String studyHourTime = df.format(second / 3600);
                String studyMinuteTime = df.format(second % 3600 / 60);
                if (intTime > 0) {
                    // 小时
                    if (second >= 3600) {
                        int hourTime = Integer.parseInt(studyHourTime);
                        if (hourTime > 999) {
                            studyHourTimeTv.setVisibility(View.VISIBLE);
                            studyHourTimeUnitTv.setVisibility(View.VISIBLE);
                            studyMinuteTimeTv.setVisibility(View.GONE);
                            studyMinuteTimeUnitTv.setVisibility(View.GONE);
                            if (hourTime > 9999) {
                                // Above 9999 hours the figure is divided by 10000 and suffixed
                                // "W"; see div(double, double).
                                studyHourTimeTv.setText(div(hourTime, 10000.0) + "W");
                            } else {
                                studyHourTimeTv.setText(studyHourTime);
                            }
                        } else {
                            if (studyMinuteTime.equals("0")) {
                                studyHourTimeTv.setVisibility(View.VISIBLE);
                                studyHourTimeUnitTv.setVisibility(View.VISIBLE);
                                studyMinuteTimeTv.setVisibility(View.GONE);
                                studyMinuteTimeUnitTv.setVisibility(View.GONE);
                                studyHourTimeTv.setText(studyHourTime);
                            } else {
                                studyHourTimeTv.setVisibility(View.VISIBLE);
                                studyHourTimeUnitTv.setVisibility(View.VISIBLE);
                                studyMinuteTimeTv.setVisibility(View.VISIBLE);
                                studyMinuteTimeUnitTv.setVisibility(View.VISIBLE);
                                studyHourTimeTv.setText(studyHourTime);
                                studyMinuteTimeTv.setText(studyMinuteTime);
                            }
                        }
                    } else {
                        // 不足1小时
                        studyHourTimeTv.setVisibility(View.GONE);
                        studyHourTimeUnitTv.setVisibility(View.GONE);
                        studyMinuteTimeTv.setVisibility(View.VISIBLE);
                        studyMinuteTimeUnitTv.setVisibility(View.VISIBLE);
                        studyMinuteTimeTv.setText(studyMinuteTime);
                    }
                } else {
                    // 如果时间是0
                    studyHourTimeTv.setVisibility(View.GONE);
                    studyHourTimeUnitTv.setVisibility(View.GONE);
                    studyMinuteTimeTv.setVisibility(View.VISIBLE);
                    studyMinuteTimeUnitTv.setVisibility(View.VISIBLE);
                    studyMinuteTimeTv.setText("0");
                }

                // 头像
                TextView userNameTv = shareView.findViewById(R.id.user_name_tv);
                userNameTv.setText(accountManager.getAccount().getNickname());
                CircleImageView headImg = shareView.findViewById(R.id.user_avatar_img);
                headImg.setImageDrawable(resource);

                // 上部分
                TextView todayStudyNum = shareView.findViewById(R.id.today_study_num);
                TextView todayStudyHourTime = shareView.findViewById(R.id.today_hour_time);
                TextView todayStudyHourTimeUnit = shareView.findViewById(R.id.today_hour_time_unit);
                TextView todayStudyMinuteTime = shareView.findViewById(R.id.today_minute_time);
                TextView todayStudyMinuteTimeUnit = shareView.findViewById(R.id.today_minute_time_unit);

                // today_study_num is the session count string of the day last drawn by
                // setDayRecordData, not of the today reply.
                todayStudyNum.setText(today_study_num);

                // 正常
                int todayIntTime = (int) today_study_time;
                DecimalFormat todayDf=new DecimalFormat("0");
                int todaySecond = todayIntTime*60;
                String todayStudyHourTi = todayDf.format(todaySecond / 3600);
                String todayStudyMinuteTi = todayDf.format(todaySecond % 3600 / 60);
                if (todayIntTime > 0) {
                    // 小时
                    if(todaySecond >= 3600){
                        int hourTime = Integer.parseInt(todayStudyHourTi);
                        if (hourTime > 999) {
                            todayStudyHourTime.setVisibility(View.VISIBLE);
                            todayStudyHourTimeUnit.setVisibility(View.VISIBLE);
                            todayStudyMinuteTime.setVisibility(View.GONE);
                            todayStudyMinuteTimeUnit.setVisibility(View.GONE);
                            if (hourTime > 9999) {
                                todayStudyHourTime.setText(div(hourTime, 10000.0) + "W");
                            } else {
                                todayStudyHourTime.setText(todayStudyHourTi);
                            }
                        } else {
                            if (todayStudyMinuteTi.equals("0")) {
                                todayStudyHourTime.setVisibility(View.VISIBLE);
                                todayStudyHourTimeUnit.setVisibility(View.VISIBLE);
                                todayStudyMinuteTime.setVisibility(View.GONE);
                                todayStudyMinuteTimeUnit.setVisibility(View.GONE);
                                todayStudyHourTime.setText(todayStudyHourTi);
                            } else {
                                todayStudyHourTime.setVisibility(View.VISIBLE);
                                todayStudyHourTimeUnit.setVisibility(View.VISIBLE);
                                todayStudyMinuteTime.setVisibility(View.VISIBLE);
                                todayStudyMinuteTimeUnit.setVisibility(View.VISIBLE);
                                todayStudyHourTime.setText(todayStudyHourTi);
                                todayStudyMinuteTime.setText(todayStudyMinuteTi);
                            }
                        }
                    }else{
                        // 不足1小时
                        todayStudyHourTime.setVisibility(View.GONE);
                        todayStudyHourTimeUnit.setVisibility(View.GONE);
                        todayStudyMinuteTime.setVisibility(View.VISIBLE);
                        todayStudyMinuteTimeUnit.setVisibility(View.VISIBLE);
                        todayStudyMinuteTime.setText(todayStudyMinuteTi);
                    }
                }else{
                    // 如果时间是0
                    todayStudyHourTime.setVisibility(View.GONE);
                    todayStudyHourTimeUnit.setVisibility(View.GONE);
                    todayStudyMinuteTime.setVisibility(View.VISIBLE);
                    todayStudyMinuteTimeUnit.setVisibility(View.VISIBLE);
                    todayStudyMinuteTime.setText("0");
                }

                TextView timeTitleTv = shareView.findViewById(R.id.study_record_share_date);
                // dayTime is empty only before the first period reply; the label keeps its layout
                // text in that case.
                if (!TextUtils.isEmpty(dayTime)) {
                    timeTitleTv.setText("专注时间 " + dayTime);
                }

                TextView totalStudyTimeTv = shareView.findViewById(R.id.total_study_time_tv);
                totalStudyTimeTv.setText("总计：" + total_study_time);

                RecyclerView studyRecordRecyclerView = shareView.findViewById(R.id.study_record_recyclerview);
                // Shares the live lists object with a second adapter in card mode 2, showing the
                // same rows as the screen.
                StudyRecordAdapter recordAdapter = new StudyRecordAdapter(context, lists, 2);
                studyRecordRecyclerView.setAdapter(recordAdapter);
                recordAdapter.notifyDataSetChanged(isShow);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                studyRecordRecyclerView.setLayoutManager(linearLayoutManager);

                RecyclerView studyRecordDate = shareView.findViewById(R.id.study_record_date_unit);
                // Period row in card mode 3, showing the period currently selected in
                // dateInfoList.
                StudyRecordDateAdapter dateAdapter = new StudyRecordDateAdapter(context, dateInfoList, 3);
                studyRecordDate.setAdapter(dateAdapter);
                LinearLayoutManager dateLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                studyRecordDate.setLayoutManager(dateLayoutManager);

                final TextView noDataTv = shareView.findViewById(R.id.no_data_tv);
                final HorizontalBarChart studyRecordBarChart = shareView.findViewById(R.id.study_record_bar_chart);
                final LineChart studyRecordLineChart = shareView.findViewById(R.id.study_record_line_chart);
                final CustomPieChart studyRecordChart = shareView.findViewById(R.id.study_record_chart);

                // 有数据
                final int[] shareHeight = {2100};
                final RelativeLayout studyRecordLay = shareView.findViewById(R.id.study_record_lay);
                // The card shows charts only when the pie series and colours are non-empty, that
                // is, when the last period setter drew data.
                if (entryList != null && entryList.size() > 0 && colorsList.size() > 0) {
                    if (tabPosition == 2) {
                        // Pie and line layouts add the row list, so the card grows by 90 pixels
                        // per row plus 100. For example 4 rows give 2100 + 360 + 100 = 2560.
                        shareHeight[0] = 2100+(lists.size()*90)+100;
                        studyRecordLay.setVisibility(View.VISIBLE);
                        studyRecordRecyclerView.setVisibility(View.VISIBLE);
                        studyRecordLineChart.setVisibility(View.VISIBLE);
                        studyRecordBarChart.setVisibility(View.GONE);
                        studyRecordChart.setVisibility(View.GONE);

                    } else if (tabPosition == 1) {
                        // The bar layout hides the row list and keeps the base height of 2100.
                        studyRecordLay.setVisibility(View.GONE);
                        studyRecordRecyclerView.setVisibility(View.GONE);
                        studyRecordLineChart.setVisibility(View.GONE);
                        studyRecordBarChart.setVisibility(View.VISIBLE);
                        studyRecordChart.setVisibility(View.GONE);
                    } else {
                        shareHeight[0] = 2100+(lists.size()*90)+100;
                        studyRecordLay.setVisibility(View.VISIBLE);
                        studyRecordRecyclerView.setVisibility(View.VISIBLE);
                        studyRecordLineChart.setVisibility(View.GONE);
                        studyRecordBarChart.setVisibility(View.GONE);
                        studyRecordChart.setVisibility(View.VISIBLE);
                    }

                    noDataTv.setVisibility(View.GONE);
                    totalStudyTimeTv.setVisibility(View.VISIBLE);

                    PieChartManagger pieChartManagger = new PieChartManagger(studyRecordChart);
                    // -1 is the int value of Color.WHITE, used as the chart text colour on the
                    // card; the on-screen charts use Color.BLACK.
                    pieChartManagger.showSolidPieChart(entryList,colorsList, -1);

                    LineChartManager manager = new LineChartManager(studyRecordLineChart);
                    manager.showSolidLineChart(yValsList, namesList, -1);

                    BarCharManager barCharManager = new BarCharManager(studyRecordBarChart);
                    barCharManager.showBarChart(horBarList, colorsList, timeList, studyNamesList, studyContentList, -1);

                }else{
                    // Without data the card is 2000 pixels high and shows only the no-data text.
                    shareHeight[0] = 2000;
                    studyRecordRecyclerView.setVisibility(View.GONE);
                    studyRecordLineChart.setVisibility(View.GONE);
                    studyRecordBarChart.setVisibility(View.GONE);
                    studyRecordChart.setVisibility(View.GONE);
                    studyRecordLay.setVisibility(View.GONE);
                    totalStudyTimeTv.setVisibility(View.GONE);
                    noDataTv.setVisibility(View.VISIBLE);

                }

                RecyclerView pie_hor_line_recyclerView = shareView.findViewById(R.id.pie_hor_line_recyclerView);
                StudyRecordDateAdapter recordDateAdapter = new StudyRecordDateAdapter(context, pieHorLineList, 3);
                pie_hor_line_recyclerView.setAdapter(recordDateAdapter);
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                pie_hor_line_recyclerView.setLayoutManager(linearLayoutManager2);

                // With bundled backgrounds, finalI was drawn from imgs.length; longImgs has the
                // same length, so the index is valid for either set.
                if(isLocalImg){
                    FrameLayout.LayoutParams laParams = (FrameLayout.LayoutParams) studyResultBgImg.getLayoutParams();
                    laParams.height = shareHeight[0];
                    studyResultBgImg.setLayoutParams(laParams);
                    // 长图
                    if(isLongImg){
                        studyResultBgImg.setImageResource(longImgs[finalI]);
                    }else{
                        studyResultBgImg.setImageResource(imgs[finalI]);
                    }
                    // 生成本地图像
                    CreateImageUtils.layoutView(shareView, 1440, shareHeight[0]);
                    String name =  "study" + System.currentTimeMillis();
                    String path = CreateImageUtils.viewSaveToImage(shareView, name);

                    String className = "study";
                    String content = StudyRecordFragment.this.content;
                    PublishActivity.show(context, path, className, content, bbsTopicBean);
                    loadDialog.dismiss();
                }else{
                    // With downloaded backgrounds the image loads first. The layout, save and
                    // publish steps are the same as in the bundled branch.
                    Glide.with((Activity) context).load(studyPicFiles.get(finalI)).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            studyResultBgImg.setImageDrawable(resource);

                            FrameLayout.LayoutParams laParams = (FrameLayout.LayoutParams) studyResultBgImg.getLayoutParams();
                            laParams.height = shareHeight[0];
                            studyResultBgImg.setLayoutParams(laParams);
                            // 生成本地图像
                            CreateImageUtils.layoutView(shareView, 1440, shareHeight[0]);
                            String name =  "study" + System.currentTimeMillis();
                            String path = CreateImageUtils.viewSaveToImage(shareView, name);

                            String className = "study";
                            String content = StudyRecordFragment.this.content;
                            PublishActivity.show(context, path, className, content, bbsTopicBean);
                            loadDialog.dismiss();
                        }
                    });
                }

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                loadDialog.dismiss();
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        };

        GlideApp.with(context)
                .load(AccountManager.getInstance(context).getAccount().getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(target);
    }


    // 检查图片
    private void initStudyImg(){
        // Chooses between bundled backgrounds (isLocalImg true) and downloaded pictures in the
        // pelrinia/pic folder of the external cache. getExternalCacheDir returns null when shared
        // storage is unavailable. In that case neither isLocalImg nor studyPicFiles changes.
        if(BaseApp.getContext().getExternalCacheDir() != null && !TextUtils.isEmpty(BaseApp.getContext().getExternalCacheDir().getAbsolutePath())){
            // The picture folder lives inside the app's external cache.
            File root = new File(BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/");

            File[] files = root.listFiles();
            if(files != null){
                // Emptied before refilling, so repeated calls do not keep stale files.
                if(studyPicFiles.size() > 0){
                    studyPicFiles.clear();
                }

                // isLongImg picks the long or the normal picture list from the database.
                List<Picture> paths = isLongImg ? DBUtils.getInstance(context).getStudyRecordLongPic() : DBUtils.getInstance(context).getStudyRecordNormalPic();
                // 数据库存有数据
                if(paths != null && paths.size() > 0){
                    // 文件夹存有数据
                    if(files.length > 0){
                        // isLocalImg ends false only when at least one listed picture exists on
                        // disk.
                        isLocalImg = false;
                        for(int i = 0; i < paths.size(); i++){
                            File file = new File(context.getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/", paths.get(i).getName());
                            if(file.exists()){
                                studyPicFiles.add(file);
                            }
                        }

                        if(studyPicFiles.size()>0){
                            isLocalImg = false;
                        }else{
                            // 文件夹没文件
                            isLocalImg = true;
                        }
                    }else{
                        // 文件夹没数据
                        isLocalImg = true;
                    }
                }else{
                    // 数据库无数据
                    isLocalImg = true;
                }
            }else{
                // 文件是空的，使用本地背景图片
                isLocalImg = true;
            }
        }
    }


    /**
     * Moves the selected period one step forward and requests it. Day, week, month and year refuse
     * to pass the present with a toast and leave the anchor unchanged; quarter is capped at
     * quarterEndDate. Any other type opens the custom picker without checking isShowPop.
     */
    private void getNewStudyRecordData(int type) {
        if (type == 1) {
            Calendar localTime = Calendar.getInstance();
            localTime.setTime(dateNowDay);
            localTime.add(Calendar.DAY_OF_MONTH, 1);

            // Local midnight of today.
            long now = TimeUtil.startOfDay(System.currentTimeMillis()).getTimeInMillis();
            // now + 86400000 - 1000 is 23:59:59 today. Since dateNowDay sits at 23:59:59, moving
            // from today gives tomorrow's 23:59:59, which is refused.
            if (localTime.getTime().getTime() > (now + 86400000 - 1000)) {
                ToastView.toast(context, "不能超过今天！");
                return;
            }
            dateNowDay = localTime.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Map<String, String> request = new HashMap<>();
            request.put("uid", uid);
            request.put("time", simpleDateFormat.format(dateNowDay));
            getP().DayStudyResultStudy(getActivity(), request);
        } else if (type == 2) {
            Calendar localTime = Calendar.getInstance();
            localTime.setTime(dateNowWeek);
            // The week anchor starts at the moment init ran, so a step forward from the current
            // week lands in the future and is refused.
            localTime.add(Calendar.WEEK_OF_MONTH, 1);
            long now = System.currentTimeMillis() / 1000;
            if (localTime.getTime().getTime() / 1000 > now) {
                ToastView.toast(context, "不能超过本周！");
                return;
            }
            dateNowWeek = localTime.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Map<String, String> request = new HashMap<>();
            request.put("uid", uid);
            request.put("time", simpleDateFormat.format(dateNowWeek));
            getP().WeekStudyResultStudy(getActivity(), request);
        } else if (type == 3) {
            Calendar localTime = Calendar.getInstance();
            localTime.setTime(dateNowMonth);
            // Compared in seconds against now. For example an anchor of the 15th moves to the 15th
            // of next month, which is in the future when the anchor was today.
            localTime.add(Calendar.MONTH, 1);
            long now = System.currentTimeMillis() / 1000;
            if (localTime.getTime().getTime() / 1000 > now) {
                ToastView.toast(context, "不能超过本月！");
                return;
            }
            dateNowMonth = localTime.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
            Map<String, String> request = new HashMap<>();
            request.put("uid", uid);
            request.put("time", simpleDateFormat.format(dateNowMonth));
            getP().MonthStudyResultStudy(getActivity(), request);
        } else if (type == 4) {
            Calendar localTime = Calendar.getInstance();
            localTime.setTime(dateNowQuarter);
            // The quarter moves three calendar months from the anchor date.
            localTime.add(Calendar.MONTH, 3);
            // quarterEndDate is taken from the first season reply that set it, so the limit is the
            // end of the quarter first shown. If it is still empty, forward moves are not limited.
            if (!TextUtils.isEmpty(quarterEndDate)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                long b = 0;
                try {
                    // A parse failure leaves b at 0, and every shifted date is then later than b,
                    // so the move is refused.
                    b = simpleDateFormat.parse(quarterEndDate).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long a = System.currentTimeMillis();
                a = a / 1000;
                b = b / 1000;
                // Compared in whole seconds; a shifted date on the end date itself, at or before
                // midnight, is allowed.
                if (localTime.getTime().getTime() / 1000 > b) {
                    ToastView.toast(context, "不能超过本季度！");
                    return;
                }
            }
            dateNowQuarter = localTime.getTime();
            Map<String, String> request = new HashMap<>();
            request.put("uid", uid);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            request.put("time", simpleDateFormat.format(dateNowQuarter));
            getP().doSeasonRecord(getActivity(), request);
        } else if (type == 5) {
            Calendar localTime = Calendar.getInstance();
            localTime.setTime(dateNowYear);
            // Compared in milliseconds. An anchor taken at start-up moves a year ahead into the
            // future, so it is refused.
            localTime.add(Calendar.YEAR, 1);
            long now = System.currentTimeMillis();
            if (localTime.getTime().getTime() > now) {
                ToastView.toast(context, "不能超过今年！");
                return;
            }
            dateNowYear = localTime.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Map<String, String> request = new HashMap<>();
            request.put("uid", uid);
            request.put("time", simpleDateFormat.format(dateNowYear));
            getP().doYearRecord(getActivity(), request, 2);
        } else {
            // Same picker logic as in getData: a confirmed range is requested and labelled, and a
            // cancel restores oldType and its selection.
            StudySelectDatePopWindows studySelectDatePopWindows = new StudySelectDatePopWindows(context);
            studySelectDatePopWindows.setOnSubmitClickListener(new StudySelectDatePopWindows.onSubmitListener() {
                @Override
                public void onSubmitClick(String start, String end, int temp) {
                    if (temp == 1 && !TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                        dayTime = start + "~" + end;
                        studyRecordDate.setText("专注时间 " + dayTime);
                        Map<String, String> request = new HashMap<>();
                        request.put("uid", uid);
                        request.put("start", start);
                        request.put("end", end);
                        getP().doTimeScopeRecord(getActivity(), request, start, end);
                        studySelectDatePopWindows.dismiss(1);
                    } else {
                        StudyRecordFragment.this.type = oldType;
                        for (int i = 0; i < dateInfoList.size(); i++) {
                            if (StudyRecordFragment.this.type - 1 == i) {
                                dateInfoList.get(i).setSelected(true);
                            } else {
                                dateInfoList.get(i).setSelected(false);
                            }
                        }
                        studyRecordDateAdapter.notifyDataSetChanged();
                    }
                }
            });
            //设置layout在PopupWindow中显示的位置
            studySelectDatePopWindows.showAtLocation((View) context.findViewById(R.id.record_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }


    /**
     * Moves the selected period one step back from its anchor and requests it, with no lower
     * bound. Any other type opens the custom picker, as in getNewStudyRecordData.
     */
    private void getOldStudyRecordData(int type) {
        if (type == 1) {
            Calendar localTime = Calendar.getInstance();
            localTime.setTime(dateNowDay);
            localTime.add(Calendar.DAY_OF_MONTH, -1);
            dateNowDay = localTime.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Map<String, String> request = new HashMap<>();
            request.put("uid", uid);
            request.put("time", simpleDateFormat.format(dateNowDay));
            getP().DayStudyResultStudy(getActivity(), request);
        } else if (type == 2) {
            Calendar localTime = Calendar.getInstance();
            localTime.setTime(dateNowWeek);
            localTime.add(Calendar.WEEK_OF_MONTH, -1);
            dateNowWeek = localTime.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Map<String, String> request = new HashMap<>();
            request.put("uid", uid);
            request.put("time", simpleDateFormat.format(dateNowWeek));
            getP().WeekStudyResultStudy(getActivity(), request);
        } else if (type == 3) {
            Calendar localTime = Calendar.getInstance();
            localTime.setTime(dateNowMonth);
            localTime.add(Calendar.MONTH, -1);
            dateNowMonth = localTime.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
            Map<String, String> request = new HashMap<>();
            request.put("uid", uid);
            request.put("time", simpleDateFormat.format(dateNowMonth));
            getP().MonthStudyResultStudy(getActivity(), request);
        } else if (type == 4) {
            Calendar localTime = Calendar.getInstance();
            localTime.setTime(dateNowQuarter);
            localTime.add(Calendar.MONTH, -3);
            dateNowQuarter = localTime.getTime();
            Map<String, String> request = new HashMap<>();
            request.put("uid", uid);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            request.put("time", simpleDateFormat.format(dateNowQuarter));
            getP().doSeasonRecord(getActivity(), request);
        } else if (type == 5) {
            Calendar localTime = Calendar.getInstance();
            localTime.setTime(dateNowYear);
            localTime.add(Calendar.YEAR, -1);
            dateNowYear = localTime.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Map<String, String> request = new HashMap<>();
            request.put("uid", uid);
            request.put("time", simpleDateFormat.format(dateNowYear));
            getP().doYearRecord(getActivity(), request, 2);
        } else {
            StudySelectDatePopWindows studySelectDatePopWindows = new StudySelectDatePopWindows(context);
            studySelectDatePopWindows.setOnSubmitClickListener(new StudySelectDatePopWindows.onSubmitListener() {
                @Override
                public void onSubmitClick(String start, String end, int temp) {
                    if (temp == 1 && !TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                        dayTime = start + "~" + end;
                        studyRecordDate.setText("专注时间 " + dayTime);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Map<String, String> request = new HashMap<>();
                        request.put("uid", uid);
                        request.put("start", start);
                        request.put("end", end);
                        getP().doTimeScopeRecord(getActivity(), request, start, end);
                        studySelectDatePopWindows.dismiss(1);
                    } else {
                        StudyRecordFragment.this.type = oldType;
                        for (int i = 0; i < dateInfoList.size(); i++) {
                            if (StudyRecordFragment.this.type - 1 == i) {
                                dateInfoList.get(i).setSelected(true);
                            } else {
                                dateInfoList.get(i).setSelected(false);
                            }
                        }
                        studyRecordDateAdapter.notifyDataSetChanged();
                    }
                }
            });
            //设置layout在PopupWindow中显示的位置
            studySelectDatePopWindows.showAtLocation((View) context.findViewById(R.id.record_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }



    // Fills the season record views from the result, or shows the empty state when there is no study time
    public void setSeasonData(SeasonRecordResult data) {
        // Set from the reply's date list, whose first start and last end bound the quarter.
        int size;

        if (data.getResult() != null && data.getResult().getTotal_minute() > 0) {
            total_study_time = getTimeStr(data.getResult().getTotal_minute());
            // The div result is not stored; only total_study_time is shown.
            if (data.getResult().getTotal_minute() > 600) {
                div(data.getResult().getTotal_minute(), 60, 1);
            }
            totalStudyTime.setText("总计：" + total_study_time);
            // The date list must be non-empty, since index 0 and size - 1 are read.
            size = data.getResult().getDate().size();

            startTime = data.getResult().getDate().get(0).getStart();
            endTime = data.getResult().getDate().get(size - 1).getEnd();
            // Stored only once, so later quarters do not move the forward limit used in
            // getNewStudyRecordData.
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
            // Weeks with no minutes are dropped before numbering, so x positions stay consecutive.
            for (int i = 0; i < data.getResult().getList().size(); i++) {
                if (data.getResult().getList().get(i).getCurrent_minute() > 0) {
                    seasonRecordBeans.add(data.getResult().getList().get(i));
                }
            }
            int counts = 0;
            for (int i = 0; i < seasonRecordBeans.size(); i++) {
                // The month comes from the week's start date, so a week spanning two months is
                // labelled with the month it starts in.
                int month = Integer.parseInt((seasonRecordBeans.get(i).getStart_date()).split("-")[1]);
                list.add(new BarEntry(i, Double.valueOf(seasonRecordBeans.get(i).getCurrent_minute()).intValue()));
                time.add(Double.valueOf(seasonRecordBeans.get(i).getCurrent_minute()).intValue() + "m");
                accuracy = getAccuracy(seasonRecordBeans.get(i).getCurrent_minute(), data.getResult().getTotal_minute());

                contentList.add(seasonRecordBeans.get(i).getCurrent_minute() + "min " + accuracy + "%" + data.getResult().getTotal_num() + "次");
                // Labels combine month and week number, such as "4月 第2周".
                studyNames.add(month + "月 第" + seasonRecordBeans.get(i).getWeek_th() + "周");
                lineVals.add(new BarEntry(i, seasonRecordBeans.get(i).getCurrent_minute(), "第" + seasonRecordBeans.get(i).getWeek_th() + "周"));
                lineNames.add(month + "月 第" + seasonRecordBeans.get(i).getWeek_th() + "周");
                yVals.add(new PieEntry(seasonRecordBeans.get(i).getCurrent_minute(), month + "月 第 " + seasonRecordBeans.get(i).getWeek_th() + " 周 "));
                colors.add(Color.parseColor(colorStr[counts % colorStr.length]));
                counts++;

                //头部记录数据
                StudyResultInfo info = new StudyResultInfo();
                info.setName(month + "月 第" + seasonRecordBeans.get(i).getWeek_th() + "周");
                info.setMin(seasonRecordBeans.get(i).getCurrent_minute());
                info.setAccuracy1(getAccuracy1(seasonRecordBeans.get(i).getCurrent_minute(), data.getResult().getTotal_minute()));
                lists.add(info);
            }

            clearList();
            entryList.addAll(yVals);
            colorsList.addAll(colors);
            yValsList.addAll(lineVals);
            namesList.addAll(lineNames);
            horBarList.addAll(list);
            timeList.addAll(time);
            studyContentList.addAll(contentList);
            studyNamesList.addAll(studyNames);


            studyRecordAdapter.setIndex(-1);
            isShow = false;
            studyRecordAdapter.notifyDataSetChanged(false);
            new PieChartManagger(studyRecordChart).showSolidPieChart(yVals, colors, Color.BLACK);
            new LineChartManager(studyRecordLineChart).showSolidLineChart(lineVals, lineNames, Color.BLACK);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) studyRecordHorChart.getLayoutParams();
            if (time.size() < 4) {
                layoutParams.height = (int) (time.size() * (int) getResources().getDimension(R.dimen.dp_25) + getResources().getDimension(R.dimen.dp_120));
            } else {
                layoutParams.height = (int) (time.size() * (int) getResources().getDimension(R.dimen.dp_25) + getResources().getDimension(R.dimen.dp_10));
            }
            studyRecordHorChart.setLayoutParams(layoutParams);
            new BarCharManager(studyRecordHorChart).showBarChart(list, colors, time, studyNames, contentList, Color.BLACK);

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
            // The no-minutes branch still reads the date list to label the quarter and may set
            // quarterEndDate. The pop-up keeps the total text of the previous period.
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
     * Draws a custom range. The given dates become startTime and endTime before anything else, so
     * the detail dialog and row shares use them even when the range is empty. Room time and timer
     * sessions are merged by name into rows, small rows go into "其他", and the series are built as
     * in setDayRecordData.
     */
    public void setTimeScopeData(TimeScopeRecordResult timeScopeRecordResult, String s_date, String e_date) {
        this.startTime = s_date;
        this.endTime = e_date;
        if (timeScopeRecordResult.getResult() != null && timeScopeRecordResult.getResult().getTotal_minute() > 0) {
            // The total is a double truncated to whole minutes for display.
            total_study_time = getTimeStr((int) timeScopeRecordResult.getResult().getTotal_minute());
            if (timeScopeRecordResult.getResult().getTotal_minute() > 60 * 10) {
                div(timeScopeRecordResult.getResult().getTotal_minute(), 60, 1);
            }
            totalStudyTime.setText("总计：" + total_study_time);
            if (timeRecordPopWindows != null && timeRecordPopWindows.isShowing()) {
                // dayTime was already set to "start~end" by the picker callback before the request
                // was sent.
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
            // Room time becomes one row counted once, with its share of the range total.
            if (timeScopeRecordResult.getResult().getRoom_list() != null) {
                StudyResultInfo info = new StudyResultInfo();
                info.setName("连麦学习");
                info.setMin(Double.parseDouble(timeScopeRecordResult.getResult().getRoom_list().getRoom_minutes()));
                info.setCount(1);
                info.setAccuracy1(getAccuracy1(new Double(timeScopeRecordResult.getResult().getRoom_list().getRoom_minutes()), timeScopeRecordResult.getResult().getTotal_minute()));
                lists.add(info);
            }

            // Timings are merged by name as in the day view. The last equal name in lists gets the
            // count, minutes and percentage added.
            if (timeScopeRecordResult.getResult().getTiming_list() != null && timeScopeRecordResult.getResult().getTiming_list().size() > 0) {
                for (int i = 0; i < timeScopeRecordResult.getResult().getTiming_list().size(); i++) {
                    if (lists.size() > 0) {
                        boolean isAdd = false;
                        int j = 0;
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
                            lists.get(j).setAccuracy1(info.getAccuracy1() + getAccuracy1(timeScopeRecordResult.getResult().getTiming_list().get(i).getActual_minute(), timeScopeRecordResult.getResult().getTotal_minute()));
                        } else {
                            StudyResultInfo info = new StudyResultInfo();
                            // Unlike the day view, a new row takes its date from the timing
                            // itself, which lets a row share look up that day.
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

            // Same bucketing as the day view: rows at or below 2% go into "其他", which is added
            // last when its percentage is above 0.
            Collections.sort(lists);
            StudyResultInfo info1 = new StudyResultInfo();
            info1.setName("其他");
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).getAccuracy1() <= 2) {
                    info1.setMin(info1.getMin() + lists.get(i).getMin());
                    info1.setCount(info1.getCount() + 1);
                    info1.setAccuracy1(info1.getAccuracy1() + lists.get(i).getAccuracy1());
                }
            }
            Iterator<StudyResultInfo> iter = lists.iterator();
            while (iter.hasNext()) {
                if (iter.next().getAccuracy1() <= (double) 2) {
                    iter.remove();
                }
            }
            if (info1.getAccuracy1() > 0) {
                lists.add(info1);
            }
            if (lists.size() > 0) {
                int j = 0;
                for (int i = 0; i < lists.size(); i++) {
                    lists.get(i).getType();
                    String name = lists.get(i).getName();
                    if (name.length() > 7) {
                        name = name.substring(0, 6) + "...";
                    }
                    list.add(new BarEntry(i, Double.valueOf(lists.get(i).getMin()).intValue()));
                    barEntryList.add(Double.valueOf(lists.get(i).getMin()).intValue() + "m");
                    studyContent.add(lists.get(i).getMin() + "min " + lists.get(i).getAccuracy1() + "%" + timeScopeRecordResult.getResult().getTotal_num() + "次");
                    studyName.add(name);
                    lineYvals.add(new BarEntry(i, (float) lists.get(i).getMin()));
                    lineNames.add(name);
                    entries.add(new PieEntry((float) lists.get(i).getMin(), name));
                    colors.add(Color.parseColor(colorStr[j % colorStr.length]));
                    j++;
                }
            }

            // Copy because sort empties its input. output is used only to count colours.
            List<StudyResultInfo> studyResultInfos_his = new ArrayList<>();
            studyResultInfos_his.addAll(lists);
            List<StudyResultInfo> output = sort(studyResultInfos_his, new ArrayList<>(), studyResultInfos_his.size());
            Set<StudyResultInfo> set = new HashSet<>();
            Iterator<StudyResultInfo> iter2 = output.iterator();
            while (iter2.hasNext()) {
                boolean result = set.add(iter2.next());
                if (!result) {
                    iter2.remove();
                }
            }
            // rvcolors ends up as the first n palette colours in order, one per distinct row, and
            // these colours drive the pie, the bars and the shared colorsList.
            int rv = 0;
            for (int r = 0; r < output.size(); r++) {
                String type = output.get(r).getName();
                if (type.length() > 7) {
                    type = type.substring(0, 6);
                }
                rvcolors.add(Color.parseColor(colorStr[rv % colorStr.length]));
                rv++;
            }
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
            // Rows are named sessions with dates, the same mode the day view uses.
            isShow = true;
            studyRecordAdapter.notifyDataSetChanged(true);

            // The pie uses rvcolors; the locally built colors list is not passed to any chart.
            new PieChartManagger(studyRecordChart).showSolidPieChart(entries, rvcolors, Color.BLACK);
            LineChartManager lineChartManager = new LineChartManager(studyRecordLineChart);
            lineChartManager.showSolidLineChart(lineYvals, lineNames, Color.BLACK);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) studyRecordHorChart.getLayoutParams();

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
                timeRecordPopWindows.setData(null, null, isShow);
            }
        }
    }



    /**
     * Draws one routine week of the kind given by position. It sets the labels, shows summary
     * values with "--" for empty, "0" or 0 values, and plots each entry's clock time in minutes.
     * It also stores the strings and series that createSleepResult reuses for the routine share
     * card.
     */
    public void setRoutineData(RoutineRecordResult routineRecordResult, int position) {
        // Cleared first so a week without entries does not leave the previous line behind the
        // no-data layout.
        sleepRecordChart.clear();
        // The week label is kept in sleep_record_date for the share card as "Monday - Sunday".
        if (routineRecordResult.getResult() != null && routineRecordResult.getResult().getDate() != null) {
            sleep_record_date = routineRecordResult.getResult().getDate().getMonday() + " - " + routineRecordResult.getResult().getDate().getSunday();
            sleepRecordDate.setText("作息统计 " + routineRecordResult.getResult().getDate().getMonday() + "~" + routineRecordResult.getResult().getDate().getSunday());
        }
        // position 2 sets the second label set and any other value the first, the same split
        // createSleepResult makes on sleepType.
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
            // These copies feed the share card. The defeat ratio is stored with "%" even when it
            // is 0, while the screen shows "--" for 0.
            zaoSleepStr = routineRecordResult.getResult().getEarly_date();
            wanSleepStr = routineRecordResult.getResult().getLate_date();
            averageSleepStr = routineRecordResult.getResult().getAvg_date();

            averageSleepRatio = routineRecordResult.getResult().getDefeat_ratio() + "%";
            continuousZaoSleepStr = (routineRecordResult.getResult().getPunch_days() + "");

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
                // create_time "yyyy-MM-dd HH:mm:ss" splits into date parts, the day, and the clock
                // parts; only hour and minute are used.
                String[] s = routineRecordResult.getResult().getList().get(i).getCreate_time().split("-");
                String[] t = s[2].split(" ");
                String[] f = t[1].split(":");
                time.add(f[0] + ":" + f[1]);
                String[] wanSleepStr = routineRecordResult.getResult().getLate_date().split(":");
                int w = 0;
                // hours before 4 o'clock count as the previous night
                if (Integer.parseInt(f[0]) < 4) {
                    w = (Integer.parseInt(f[0]) + 24) * 60 + Integer.parseInt(f[1]);
                } else {
                    w = Integer.parseInt(f[0]) * 60 + Integer.parseInt(f[1]);
                }
                // Times before 04:00 are counted past midnight. For example 02:10 gives (2 + 24) ×
                // 60 + 10 = 1570, while 23:40 gives 1420, so late nights sit above the evening on
                // the chart.
                yvals.add(new BarEntry(i, w));
                // x labels are "MM.dd" built from the month and day parts.
                names.add(s[1] + "." + t[0]);
            }
            // The shared routine series are emptied in place and refilled, so the share card
            // always gets the week just drawn.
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

            // Early_date and Late_date must be "HH:mm", because createSleepResult splits them on
            // ':' for its axis bounds.
            Early_date = routineRecordResult.getResult().getEarly_date();
            Late_date = routineRecordResult.getResult().getLate_date();

            String[] zaoSleepStr = routineRecordResult.getResult().getEarly_date().split(":");
            String[] wanSleepStr = routineRecordResult.getResult().getLate_date().split(":");

            int z = Integer.parseInt(zaoSleepStr[0]) * 60 + Integer.parseInt(zaoSleepStr[1]);
            int w = 0;
            if (Integer.parseInt(wanSleepStr[0]) < 4) {
                w = (Integer.parseInt(wanSleepStr[0]) + 24) * 60 + Integer.parseInt(wanSleepStr[1]);
            } else {
                w = Integer.parseInt(wanSleepStr[0]) * 60 + Integer.parseInt(wanSleepStr[1]);
            }
            // Pads the axis by an hour: z drops 60 when above 60, and w gains 60 while below 24 ×
            // 60 + 120 = 1560. For example 06:30 and 01:15 give bounds 330 and 1575.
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




    @Override
    public int getLayoutId() {
        // Layout inflated for this fragment; the BindView fields resolve against it.
        return R.layout.fragment_study_record;
    }


    /**
     * Reorders by percentage by taking the largest and then the smallest of what is left,
     * repeatedly. For example percentages 50, 30 and 20 come out as 50, 20, 30. list1 is emptied
     * along the way and must not be empty when called; list2 receives the result and is returned.
     * When max and min fall on the same index, that element is added twice, which the callers'
     * HashSet pass removes.
     */
    private List<StudyResultInfo> sort(List<StudyResultInfo> list1,List<StudyResultInfo> list2,int j){//最大最小提取

        double max;
        int max_int=0;
        double min;
        int min_int=0;


        // Starts from the first element; max_int and min_int start at 0 to match.
        max=list1.get(0).getAccuracy1();//我标注的随意一个值（可能刚好是最大or最小的，但是没关系。）
        min=list1.get(0).getAccuracy1();//同理，也是随意标

        for(int i=0;i<list1.size();i++){
            if(list1.get(i).getAccuracy1()>max){
                max=list1.get(i).getAccuracy1();
                max_int = i;
            }

            if(list1.get(i).getAccuracy1()<min){
                min=list1.get(i).getAccuracy1();
                min_int = i;
            }

            // The last index ends a pass. The pass's max and min are moved to list2 and the loop
            // restarts on what is left.
            if(i==list1.size()-1){//已经遍历完这组数组了,保存最大最小然后清0

                //每次遍历完后就存储掉这两个数
                list2.add(list1.get(max_int));
                list2.add(list1.get(min_int));

                // Removing the higher index first keeps the lower index valid. For example with
                // max at 0 and min at 2, index 2 is removed before index 0.
                if(min_int>max_int){
                    //这里注意，list1组的移除元素如下，一定要先移除后面元素，再移除前面的。否则min_int值也会随之变化！！！
                    list1.remove(min_int);
                    list1.remove(max_int);
                    if(list1.size()==0){
                        //说明元素删完了，最小最大都被提取过，去除0此否则max为list索引越界
                        return list2;
                    }
                    max=list1.get(0).getAccuracy1();//再随意标
                    min=list1.get(0).getAccuracy1();
                }else if(min_int<max_int){
                    list1.remove(max_int);
                    list1.remove(min_int);
                    if(list1.size()==0){
                        return list2;
                    }
                    max=list1.get(0).getAccuracy1();//再随意标
                    min=list1.get(0).getAccuracy1();
                }else{//没有差别，表示最大最小是同一个了
                    list1.remove(min_int);
                    if(list1.size()==0){
                        return list2;
                    }
                    max=list1.get(0).getAccuracy1();//再随意标
                    min=list1.get(0).getAccuracy1();
                }

                //特殊情况,表示前面的两组就是最大最小值
                if(list1.size()==1){
                    //说明剩一个元素了就保存下
                    list2.add(list1.get(0));
                    return list2;
                }else if(list1.size()==0){
                    return list2;
                }

                //清0需要重新排序相当于另外一组
                max_int=0;
                min_int=0;
                // Set to 0 and then raised to 1 by the loop's increment. Index 0 is still covered,
                // because max and min were just reset to its value with both indices at 0.
                i=0;//一定要归0
            }
        }
        // Reached only when list1 is empty on entry.
        return null;
    }



    /**
     * Last step of the row-share chain. It re-enables the tapped view, stores the week label
     * "yyyy/MM/dd-MM/dd" and the week's minutes in timeOverInfo, and shows the result pop-up.
     */
    public void setWeekData(WeekStudyResult result, TimeOverInfo timeOverInfo, BbsTopicBean bean, StudyResultInfo studyResultInfo, View view) {
        view.setEnabled(true);

        String [] mondays = result.getResult().getDate().getMonday().split("-");
        String [] sundays = result.getResult().getDate().getSunday().split("-");

        timeOverInfo.setWeek(mondays[0] + "/"+mondays[1]+"/"+mondays[2]+"-" +sundays[1]+"/"+sundays[2]);

        timeOverInfo.setWeek_minute(""+result.getResult().getTotal_minute());

        // A pop-up still referenced keeps the TimeOverInfo it was built with. Only once it has
        // been dismissed and nulled does the next share build a fresh one with new data.
        if (timeResultPopWindows == null){
            timeResultPopWindows = new TimeResultPopWindows(context,bean,timeOverInfo);
        };
        if (!timeResultPopWindows.isShowing()){
            timeResultPopWindows.showAtLocation((View) context.findViewById(R.id.record_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        // Clearing the reference on dismiss lets the next share create a new window.
        timeResultPopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                timeResultPopWindows = null;
            }
        });
    }


    /**
     * To-do statistics around nowDate; setTodoRecordData draws them. The habit and goal requests
     * below send the same uid and date.
     */
    public void getTodoRecordData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);//uid
        map.put("time" ,  new SimpleDateFormat("yyyy-MM-dd").format(nowDate));//时间
        getP().getTodoRecorData(getActivity(), map);
    }


    public void getXiGuanRecordData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);//uid
        map.put("time" ,  new SimpleDateFormat("yyyy-MM-dd").format(nowDate));//时间
        getP().getXiGuanRecorData(getActivity(), map);
    }


    public void getMubiaoRecorData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);//uid
        map.put("time" ,  new SimpleDateFormat("yyyy-MM-dd").format(nowDate));//时间
        getP().getMubiaoRecorData(getActivity(), map);
    }


    /**
     * Draws the to-do combined chart: x labels are "MM.dd" from epoch-second dates, bars are total
     * minutes per day, and the line is the session count. Any empty or null result shows the
     * no-data layout and hides both to-do charts.
     */
    public void setTodoRecordData(TodoRecordResult result) {
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
        timeTodoDate.setText("待办统计 " + formatDate.format(nowDate));

        if (result.getResult() != null && result.getResult().size() > 0){
            timeTodoNoDataLay.setVisibility(View.GONE);
            timeTodoChart.setVisibility(View.VISIBLE);
            timeXiguanChart.setVisibility(View.GONE);
        }else{
            timeTodoNoDataLay.setVisibility(View.VISIBLE);
            timeTodoChart.setVisibility(View.GONE);
            timeXiguanChart.setVisibility(View.GONE);
            return;
        }

        CombinedChartManager combinedChartManager = new CombinedChartManager(timeTodoChart);

        List<String> nameList = new ArrayList<>();//存放X轴坐标名称
        List<Float> valueList = new ArrayList<>();//存放学习时间
        List<Float> countList = new ArrayList<>();//存放学习次数
        for (int i = 0; i < result.getResult().size(); i ++){
            // getDate is epoch seconds; getStrDateDay formats it as "MM.dd".
            nameList.add(getStrDateDay(result.getResult().get(i).getDate() + ""));//时间戳转换MM.dd
            valueList.add( (float) result.getResult().get(i).getTotal_minute());//时长,min
            countList.add(Float.valueOf(result.getResult().get(i).getTotal_num()));//次数
        }

        //获取时长和次数的最大最小值
        float minTime = Collections.min(valueList);
        float maxTime = Collections.max(valueList);
        float minCount = Collections.min(countList);
        float maxCount = Collections.max(countList);
        //解决可能存在maxTime-minTime很小的情况
        if ((maxTime-minTime) < 10 ){
            // A flat range is widened. For example minutes 30 and 35 differ by 5, so the bar
            // maximum becomes 45.
            maxTime = maxTime + 10;
        }
        //解决可能存在maxCount-minCount很小的情况
        if ((maxCount-minCount) < 10 ){
            // The count range is widened by 5, not 10. For example counts 2 and 4 give a maximum
            // of 9.
            maxCount = maxCount + 5;
        }
        // Bounds are passed as min count, max count, max time, min time, in that order.
        combinedChartManager.showCombinedChart(nameList,valueList,countList
                ,"柱状图为每日待办学习总时长","线形图为每次待办专注总次数",
                GetResourcesUitils.getColor(context,R.color.main_color),
                GetResourcesUitils.getColor(context,R.color.tv_topic_purple),
                minCount,maxCount,maxTime,minTime);
    }


    /**
     * Draws habit percentages as one line per habit. The habit count comes from the first day's
     * list, and each line takes the item at the same index from every day.
     */
    public void setXiGuanRecordData(XiGuanRecordResult result) {
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
        timeTodoDate.setText("待办统计 " + formatDate.format(nowDate));
        // The first day must have at least one item, since it decides how many lines are drawn.
        if (result.getResult() != null && result.getResult().size() > 0 &&
                result.getResult().get(0).getTiming_todo_list() != null && result.getResult().get(0).getTiming_todo_list().size() > 0){
            timeTodoNoDataLay.setVisibility(View.GONE);
            timeTodoChart.setVisibility(View.GONE);
            timeXiguanChart.setVisibility(View.VISIBLE);
        }else{
            timeTodoNoDataLay.setVisibility(View.VISIBLE);
            timeTodoChart.setVisibility(View.GONE);
            timeXiguanChart.setVisibility(View.GONE);
            return;
        }

        //再展示习惯数据
        List<List<Entry>> lists = new ArrayList<>();
        List<String> nameList = new ArrayList<>();//存放X轴坐标名称
        List<String> color = new ArrayList<>();//每条线颜色

        //X轴坐标名称
        for (int k = 0; k < result.getResult().size(); k ++){
            nameList.add(getStrDateDay(result.getResult().get(k).getDate()+""));
        }
        for (int i = 0; i < result.getResult().get(0).getTiming_todo_list().size(); i ++){
            List<Entry> list = new ArrayList<>();
            for(int j = 0; j < result.getResult().size(); j ++){
                for(int k = 0; k < result.getResult().get(j).getTiming_todo_list().size(); k ++){
                    // A day with fewer items than the first day contributes no point to the
                    // higher-index lines.
                    if (k == i){
                        list.add(new Entry(j,(float) result.getResult().get(j).getTiming_todo_list().get(k).getPercentage()));
                    }
                }
            }
            // Line i takes colorStr[i % 20], so the 21st habit repeats the first colour.
            color.add(colorStr[i%20]);//按顺序循环取颜色
            lists.add(list);
        }

        LineChartManager lineChartManager = new LineChartManager(timeXiguanChart);
        // The y-axis runs from 0 to 100, matching percentages.
        lineChartManager.showMoreLineChart(lists, nameList, color, Color.BLACK,0,100);

    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Updates the existing Date object, so today and to-do requests send the current date.
        nowDate.setTime(System.currentTimeMillis());//当前时间

        getTodayData();

        // Blocks the custom picker for this reload. A custom range stays as it is until the user
        // picks again.
        isShowPop = false;

        long nowTime = System.currentTimeMillis();//获取当前时间戳

        long dateNow = endOfDay(nowTime);//算出今日23:59:59
        // Resets the day anchor to 23:59:59 today, so a day view that was paged back returns to
        // today.
        dateNowDay.setTime(dateNow);//带时分秒,结束时间

        getData();

        getTotalRecordData();

        // timeType 1 makes setYearData refresh only startTime and endTime.
        getYearData(1);

        // Always kind 1 for the week in sleepDate, whatever sleepType is selected.
        getRoutineData(1);

        getVipData();

        // Ends the refresh animation at once; the replies arrive later through the set...Data
        // methods.
        this.refreshLayout.finishRefresh();
    }


    /**
     * Formats epoch seconds as "MM.dd" in the default time zone. A non-numeric string throws
     * NumberFormatException.
     */
    public static String getStrDateDay(String time){
        SimpleDateFormat format = new SimpleDateFormat("MM.dd");
        String date = format.format(1000L * Long.valueOf(time));
        return date;
    }


    /**
     * Stores the download URL when it is non-empty, both in qrCodeUrl for downLoadRecordData and
     * in ACache under "qrCodeUrl". A null result leaves both untouched.
     */
    public void setWxQRCodeData(WxQRCodeResult result) {
        if (result == null || TextUtils.isEmpty(result.getResult().getUrl())){
            return;
        }

        qrCodeUrl = result.getResult().getUrl();

        aCache.put("qrCodeUrl",qrCodeUrl);

    }
}
