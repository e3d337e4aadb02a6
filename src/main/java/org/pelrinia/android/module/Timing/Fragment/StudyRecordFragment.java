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

/**
 * Record screen covering study time, sleep routine and to-do charts; it implements
 * OnRefreshListener so pull-to-refresh on refreshLayout can reload the data.
 */
public class StudyRecordFragment extends XFragment<StudyRecordPresenter> implements OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<Integer> colorsList;
    private List<Entry> sleepYvals, yValsList;
    private List<PieEntry> entryList;
    private List<BarEntry> horBarList;
    private List<StudyResultInfo> lists;
    private SleepRecordPopWindows sleepRecordPopWindows;
    private TimeRecordPopWindows timeRecordPopWindows;
    private int tabPosition;
    //是否显示类型弹窗
    private boolean isShow;
    private boolean isShowPop = true;
    private List<String> namesList, studyContentList, sleepNames, studyNamesList, timeList, sleepTime;
    /**
     * All range and type selectors start at 1 and topicType starts at 0, so the first load uses
     * these values until the user switches tabs.
     */
    private int oldType = 1, type = 1, sleepType = 1, topicType = 0;
    private int shareType = 1;
    private int timeType;
    //当前时间
    private Date nowDate, dateNowDay, dateNowWeek, dateNowMonth, dateNowQuarter, dateNowYear, nowYear, nowMonth, sleepDate;
    private SimpleDateFormat sd;
    private SimpleDateFormat simpleDateFormat;
    private long zero;
    /**
     * Both stay 0 until a range is chosen, so anything reading them before then sees 0.
     */
    private long start_time = 0L;
    private long end_time = 0L;
    private StudyRecordAdapter studyRecordAdapter;
    private StudyRecordDateAdapter studyRecordDateAdapter, sleepRecordDateAdapter;
    private TimeResultPopWindows timeResultPopWindows;
    private ScreenShotListenManager screenShotListenManager;
    //是否可见
    private boolean isVisibleToUser;
    private double todayStudyTime, studyTotalTime, today_study_time;
    private int todayStudyNum, studyTotalNum;
    private int total_study_days;
    /**
     * 展示的年月数据开始时间、结束时间
     */
    private String startTime, endTime, dayTime, sleep_record_date, zaoSleepStr, wanSleepStr, averageSleepStr, averageSleepRatio,
            Early_date, Late_date, quarterEndDate, continuousZaoSleepStr, total_study_time, today_study_num;
    private String content;
    private String uid;
    private List<StudyRecordDateInfo> dateInfoList, sleepDateInfoList;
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
    /**
     * Captured once when the fragment is constructed, not when data loads, so it keeps the
     * construction-time date.
     */
    private Calendar oldNumber = Calendar.getInstance();
    private int year;
    private int month;
    /**
     * Month navigation is bounded to the calendar range 1..12.
     */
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

    private String qrCodeUrl;

    /**
     * Nine labels, so an index taken from a week count must stay within 0..8.
     */
    private String[] weeks = {"\u7b2c\u4e00\u5468", "\u7b2c\u4e8c\u5468", "\u7b2c\u4e09\u5468", "\u7b2c\u56db\u5468",
            "\u7b2c\u4e94\u5468", "\u7b2c\u516d\u5468", "\u7b2c\u4e03\u5468", "\u7b2c\u516b\u5468",
            "\u7b2c\u4e5d\u5468"};
    private String[] colorStr = {"#ffc4d3", "#f68d43", "#13b5b1", "#256DFF", "#e29bff", "#f9698e", "#89c997", "#FDBD2D",
            "#22a7f0", "#CF40E8", "#f58f84", "#ffa400", "#35d7b8", "#6596e6", "#3CAAB8", "#f57983", "#7B4DCD",
            "#87d37c", "#8ac4f4", "#FFD5C540"};
    /**
     * Six labels, the same count as the six switch options listed above tabLayoutText.
     */
    private String[] name = {"\u65e5", "\u5468", "\u6708", "\u5b63", "\u5e74", "\u81ea\u5b9a\u4e49"};
    private String[] sleepName = {"\u8d77\u5e8a", "\u5165\u7761"};
    private String[] todoName = {"\u5f85\u529e", "\u517b\u4e60\u60ef", "\u5b9a\u76ee\u6807"};
    /**
     * Eleven entries, so any index into this array must stay within 0..10.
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
     * Local state and views are set up before any loader runs. The bus subscriptions are
     * registered after the first round of requests, so later events only trigger reloads.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //初始化数据
        init();
        //初始化UI
        initView();
        initStudyImg();
        getTodayData();
        getData();
        getTotalRecordData();
        // The routine request starts with 1, the same value sleepType starts with.
        getRoutineData(1);
        getVipData();

        initEventBus();
        getTodoRecordData();

        getWxQRCode();
    }

    /**
     * Sets isLocalImg for the sleep or wake share background. It ends false only when at least one
     * picture named in the database exists in the cache folder. A missing folder, an empty folder,
     * no database rows, or no matching file all leave it true.
     */
    final void initSleepImg() {
        File[] pelriniaFile = new File(BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/").listFiles();
        // File.listFiles returns null when the path is not a directory or cannot be read, so that
        // case is handled separately from an empty folder.
        if (pelriniaFile != null) {
            List<Picture> picture;
            // A value of 2 selects sleep pictures; any other value selects wake pictures.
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
                if (pelriniaFile.length > 0) {
                    //判断文件是否存在
                    isLocalImg = false;
                    // Only file names recorded in the database count. Other files in the folder
                    // are ignored.
                    for (int i = 0; i < picture.size(); i++) {
                        File f = new File(context.getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/", picture.get(i).getName());
                        if (f.exists()) {
                            // The list is only appended to here and never cleared, so repeated
                            // calls add the same files again.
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
     * Subscriptions stay registered on the shared bus. A RefreshVip event reloads only the
     * membership state. A RefreshRecordData event reloads today, range and total study data, but
     * not routine or to-do data.
     */
    private void initEventBus() {
        //RxBus事件收发
        BusProvider.getBus().subscribe(RefreshVip.class, new RxBus.Callback<RefreshVip>() {
            @Override
            public void onEvent(RefreshVip refreshVip) {
                getVipData();
            }
        });
        BusProvider.getBus().subscribe(RefreshRecordData.class, new RxBus.Callback<RefreshRecordData>() {
            @Override
            public void onEvent(RefreshRecordData refreshRecordData) {
                getTodayData();
                getData();
                getTotalRecordData();
            }
        });
    }

    private boolean isLocalImg = false, isLongImg = false;
    private List<File> sleepPicFiles, studyPicFiles;
    /**
     * Each background set holds exactly three drawables, so an index into any of them must stay
     * within 0..2.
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
     * Every callback is empty, so share start, success, cancel and error all produce no feedback.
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
     * Static join point describing execution of onViewClicked(View). It is built once per class
     * load.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Runs during class initialization, so the join point exists before any instance method
        // can reference it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("StudyRecordFragment.java", StudyRecordFragment.class);
        // The signature strings must match onViewClicked exactly: public, one View parameter named
        // view, returning void. If that method is renamed or its parameters change, this
        // description no longer matches it.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewClicked", "org.pelrinia.android.module.Timing.Fragment.StudyRecordFragment", "android.view.View", "view", "", "void"), 2723);
    }


}
