/*
 * Shows one user's weekly report. initData reads a weekly id from the launching intent, asks the
 * presenter for that week's data and creates the list adapters, and UserWeeklyBean then fills the
 * screen from the response. That callback hands the response to helpers that fill the study,
 * diary, wake/sleep routine and totals sections, and each section shows either a chart or a
 * placeholder layout. The morning/night tab choice is kept in sleepType, which setRoutineData
 * reads to pick the list it charts. Pull-to-refresh sends the request again, and clicks pass
 * through SingleClickAspect before handleOnClick opens the share popup.
 */
package org.pelrinia.android.module.Message.Activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.robinhood.ticker.TickerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.XSwipeActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.StatusBarUtil;
import org.pelrinia.android.lib.widget.LineChartManager;
import org.pelrinia.android.lib.widget.pop.LearnSharePopWindows;
import org.pelrinia.android.lib.widget.pop.ShareBoardPopWindows;
import org.pelrinia.android.module.Attention.Activity.TopicActivity;
import org.pelrinia.android.module.Attention.Adapter.BbsNoteListAdapter;
import org.pelrinia.android.module.Html.AdWebActivity;
import org.pelrinia.android.module.Message.Adapter.HotActivityAdapter;
import org.pelrinia.android.module.Message.Adapter.HotTopicAdapter;
import org.pelrinia.android.module.Message.Adapter.StudyWeeklyAdapter;
import org.pelrinia.android.module.Message.Model.MorningBeanData;
import org.pelrinia.android.module.Message.Model.NightBeanData;
import org.pelrinia.android.module.Message.Model.TopicListBean;
import org.pelrinia.android.module.Message.Model.UserWeeklyBean;
import org.pelrinia.android.module.Message.Model.WeeklyActivityBean;
import org.pelrinia.android.module.Message.Model.WeeklyDataUniteBean;
import org.pelrinia.android.module.Message.Model.WeeklyDiaryDetailsBean;
import org.pelrinia.android.module.Message.Model.WeeklyExaminationListBean;
import org.pelrinia.android.module.Message.Model.WeeklyLearningDetailsBean;
import org.pelrinia.android.module.Message.Model.WeeklyRoutineBean;
import org.pelrinia.android.module.Message.persent.LearingWeeklyPresenter;
import org.pelrinia.android.module.Timing.Adapter.StudyRecordDateAdapter;
import org.pelrinia.android.module.Timing.Model.SleepRecordInfo;
import org.pelrinia.android.module.Timing.Model.StudyRecordDateInfo;
import org.pelrinia.android.module.calendar.Activity.CalendarDetailsActivity;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.router.Router;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Each class is bound to its own presenter and also serves as the refresh listener for slnew, so
 * onRefresh below is what the pull gesture triggers.
 */
public class LearningWeeklyActivity extends XSwipeActivity<LearingWeeklyPresenter> implements OnRefreshListener {
    // onClick 的切点信息，供 SingleClickAspect 使用
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        // Runs when the class is loaded, so onClickStaticPart is set before the first click can
        // reach onClick.
        preClinit();
    }

    @BindView(R.id.sl_new)
    SmartRefreshLayout slnew;

    @BindView(R.id.cim_head)
    ImageView cimHead;
    @BindView(R.id.tv_name)
    TextView name;
    @BindView(R.id.tv_frequency_number)
    TextView tvFrequencyNumber;
    @BindView(R.id.tv_frequency_distribution)
    TextView tvFrequencyDistribution;
    @BindView(R.id.tv_study_chart)
    TextView tvStudyChart;
    @BindView(R.id.lc_learning_absorbed)
    LineChart lcLearningAbsorbed;
    @BindView(R.id.icon_absorbed)
    ImageView iconAbsorbed;
    @BindView(R.id.lc_learning_rjtj)
    LineChart lc_learning_rjtj;
    @BindView(R.id.iv_data)
    ImageView ivData;
    @BindView(R.id.learning_badge_image)
    LinearLayout learningBadgeImage;
    @BindView(R.id.learning_badge_rjtj)
    LinearLayout learning_badge_rjtj;
    private HtmlTextView htmlTextView;
    @BindView(R.id.old_record_lay)
    RelativeLayout old_record_lay;
    @BindView(R.id.ll_study)
    LinearLayout llstudy;
    @BindView(R.id.rc_next_kaoshi)
    RecyclerView rcNextKaoshi;
    @BindView(R.id.week_exam_num)
    TextView weekExamNum;
    @BindView(R.id.ll_actvivity)
    LinearLayout llactvivity;
    @BindView(R.id.rc_hot_topic)
    RecyclerView rcHotTopic;
    @BindView(R.id.rc_hot)
    RecyclerView rcHot;
    @BindView(R.id.ll_study_gson)
    LinearLayout llstudygson;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.weekly_date)
    TextView weeklyDate;
    @BindView(R.id.tv_study_hhnumber)
    TextView tv_study_hhnumber;
    @BindView(R.id.tv_study_hhcontent)
    TextView tv_study_hhcontent;
    @BindView(R.id.tv_study_wwnumber)
    TextView tv_study_wwnumber;
    @BindView(R.id.tv_study_wwcontent)
    TextView tv_study_wwcontent;
    @BindView(R.id.cv_xzks)
    RelativeLayout cv_xzks;
    @BindView(R.id.cv_rmhd)
    RelativeLayout cv_rmhd;
    /**
     * Backing list of studyWeeklyAdapter. The same instance is cleared and refilled on each
     * response so the adapter keeps its reference.
     */
    private List<WeeklyExaminationListBean> list;
    /**
     * Backing list of hotTopicAdapter, refilled in place like list.
     */
    private List<TopicListBean> hotlist;
    /**
     * Backing list of hotActivityAdapter, refilled in place like list.
     */
    private ArrayList<WeeklyActivityBean> hotactivitylist;
    private StudyWeeklyAdapter studyWeeklyAdapter;

    private HotTopicAdapter hotTopicAdapter;
    private HotActivityAdapter hotActivityAdapter;
    private BbsNoteListAdapter.bbsInfoListener mBbsInfoListener;
    private LearnSharePopWindows shareBoardPopWindows;
    /**
     * Read from the intent in initData and 0 when the extra is missing. It is sent as the request
     * parameter and later given to the share popup.
     */
    private int user_weekly_id;
    /**
     * Wake-up records from the last response, replaced on each response and null before the first
     * one. getSleepDataMorning charts them.
     */
    private List<MorningBeanData> morninglist;
    /**
     * Bedtime records from the last response, charted by getSleepDataNight.
     */
    private List<NightBeanData> nightlist;
    private WeeklyLearningDetailsBean weekly_learning_details;
    private List<StudyRecordDateInfo> sleepDateInfoList;
    /**
     * Tab labels for the routine chart. Index 0 starts out selected in initView.
     */
    private String[] sleepName = {"早起", "入睡"};
    private StudyRecordDateAdapter sleepRecordDateAdapter;
    /**
     * setRoutineData charts nightlist when this is 2 and morninglist for any other value.
     */
    private int sleepType = 1;
    /**
     * These three lists are cleared and refilled each time a routine chart is drawn, so they
     * always hold the points, labels and HH:MM texts of the last chart shown.
     */
    private List<String> sleepNames;
    private List<String> sleepTime;
    private List<Entry> sleepYvals;
    private WeeklyDataUniteBean weekly_data_unite;
    private WeeklyRoutineBean weekly_routine;
    /**
     * url, thumb, title and SubTitle are taken from the share block of the response, while
     * start_date, end_date and nickname are set in setweeklyData. All of them stay null until a
     * response has arrived, and Share reads them.
     */
    private String start_date, end_date, url, thumb, title, SubTitle, nickname;
    @BindView(R.id.tv_zhuanzhu)
    TextView tv_zhuanzhu;
    @BindView(R.id.tv_bfh1)
    TextView tv_bfh1;
    @BindView(R.id.tv_bfh2)
    TextView tv_bfh2;
    @BindView(R.id.tv_hh_number)
    TextView tv_hh_number;
    @BindView(R.id.tv_hh_xiaoshi)
    TextView tv_hh_xiaoshi;
    @BindView(R.id.tv_ww_number)
    TextView tv_ww_number;
    @BindView(R.id.tv_ww_fenzhong)
    TextView tv_ww_fenzhong;

    @BindView(R.id.tv_learning_qcdk)
    TextView tv_learning_qcdk;
    @BindView(R.id.tv_learning_rsdk)
    TextView tv_learning_rsdk;
    @BindView(R.id.tv_learning_zxrsdk)
    TextView tv_learning_zxrsdk;
    @BindView(R.id.tv_learning_zxzzqc)
    TextView tv_learning_zxzzqc;
    @BindView(R.id.tv_learning_zzdk)
    TextView tv_learning_zzdk;
    @BindView(R.id.tv_learning_zzrs)
    TextView tv_learning_zzrs;
    @BindView(R.id.tv_learning_zxzzrs)
    TextView tv_learning_zxzzrs;
    @BindView(R.id.tv_learning_zxzwqc)
    TextView tv_learning_zxzwqc;
    @BindView(R.id.tv_learning_zxzzdk)
    TextView tv_learning_zxzzdk;
    @BindView(R.id.tv_learning_zxqbdy)
    TextView tv_learning_zxqbdy;
    @BindView(R.id.tv_learning_hdzf)
    TextView tv_learning_hdzf;
    @BindView(R.id.tv_learning_rjtj_hdzf)
    TextView tv_learning_rjtj_hdzf;
    @BindView(R.id.tv_learning_huodepinglun)
    TextView tv_learning_huodepinglun;
    @BindView(R.id.tv_learning_rjtj_hdpl)
    TextView tv_learning_rjtj_hdpl;
    @BindView(R.id.tv_learning_zzqcdk)
    TextView tv_learning_zzqcdk;
    @BindView(R.id.tv_learning_zzzwrs)
    TextView tv_learning_zzzwrs;
    @BindView(R.id.tv_learning_fbrj)
    TextView tv_learning_fbrj;
    @BindView(R.id.tv_learning_rjtj_fbrj)
    TextView tv_learning_rjtj_fbrj;
    @BindView(R.id.tv_learning_hddz)
    TextView tv_learning_hddz;
    @BindView(R.id.tv_learning_rjtj_hddz)
    TextView tv_learning_rjtj_hddz;
    @BindView(R.id.sleep_recyclerView)
    RecyclerView sleepRecyclerView;
    @BindView(R.id.sleep_record_chart)
    LineChart sleepRecordChart;
    @BindView(R.id.sleep_record_no_data_lay)
    LinearLayout sleepRecordNoDataLay;
    /**
     * One-decimal pattern used for the hour labels on the study chart, for example 1.5 hours gives
     * "1.5".
     */
    private DecimalFormat format;
    /**
     * Found by id in init with the same id as the bound sleepRecordChart, so both fields refer to
     * the same view.
     */
    private LineChart sleep_record_chart;
    private LineChart sleeprecordchart;//日记统计
    private LinearLayout sleep_record_no_data_lay;
    private LinearLayout llrecorddata;//没有日记统计的布局参数


    TextView tvPoetry;


    /**
     * Builds the static join point that describes onClick(View) on this class. SingleClickAspect
     * receives it through each JoinPoint made in onClick.
     */
    private static void preClinit() {
        Factory factory = new Factory("LearningWeeklyActivity.java", LearningWeeklyActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "org.pelrinia.android.module.Message.Activity.LearningWeeklyActivity", "android.view.View", "view", "",
                        "void"), 1395);
    }

    /**
     * The extra key must match the one initData reads, or the page requests week 0.
     */
    public static void show(Activity fromActivity, int user_weekly_id) {
        Router.newIntent(fromActivity)
                .putInt("user_weekly_id", user_weekly_id)
                .to(LearningWeeklyActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to 0 when the extra is absent.
        user_weekly_id = this.getIntent().getIntExtra("user_weekly_id", 0);
        format = new DecimalFormat("0.0");
        // init must run first: it creates the lists that the adapters created below wrap.
        init();
        initView();
        getData();
        // UserWeeklyBean calls notifyDataSetChanged on all three adapters created here, so it must
        // not run before these calls finish.
        StudyWeek();
        getHotConversation();
        HotActivities();

    }

    @Override
    public LearingWeeklyPresenter newP() {
        return new LearingWeeklyPresenter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up arrow enabled in initView arrives here and acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    private void init() {
        // SleepRecordInfo is given references to the same three lists that the chart methods later
        // clear and refill.
        sleepNames = new ArrayList<>();
        sleepYvals = new ArrayList<>();
        sleepTime = new ArrayList<>();
        SleepRecordInfo sleepRecordInfo = new SleepRecordInfo();
        sleepRecordInfo.setSleepYvals(sleepYvals);
        sleepRecordInfo.setSleepNames(sleepNames);
        sleepRecordInfo.setSleepTime(sleepTime);
        list = new ArrayList<>();
        hotlist = new ArrayList<>();
        hotactivitylist = new ArrayList<>();
        // Looked up by id as well as bound by ButterKnife. The chart methods change visibility
        // through these fields.
        sleep_record_no_data_lay = (LinearLayout) findViewById(R.id.sleep_record_no_data_lay);
        sleep_record_chart = (LineChart) findViewById(R.id.sleep_record_chart);
    }
    private void initView() {
        toolbarTitle.setText("番鱼周报");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only pull-down refresh is enabled. Load-more stays off because the page is a single
        // response.
        slnew.setEnableRefresh(true);
        slnew.setEnableLoadMore(false);
        slnew.setOnRefreshListener(this);

        sleepDateInfoList = new ArrayList<>();
        // Builds one entry per label in sleepName and marks only the first entry as selected.
        for (int i = 0; i < sleepName.length; i++) {
            sleepDateInfoList.add(new StudyRecordDateInfo(sleepName[i], i == 0));
        }
        sleepRecordDateAdapter = new StudyRecordDateAdapter(context, sleepDateInfoList, 0);
        sleepRecyclerView.setAdapter(sleepRecordDateAdapter);
        sleepRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        sleepRecordDateAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks the entry at index position + 1 as selected and clears every other entry,
                // and sets sleepType to that index plus one. For example, position 0 selects index
                // 1 and sets sleepType to 2, which charts nightlist.
                for (int i = 0; i < sleepDateInfoList.size(); i++) {
                    if (position + 1 == i) {
                        sleepType = i + 1;
                        sleepDateInfoList.get(i).setSelected(true);
                    } else {
                        sleepDateInfoList.get(i).setSelected(false);
                    }
                }
                // Refreshes the tab highlight first, then redraws the chart for the new sleepType.
                sleepRecordDateAdapter.notifyDataSetChanged();
                setRoutineData();
            }
        });
    }
    private void getData() {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        //日历设置为上周
        cal.add(Calendar.DATE, -7);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date date_Mon = cal.getTime();
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        Date date_Sun = cal.getTime();
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        String nextMon = dft.format(date_Mon);
        System.out.println("-------------------" + nextMon);

        // The request carries only user_weekly_id, sent as a string. The page is filled later in
        // UserWeeklyBean from the presenter's response.
        Map<String, String> mMap = new HashMap<>();
        mMap.put("user_weekly_id", user_weekly_id+"");
        getP().getUserWeeklyData(context, mMap, "");
    }

    /*
     * 一周数据
     * */
    public void UserWeeklyBean(UserWeeklyBean userWeeklyBean) {
        // A null result hides the exam and hot-activity cards and leaves every other view as it
        // was.
        if (userWeeklyBean.getResult() != null){
            // 分享内容
            title = userWeeklyBean.getResult().getShare().getShare_title();
            SubTitle = userWeeklyBean.getResult().getShare().getShare_describe();
            thumb = userWeeklyBean.getResult().getShare().getShare_icon();
            url = userWeeklyBean.getResult().getShare().getShare_h5();
            // 早起打卡记录
            morninglist = userWeeklyBean.getResult().getWeekly_routine().getMorning().getList();
            nightlist = userWeeklyBean.getResult().getWeekly_routine().getNight().getList();
            //学习统计日志
            weekly_learning_details = userWeeklyBean.getResult().getWeekly_learning_details();
            //日记统计配置
            WeeklyDiaryDetailsBean weekly_diary_details = userWeeklyBean.getResult().getWeekly_diary_details();
            List<TopicListBean> topic_lists = userWeeklyBean.getResult().getTopic_list();
            List<WeeklyActivityBean> weekly_activitys = userWeeklyBean.getResult().getWeekly_activity();
            List<WeeklyExaminationListBean> weekly_examination_lists = userWeeklyBean.getResult().getWeekly_examination_list();
            // A non-empty topic list replaces hotlist in place. A missing or empty one shows
            // llactvivity instead.
            if (topic_lists != null && topic_lists.size() > 0) {
                hotlist.clear();
                hotlist.addAll(topic_lists);
                hotTopicAdapter.notifyDataSetChanged();
            } else {
                llactvivity.setVisibility(View.VISIBLE);
            }
            // The activity list follows the same rule and shows the same llactvivity layout when
            // it is empty.
            if (weekly_activitys != null && weekly_activitys.size() > 0) {
                hotactivitylist.clear();
                hotactivitylist.addAll(weekly_activitys);
                hotActivityAdapter.notifyDataSetChanged();
            } else {
                llactvivity.setVisibility(View.VISIBLE);
            }
            // The server's now time is passed to the adapter before it is notified, so rows are
            // bound with that time. The section is hidden when there are no exams.
            if (weekly_examination_lists != null && weekly_examination_lists.size() > 0) {
                list.clear();
                list.addAll(weekly_examination_lists);
                studyWeeklyAdapter.setNowTime(userWeeklyBean.getResult().getNow_time());
                studyWeeklyAdapter.notifyDataSetChanged();
                llstudy.setVisibility(View.VISIBLE);
            } else {
                llstudy.setVisibility(View.GONE);
            }
            // Shows the size of list in brackets, for example "(3)".
            weekExamNum.setText("(" + list.size() + ")");
            // Days in the learning interval decide between drawing the chart and showing
            // llstudygson. Both branches build the same summary sentence.
            if (weekly_learning_details.getDay_interval() != null && weekly_learning_details.getDay_interval().size() > 0) {
                getStudyData(userWeeklyBean);

                htmlTextView = (HtmlTextView) findViewById(R.id.html_textView_bzxxtj);
                // The minute total is formatted by getTimeStr, so 135 minutes gives "2小时15分钟".
                String studyTimeHtml = "<b><strong><font color=\"#1F1F1F\">" + getTimeStr((int) userWeeklyBean.getResult().getWeekly_learning_sum().getMinute_sum()) + "</font></strong></b>";
                // The percentage is parsed as a double and truncated toward zero, so 87.6 is shown
                // as "87%".
                String learningDefeatHtml = "<b><strong><font color=\"#1F1F1F\">" + (int) Double.parseDouble("" + userWeeklyBean.getResult().getWeekly_learning_details().getLearning_defeat_percent()) + "%</font></strong></b>";
                String learningSumHtml = "<b><strong><font color=\"#1F1F1F\">" + userWeeklyBean.getResult().getWeekly_learning_sum().getLearning_sum() + "次</font></strong></b>";
                String timingDefeatHtml = "<b><strong><font color=\"#1F1F1F\">" + (int) Double.parseDouble("" + userWeeklyBean.getResult().getWeekly_learning_details().getTiming_defeat_percent()) + "%</font></strong></b>";
                htmlTextView.setHtml("您本周学习" + studyTimeHtml + "，击败" + learningDefeatHtml + " 道友。" + " " + "本周专注" + learningSumHtml + "，击败" + timingDefeatHtml + "道友。");
            } else {
                htmlTextView = (HtmlTextView) findViewById(R.id.html_textView_bzxxtj);
                String studyTimeHtml = "<b><strong><font color=\"#1F1F1F\">" + getTimeStr((int) userWeeklyBean.getResult().getWeekly_learning_sum().getMinute_sum()) + "</font></strong></b>";
                String learningDefeatHtml = "<b><strong><font color=\"#1F1F1F\">" + (int) Double.parseDouble("" + userWeeklyBean.getResult().getWeekly_learning_details().getLearning_defeat_percent()) + "%</font></strong></b>";
                String learningSumHtml = "<b><strong><font color=\"#1F1F1F\">" + userWeeklyBean.getResult().getWeekly_learning_sum().getLearning_sum() + "次</font></strong></b>";
                String timingDefeatHtml = "<b><strong><font color=\"#1F1F1F\">" + (int) Double.parseDouble("" + userWeeklyBean.getResult().getWeekly_learning_details().getTiming_defeat_percent()) + "%</font></strong></b>";
                htmlTextView.setHtml("您本周学习" + studyTimeHtml + "，击败" + learningDefeatHtml + "  道友。" + " " + "本周专注" + learningSumHtml + "，击败" + timingDefeatHtml + "道友。");
                llstudygson.setVisibility(View.VISIBLE);
                lcLearningAbsorbed.setVisibility(View.GONE);
            }

            // With diary days, the chart is drawn and a summary sentence is built. Without them,
            // the diary placeholder replaces the chart.
            if (weekly_diary_details.getDay_interval() != null && weekly_diary_details.getDay_interval().size() > 0) {
                getDiaryData(userWeeklyBean);
                HtmlTextView htmlTextView1 = (HtmlTextView) findViewById(R.id.html_textview_bzrjtj);
                String weeklyDataUniteText = "" + userWeeklyBean.getResult().getWeekly_data_unite();
                if (TextUtils.isEmpty(weeklyDataUniteText)) {
                    Log.i("", "haha");
                } else {
                    String diarySumHtml = "<b><strong><font color=\"#1F1F1F\">" + userWeeklyBean.getResult().getWeekly_data_unite().getTotal_diary_sum() + "篇</font></strong></b>";
                    String mostFavDiaryHtml = "<b><strong><font color=\"#1F1F1F\">" + weekly_diary_details.getMost_fav_diary() + "</font></strong></b>";
                    String mostCmntDiaryHtml = "<b><strong><font color=\"#1F1F1F\">" + weekly_diary_details.getMost_cmnt_diary() + "</font></strong></b>";
                    String mostForwardDiaryHtml = "<b><strong><font color=\"#1F1F1F\">" + weekly_diary_details.getMost_forward_diary() + "</font></strong></b>";
                    String favNumsHtml = "<b><strong><font color=\"#1F1F1F\">" + userWeeklyBean.getResult().getWeekly_data_unite().getFav_nums() + "次</font></strong></b>";
                    String cmntNumsHtml = "<b><strong><font color=\"#1F1F1F\">" + userWeeklyBean.getResult().getWeekly_data_unite().getCmnt_nums() + "次</font></strong></b>";
                    String forwardNumsHtml = "<b><strong><font color=\"#1F1F1F\">" + userWeeklyBean.getResult().getWeekly_data_unite().getForward_nums() + "次</font></strong></b>";
                    String diarySummaryHtml = "您本周发布了" + diarySumHtml + "日记";
                    // Each "most liked / commented / forwarded" clause is added only when its
                    // title is non-empty. The closing totals clause is always appended.
                    if (!TextUtils.isEmpty(weekly_diary_details.getMost_fav_diary())) {
                        diarySummaryHtml = diarySummaryHtml + "，获得点赞最多的日记是《" + mostFavDiaryHtml + "》";
                    }
                    if (!TextUtils.isEmpty(weekly_diary_details.getMost_cmnt_diary())) {
                        diarySummaryHtml = diarySummaryHtml + "，获得评论最多的日记是《" + mostCmntDiaryHtml + "》";
                    }
                    if (!TextUtils.isEmpty(weekly_diary_details.getMost_forward_diary())) {
                        diarySummaryHtml = diarySummaryHtml + "，获得转发最多的日记是《" + mostForwardDiaryHtml + "》";
                    }
                    diarySummaryHtml = diarySummaryHtml + "。您所有的日记本周获得点赞" + favNumsHtml + "、评论" + cmntNumsHtml + "、转发" + forwardNumsHtml + "。";
                    htmlTextView1.setHtml(diarySummaryHtml);
                }
            } else {
                learning_badge_rjtj.setVisibility(View.VISIBLE);
                lc_learning_rjtj.setVisibility(View.GONE);
            }

            // setweeklyData sets nickname, start_date and end_date, which Share passes to the
            // popup, so it must run before any share.
            setweeklyData(userWeeklyBean);
            setweeklyAllData(userWeeklyBean);

            // weekly_routine must be assigned before setSleepData and setRoutineData, because both
            // read it.
            weekly_routine = userWeeklyBean.getResult().getWeekly_routine();
            setSleepData();
            setRoutineData();
        } else {
            Log.i("-------------", "result为空");
            cv_rmhd.setVisibility(View.GONE);
            cv_xzks.setVisibility(View.GONE);
        }

    }

    public void CheckPermission() {
        // A request from an activity that is closing would have nowhere to show its popup, so it
        // stops here.
        if (isFinishing()) {
            return;
        }
        // On API 23 and above, the two permissions are requested at runtime and Share runs only
        // when every one of them is granted. Below 23, Share runs directly.
        if (Build.VERSION.SDK_INT >= 23) {
            XXPermissions.with(context)
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .permission("android.permission.READ_PHONE_STATE")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                Share();
                            }
                        }
                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Only a permanent denial opens the system permission settings page.
                            // An ordinary denial does nothing.
                            if (never) {
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(context, permissions);
                            }
                        }
                    });
        } else {
            Share();
        }
    }

    public void Share() {
        // Without a share url nothing is shown.
        if (!TextUtils.isEmpty(url)) {
            // An empty title replaces only SubTitle with a default line. title itself stays empty.
            if (TextUtils.isEmpty(title)) {
                SubTitle = "研线课堂，让考研变简单";
            }

            // SubTitle goes through Html.fromHtml and toString, so any markup in the server text
            // reaches the popup as plain text. The report callback has an empty body.
            shareBoardPopWindows = new LearnSharePopWindows(
                    this,
                    title,
                    url,
                    Html.fromHtml(SubTitle).toString(),
                    thumb,
                    1,
                    umShareListener,
                    new ShareBoardPopWindows.onReportListener() {
                        @Override
                        public void oReportClick(int type) {
                        }
                    }
            );
            // The weekly id, nickname and date range are attached after construction, so they are
            // whatever the last response set, or null if none arrived.
            shareBoardPopWindows.setShare_weekly_info(
                    user_weekly_id,
                    nickname,
                    start_date,
                    end_date);
            shareBoardPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Anchored at the bottom centre of the page's root layout.
            shareBoardPopWindows.showAtLocation((View) findViewById(R.id.ll_learning_weekly_all), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            shareBoardPopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Sets the status bar back to opaque white when the popup closes.
                    StatusBarUtil.setStatusBarColor(LearningWeeklyActivity.this, 0xFFFFFFFF);

                }
            });

        }

    }

    /**
     * Holds the click logic that runs after the aspect lets a click through. Only old_record_lay
     * does anything: it starts the permission check and then the share. Other ids fall through.
     */
    static void handleOnClick(LearningWeeklyActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.old_record_lay:
                activity.CheckPermission();
                break;
        }
    }

    // 点击先交给 SingleClickAspect 处理，再由其调用 handleOnClick
    @OnClick({2131300448, 2131300439, 2131297087, 2131298907})
    @SingleClick(500L)
    public void onClick(View view) {
        try {
            // The join point records this activity as both this and target, with the clicked view
            // as its argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order activity, view, join point must match the casts in OnClickClosure.run.
            Object[] state = {this, view, joinPoint};
            // The aspect receives the closure and decides whether to run it. Running it ends in
            // handleOnClick.
            aspect.aroundJoinPoint(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves onClick unchanged.
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning_weekly;
    }
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    /**
     * Fills the routine statistics. Each punch-day count and each earliest/latest time is written
     * to two views, with "0" for empty counts and "--" for empty times.
     */
    private void setSleepData() {
        if (weekly_routine != null) {
            String morningStr = weekly_routine.getMorning().getPunch_days();
            String nightStr = weekly_routine.getNight().getPunch_days();
            if (!TextUtils.isEmpty(morningStr)) {
                tv_learning_qcdk.setText(weekly_routine.getMorning().getPunch_days());
                tv_learning_zzqcdk.setText(weekly_routine.getMorning().getPunch_days());
            } else {
                tv_learning_qcdk.setText("0");
                tv_learning_zzqcdk.setText("0");
            }
            if (!TextUtils.isEmpty(nightStr)) {
                tv_learning_rsdk.setText(weekly_routine.getNight().getPunch_days());
                tv_learning_zxrsdk.setText(weekly_routine.getNight().getPunch_days());
            } else {
                tv_learning_rsdk.setText("0");
                tv_learning_zxrsdk.setText("0");
            }
            // The two early and late values come from the morning record and the night record
            // respectively.
            String morningEarlyDate = weekly_routine.getMorning().getEarly_date();//早起打卡周最早时间
            String nightEarlyDate = weekly_routine.getNight().getEarly_date();//睡眠打卡周最早时间
            String nightLateDate = weekly_routine.getNight().getLate_date();//睡眠打卡周最晚时间
            String morningLateDate = weekly_routine.getMorning().getLate_date();// 早起打卡周最晚时间
            if (!TextUtils.isEmpty(morningEarlyDate)) {
                tv_learning_zzdk.setText(weekly_routine.getMorning().getEarly_date());
                tv_learning_zxzzqc.setText(weekly_routine.getMorning().getEarly_date());
            } else {
                tv_learning_zzdk.setText("--");
                tv_learning_zxzzqc.setText("--");
            }
            if (!TextUtils.isEmpty(nightEarlyDate)) {
                tv_learning_zzrs.setText(weekly_routine.getNight().getEarly_date());
                tv_learning_zxzzrs.setText(weekly_routine.getNight().getEarly_date());
            } else {
                tv_learning_zzrs.setText("--");
                tv_learning_zxzzrs.setText("--");
            }
            if (!TextUtils.isEmpty(nightLateDate)) {
                tv_learning_zzzwrs.setText(weekly_routine.getNight().getLate_date());
            } else {
                tv_learning_zzzwrs.setText("--");
            }
            if (!TextUtils.isEmpty(morningLateDate)) {
                tv_learning_zxzwqc.setText(weekly_routine.getMorning().getLate_date());
            } else {
                tv_learning_zxzwqc.setText("--");
            }
        }

        // A positive defeat percent is shown as a number. Otherwise "--" is shown and the
        // neighbouring percent-sign view is hidden.
        if (weekly_routine.getMorning().getDefeat_percent() > 0) {
            tv_learning_zxqbdy.setText("" + weekly_routine.getMorning().getDefeat_percent());
        } else {
            tv_learning_zxqbdy.setText("--");
            tv_bfh2.setVisibility(View.GONE);
        }
        if (weekly_routine.getNight().getDefeat_percent() > 0) {
            tv_learning_zxzzdk.setText("" + weekly_routine.getNight().getDefeat_percent());
        } else {
            tv_learning_zxzzdk.setText("--");
            tv_bfh1.setVisibility(View.GONE);
        }
        // Builds the routine sentence. Empty punch days read as "0天", and the defeat percents are
        // inserted as they are.
        HtmlTextView htmlTextView_bzzx = (HtmlTextView) findViewById(R.id.html_textView_bzzx);
        if (weekly_routine != null) {
            String morningStr = weekly_routine.getMorning().getPunch_days();
            if (TextUtils.isEmpty(morningStr)) {
                morningStr = "0";
            }

            String nightStr = weekly_routine.getNight().getPunch_days();
            if (TextUtils.isEmpty(nightStr)) {
                nightStr = "0";
            }
            String morningDaysHtml = "<b><strong><font color=\"#1F1F1F\">" + morningStr + "天</font></strong></b>";
            String nightDaysHtml = "<b><strong><font color=\"#1F1F1F\">" + nightStr + "天</font></strong></b>";
            String morningDefeatHtml = "<b><strong><font color=\"#1F1F1F\">" + weekly_routine.getMorning().getDefeat_percent() + "</font></strong></b>";
            String nightDefeatHtml = "<b><strong><font color=\"#1F1F1F\">" + weekly_routine.getNight().getDefeat_percent() + "</font></strong></b>";
            htmlTextView_bzzx.setHtml("您本周起床打卡" + morningDaysHtml + "，击败道友" + morningDefeatHtml + "%。睡觉打卡" + nightDaysHtml + "，击败" + nightDefeatHtml + "%道友。");
        } else {
            Log.i("", "haha");
        }
    }

    /**
     * Copies the diary count, likes, comments and forwards from the data-unite block, each into
     * two views.
     */
    private void setweeklyAllData(UserWeeklyBean bean) {
        weekly_data_unite = bean.getResult().getWeekly_data_unite();
        if (!TextUtils.isEmpty(weekly_data_unite.getTotal_diary_sum() + "")) {
            tv_learning_fbrj.setText(weekly_data_unite.getTotal_diary_sum() + "");
            tv_learning_rjtj_fbrj.setText(weekly_data_unite.getTotal_diary_sum() + "");
        } else {
            tv_learning_fbrj.setText("0");
            tv_learning_rjtj_fbrj.setText("0");
        }
        if (!TextUtils.isEmpty(weekly_data_unite.getFav_nums() + "")) {
            tv_learning_hddz.setText(weekly_data_unite.getFav_nums() + "");
            tv_learning_rjtj_hddz.setText(weekly_data_unite.getFav_nums() + "");
        } else {
            tv_learning_hddz.setText("0");
            tv_learning_rjtj_hddz.setText("0");
        }
        if (!TextUtils.isEmpty(weekly_data_unite.getCmnt_nums() + "")) {
            tv_learning_huodepinglun.setText(weekly_data_unite.getCmnt_nums() + "");
            tv_learning_rjtj_hdpl.setText(weekly_data_unite.getCmnt_nums() + "");
        } else {
            tv_learning_huodepinglun.setText("0");
            tv_learning_rjtj_hdpl.setText("0");
        }
        if (!TextUtils.isEmpty(weekly_data_unite.getForward_nums() + "")) {
            tv_learning_hdzf.setText(weekly_data_unite.getForward_nums() + "");
            tv_learning_rjtj_hdzf.setText(weekly_data_unite.getForward_nums() + "");
        } else {
            tv_learning_hdzf.setText("0");
            tv_learning_rjtj_hdzf.setText("0");
        }

    }

    /**
     * Fills the header (name, avatar, date range, focus count) and the total study time views.
     */
    private void setweeklyData(UserWeeklyBean bean) {
        // nickname is stored for sharing only when it is non-empty. An empty name clears the view
        // but keeps the earlier nickname.
        if (!TextUtils.isEmpty(bean.getResult().getWeekly().getNickname())) {
            nickname = bean.getResult().getWeekly().getNickname();
            name.setText(bean.getResult().getWeekly().getNickname());
        } else {
            name.setText("");
        }
        // The avatar is loaded as a circle only when a URL is present. Otherwise the previous
        // image stays.
        if (!TextUtils.isEmpty(bean.getResult().getWeekly().getAvatar())) {
            ImageLoader.getSingleton().displayCircleImage(this, bean.getResult().getWeekly().getAvatar(), cimHead);

        }
        if (bean.getResult().getWeekly_learning_sum().getLearning_sum() != 0) {
            tvFrequencyNumber.setText("" + bean.getResult().getWeekly_learning_sum().getLearning_sum());
        } else {
            tvFrequencyNumber.setText("0");
        }
        StringBuilder weekly_date = new StringBuilder();
        // Splitting on "-" needs at least three parts, so a value like Y-MM-DD shows "MM.DD-".
        // start_date keeps every part joined with dots for sharing.
        if (!TextUtils.isEmpty(bean.getResult().getWeekly().getStart_date())) {
            String start = bean.getResult().getWeekly().getStart_date();
            String[] start_date_weekly = start.split("-");
            start_date = bean.getResult().getWeekly().getStart_date().replace("-", ".");
            weekly_date.append(start_date_weekly[1] + "." + start_date_weekly[2] + "-");
        }
        // The end date adds "MM.DD" the same way, so a full range reads "MM.DD-MM.DD". An empty
        // start leaves only the end part.
        if (!TextUtils.isEmpty(bean.getResult().getWeekly().getEnd_date())) {
            String start = bean.getResult().getWeekly().getEnd_date();
            String[] start_date_weekly = start.split("-");
            end_date = bean.getResult().getWeekly().getEnd_date().replace("-", ".");
            weekly_date.append(start_date_weekly[1] + "." + start_date_weekly[2]);
        }
        weeklyDate.setText(weekly_date.toString());
        if (bean.getResult().getWeekly_learning_sum().getLearning_sum() > 0) {
            tv_zhuanzhu.setText("" + bean.getResult().getWeekly_learning_sum().getLearning_sum());
        } else {
            tv_zhuanzhu.setText("0");
        }

        if (bean.getResult().getWeekly_learning_sum().getMinute_sum() != 0) {
            // The minute total goes through a string into an int, dropping any fraction. It is
            // then turned into seconds so hours and leftover minutes can be split off.
            int minute = Double.valueOf(Double.parseDouble("" + bean.getResult().getWeekly_learning_sum().getMinute_sum())).intValue();
            DecimalFormat df = new DecimalFormat("0");
            DecimalFormat dfe = new DecimalFormat("0");
            int second = minute * 60;
            // For 135 minutes, second is 8100, hourStr is "2" and minuteStr is "15".
            String minuteStr = dfe.format(second % 3600 / 60);//计算分钟数
            String hourStr = df.format(second / 3600);
            if (minute > 0) {
                if (second >= 3600) {//大于一
                    int hour = Integer.parseInt(hourStr);
                    // Above 999 hours, only the hour views are shown and minutes are dropped.
                    if (hour > 999) {
                        tv_hh_number.setVisibility(View.VISIBLE);//学习总时长
                        tv_hh_xiaoshi.setVisibility(View.VISIBLE);//xiaoshi
                        tv_ww_number.setVisibility(View.GONE);//学习总时长
                        tv_ww_fenzhong.setVisibility(View.GONE);

                        tv_study_hhnumber.setVisibility(View.VISIBLE);//学习总时长
                        tv_study_hhcontent.setVisibility(View.VISIBLE);//xiaoshi
                        tv_study_wwnumber.setVisibility(View.GONE);//学习总时长
                        tv_study_wwcontent.setVisibility(View.GONE);
                        // Above 9999 hours, the value is shown in units of ten thousand through
                        // div, so 12345 hours shows "1.2W".
                        if (hour > 9999) {
                            String dhour = div(hour, 10000);
                            tv_hh_number.setText(dhour + "W");
                            tv_study_hhnumber.setText(dhour + "W");
                        } else {
                            tv_hh_number.setText(hourStr);
                            tv_study_hhnumber.setText(hourStr);
                        }
                    } else {
                        // Whole hours, such as 120 minutes, show only the hour views with "2".
                        if (minuteStr.equals(0 + "")) {
                            tv_hh_number.setVisibility(View.VISIBLE);//学习总时长
                            tv_hh_xiaoshi.setVisibility(View.VISIBLE);//xiaoshi
                            tv_ww_number.setVisibility(View.GONE);//学习总时长
                            tv_ww_fenzhong.setVisibility(View.GONE);
                            tv_hh_number.setText(hourStr);

                            tv_study_hhnumber.setVisibility(View.VISIBLE);//学习总时长
                            tv_study_hhcontent.setVisibility(View.VISIBLE);//xiaoshi
                            tv_study_wwnumber.setVisibility(View.GONE);//学习总时长
                            tv_study_wwcontent.setVisibility(View.GONE);
                            tv_study_hhnumber.setText(hourStr);
                        } else {
                            tv_hh_number.setVisibility(View.VISIBLE);//学习总时长
                            tv_hh_xiaoshi.setVisibility(View.VISIBLE);//xiaoshi
                            tv_ww_number.setVisibility(View.VISIBLE);//学习总时长
                            tv_ww_fenzhong.setVisibility(View.VISIBLE);
                            tv_hh_number.setText(hourStr);
                            tv_ww_number.setText(minuteStr);

                            tv_study_hhnumber.setVisibility(View.VISIBLE);//学习总时长
                            tv_study_hhcontent.setVisibility(View.VISIBLE);//xiaoshi
                            tv_study_wwnumber.setVisibility(View.VISIBLE);//学习总时长
                            tv_study_wwcontent.setVisibility(View.VISIBLE);
                            tv_study_hhnumber.setText(hourStr);
                            tv_study_wwnumber.setText(minuteStr);
                        }
                    }
                } else {
                    // Under one hour, only the minute views are shown, so 45 minutes shows "45".
                    tv_hh_number.setVisibility(View.GONE);//学习总时长
                    tv_hh_xiaoshi.setVisibility(View.GONE);//xiaoshi
                    tv_ww_number.setVisibility(View.VISIBLE);//学习总时长
                    tv_ww_fenzhong.setVisibility(View.VISIBLE);
                    tv_ww_number.setText(minuteStr);

                    tv_study_hhnumber.setVisibility(View.GONE);//学习总时长
                    tv_study_hhcontent.setVisibility(View.GONE);//xiaoshi
                    tv_study_wwnumber.setVisibility(View.VISIBLE);//学习总时长
                    tv_study_wwcontent.setVisibility(View.VISIBLE);
                    tv_study_wwnumber.setText(minuteStr);

                }
            } else {
                // A negative total reaches here and shows 0 minutes.
                tv_hh_number.setVisibility(View.GONE);//学习总时长
                tv_hh_xiaoshi.setVisibility(View.GONE);//xiaoshi
                tv_ww_number.setVisibility(View.VISIBLE);//学习总时长
                tv_ww_fenzhong.setVisibility(View.VISIBLE);
                tv_ww_number.setText("0");

                tv_study_hhnumber.setVisibility(View.GONE);//学习总时长
                tv_study_hhcontent.setVisibility(View.GONE);//xiaoshi
                tv_study_wwnumber.setVisibility(View.VISIBLE);//学习总时长
                tv_study_wwcontent.setVisibility(View.VISIBLE);
                tv_study_wwnumber.setText("0");
            }
        } else {
            // A zero total shows both the hour and minute views with "0".
            tv_hh_number.setVisibility(View.VISIBLE);//学习总时长
            tv_hh_xiaoshi.setVisibility(View.VISIBLE);//xiaoshi
            tv_ww_number.setVisibility(View.VISIBLE);//学习总时长
            tv_ww_fenzhong.setVisibility(View.VISIBLE);
            tv_hh_number.setText("0");
            tv_ww_number.setText("0");

            tv_study_hhnumber.setVisibility(View.VISIBLE);
            tv_study_hhcontent.setVisibility(View.VISIBLE);//xiaoshi
            tv_study_wwnumber.setVisibility(View.VISIBLE);//学习总时长
            tv_study_wwcontent.setVisibility(View.VISIBLE);
            tv_study_hhnumber.setText("0");
            tv_study_wwnumber.setText("0");
        }
    }

    //热门活动
    private void HotActivities() {
        // Wraps hotactivitylist itself, so UserWeeklyBean refills it in place and notifies this
        // adapter.
        hotActivityAdapter = new HotActivityAdapter(this, hotactivitylist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcHot.setAdapter(hotActivityAdapter);
        rcHot.setLayoutManager(linearLayoutManager);
        hotActivityAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the entry at position + 1, so the adapter's positions must run one behind
                // the hotactivitylist indices. It opens the activity's app URL with its name and
                // id.
                AdWebActivity.show(context, hotactivitylist.get(position + 1).getApp_url(), hotactivitylist.get(position + 1).getName(), "" + hotactivitylist.get(position + 1).getId());
            }
        });
    }

    private void getHotConversation() {
        hotTopicAdapter = new HotTopicAdapter(this, hotlist);
        // Hot topics are laid out in a two-column grid over hotlist.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rcHotTopic.setAdapter(hotTopicAdapter);
        rcHotTopic.setLayoutManager(gridLayoutManager);
        hotTopicAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Uses the same position + 1 mapping into hotlist as the activity list and opens
                // that topic by id.
                TopicActivity.show(context, hotlist.get(position + 1).getTopic_id() + "");
            }
        });
    }

    //学习统计
    private void getStudyData(UserWeeklyBean bean) {
        // Clears the old chart and shows it in place of llstudygson before redrawing.
        lcLearningAbsorbed.clear();
        lcLearningAbsorbed.setVisibility(View.VISIBLE);
        llstudygson.setVisibility(View.GONE);
        if (bean.getResult().getWeekly_learning_sum().getLearning_sum() != 0) {
            tvFrequencyNumber.setText("" + bean.getResult().getWeekly_learning_sum().getLearning_sum());
        } else {
            tvFrequencyNumber.setText("0");
        }

        // This raw minute total is overwritten later, because UserWeeklyBean calls setweeklyData
        // after this method.
        if (bean.getResult().getWeekly_learning_sum().getMinute_sum() != 0) {
            tv_study_hhnumber.setText("" + bean.getResult().getWeekly_learning_sum().getMinute_sum());
        } else {
            tv_study_hhnumber.setText("0");
        }


        List barEntries = new ArrayList<>();
        List<String> semesterList = new ArrayList<>();
        for (int i = 0; i < bean.getResult().getWeekly_learning_details().getDay_interval().size(); i++) {
            // Minutes per day become hours on the y axis, so 90 minutes gives 1.5 with the label
            // "1.5h". The x value is the day's index.
            double hours = bean.getResult().getWeekly_learning_details().getDay_interval().get(i).getCurrent_minute() / 60.0;
            barEntries.add(new BarEntry(i, (float) hours, format.format(hours) + "h"));
            semesterList.add(bean.getResult().getWeekly_learning_details().getDay_interval().get(i).getWeek());

        }
        LineChartManager lineChartManager = new LineChartManager(lcLearningAbsorbed);
        lineChartManager.showStudyTongji(barEntries, semesterList, 0xFF000000);
    }

    //日记统计
    private void getDiaryData(UserWeeklyBean bean) {

        // Looked up by id, so these refer to the same views as learning_badge_rjtj and
        // lc_learning_rjtj.
        llrecorddata = (LinearLayout) findViewById(R.id.learning_badge_rjtj);
        sleeprecordchart = (LineChart) findViewById(R.id.lc_learning_rjtj);

        sleeprecordchart.clear();
        sleeprecordchart.setVisibility(View.VISIBLE);
        llrecorddata.setVisibility(View.GONE);
        List<Entry> barEntries = new ArrayList<>();
        List<String> semesterList = new ArrayList<>();
        // The axis maximum starts at 7 and only grows.
        int MaxCurrent = 7;
        for (int i = 0; i < bean.getResult().getWeekly_diary_details().getDay_interval().size(); i++) {
            // Days with zero diaries get no point but keep their index as the x value, so the gaps
            // stay in place.
            if (bean.getResult().getWeekly_diary_details().getDay_interval().get(i).getCurrent_number() > 0) {
                if (MaxCurrent < bean.getResult().getWeekly_diary_details().getDay_interval().get(i).getCurrent_number()) {
                    MaxCurrent = bean.getResult().getWeekly_diary_details().getDay_interval().get(i).getCurrent_number();
                }
                barEntries.add(new BarEntry(i, bean.getResult().getWeekly_diary_details().getDay_interval().get(i).getCurrent_number()));
                semesterList.add(bean.getResult().getWeekly_diary_details().getDay_interval().get(i).getWeek());
            }

        }
        if (barEntries.size() > 0) {
            int type = 8;
            if (MaxCurrent > 7) {
                // A maximum above 7 is raised to the next multiple of 7 strictly above it, so 9
                // gives 14 and 14 gives 21.
                MaxCurrent = (MaxCurrent / 7 + 1) * 7;
            }
            LineChartManager lineChartManager = new LineChartManager(sleeprecordchart);
            // Passed to the chart together with 0 and type.
            lineChartManager.showRijiTongji(barEntries, semesterList, 0xFF000000, MaxCurrent, 0, type);
        } else {
            // When every day is zero, the placeholder is shown instead of the chart.
            learning_badge_rjtj.setVisibility(View.VISIBLE);
            lc_learning_rjtj.setVisibility(View.GONE);
        }


    }

    /**
     * Charts wake-up times. The clock part of create_time is found by splitting on "-", then on a
     * space, then on ":", so each value needs at least three dash parts and a time after the
     * space.
     */
    private void getSleepDataMorning() {
        sleep_record_chart.clear();
        sleep_record_chart.setVisibility(View.VISIBLE);
        sleep_record_no_data_lay.setVisibility(View.GONE);
        List<String> datalist = new ArrayList<>();
        List sleepDataList = new ArrayList();

        List<String> labelList = new ArrayList<>();

        if (morninglist != null && morninglist.size() > 0) {

            for (int i = 0; i < morninglist.size(); i++) {
                String date = morninglist.get(i).getCreate_time();
                String[] dates = date.split("-");
                String[] hourtimes = dates[2].split(" ");
                String[] timelist = hourtimes[1].split(":");
                datalist.add(timelist[0] + ":" + timelist[1]);
                // Hours before 4 are moved to the next day, so "02:30" becomes (2 + 24) × 60 + 30
                // = 1590 minutes and "07:15" becomes 435. After-midnight times then plot above the
                // evening ones.
                if (Integer.parseInt(timelist[0]) < 4) {
                    sleepDataList.add(new BarEntry(i, (Integer.parseInt(timelist[0]) + 24) * 60 + Integer.parseInt(timelist[1]), timelist[0] + ":" + timelist[1]));
                } else {
                    sleepDataList.add(new BarEntry(i, Integer.parseInt(timelist[0]) * 60 + Integer.parseInt(timelist[1]), timelist[0] + ":" + timelist[1]));
                }
                labelList.add(morninglist.get(i).getWeek());
            }
            // The shared lists are emptied before being refilled, so they hold only this chart's
            // data.
            if (sleepYvals != null && sleepYvals.size() > 0) {
                sleepYvals.clear();
            }
            if (sleepNames != null && sleepNames.size() > 0) {
                sleepNames.clear();
            }
            if (sleepTime != null && sleepTime.size() > 0) {
                sleepTime.clear();
            }
            sleepYvals.addAll(sleepDataList);
            sleepNames.addAll(labelList);
            sleepTime.addAll(datalist);
            // Draws on the bound sleepRecordChart, the same view as sleep_record_chart.
            LineChartManager lineChartManager = new LineChartManager(sleepRecordChart);
            lineChartManager.showSleepMoningChart(sleepDataList, labelList, 0xFF000000);
        } else {
            sleep_record_no_data_lay.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Charts bedtimes from nightlist with the same parsing, the same after-midnight shift and the
     * same chart call as the morning version.
     */
    private void getSleepDataNight() {
        sleep_record_chart.clear();
        sleep_record_chart.setVisibility(View.VISIBLE);
        sleep_record_no_data_lay.setVisibility(View.GONE);
        List<String> datalist = new ArrayList<>();
        List sleepDataList = new ArrayList();

        List<String> labelList = new ArrayList<>();

        if (nightlist != null && nightlist.size() > 0) {

            for (int i = 0; i < nightlist.size(); i++) {
                String date = nightlist.get(i).getCreate_time();
                String[] dates = date.split("-");
                String[] hourtimes = dates[2].split(" ");
                String[] timelist = hourtimes[1].split(":");
                datalist.add(timelist[0] + ":" + timelist[1]);
                if (Integer.parseInt(timelist[0]) < 4) {
                    sleepDataList.add(new BarEntry(i, (Integer.parseInt(timelist[0]) + 24) * 60 + Integer.parseInt(timelist[1]), timelist[0] + ":" + timelist[1]));
                } else {
                    sleepDataList.add(new BarEntry(i, Integer.parseInt(timelist[0]) * 60 + Integer.parseInt(timelist[1]), timelist[0] + ":" + timelist[1]));
                }
                labelList.add(nightlist.get(i).getWeek());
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
            sleepYvals.addAll(sleepDataList);
            sleepNames.addAll(labelList);
            sleepTime.addAll(datalist);
            LineChartManager lineChartManager = new LineChartManager(sleepRecordChart);
            lineChartManager.showSleepMoningChart(sleepDataList, labelList, 0xFF000000);
        } else {
            sleep_record_no_data_lay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from UserWeeklyBean and from every tab click. An empty list for the chosen tab shows
     * the no-data layout.
     */
    public void setRoutineData() {
        sleepRecordChart.clear();
        if (sleepType == 2) {
            if (nightlist != null && nightlist.size() > 0) {
                getSleepDataNight();
            } else {
                // Only the night branch also hides the chart itself.
                sleep_record_chart.setVisibility(View.GONE);
                sleep_record_no_data_lay.setVisibility(View.VISIBLE);
            }
        } else {
            if (morninglist != null && morninglist.size() > 0) {
                getSleepDataMorning();
            } else {
                sleep_record_no_data_lay.setVisibility(View.VISIBLE);
            }
        }
    }

    //学习周试
    private void StudyWeek() {
        // Wraps list itself, so UserWeeklyBean refills it in place.
        studyWeeklyAdapter = new StudyWeeklyAdapter(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcNextKaoshi.setAdapter(studyWeeklyAdapter);
        rcNextKaoshi.setLayoutManager(linearLayoutManager);
        studyWeeklyAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Uses the same position + 1 mapping into list and opens the exam's detail page
                // with its id, title, time, weekday and image.
                CalendarDetailsActivity.show(context, "" + list.get(position + 1).getExamination_id(), "0", list.get(position + 1).getTitle(), list.get(position + 1).getExamination_time(), list.get(position + 1).getWeek(), list.get(position + 1).getExamination_img());
            }
        });

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // finishRefresh is called as soon as getData returns, without waiting for the response.
        getData();
        slnew.finishRefresh();
    }

    /**
     * Turns a minute count into display text: 45 gives "45分钟", 120 gives "2小时", 135 gives
     * "2小时15分钟". 1000 to 9999 hours gives only hours, above 9999 hours gives div's value plus "W",
     * and zero or negative gives "0分钟". minute * 60 overflows int above 35,791,394 minutes.
     */
    public String getTimeStr(int minute) {
        DecimalFormat df = new DecimalFormat("0");
        DecimalFormat dfe = new DecimalFormat("0");
        int second = minute * 60;
        String minuteStr = dfe.format(second % 3600 / 60);//计算分钟数
        String hourStr = df.format(second / 3600);
        if (minute > 0) {
            if (second >= 3600) {//大于一
                int hour = Integer.parseInt(hourStr);
                if (hour > 999) {
                    if (hour > 9999) {
                        String dhour = div(hour, 10000);
                        return dhour + "W";
                    } else {
                        return hourStr + "小时";
                    }
                } else {
                    if (minuteStr.equals(0 + "")) {
                        return hourStr + "小时";
                    } else {
                        return hourStr + "小时" + minuteStr + "分钟";
                    }
                }
            } else {
                return minuteStr + "分钟";
            }
        } else {
            return "0分钟";
        }


    }

    /**
     * Sets a ticker to scroll downward with a decelerating animation and a bold default typeface.
     */
    private void setTickerView(TickerView tickerView) {
        tickerView.setPreferredScrollingDirection(TickerView.ScrollingDirection.DOWN);
        tickerView.setAnimationInterpolator(new DecelerateInterpolator());
        tickerView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Uses the same thresholds and returns the same text as getTimeStr, and also sets the text and
     * visibility of the hour and minute views for each case.
     */
    public String setTimeStr(int minute) {
        DecimalFormat df = new DecimalFormat("0");
        DecimalFormat dfe = new DecimalFormat("0");
        int second = minute * 60;
        String minuteStr = dfe.format(second % 3600 / 60);//计算分钟数
        String hourStr = df.format(second / 3600);
        if (minute > 0) {
            if (second >= 3600) {//大于一
                int hour = Integer.parseInt(hourStr);
                if (hour > 999) {
                    tv_ww_number.setVisibility(View.GONE);
                    tv_ww_fenzhong.setVisibility(View.GONE);
                    tv_study_wwnumber.setVisibility(View.GONE);
                    tv_study_wwcontent.setVisibility(View.GONE);
                    if (hour > 9999) {
                        String dhour = div(hour, 10000);
                        tv_hh_number.setText(dhour + "W");
                        tv_study_hhnumber.setText(dhour + "W");
                        return dhour + "W";
                    } else {//一千到一万
                        tv_study_hhnumber.setText(hourStr + "");
                        return hourStr + "小时";
                    }
                } else {
                    if (minuteStr.equals(0 + "")) {
                        tv_ww_number.setVisibility(View.GONE);
                        tv_ww_fenzhong.setVisibility(View.GONE);
                        tv_hh_number.setVisibility(View.VISIBLE);
                        tv_hh_xiaoshi.setVisibility(View.VISIBLE);
                        tv_hh_number.setText(hourStr + "");

                        tv_study_wwnumber.setVisibility(View.GONE);
                        tv_study_wwcontent.setVisibility(View.GONE);
                        tv_study_hhnumber.setVisibility(View.VISIBLE);
                        tv_study_hhcontent.setVisibility(View.VISIBLE);
                        tv_study_hhnumber.setText(hourStr + "");
                        return hourStr + "小时";
                    } else {
                        tv_ww_number.setVisibility(View.VISIBLE);
                        tv_ww_fenzhong.setVisibility(View.VISIBLE);
                        tv_hh_xiaoshi.setVisibility(View.VISIBLE);
                        tv_hh_number.setVisibility(View.VISIBLE);
                        tv_hh_number.setText(hourStr + "");
                        tv_ww_number.setText(minuteStr + "");

                        tv_study_wwnumber.setVisibility(View.VISIBLE);
                        tv_study_wwcontent.setVisibility(View.VISIBLE);
                        tv_study_hhcontent.setVisibility(View.VISIBLE);
                        tv_study_hhnumber.setVisibility(View.VISIBLE);
                        tv_study_hhnumber.setText(hourStr + "");
                        tv_study_wwnumber.setText(minuteStr + "");
                        return hourStr + "小时" + minuteStr + "分钟";
                    }
                }
            } else {
                tv_hh_number.setVisibility(View.VISIBLE);
                tv_ww_fenzhong.setVisibility(View.VISIBLE);
                tv_hh_xiaoshi.setVisibility(View.GONE);
                tv_hh_number.setVisibility(View.GONE);
                tv_ww_number.setText(minuteStr + "");

                tv_study_hhnumber.setVisibility(View.VISIBLE);
                tv_study_wwcontent.setVisibility(View.VISIBLE);
                tv_study_hhcontent.setVisibility(View.GONE);
                tv_study_hhnumber.setVisibility(View.GONE);
                tv_study_wwnumber.setText(minuteStr + "");
                return minuteStr + "分钟";
            }
        } else {
            tv_ww_number.setVisibility(View.VISIBLE);
            tv_ww_fenzhong.setVisibility(View.VISIBLE);
            tv_hh_xiaoshi.setVisibility(View.GONE);
            tv_hh_number.setVisibility(View.GONE);
            tv_ww_fenzhong.setText("0");

            tv_study_wwnumber.setVisibility(View.VISIBLE);
            tv_study_wwcontent.setVisibility(View.VISIBLE);
            tv_study_hhcontent.setVisibility(View.GONE);
            tv_study_hhnumber.setVisibility(View.GONE);
            tv_study_wwcontent.setText("0");
            return "0分钟";
        }
    }

    public static String div(double v1, double v2) {
        // Double.toString gives BigDecimal the short decimal text instead of the exact binary
        // value, so 12345 / 10000 truncates cleanly.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Keeps one decimal and rounds toward zero, so 12345 / 10000 gives 1.2 and 19999 / 10000
        // gives 1.9.
        double quotient = b1.divide(b2, 1, BigDecimal.ROUND_DOWN).doubleValue();
        // 结果为 1、10、100、1000 时去掉小数部分
        int type = 0;
        if (quotient == 1) {
            type = 1;
        } else if (quotient == 10) {
            type = 1;
        } else if (quotient == 100) {
            type = 1;
        } else if (quotient == 1000) {
            type = 1;
        }
        // Exact values such as 10000 / 10000 give "1" instead of "1.0". Other values keep one
        // decimal.
        if (type == 1) {
            return (Double.valueOf(quotient).intValue() + "");
        } else {
            return (quotient + "");
        }
    }

    /**
     * A callback that receives an item position.
     */
    public interface bbsInfoListener {
        void onbbsInfo(int position);
    }
}
