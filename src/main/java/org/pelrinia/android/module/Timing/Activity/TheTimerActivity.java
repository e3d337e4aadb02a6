/*
 * Drives the detail screen of one running study timer. It takes its starting state from the launch
 * extras and from the TimingManager and CheckIsTiming singletons, then asks TheTimePresent for the
 * server's view of the timer. The reply lands in getTimeInfo, which picks a white list, stores
 * plan and mode values, and tells TimeService to play, pause or stop through
 * start(Foreground)Service bundles. Each TimeMessage on the bus then updates the chronometer text,
 * the progress ring and, when it is shown, the flip clock fragment. Pause, continue and finish go
 * through presenter requests whose callbacks redraw the buttons and send the matching service
 * command. Once a timer ends, TimeOver clears the shared timing state and chains topic and
 * study-summary requests into a result popup that closes the activity when dismissed.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzf.easyfloat.EasyFloat;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zj.singclick.SingleClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshRecordData;
import org.pelrinia.android.lib.Message.TimeMessage;
import org.pelrinia.android.lib.Message.TimeModeMsg;
import org.pelrinia.android.lib.Message.TimeStopMsg;
import org.pelrinia.android.lib.model.AppWhiteListManager;
import org.pelrinia.android.lib.model.CheckIsTiming;
import org.pelrinia.android.lib.model.CheckIsTimingMusic;
import org.pelrinia.android.lib.model.FinishTimingMusic;
import org.pelrinia.android.lib.utils.AppUtils;
import org.pelrinia.android.lib.utils.CircleProgressBar;
import org.pelrinia.android.lib.utils.RomUtils;
import org.pelrinia.android.lib.utils.TimingUtil;
import org.pelrinia.android.lib.widget.BottomDialog;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.BadgeDialog;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.dialog.TimeBgColorDialog;
import org.pelrinia.android.lib.widget.dialog.TimeOverDialog;
import org.pelrinia.android.lib.widget.dialog.TimePermissionDialog;
import org.pelrinia.android.lib.widget.dialog.TimeTodoPermissionDialog;
import org.pelrinia.android.lib.widget.dialog.WhiteListDialog;
import org.pelrinia.android.lib.widget.pop.RelationExamPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareRoomBoardPopWindows;
import org.pelrinia.android.lib.widget.pop.TimeResultPopWindows;
import org.pelrinia.android.lib.widget.pop.ZiDingYiLiangCiDialog;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Main.Activity.MainActivity;
import org.pelrinia.android.module.Room.Model.RoomShareResult;
import org.pelrinia.android.module.Room.Service.HomeWatcherReceiver;
import org.pelrinia.android.module.Timing.Adapter.TimeMusicAdapter;
import org.pelrinia.android.module.Timing.Fragment.FlipClockFragment;
import org.pelrinia.android.module.Timing.Model.AppWhiteListResult;
import org.pelrinia.android.module.Timing.Model.DayStudyResult;
import org.pelrinia.android.module.Timing.Model.MusicListBean;
import org.pelrinia.android.module.Timing.Model.MusicListResult;
import org.pelrinia.android.module.Timing.Model.StudyResultInfo;
import org.pelrinia.android.module.Timing.Model.TheTimeConinueResult;
import org.pelrinia.android.module.Timing.Model.TheTimeFinishResult;
import org.pelrinia.android.module.Timing.Model.TheTimeInfoResult;
import org.pelrinia.android.module.Timing.Model.TheTimeStopResult;
import org.pelrinia.android.module.Timing.Model.TimeBgColorInfo;
import org.pelrinia.android.module.Timing.Model.TimeOverInfo;
import org.pelrinia.android.module.Timing.Model.TimeTodoFinishResult;
import org.pelrinia.android.module.Timing.Model.TimeTopic;
import org.pelrinia.android.module.Timing.Model.TimingRoomResult;
import org.pelrinia.android.module.Timing.Model.TodoWhiteListBean;
import org.pelrinia.android.module.Timing.Model.TogetherStudyList;
import org.pelrinia.android.module.Timing.Model.UpdateTogetherInfoMsg;
import org.pelrinia.android.module.Timing.Model.UpdateTogetherListMsg;
import org.pelrinia.android.module.Timing.Model.WeekStudyResult;
import org.pelrinia.android.module.Timing.persent.TheTimePresent;
import org.pelrinia.android.module.Timing.service.ExampleFloatingService;
import org.pelrinia.android.module.Timing.service.TimeService;
import org.pelrinia.android.module.User.Model.DynamicRecordResult;
import org.pelrinia.android.module.calendar.Model.MyCalenderBean;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.pelrinia.android.module.push.Model.PushSleepSignBean;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.Timing.ButtonTimingMusic;
import org.melrodor.mvp.Timing.TimingManager;
import org.melrodor.mvp.cache.ACache;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * 计时详情
 */
public class TheTimerActivity extends XActivity<TheTimePresent> {


    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.enter_flip_lay)
    RelativeLayout enterFlipLay;
    @BindView(R.id.the_time_bg)
    ImageView theTimeBg;
    @BindView(R.id.the_time_tv)
    TextView theTimeTv;
    @BindView(R.id.the_time_tvv)
    TextView theTimeTvv;
    @BindView(R.id.the_time_info_lay)
    RelativeLayout theTimeInfoLay;
    /**
     * Reused by Time_Pause for the strict-mode notice; the isShowing check there keeps repeated
     * taps from stacking copies of the dialog.
     */
    private MessageTipDialog messageTipDialog;
    /**
     * Reused across onResume calls by is_xueba_permission, so the permission prompt is built once
     * and shown only while it is not already on screen.
     */
    private MessageTipDialog messageXuebaTipDialog;
    /**
     * Set whenever the flip clock fragment is added; the fragment's finish listener uses it to
     * begin the transaction that removes the fragment again.
     */
    private FragmentManager manager;
    @BindView(R.id.the_time_chronometer)
    TextView theTimeChronometer;
    @BindView(R.id.the_time_plan_time)
    TextView theTimePlanTime;
    @BindView(R.id.the_time_pause)
    ImageView theTimePauseBtn;
    @BindView(R.id.the_time_over)
    ImageView theTimeOver;
    @BindView(R.id.time_close_lay)
    RelativeLayout timeCloseLay;
    @BindView(R.id.the_time_status_tv)
    TextView theTimeStatusTv;
    @BindView(R.id.time_info_progress)
    CircleProgressBar timeInfoProgress;
    @BindView(R.id.flip_clock_fragment)
    FrameLayout flipClockFragment;
    @BindView(R.id.the_time_invite_lay)
    LinearLayout theTimeInviteLay;
    @BindView(R.id.the_time_music_lay)
    LinearLayout theTimeMusic;
    @BindView(R.id.the_time_invite)
    ImageView theTimeInvite;
    @BindView(R.id.bottom_function_ll)
    LinearLayout bottomFunctionLl;
    @BindView(R.id.time_mode_img)
    ImageView timeModeImg;
    @BindView(R.id.white_list_lay)
    RelativeLayout whiteListLay;
    @BindView(R.id.selected_bg_img)
    CircleImageView selectedBgImg;
    @BindView(R.id.selector_bg_lay)
    LinearLayout selectorBgLay;
    @BindView(R.id.study_result_btn)
    ImageView studyResultBtn;
    @BindView(R.id.the_time_lay)
    RelativeLayout theTimeLay;
    @BindView(R.id.time_btn_status_lay)
    RelativeLayout timeBtnStatusLay;
    @BindView(R.id.time_pelple_together_lay)
    LinearLayout timePelpleTogetherLay;
    @BindView(R.id.time_share_lay)
    RelativeLayout timeShareLay;
    //屏幕常亮功能
    @BindView(R.id.long_bright_img)
    ImageView longBrightImg;
    @BindView(R.id.long_bright_lay)
    LinearLayout longBrightLay;

    //大小屏幕
    private FlipClockFragment flipClockFragment1;

    /**
     * Sent as the "page" parameter of the music list request in getMusicData.
     */
    private int page = 1;

    /**
     * Created lazily by setPermissionDialog and reused, so a second request while it is open does
     * nothing.
     */
    private TimePermissionDialog timePermissionDialog;//计时权限弹窗

    /**
     * Timing id as a string. getData, TimeInfo, TimePause, TimeContinue and TimeFinish fall back
     * to the id stored in CheckIsTiming when it is empty (and the first two also when it is "0");
     * server replies overwrite it with their timing_id.
     */
    private String id;
    /**
     * Seconds on the clock. It starts from TimingManager, is replaced by every TimeMessage, and is
     * recomputed in Time_Finish, getTimeStop and getOnging_minute; TimeFinish sends baseTime / 60
     * as actual_minute, so 1499 s reports 24.
     */
    private long baseTime;
    private int mStatus;
    /**
     * Holds seconds despite its name: initView stores TimingManager.getPlanTime() and getTimeInfo
     * stores plan_minute * 60. It is the progress-ring maximum outside timer mode 3.
     */
    private double mPlan_minute1;

    /**
     * Server timer mode. In mode 2 the chronometer shows plan minus elapsed time, and modes 2 and
     * 3 change how playTimeService and pauseTimeService fill the service bundle.
     */
    private int timer_mode;

    private String examName;

    /**
     * Set when Time_Finish runs; TimeOver requests the topic and summary popup only when it is
     * true, so a finish not started from the finish button skips that popup.
     */
    private boolean isTimeFinsh2 = false;
    /**
     * True once a status 2 message arrives or stopTimeService runs; Time_Finish then submits at
     * once instead of asking for confirmation first. pauseTimeService and status 6 reset it.
     */
    private boolean isTimeFinsh = false;
    /**
     * Mirrors whether the clock is running; Time_Pause treats true as a pause request and false as
     * a continue request, and the flip fragment receives it in its bundle.
     */
    private boolean isPlay = false;
    /**
     * Read from the "type" extra; the value 200 makes the close button and Back also open
     * MainActivity before finishing.
     */
    private int finishType;
    /**
     * Loaded from the "type1" key of the "time" SharedPreferences in stopTimeService; while it is
     * false the timing id is written back to CheckIsTiming.
     */
    private boolean mType = false;

    /**
     * Subtracted from plan_minute in playTimeService to give the seconds sent as
     * "timer_onging_minute", and also "onging_minute1" for mode 3.
     */
    private double timer_onging_minute = 0;//计时模式已经专注的分钟数
    /**
     * Cleared whenever getTimeInfo handles an active timer and again in TimeOver.
     */
    private List<Integer> tomato_onging_minuteList = new ArrayList<>();

    private String name;
    /**
     * Elapsed minutes as a double from the server or from initTiming; playTimeService and
     * pauseTimeService turn it into whole seconds.
     */
    private double onging_minute;
    /**
     * Planned length in minutes; multiplied by 60 wherever the service or chronometer needs
     * seconds.
     */
    private double plan_minute;
    private int type;

    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS; registerFloatingBroadcast registers it and
     * unregisterReceiver removes it, both guarded by isRegisterReceiver so it is never registered
     * twice.
     */
    private HomeWatcherReceiver mHomeWatcher;
    private boolean isRegisterReceiver = false;
    /**
     * True in landscape; selects five music grid columns instead of three, the landscape margins,
     * and the flip clock's land configuration.
     */
    private boolean isFull = false;

    /**
     * Planned tomato count; mode 3 multiplies it by plan_minute * 60 to get the service plan time.
     */
    private int tomato_nums;

    /**
     * True while the flip clock fragment is shown. onClick ignores every click in that state, and
     * tick messages are forwarded to the fragment.
     */
    boolean isInitFlip;

    private RecyclerView mMusicRecycler;
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Built anew in each initViewMusic call and attached to mMusicRecycler; its item clicks edit
     * the selection flags in lists.
     */
    private TimeMusicAdapter mTimeMusicAdapter;

    /**
     * Backs the music adapter. initDialog replaces it with a new empty list, and
     * setData(MusicListResult) clears and refills it.
     */
    private List<MusicListBean> lists;
    /**
     * Shared holder of the chosen music id and URL; PlayMusic, stopMusic and the music grid read
     * and update it.
     */
    public ButtonTimingMusic buttonTimingMusic;

    /**
     * 25 × 60 = 1500 seconds; used as the progress maximum in timer mode 3.
     */
    private int tomato_plan_time = 1500;//25分钟专注
    /**
     * 5 × 60 = 300 seconds; used as the progress maximum when a status 4 tick arrives.
     */
    private int tomato_rest_plan_time = 300;//短休5分钟

    /**
     * Thumbnail for each background. The index is parallel to bgImg and bgImgMax (24 entries
     * each), and that index is what CheckIsTiming stores as the background id.
     */
    private int[] bgImgMin = {R.drawable.time_blue_selector_min1, R.drawable.time_yellow_min, R.drawable.time_green_selector_min1,
            R.drawable.time_purple_selector_min, R.drawable.time_red_selector_min1, R.drawable.time_green_selector_min2,
            R.drawable.time_red_selector_min2, R.drawable.time_green_selector_min3, R.drawable.time_blue_selector_min2,
            R.drawable.time_red_selector_min3, R.drawable.time_green_selector_min4, R.drawable.time_purple_selector_min2,

            R.drawable.time_bg_selector_min1,
            R.drawable.time_bg_selector_min2, R.drawable.time_bg_selector_min3, R.drawable.time_bg_selector_min4,
            R.drawable.time_bg_selector_min5, R.drawable.time_bg_selector_min6, R.drawable.time_bg_selector_min7,
            R.drawable.time_bg_selector_min8, R.drawable.time_bg_selector_min9, R.drawable.time_bg_selector_min10,
            R.drawable.time_bg_selector_min11, R.drawable.time_bg_selector_min12
    };

    /**
     * Large preview per background, handed to TimeBgColorInfo for the picker dialog at the same
     * index as bgImg.
     */
    private int[] bgImgMax = {R.drawable.time_blue_selector_max1, R.drawable.time_yellow_max, R.drawable.time_green_selector_max1,
            R.drawable.time_purple_selector_max, R.drawable.time_red_selector_max1, R.drawable.time_green_selector_max2,
            R.drawable.time_red_selector_max2, R.drawable.time_green_selector_max3, R.drawable.time_blue_selector_max2,
            R.drawable.time_red_selector_max3, R.drawable.time_green_selector_max4, R.drawable.time_purple_selector_max2,

            R.drawable.time_bg_selector_max1,
            R.drawable.time_bg_selector_max2, R.drawable.time_bg_selector_max3, R.drawable.time_bg_selector_max4,
            R.drawable.time_bg_selector_max5, R.drawable.time_bg_selector_max6, R.drawable.time_bg_selector_max7,
            R.drawable.time_bg_selector_max8, R.drawable.time_bg_selector_max9, R.drawable.time_bg_selector_max10,
            R.drawable.time_bg_selector_max11, R.drawable.time_bg_selector_max12
    };

    /**
     * Full-screen background per index; its length bounds the random pick and the loop in initBg.
     */
    private int[] bgImg = {R.drawable.time_blue_bg1, R.drawable.time_yellow_bg, R.drawable.time_green_bg1, R.drawable.time_purple_bg,
            R.drawable.time_red_bg1, R.drawable.time_green_bg2, R.drawable.time_red_bg2, R.drawable.time_green_bg3,
            R.drawable.time_blue_bg2, R.drawable.time_red_bg3, R.drawable.time_green_bg4, R.drawable.time_purple_bg2
            , R.drawable.time_bg1
            , R.drawable.time_bg2, R.drawable.time_bg3
            , R.drawable.time_bg4, R.drawable.time_bg5
            , R.drawable.time_bg6, R.drawable.time_bg7
            , R.drawable.time_bg8, R.drawable.time_bg9
            , R.drawable.time_bg10, R.drawable.time_bg11, R.drawable.time_bg12
    };

    /**
     * Color per background index. It has more entries than bgImg, and initBg reads only the
     * indices below bgImg.length.
     */
    private String[] bgColorStr = {"#FF26A7E6", "#FFF9AE08", "#FF20B2A4", "#FF7B68ED", "#FFFF6329", "#FF20B18D", "#FFFF443D",
            "#FF009999", "#FF4168E0", "#FFED657D", "#a5c86b", "#b885e4", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6",
            "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6",
            "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6",
            "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6",
            "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6",
            "#FF26A7E6"};

    private Random random = new Random();

    /**
     * TimeBgColorInfo entries built by initBg, one per background with the current pick marked;
     * initBgDialog hands the same list to the dialog.
     */
    private List<TimeBgColorInfo> list;

    private AccountManager mAccountManager;
    /**
     * Quantity the user typed in the ZiDingYiLiangCiDialog; TimeFinish sends it as
     * actual_completed_quantity for type 3 timers when a measure word applies.
     */
    private String completed_num;
    /**
     * 时间管理
     */
    private TimingManager timingManager;
    private int timingType;
    /**
     * Apps for the white list dialog; filled by setWhiteList or getTimeInfo after duplicates by
     * package name are dropped through set.
     */
    private List<AppWhiteListResult> appList;
    /**
     * White list dialog title; whiteList shows nothing while it is empty.
     */
    private String title;

    private int todo_id;
    private TimeBgColorDialog timeBgColorDialog;

    /**
     * Cache whose keys carry expiries: "updateTimer" lasts 30 minutes, "initTimer" one minute,
     * "initTimePermission" fifteen days, while "isTheTimerActivity" has no expiry.
     */
    private ACache aCache;

    /**
     * Room id taken from the first member in setData(TogetherStudyList); used by the share
     * request, the share popup and the together-list screen.
     */
    String timing_room_id;
    private ShareRoomBoardPopWindows shareBoardPopWindows;
    /**
     * Text for the share popup; Share shows the popup only once this is set and otherwise requests
     * it.
     */
    private String shareContent;
    private String invitation_code;
    /**
     * Total learners from the room reply, passed into the share popup.
     */
    private int study_num;
    private TimeTodoPermissionDialog timeTodoPermissionDialog;

    /**
     * Start time in seconds from the timer info reply; it goes into TimeOverInfo and the share
     * popup.
     */
    private int start_time;
    private TimeOverDialog timeOverDialog;

    private int is_default;
    private String measure_word_name;
    private int measure_word_id;
    private String actual_completed_quantity;

    private TimeResultPopWindows timeResultPopWindows;


    /**
     * Created on the first non-empty calendar reply and reused afterwards.
     */
    private RelationExamPopWindows relationExamPopWindows;//复习弹窗

    /**
     * Name from the latest timer info; TimeOver prefers it over the finish reply's name for the
     * summary and sticky message.
     */
    private String TimeTitle;
    /**
     * The value 1 makes initData post UpdateTogetherListMsg right away.
     */
    private int intentType = 0;
    /**
     * Mirrors the keep-screen-on window flag; the persisted value in CheckIsTiming restores it in
     * initView.
     */
    private boolean isOpenLight = false;
    /**
     * Becomes true after the first TimeMessage or flip clock play callback; playTimeService and
     * pauseTimeService only forward play and pause to the fragment after that.
     */
    private boolean isInit = false;

    /**
     * Integer 0/1 copies of the strict and xueba flags; getTimeInfo writes them back to
     * TimingManager as booleans.
     */
    private int is_strict_mode, is_xueba_mode;

    /**
     * Set once a white list has been loaded; whiteList shows nothing before that.
     */
    private boolean isInitWhiteList;

    /**
     * Package names already seen; set.add returns false for a repeat, which drops duplicate apps.
     * It is cleared at the start of setWhiteList and getTimeInfo.
     */
    private Set<String> set;

    /**
     * Launches with only an id; id + "" turns the argument into a String, so a null id becomes the
     * text "null".
     */
    public static void show(Activity activity, String id) {
        Router.newIntent(activity)
                .to(TheTimerActivity.class)
                .putString("id", id + "")
                .launch();
    }

    /**
     * Also passes intentType, which makes initData post UpdateTogetherListMsg when it is 1.
     */
    public static void show(Activity activity, String id, int intentType) {
        Router.newIntent(activity)
                .to(TheTimerActivity.class)
                .putString("id", id + "")
                .putInt("intentType", intentType)
                .launch();
    }

    /**
     * For callers holding only a Context. The value travels under the "type" extra, which initData
     * reads into finishType, so 200 makes close and Back open MainActivity.
     */
    public static void show(Context context, String id, int intentType) {
        context.startActivity(
                getIntent(context, id, intentType)
        );
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the platform requires it when an activity is
     * started from a non-activity context.
     */
    private static Intent getIntent(Context context, String id, int intentType) {
        Intent intent = new Intent();
        intent.setClass(context, TheTimerActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", intentType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Carries a timer snapshot; initData reads the minutes, status and name into onging_minute,
     * plan_minute, mStatus and name before the server reply replaces them.
     */
    public static void show(Activity activity, String id, String examName, double onging_minute, double plan_minute, String name, int status) {
        Router.newIntent(activity)
                .to(TheTimerActivity.class)
                .putString("id", id + "")
                .putString("avatar", examName)
                .putDouble("onging_minute", onging_minute)
                .putDouble("plan_minute", plan_minute)
                .putInt("status", status)
                .putString("name", name)
                .launch();
    }


    public int getLayoutId() {
        return R.layout.activity_the_timer_acticity;
    }


    /**
     * Order matters here: the extras are read first, initView then reads TimingManager and
     * subscribes to TimeMessage, music resumes, and only 100 ms later are timer info and together
     * data requested.
     */
    public void initData(Bundle savedInstanceState) {

        theTimeOver.setVisibility(View.GONE);

        id = getIntent().getStringExtra("id");
        examName = getIntent().getStringExtra("examName");
        finishType = getIntent().getIntExtra("type", 0);
        onging_minute = getIntent().getDoubleExtra("onging_minute", 0);
        name = getIntent().getStringExtra("name");
        mStatus = getIntent().getIntExtra("status", 0);
        plan_minute = getIntent().getDoubleExtra("plan_minute", 0);

        buttonTimingMusic = ButtonTimingMusic.getInstance(this);
        aCache = ACache.get(this);
        // Seeds the 30 × 60 = 1800 second "updateTimer" key so the tick handler does not refetch
        // timer info until that entry expires.
        aCache.put("updateTimer", "updateTimer", 30 * 60);

        intentType = getIntent().getIntExtra("intentType", 0);
        // The value 1 tells together-list subscribers to reload.
        if (intentType == 1) {
            BusProvider.getBus().post(new UpdateTogetherListMsg());
        }

        appList = new ArrayList<>();
        set = new HashSet<>();

        initView();

        initMusic();

        // Posts to the main looper so TimeInfo and getData run 100 ms after initData returns, when
        // the subscription and views from initView already exist.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TimeInfo();
                getData();
            }
        }, 100);

        // The reply reaches setPushSleepSign, which puts the returned text in timeTv.
        getP().getPushSleepSign(context);

        timePelpleTogetherLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TogetherStudyListActivity.show(context, timing_room_id);
            }
        });

        timeShareLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckPermission(v);
            }
        });


        //悬浮窗权限检测
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //没有悬浮窗权限
            if (!RomUtils.checkFloatWindowPermission(context)) {
                // The prompt appears only while "initTimePermission" is absent from the cache. The
                // key is then stored for 15 × 24 × 60 × 60 = 1,296,000 seconds whether or not the
                // dialog was shown, so the prompt can reappear at most once per fifteen days.
                if (TextUtils.isEmpty(aCache.getAsString("initTimePermission"))) {
                    MessageTipDialog messageTipDialog = new MessageTipDialog(context);
                    messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isSubmit) {
                            if (isSubmit) {
                                new TimePermissionDialog(context).showDialog();
                            }
                        }
                    });
                    messageTipDialog.showDialog("开启计时权限", "开启计时权限后，可使用后台离线计时模式,计时体验效果更佳！", "开启", "忽略", true);
                }
                aCache.put("initTimePermission", "initTimePermission", 15 * 24 * 60 * 60);
            }
        } else {
            // Below Android 6.0 the check is whether battery optimization is ignored, instead of
            // whether the overlay permission is granted.
            if (!RomUtils.isIgnoringBatteryOptimizations(context)) {
                if (TextUtils.isEmpty(aCache.getAsString("initTimePermission"))) {
                    MessageTipDialog messageTipDialog = new MessageTipDialog(context);
                    messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isSubmit) {
                            if (isSubmit) {
                                new TimePermissionDialog(context).showDialog();
                            }
                        }
                    });
                    messageTipDialog.showDialog("开启计时权限", "开启计时权限后，可使用后台离线计时模式,计时体验效果更佳！", "开启", "忽略", true);
                }
                aCache.put("initTimePermission", "initTimePermission", 15 * 24 * 60 * 60);
            }
        }

        // The receiver fires only after registerFloatingBroadcast registers it. On a Home press
        // with overlay permission it hands off to the floating window service.
        mHomeWatcher = new HomeWatcherReceiver();
        mHomeWatcher.setOnHomePressedListener(new HomeWatcherReceiver.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                //按下HOME键
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(TheTimerActivity.this)) {
                        startVideoService();
                    }
                }
            }
        });
    }

    private void initTiming() {
        // Rebuilds fields from TimingManager only when CheckIsTiming holds a non-zero id and the
        // stored status is not 1.
        mStatus = timingManager.getStatus();
        if (CheckIsTiming.getInstance(context).getTimingId() != 0 && mStatus != 1) {
            id = CheckIsTiming.getInstance(context).getTimingId() + "";
            timer_mode = timingManager.getTimer_Mode();
            name = timingManager.getTimeName();

            type = timingManager.getTimingType();

            // Difference between plan and clock seconds. For example, plan 1500 and base 600 give
            // 900, so onging_minute becomes 15; a difference of zero or less counts the full plan
            // as done.
            double cha = new Long(timingManager.getPlanTime() - timingManager.getBaseTime()).doubleValue();
            if (cha <= 0) {
                onging_minute = timingManager.getPlanTime() / 60.0;
            } else {
                onging_minute = cha / 60.0;
            }
            plan_minute = timingManager.getPlanTime() / 60;

            tomato_nums = timingManager.getPlanTomatoNum();

            is_strict_mode = timingManager.is_strict_mode() ? 1 : 0;
            is_xueba_mode = timingManager.is_xueba_mode() ? 1 : 0;

            // Once elapsed minutes reach the plan the service is told to stop. Otherwise stored
            // status 0 plays and status 2 pauses.
            if (onging_minute >= plan_minute) {
                stopTimeService();
            } else {
                if (timingManager.getStatus() == 0) {
                    if (plan_minute > onging_minute) {
                        playTimeService();
                    } else {//计时完成
                        stopTimeService();
                    }
                } else if (timingManager.getStatus() == 2) {
                    pauseTimeService();
                }
            }
        }
    }


    /**
     * 播放音乐
     */
    private void initMusic() {
        // Restarts background music only when both a URL and a non-zero music id are stored.
        ButtonTimingMusic buttonTimingMusic = ButtonTimingMusic.getInstance(context);
        String url = buttonTimingMusic.getMusicUrl();
        if (!TextUtils.isEmpty(url) && buttonTimingMusic.getMusicId() != 0) {
            PlayMusic();
        }
    }

    /**
     * Type "2" share request for the current room; the reply arrives in setShareData.
     */
    public void getShareData(View view) {
        Map<String, String> map = new HashMap<>();
        map.put("room_id", timing_room_id);
        map.put("type", "2");
        getP().getShareData(context, map, view);
    }

    //分享海报
    public void setShareData(RoomShareResult roomShareResult) {
        // An empty reply keeps any earlier share text.
        if (!TextUtils.isEmpty(roomShareResult.getResult().getStr()))
            shareContent = roomShareResult.getResult().getStr();
    }


    /**
     * Type "0" topic request; the reply is expected in setTopicData(TimeTopic, TimeOverInfo),
     * which continues the summary chain.
     */
    public void getTopicData(TimeOverInfo timeOverInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        getP().getTopic(TheTimerActivity.this, map, timeOverInfo);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks this screen as open; the status 6 tick branch refetches timer info only while this
        // reads "1" or is unset.
        aCache.put("isTheTimerActivity", "1");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removes the bus subscriptions before the activity is torn down so no more ticks touch
        // its views, then marks the screen as closed.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
        aCache.put("isTheTimerActivity", "0");
    }

    @Override
    protected void onResume() {
        // Refetches timer info only after the one-minute "initTimer" key has expired and the
        // stored status is neither 2 nor 3, and then rechecks the xueba permissions on every
        // resume.
        if (TextUtils.isEmpty(aCache.getAsString("initTimer"))) {
            if (timingManager.getStatus() != 2 && timingManager.getStatus() != 3) {
                TimeInfo();
            }
        }
        is_xueba_permission();

        super.onResume();
    }

    @Override
    protected void onRestart() {
        // Coming back from the background unbinds the floating window service, asks it to stop and
        // clears the flag that startVideoService set.
        if (mServiceBound) {
            unbindService(mVideoCallServiceConnection);
            Intent intent = new Intent(this, ExampleFloatingService.class);
            stopService(intent);
            mServiceBound = false;
        }
        super.onRestart();
    }

    public void initTimerInfo() {
        // Stores the key for 1 × 60 = 60 seconds; getTimeInfo calls this, so onResume refetches at
        // most once a minute after each reply.
        aCache.put("initTimer", "initTimer", 1 * 60);
    }

    public static boolean isPad(Context context) {
        // Masks the size bits and counts LARGE or XLARGE as a pad; the result picks a 65 dp
        // animation offset instead of 45 dp.
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        return (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 初始化信息
     */
    private void initView() {
        // Takes a snapshot of TimingManager before any server reply, so the chronometer, plan time
        // and progress ring show stored values right away.
        mAccountManager = AccountManager.getInstance(this);
        timingManager = TimingManager.getInstance(this);
        name = timingManager.getTimeName();
        baseTime = timingManager.getBaseTime();
        mStatus = timingManager.getStatus();
        mPlan_minute1 = timingManager.getPlanTime();
        type = timingManager.getTimingType();
        // Applies the layout for the orientation the activity was created in;
        // onConfigurationChanged handles later rotations.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFull = true;
            landscapeLayoutParams();
        } else {
            isFull = false;
            portraitLayoutParams();
        }

        initTimeInfo();

        theTimeTv.setText(name);

        theTimeChronometer.setText(TimingUtil.getTimeStr(timingManager.getBaseTime()));

        theTimePlanTime.setText(TimingUtil.getTimeStr((long) mPlan_minute1));

        // In timer mode 1, once the plan is reached the finish button is shown and the chronometer
        // is pinned to the plan time instead of the clock value.
        if (timingManager.getTimer_Mode() == 1) {
            if (mPlan_minute1 <= baseTime) {
                theTimeOver.setVisibility(View.VISIBLE);
                theTimeChronometer.setText(TimingUtil.getTimeStr(timingManager.getPlanTime()));
            }
        }

        // A single fragment instance serves this screen; its callbacks route back into the same
        // finish, pause, share, permission and white list code as the buttons.
        flipClockFragment1 = new FlipClockFragment();
        flipClockFragment1.setOnFinishtListener(new FlipClockFragment.onFinishtListener() {
            @Override
            public void onFinish() {
                // Removes the fragment and persists isInitFlip false, so a recreated screen does
                // not restore it.
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(flipClockFragment1);
                transaction.commit();
                isInitFlip = false;
                timingManager.update_isInitFlip(isInitFlip);
            }
        });
        flipClockFragment1.setOnEndtListener(new FlipClockFragment.onEndListener() {
            @Override
            public void onEnd(View view) {
                Time_Finish(view);
            }
        });
        flipClockFragment1.setOnIsPlayListener(new FlipClockFragment.onIsPlayListener() {
            @Override
            public void onIsPlay(boolean isPlay) {
                // Marks the fragment as ready before pausing or continuing, so later play and
                // pause calls also reach it.
                isInit = true;
                Time_Pause(isPlay);
            }
        });

        flipClockFragment1.setOnLandListener(new FlipClockFragment.onLandListener() {
            @Override
            public void onLind() {
                // Only requests the orientation and updates the fragment; the layout change itself
                // happens in onConfigurationChanged.
                if (isFull) {
                    //竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    flipClockFragment1.setLandConfig(false, isPlay);
                    isFull = false;
                } else {
                    //横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    flipClockFragment1.setLandConfig(true, isPlay);
                    isFull = true;
                }
            }
        });

        flipClockFragment1.setOnShareListener(new FlipClockFragment.onShareListener() {
            @Override
            public void onShare(View view) {
                CheckPermission(view);
            }
        });

        flipClockFragment1.setOnPermissionListener(new FlipClockFragment.onPermissionListener() {
            @Override
            public void onPermission() {
                setPermissionDialog();
            }
        });

        flipClockFragment1.setOnWhiteListListener(new FlipClockFragment.onWhiteListListener() {
            @Override
            public void onWhiteList() {
                whiteList();
            }
        });

        // Restores the fragment when TimingManager still has its flag set from an earlier session.
        isInitFlipFragment();

        // Per-tick handler. It caches status and clock, redraws the controls for the status value,
        // updates the clock for running statuses, and refetches timer info at most every 30
        // minutes while running.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<TimeMessage>() {
            @Override
            public void onEvent(TimeMessage msg) {

                mStatus = msg.getStatus();
                baseTime = msg.getBaseTime();

                String TheTimerInfo = aCache.getAsString("isTheTimerActivity");


                if (msg.getStatus() == 0) {
                    theTimeStatusTv.setText("进行中");

                    theTimeMusic.setVisibility(View.VISIBLE);

                    // In timer mode 1 with strict mode on, only the finish button is offered while
                    // running, so the user cannot pause.
                    if (timingManager.getTimer_Mode() == 1) {
                        if (strict_learn_mode()) {
                            theTimeOver.setAlpha(1);
                            theTimeOver.setVisibility(View.VISIBLE);
                            theTimePauseBtn.setVisibility(View.GONE);
                        } else {
                            theTimeOver.setAlpha(1);
                            theTimeOver.setVisibility(View.GONE);
                            theTimePauseBtn.setVisibility(View.VISIBLE);
                        }
                    } else {
                        theTimeOver.setAlpha(1);
                        theTimeOver.setVisibility(View.GONE);
                        theTimePauseBtn.setVisibility(View.VISIBLE);
                    }

                    theTimeChronometer.setVisibility(View.VISIBLE);

                } else if (msg.getStatus() == 1) {

                    theTimeStatusTv.setText("计时暂停");
                }

                // Converts seconds for the flip clock; 3725 gives 1 hour, 2 minutes and 5 seconds.
                if (msg.getStatus() == 2) {

                    if (isInitFlip) {
                        if (flipClockFragment1 != null) {
                            int hours = (int) (msg.getBaseTime() / 3600);
                            int minute = (int) ((msg.getBaseTime() % 3600) / 60);
                            int second = (int) (msg.getBaseTime() % 60);
                            flipClockFragment1.stopTime(hours, minute, second);
                        }
                    }

                    theTimeStatusTv.setText("计时完成");

                    isTimeFinsh = true;

                    // Type 2 fills the ring to the tomato total: 4 tomatoes × 25 × 60 = 6000
                    // seconds.
                    if (timingManager.getTimingType() == 2) {
                        timeInfoProgress.setProgress(timingManager.getPlanTomatoNum() * 25 * 60);
                        theTimeChronometer.setText(TimingUtil.getTimeStr(timingManager.getPlanTomatoNum() * 25 * 60));
                    } else {
                        timeInfoProgress.setProgress(timingManager.getPlanTime());
                        theTimeChronometer.setText(msg.getTimeStr());
                    }

                    theTimeOver.setAlpha(1);
                    theTimeOver.setVisibility(View.VISIBLE);
                    theTimePauseBtn.setVisibility(View.GONE);

                    isPlay = false;

                    timeCloseLay.setVisibility(View.VISIBLE);

                    // Clears the stored xueba flag once the timer completes.
                    TimingManager.getInstance(context).update_is_xueba_mode(false);
                }

                // Status 4 shows the 300-second rest ring and hides pause, since the rest period
                // has no pause button.
                if (msg.getStatus() == 4) {

                    theTimePauseBtn.setVisibility(View.GONE);

                    theTimeStatusTv.setText("休息中");
                    timeInfoProgress.setMax(Double.valueOf(tomato_rest_plan_time).intValue());
                    theTimeTv.setText(name);
                    theTimeMusic.setVisibility(View.VISIBLE);
                    theTimePlanTime.setText(TimingUtil.getTimeStr(timingManager.getPlanTomatoNum() * 25 * 60));
                    theTimeOver.setVisibility(View.GONE);
                    theTimeChronometer.setText(TimingUtil.getTimeStr((int) msg.getBaseTime()));

                } else if (msg.getStatus() == 5) {
                    TimeInfo();

                } else if (msg.getStatus() == 6) {
                    // Refetches only while this screen is flagged as open, then resets the display
                    // to a fresh 25:00 segment with a 1500-second ring.
                    if (TextUtils.isEmpty(TheTimerInfo) || TheTimerInfo.equals("1")) {
                        TimeInfo();
                    }

                    theTimeChronometer.setText(TimingUtil.getTimeStr(25 * 60));

                    theTimeOver.setAlpha(1);
                    theTimePauseBtn.setVisibility(View.VISIBLE);
                    theTimeOver.setVisibility(View.GONE);
                    theTimeMusic.setVisibility(View.VISIBLE);
                    theTimeTv.setVisibility(View.VISIBLE);
                    theTimeTv.setText(name);
                    theTimeStatusTv.setText("计时中");
                    timeInfoProgress.setMax(25 * 60);

                    isPlay = true;
                    isTimeFinsh = false;
                }


                // Clock text is applied only for statuses other than 2 and 3, a non-negative clock
                // and a text other than "00:00".
                if (getStatus(msg.getStatus()) && msg.getBaseTime() >= 0 && !msg.getTimeStr().equals("00:00")) {

                    theTimeChronometer.setText(msg.getTimeStr());

                    if (isInitFlip) {
                        int hours = (int) (msg.getBaseTime() / 3600);
                        int minute = (int) ((msg.getBaseTime() % 3600) / 60);
                        int second = (int) (msg.getBaseTime() % 60);
                        // A positive clock advances the flip clock; zero shows the plan time as
                        // stopped, split the same way into hours, minutes and seconds.
                        if (msg.getBaseTime() > 0) {
                            flipClockFragment1.setTime((int) msg.getBaseTime(), hours, minute, second, timer_mode, isPlay);
                        } else {
                            flipClockFragment1.stopTime(timingManager.getPlanTime() / 3600, timingManager.getPlanTime() % 3600 / 60, timingManager.getPlanTime() % 60);
                        }
                    }

                    timeInfoProgress.setProgress((int) msg.getBaseTime());
                }

                // Runs at most once per 30-minute "updateTimer" window, and only while status is
                // 0.
                if (TextUtils.isEmpty(aCache.getAsString("updateTimer"))) {
                    if (mStatus == 0) {
                        TimeInfo();
                        aCache.put("updateTimer", "updateTimer", 30 * 60);
                    }
                }

                // From the first tick onward, play and pause calls also drive the flip fragment.
                isInit = true;
            }
        });

        Window window = getWindow();
        // Restores the keep-screen-on choice stored by keepScreenLongLight.
        if (!CheckIsTiming.getInstance(context).getIsKeepScreen()) {
            isOpenLight = false;
            loadImg(R.drawable.unselected_long_bright_icon, longBrightImg);
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            isOpenLight = true;
            loadImg(R.drawable.selected_long_bright_icon, longBrightImg);
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void setPermissionDialog() {
        // Creates the permission dialog once and shows it only if it is not already visible.
        if (timePermissionDialog == null) {
            timePermissionDialog = new TimePermissionDialog(context);
        }
        if (!timePermissionDialog.isShowing()) {
            timePermissionDialog.showDialog();
        }
    }

    private void is_xueba_permission() {
        // Returns while the permission walkthrough is open, so onResume does not stack a second
        // prompt over it.
        if (timeTodoPermissionDialog != null && timeTodoPermissionDialog.isShowing()) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//如果 API level 是大于等于 23(Android 6.0) 时
            // On Android 6.0 and later xueba mode needs both usage-stats access and the overlay
            // permission; if either is missing the user must grant or end the timer.
            if (xueba_learn_mode()) {
                if (!hasPermissionToReadNetworkStats() || !RomUtils.checkFloatWindowPermission(TheTimerActivity.this)) {
                    // A one-element array because anonymous listeners can only capture effectively
                    // final locals; it records whether the user chose to grant.
                    boolean[] isFinish = new boolean[]{false};
                    if (messageXuebaTipDialog == null) {
                        messageXuebaTipDialog = new MessageTipDialog(context);
                    }
                    messageXuebaTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isSubmit) {
                            isFinish[0] = isSubmit;
                            if (isSubmit) {
                                timeTodoPermissionDialog = new TimeTodoPermissionDialog(context, false, 0, null);
                                timeTodoPermissionDialog.showDialog();
                                timeTodoPermissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        // Once the walkthrough closes with both permissions
                                        // granted, the current modes are posted to the service
                                        // side; otherwise the timer ends with is_authorization 0.
                                        if (hasPermissionToReadNetworkStats() && RomUtils.checkFloatWindowPermission(TheTimerActivity.this)) {
                                            TimeModeMsg timeModeMsg = new TimeModeMsg(timingManager.getLearn_mode());
                                            timeModeMsg.setIs_xueba_mode(timingManager.is_xueba_mode());
                                            timeModeMsg.setIs_strict_mode(timingManager.is_strict_mode());
                                            BusProvider.getBus().post(timeModeMsg);
                                        } else {
                                            TimeFinish(0);
                                        }
                                    }
                                });
                            }
                        }
                    });
                    if (!messageXuebaTipDialog.isShowing())
                        messageXuebaTipDialog.showDialog("计时提醒", "检测到您开启了学霸模式但并未授权，需要授权才可以继续使用，否则结束计时，不计入统计。", "去授权", "结束计时", true);
                    // Dismissing without choosing to grant ends the timer only if permission is
                    // still missing.
                    messageXuebaTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (!isFinish[0]) {
                                if (!hasPermissionToReadNetworkStats() || !RomUtils.checkFloatWindowPermission(TheTimerActivity.this)) {
                                    TimeFinish(0);
                                }
                            }
                        }
                    });
                }
            }
        } else if (xueba_learn_mode()) {
            // Below Android 6.0 only usage-stats access is checked.
            if (!hasPermissionToReadNetworkStats()) {
                boolean[] isFinish = new boolean[]{false};
                if (messageXuebaTipDialog == null) {
                    messageXuebaTipDialog = new MessageTipDialog(context);
                }
                messageXuebaTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick(boolean isSubmit) {
                        isFinish[0] = isSubmit;
                        if (isSubmit) {
                            timeTodoPermissionDialog = new TimeTodoPermissionDialog(context, false, 0, null);
                            timeTodoPermissionDialog.showDialog();
                            timeTodoPermissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    if (!hasPermissionToReadNetworkStats()) {
                                        TimeFinish(0);
                                    } else {
                                        TimeModeMsg timeModeMsg = new TimeModeMsg(timingManager.getLearn_mode());
                                        timeModeMsg.setIs_xueba_mode(timingManager.is_xueba_mode());
                                        timeModeMsg.setIs_strict_mode(timingManager.is_strict_mode());
                                        BusProvider.getBus().post(timeModeMsg);
                                    }
                                }
                            });
                        }
                    }
                });
                if (!messageXuebaTipDialog.isShowing())
                    messageXuebaTipDialog.showDialog("计时提醒", "检测到您开启了学霸模式但并未授权，需要授权才可以继续使用，否则结束计时，不计入统计。", "去授权", "结束计时", true);
                messageXuebaTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!isFinish[0]) {
                            if (!hasPermissionToReadNetworkStats()) {
                                TimeFinish(0);
                            }
                        }
                    }
                });
            }
        }
    }

    private boolean hasPermissionToReadNetworkStats() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;

        // Asks AppOpsManager about OPSTR_GET_USAGE_STATS for this app's own uid; only MODE_ALLOWED
        // counts as granted, so MODE_DEFAULT returns false.
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.getPackageName());

        if (mode == AppOpsManager.MODE_ALLOWED) {
            return true;
        }

        return false;
    }

    /**
     * 初始化时加载碎片
     */
    private void isInitFlipFragment() {
        // Adds the fragment only when the persisted flag says it was showing, passing the clock
        // split into hours, minutes and seconds together with orientation, play state and status.
        if (timingManager.isInitFlip()) {
            manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            long baseTime1 = baseTime;
            int hours = (int) (baseTime1 / 3600);
            int minute = (int) ((baseTime1 % 3600) / 60);
            int second = (int) (baseTime1 % 60);
            Bundle bundle = new Bundle();
            bundle.putInt("hour", hours);
            bundle.putInt("minute", minute);
            bundle.putInt("second", second);
            bundle.putBoolean("isFull", isFull);
            bundle.putBoolean("isPlay", isPlay);
            bundle.putInt("status", timingManager.getStatus());
            flipClockFragment1.setArguments(bundle);
            transaction.replace(R.id.flip_clock_fragment, flipClockFragment1);
            isInitFlip = true;
            transaction.commit();
        }
    }

    private void initTimeInfo() {
        // The pause button stays disabled until getTimeInfo re-enables it at the end of its
        // handling.
        theTimePauseBtn.setEnabled(false);
        TimerModeShow();
        if (timingManager.isRest()) {
            theTimePauseBtn.setVisibility(View.GONE);
        }
        // Timer mode 3 uses the 1500-second segment as the ring maximum; the other modes use the
        // full plan seconds.
        if (timingManager.getTimer_Mode() == 3) {
            timeInfoProgress.setMax(Double.valueOf(tomato_plan_time).intValue());
        } else {
            timeInfoProgress.setMax(Double.valueOf(mPlan_minute1).intValue());
        }
        timeInfoProgress.setProgress((int) timingManager.getBaseTime());
        if (mStatus == 0) {
            isPlay = true;
            theTimeOver.setVisibility(View.GONE);
        } else if (mStatus == 1) {
            theTimeOver.setAlpha(1);
            theTimeOver.setVisibility(View.VISIBLE);
            if (isPad(this)) {
                toPauseAnimator(65);
            } else {
                toPauseAnimator(45);
            }
            loadImg(R.drawable.time_play, theTimePauseBtn);
        } else if (mStatus == -1) {
            isPlay = true;
        }

        initBg();
    }

    private void initBg() {

        // The stored background index, or -1 when none has been chosen yet.
        int position = CheckIsTiming.getInstance(context).getBgId();

        int index = random.nextInt(bgImg.length);
        list = new ArrayList<>();
        boolean isSet = false;

        // An unset index (-1) or one past bgImg.length gets a random index, which is marked
        // selected and persisted.
        if (position == -1 || position > bgImg.length) {
            isSet = true;
        }

        for (int i = 0; i < bgImg.length; i++) {
            TimeBgColorInfo info = new TimeBgColorInfo(bgColorStr[i], bgImgMax[i], isSet ? (index == i) : (position == i));
            list.add(info);
        }

        loadImg(bgImg[isSet ? index : position], theTimeBg);
        loadImg(bgImgMin[isSet ? index : position], selectedBgImg);
        if (isSet) {
            CheckIsTiming.getInstance(context).updateBgId(index);
        }

        // Uses a fully transparent border on the thumbnail.
        selectedBgImg.setBorderColor(Color.parseColor("#00000000"));
    }

    /**
     * Reloads the two background images after a rotation; unlike initBg it neither rebuilds the
     * picker list nor persists a random pick.
     */
    private void updateBg() {

        int position = CheckIsTiming.getInstance(context).getBgId();

        int index = random.nextInt(bgImg.length);

        boolean isSet = false;

        if (position == -1 || position > bgImg.length) {
            isSet = true;
        }

        loadImg(bgImg[isSet ? index : position], theTimeBg);
        loadImg(bgImgMin[isSet ? index : position], selectedBgImg);
    }

    @Override
    public TheTimePresent newP() {
        return new TheTimePresent();
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        // Falls back to the stored id when the id is empty or "0"; the reply arrives in
        // setData(TogetherStudyList).
        if (TextUtils.isEmpty(id)) {
            id = CheckIsTiming.getInstance(this).getTimingId() + "";
        } else if (id.equals("0")) {
            id = CheckIsTiming.getInstance(this).getTimingId() + "";
        }
        map.put("timing_id", id);

        getP().doTogetherStudy(this, map);
    }

    public void setData(TogetherStudyList bean) {
        // Only the first member's room id is used, and only when that member has a user; it then
        // triggers the room request and the share text request.
        if (bean.getMember() != null && bean.getMember().size() > 0) {
            if (bean.getMember().get(0).getUser() != null) {
                timing_room_id = bean.getMember().get(0).getTiming_room_id() + "";
                Map<String, String> map = new HashMap<>();
                map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
                map.put("timing_room_id", timing_room_id);
                getP().getTimgRoom(context, map);
                getShareData(null);
            }
        }
    }

    private void TimerModeShow() {
        // Picks the mode badge: both modes, strict only, xueba only, or none. Strict mode in timer
        // mode 1 hides pause and offers only finish.
        if (strict_learn_mode() && xueba_learn_mode()) {
            if (timingManager.getTimer_Mode() == 1) {
                theTimePauseBtn.setVisibility(View.GONE);
                theTimeOver.setVisibility(View.VISIBLE);
            }
            timeModeImg.setVisibility(View.VISIBLE);
            loadImg(R.drawable.yange_and_xueba, timeModeImg);
        } else if (strict_learn_mode()) {
            if (timingManager.getTimer_Mode() == 1) {
                theTimePauseBtn.setVisibility(View.GONE);
                theTimeOver.setVisibility(View.VISIBLE);
            }
            timeModeImg.setVisibility(View.VISIBLE);
            loadImg(R.drawable.time_yan_ge_icon, timeModeImg);
        } else if (xueba_learn_mode()) {
            timeModeImg.setVisibility(View.VISIBLE);
            loadImg(R.drawable.time_study_overlord_icon, timeModeImg);
        } else {
            timeModeImg.setVisibility(View.GONE);
        }


        // Strict mode hides the close control, and the white list entry shows only in xueba mode.
        if (strict_learn_mode()) {
            timeCloseLay.setVisibility(View.GONE);
        }

        if (xueba_learn_mode()) {
            whiteListLay.setVisibility(View.VISIBLE);
        } else {
            whiteListLay.setVisibility(View.GONE);
        }
    }

    private boolean xueba_learn_mode() {
        // Xueba counts as on when learn_mode is 2 or the separate xueba flag is set.
        return timingManager.getLearn_mode() == 2 || timingManager.is_xueba_mode();
    }

    private boolean strict_learn_mode() {
        // Strict counts as on when learn_mode is 3 or the separate strict flag is set.
        return timingManager.getLearn_mode() == 3 || timingManager.is_strict_mode();
    }

    public void setRoomData(TimingRoomResult roomResult) {
        // The count label changes only when the room list is non-empty.
        if (roomResult.getResult().getList() != null && roomResult.getResult().getList().size() > 0) {
            theTimeTvv.setText("" + roomResult.getResult().getTotal_nums() + "人正在学习");
            study_num = roomResult.getResult().getTotal_nums();
        }
    }

    private void setEnabled(boolean isEnabled) {
        theTimePauseBtn.setEnabled(isEnabled);
        theTimeOver.setEnabled(isEnabled);
    }

    private void whiteList() {
        // A new dialog is built on every call, and only after a non-empty list and a title have
        // been loaded.
        if (appList != null && appList.size() > 0) {
            if (isInitWhiteList) {
                if (!TextUtils.isEmpty(title)) {
                    whiteListDialog = new WhiteListDialog(context, appList, title);
                    if (!whiteListDialog.isShowing()) {
                        whiteListDialog.showDialog();
                    }
                }
            }
        }
    }

    @OnClick({R.id.enter_flip_lay, R.id.time_close_lay,
            R.id.time_landscape_lay, R.id.the_time_pause, R.id.the_time_over,
            R.id.the_time_music_lay, R.id.the_time_invite_lay, R.id.selector_bg_lay,
            R.id.white_list_lay, R.id.long_bright_lay, R.id.time_permission_lay})
    @SingleClick(500)
    public void onClick(View view) {
        if (isInitFlip) return;
        switch (view.getId()) {
            case R.id.time_close_lay://退出
                if (finishType == 200) {
                    MainActivity.show(this, 0);
                }
                finish();
                break;
            // Only requests the orientation; isFull is also reset in onConfigurationChanged when
            // the rotation lands.
            case R.id.time_landscape_lay:
                if (isFull) {
                    timeTv.setVisibility(View.VISIBLE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isFull = false;
                } else {
                    timeTv.setVisibility(View.GONE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    isFull = true;
                }
                break;
            case R.id.time_permission_lay:
                setPermissionDialog();
                break;
            case R.id.white_list_lay:
                whiteList();
                break;
            case R.id.long_bright_lay:
                keepScreenLongLight();
                break;
            // Builds the same bundle as isInitFlipFragment and also persists the flag, so the
            // fragment comes back after the screen is recreated.
            case R.id.enter_flip_lay:
                manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                long baseTime1 = baseTime;
                int hours = (int) (baseTime1 / 3600);
                int minute = (int) ((baseTime1 % 3600) / 60);
                int second = (int) (baseTime1 % 60);
                Bundle bundle = new Bundle();
                bundle.putInt("hour", hours);
                bundle.putInt("minute", minute);
                bundle.putInt("second", second);
                bundle.putBoolean("isFull", isFull);
                bundle.putBoolean("isPlay", isPlay);
                bundle.putInt("status", timingManager.getStatus());
                flipClockFragment1.setArguments(bundle);
                transaction.replace(R.id.flip_clock_fragment, flipClockFragment1);
                isInitFlip = true;
                timingManager.update_isInitFlip(isInitFlip);
                transaction.commit();
                break;
            case R.id.the_time_pause:
                Time_Pause(isPlay);
                break;
            case R.id.the_time_over:
                Time_Finish(view);
                break;
            case R.id.the_time_music_lay:
                initDialog();
                break;
            case R.id.the_time_invite_lay:
                CheckPermission(view);

                break;
            case R.id.selector_bg_lay:
                initBgDialog();
                break;
        }
    }

    /**
     * With the timer already complete the result is submitted directly. Otherwise elapsed seconds
     * are worked out and the user must confirm, and under 60 seconds the session will not be
     * recorded.
     */
    private void Time_Finish(View view) {

        isTimeFinsh2 = true;

        if (isTimeFinsh) {
            // Disables the finish button so a second tap cannot submit twice.
            view.setEnabled(false);

            if (TimingUtil.isMeasure_word_name(measure_word_name, is_default, measure_word_id)) {
                String completed_num1;
                // The quantity shown is parsed first as an integer, then as a double truncated
                // toward zero ("2.5" becomes 2), and "0" for empty or unparsable text.
                if (!TextUtils.isEmpty(actual_completed_quantity)) {
                    try {
                        completed_num1 = "" + Integer.valueOf(actual_completed_quantity);
                    } catch (Exception e) {
                        try {
                            completed_num1 = "" + Double.valueOf(actual_completed_quantity).intValue();
                        } catch (Exception e1) {
                            completed_num1 = "0";
                        }
                    }
                } else {
                    completed_num1 = "0";
                }
                ZiDingYiLiangCiDialog ziDingYiLiangCiDialog = new ZiDingYiLiangCiDialog(context, "自定义量词", "您本次完成了多少" + measure_word_name + "？", "", "目前您已完成" + completed_num1 + measure_word_name, 1, true);
                ziDingYiLiangCiDialog.setOnSubmitClickListener(new ZiDingYiLiangCiDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick(View view, String showEt, int size) {
                        // Size 1 marks a submitted quantity; any other value leaves the timer
                        // running.
                        if (size == 1) {
                            completed_num = showEt;
                            // Counts the whole plan before submitting, since a completed timer has
                            // run its full length.
                            getOnging_minute();
                            TimeFinish(1);
                        }
                    }
                });
                ziDingYiLiangCiDialog.showDialog(false);
            } else {
                getOnging_minute();
                TimeFinish(1);
            }
        } else {

            // Timer mode 2 counts down, so elapsed equals plan minus remaining: plan 1500 and
            // remaining 900 give 600 seconds. A zero plan falls back to plan_minute * 60.
            if (timingManager.getTimer_Mode() == 2) {
                if (timingManager.getPlanTime() > 0) {
                    baseTime = timingManager.getPlanTime() - timingManager.getBaseTime();
                } else {
                    baseTime = (long) (plan_minute * 60 - timingManager.getBaseTime());
                }

            } else {
                // Other modes parse the elapsed time back out of the chronometer text.
                baseTime = splitTimeString(theTimeChronometer.getText().toString().trim());
            }

            if (baseTime < 60) {
                MessageTipDialog messageTipDialog = new MessageTipDialog(this);
                messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick(boolean isSubmit) {
                        if (isSubmit) {
                            // The under-one-minute path also clears the notification, the stored
                            // timing and the finish music before ending.
                            TimeService.cancelNotification();
                            TimingManager.getInstance(TheTimerActivity.this).updateTimingStatus(3);
                            TimeFinish(1);

                            CheckIsTiming.getInstance(TheTimerActivity.this).clear();
                            FinishTimingMusic finishTimingMusic = FinishTimingMusic.getInstance(context);
                            finishTimingMusic.updateInfo(false);

                            // The one-second timer only delays finish() on the main thread; its
                            // ticks do nothing.
                            new CountDownTimer(1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    finish();
                                }
                            }.start();
                        }
                    }
                });
                messageTipDialog.showDialog("结束提醒", "计时不足一分钟,将不予以记录，是否提前结束计时学习？", "是", "否", true);
            } else {
                MessageTipDialog messageTipDialog = new MessageTipDialog(this);
                messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick(boolean isSubmit) {
                        if (isSubmit) {

                            if (TimingUtil.isMeasure_word_name(measure_word_name, is_default, measure_word_id)) {

                                String completed_num1;
                                if (!TextUtils.isEmpty(actual_completed_quantity)) {
                                    try {
                                        completed_num1 = "" + Integer.valueOf(actual_completed_quantity);
                                    } catch (Exception e) {
                                        try {
                                            completed_num1 = "" + Double.valueOf(actual_completed_quantity).intValue();
                                        } catch (Exception e1) {
                                            completed_num1 = "0";
                                        }
                                    }
                                } else {
                                    completed_num1 = "0";
                                }

                                ZiDingYiLiangCiDialog ziDingYiLiangCiDialog = new ZiDingYiLiangCiDialog(context, "自定义量词", "您本次完成了多少" + measure_word_name + "？", "", "目前您已完成" + completed_num1 + measure_word_name, 1, true);
                                ziDingYiLiangCiDialog.setOnSubmitClickListener(new ZiDingYiLiangCiDialog.onSubmitListener() {
                                    @Override
                                    public void onSubmitClick(View view, String showEt, int size) {
                                        if (size == 1) {
                                            completed_num = showEt;
                                            TimingManager.getInstance(TheTimerActivity.this).updateTimingStatus(3);
                                            TimeFinish(1);
                                        }
                                    }
                                });
                                ziDingYiLiangCiDialog.showDialog(false);
                            } else {
                                TimingManager.getInstance(TheTimerActivity.this).updateTimingStatus(3);
                                TimeFinish(1);
                            }
                        }
                    }
                });
                messageTipDialog.showDialog("结束提醒", "是否提前结束计时学习？", "是", "否", true);
            }
        }
    }

    private void Time_Pause(boolean isPlay) {
        // Strict mode blocks pausing and continuing and only shows the notice.
        if (strict_learn_mode()) {
            if (messageTipDialog == null) {
                messageTipDialog = new MessageTipDialog(context);
            }
            if (!messageTipDialog.isShowing()) {
                messageTipDialog.showDialog("提示", "当前已开启严格模式，计时结束前无法取消或提前完成", "确定", "", false);
            }
        } else {
            if (isPlay) {//暂停
                stopMusic();
                TimePause();
            } else {//继续
                // Resumes URL-only music here; a non-zero music id is played by playTimeService
                // once the continue reply arrives.
                if (ButtonTimingMusic.getInstance(context).getMusicId() == 0) {
                    if (!TextUtils.isEmpty(ButtonTimingMusic.getInstance(context).getMusicUrl())) {
                        PlayMusic();
                    }
                }
                TimeContinue();
            }
        }
    }

    private void initDialog() {
        // Each opening starts with a fresh list and adapter. The sheet backgrounds are made
        // transparent, the empty grid is shown, and the music request fills it through setData.
        lists = new ArrayList<>();
        mAccountManager = AccountManager.getInstance(this);
        mBottomSheetDialog = new BottomDialog(context);
        mBottomSheetDialog.setContentView(R.layout.activity_music);
        mMusicRecycler = mBottomSheetDialog.getDelegate().findViewById(R.id.music_recycler);
        mBottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.getDelegate().findViewById(R.id.music_rela).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        initViewMusic();
        getMusicData();
    }

    private void updateMusicLayout() {
        // Acts only while the sheet is showing: it swaps the grid to 3 or 5 columns, then
        // dismisses and reshows the sheet to apply it.
        if (mMusicRecycler != null) {
            if (mBottomSheetDialog != null) {
                if (!mBottomSheetDialog.isShowing()) {
                    return;
                }
                int span = 3;
                if (isFull) {
                    span = 5;
                }

                mMusicRecycler.setLayoutManager(new GridLayoutManager(context, span));

                if (mBottomSheetDialog.isShowing()) {
                    mBottomSheetDialog.dismiss();
                }
                mBottomSheetDialog.show();
            }
        }
    }

    private void initViewMusic() {
        mTimeMusicAdapter = new TimeMusicAdapter(context, lists);
        mMusicRecycler.setAdapter(mTimeMusicAdapter);
        // Three columns in portrait and five in landscape.
        int span = 3;
        if (isFull) {
            span = 5;
        }
        mMusicRecycler.setLayoutManager(new GridLayoutManager(context, span));
        mTimeMusicAdapter.notifyDataSetChanged();
        mBottomSheetDialog.show();

        mTimeMusicAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Moves the clicked position forward by one before indexing lists; Math.max keeps
                // the index non-negative.
                position = Math.max(position + 1, 0);

                // For a VIP item, a user who is neither VIP nor SVIP gets a toast and the loop
                // breaks on its first pass, so no selection changes.
                if (lists.get(position).getIs_vip() == 1) {
                    for (int i = 0; i < lists.size(); i++) {
                        if (mAccountManager.getUserIsSvip() == 1 || mAccountManager.getUserIsVip() == 1) {

                            // With a music id stored, the entry matching that id and currently
                            // selected is deselected and its music stopped and cleared; every
                            // other entry becomes selected only if it is the clicked one, which
                            // also starts its music.
                            if (buttonTimingMusic.getMusicId() != 0) {
                                if (lists.get(i).getId() == buttonTimingMusic.getMusicId() && lists.get(i).getIsSelect() == 1) {

                                    buttonTimingMusic.updateIsPlayMusic(false);

                                    lists.get(i).setIsSelect(0);

                                    stopMusic();

                                    ButtonTimingMusic.getInstance(context).clear();
                                } else {
                                    if (position == i) {
                                        buttonTimingMusic.updateMusic(lists.get(i).getId());
                                        buttonTimingMusic.updateMusicUrl(lists.get(i).getLink_url());
                                        buttonTimingMusic.updateIsPlayMusic(true);

                                        PlayMusic();

                                        lists.get(i).setIsSelect(1);
                                    } else {
                                        lists.get(i).setIsSelect(0);
                                    }
                                }
                            } else {
                                // With no id stored, any entry currently selected is deselected
                                // and stopped; the clicked entry is selected and played.
                                if (lists.get(i).getIsSelect() == 1) {

                                    buttonTimingMusic.updateIsPlayMusic(false);

                                    lists.get(i).setIsSelect(0);

                                    stopMusic();

                                    ButtonTimingMusic.getInstance(context).clear();

                                } else {
                                    if (position == i) {

                                        buttonTimingMusic.updateMusic(lists.get(i).getId());
                                        buttonTimingMusic.updateMusicUrl(lists.get(i).getLink_url());
                                        buttonTimingMusic.updateIsPlayMusic(true);

                                        PlayMusic();

                                        lists.get(i).setIsSelect(1);
                                    } else {
                                        lists.get(i).setIsSelect(0);
                                    }
                                }
                            }

                        } else {
                            ToastView.toast(context, "您还不是VIP！");
                            break;
                        }
                    }
                } else {
                    // Non-VIP items follow the same toggle rules without the membership check.
                    for (int i = 0; i < lists.size(); i++) {
                        if (buttonTimingMusic.getMusicId() != 0) {
                            if (lists.get(i).getId() == buttonTimingMusic.getMusicId() && lists.get(i).getIsSelect() == 1) {

                                buttonTimingMusic.updateIsPlayMusic(false);

                                lists.get(i).setIsSelect(0);

                                stopMusic();

                                ButtonTimingMusic.getInstance(context).clear();
                            } else {
                                if (position == i) {
                                    buttonTimingMusic.updateMusic(lists.get(i).getId());
                                    buttonTimingMusic.updateMusicUrl(lists.get(i).getLink_url());
                                    buttonTimingMusic.updateIsPlayMusic(true);

                                    PlayMusic();

                                    lists.get(i).setIsSelect(1);
                                } else {
                                    lists.get(i).setIsSelect(0);
                                }
                            }
                        } else {
                            if (lists.get(i).getIsSelect() == 1) {

                                buttonTimingMusic.updateIsPlayMusic(false);

                                lists.get(i).setIsSelect(0);

                                stopMusic();

                                ButtonTimingMusic.getInstance(context).clear();

                            } else {
                                if (position == i) {
                                    buttonTimingMusic.updateMusic(lists.get(i).getId());
                                    buttonTimingMusic.updateMusicUrl(lists.get(i).getLink_url());
                                    buttonTimingMusic.updateIsPlayMusic(true);

                                    PlayMusic();

                                    lists.get(i).setIsSelect(1);
                                } else {
                                    lists.get(i).setIsSelect(0);
                                }
                            }
                        }
                    }
                }
                mTimeMusicAdapter.notifyDataSetChanged();
            }
        });
    }


    private void keepScreenLongLight() {
        // Toggles the window flag and persists the choice in CheckIsTiming so initView restores it
        // next time.
        Window window = getWindow();
        if (isOpenLight) {
            ToastView.toast(context, "已关闭屏幕常亮");
            isOpenLight = false;
            CheckIsTiming.getInstance(context).updateKeepScreen(isOpenLight);
            loadImg(R.drawable.unselected_long_bright_icon, longBrightImg);
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        } else {
            ToastView.toast(context, "已开启屏幕常亮");
            isOpenLight = true;
            CheckIsTiming.getInstance(context).updateKeepScreen(isOpenLight);
            loadImg(R.drawable.selected_long_bright_icon, longBrightImg);
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void initBgDialog() {
        // Uses the list built by initBg. A submitted index swaps both images and is persisted as
        // the new background id.
        timeBgColorDialog = new TimeBgColorDialog(context, list, isFull);
        timeBgColorDialog.setOnSubmitClickListener(new TimeBgColorDialog.onSubmitListener() {
            @Override
            public void onSubmitClick(View view, int size) {
                loadImg(bgImg[size], theTimeBg);

                loadImg(bgImgMin[size], selectedBgImg);

                CheckIsTiming.getInstance(context).updateBgId(size);
            }
        });
        timeBgColorDialog.showDialog();
    }

    private void loadImg(int id, ImageView imageView) {
        // Skips loading once the activity is destroyed, since Glide.with rejects a destroyed
        // activity. The resource is also its own placeholder, and the memory cache is bypassed.
        if (!context.isDestroyed()) {
            Glide.with(context).load(id).placeholder(id).skipMemoryCache(true).into(imageView);
        }
    }

    private long splitTimeString(String timeStr) {
        // TimingUtil parses the text, using the current baseTime and timing type as extra inputs.
        return TimingUtil.splitTimeString(timeStr, baseTime, timingManager.getTimingType());
    }


    private void getOnging_minute() {
        // Sets the elapsed time to the full plan so TimeFinish reports plan seconds / 60 as
        // actual_minute, and marks the status as 3.
        baseTime = timingManager.getPlanTime();
        TimingManager.getInstance(this).updateTimingStatus(3);
    }

    @Override
    public void onBackPressed() {
        // The value 200 sends the user back to MainActivity before this screen closes.
        if (finishType == 200) {
            MainActivity.show(this, 0);
        }
        finish();
    }

    public void setData(MusicListResult result) {
        // An empty reply leaves the grid untouched. Otherwise the selection is restored by music
        // id, or by matching the stored URL when the id is 0, and initViewMusic rebuilds the
        // adapter around the refilled list.
        if (result.getResult().getMusic_list() != null && result.getResult().getMusic_list().size() > 0) {
            if (lists != null && lists.size() > 0) {
                lists.clear();
            }
            lists.addAll(result.getResult().getMusic_list());

            int musicId = ButtonTimingMusic.getInstance(context).getMusicId();
            if (musicId != 0) {
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getId() == musicId)
                        lists.get(i).setIsSelect(1);
                }
            } else {
                if (musicId == 0 && !TextUtils.isEmpty(ButtonTimingMusic.getInstance(context).getMusicUrl())) {
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getLink_url().equals(ButtonTimingMusic.getInstance(context).getMusicUrl()))
                            lists.get(i).setIsSelect(1);
                    }
                }
            }

            mTimeMusicAdapter.notifyDataSetChanged();
            initViewMusic();
        }
    }

    public void getMusicData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        getP().doMusicList(this, map);
    }

    /**
     * Static, so it is shared by every instance and readable by other classes; TimePause sets it
     * and TimeContinue clears it before their requests.
     */
    public static boolean isTimePause = false;

    /**
     * The reply arrives in getTimeContinue, which restarts the service.
     */
    public void TimeContinue() {
        isTimePause = false;
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(id))
            id = CheckIsTiming.getInstance(this).getTimingId() + "";
        map.put("timing_id", id);
        map.put("uid", mAccountManager.getAccount().getUid() + "");
        getP().doTimeContinue(this, map);
    }

    /**
     * The reply arrives in getTimeStop, which pauses the service.
     */
    public void TimePause() {
        isTimePause = true;
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(id))
            id = CheckIsTiming.getInstance(this).getTimingId() + "";
        map.put("timing_id", id);
        map.put("uid", mAccountManager.getAccount().getUid() + "");
        getP().doTimeStop(this, map);
    }


    /**
     * Resolves the id like getData; the reply arrives in getTimeInfo, the main state handler.
     */
    public void TimeInfo() {
        if (TextUtils.isEmpty(id)) {
            id = CheckIsTiming.getInstance(this).getTimingId() + "";
        } else if (id.equals("0")) {
            id = CheckIsTiming.getInstance(this).getTimingId() + "";
        }
        Map<String, String> map = new HashMap<>();
        map.put("timing_id", id);
        getP().doTimeInfo(this, map);
    }

    /**
     * Marks the status as 3 and disables pause and finish before sending, then stops the floating
     * service. is_authorization is 1 from the finish flow and 0 when the xueba permissions are
     * missing.
     */
    public void TimeFinish(int is_authorization) {
        timingManager.updateTimingStatus(3);
        setEnabled(false);
        if (TextUtils.isEmpty(id))
            id = CheckIsTiming.getInstance(this).getTimingId() + "";
        Intent intent = new Intent(this, ExampleFloatingService.class);
        this.stopService(intent);

        if (timingManager.getTimingType() == 3) {
            Map<String, String> map = new HashMap<>();
            map.put("timing_id", id);
            // Whole minutes by integer division: 1499 seconds reports 24.
            map.put("actual_minute", "" + (baseTime / 60));
            map.put("uid", "" + mAccountManager.getAccount().getUid());

            // The quantity is included only when a measure word applies and something was typed.
            if (TimingUtil.isMeasure_word_name(measure_word_name, is_default, measure_word_id) && !TextUtils.isEmpty(completed_num)) {
                map.put("actual_completed_quantity", completed_num);
            }

            map.put("is_authorization", "" + is_authorization);

            getP().doTimeTodoFinish(this, map);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("uid", "" + mAccountManager.getAccount().getUid());
            map.put("timing_id", id);
            map.put("actual_minute", "" + (baseTime / 60));
            map.put("is_authorization", "" + is_authorization);
            getP().doTimeFinish(this, map);
        }
    }

    public void getTimeContinue(TheTimeConinueResult theTimeStopResult) {
        // Animates back to the running layout, copies the reply's fields, and restarts the service
        // with them.
        theTimeOver.setAlpha(1);
        theTimeOver.setVisibility(View.VISIBLE);
        if (isPad(this)) {
            toContinueAnimator(65);
        } else {
            toContinueAnimator(45);
        }

        if (theTimeStopResult.getResult().getTdl() != null)
            timer_mode = theTimeStopResult.getResult().getTdl().getTimer_mode();
        tomato_nums = theTimeStopResult.getResult().getTomato_nums();
        type = theTimeStopResult.getResult().getType();
        name = theTimeStopResult.getResult().getName();
        plan_minute = theTimeStopResult.getResult().getPlan_minute();
        id = theTimeStopResult.getResult().getTiming_id() + "";

        onging_minute = theTimeStopResult.getResult().getOnging_minute();

        playTimeService();

        // Tells together-study screens that this user's state changed.
        BusProvider.getBus().post(new UpdateTogetherInfoMsg());
    }

    public void playTimeService() {
        // The fragment is driven only after isInit, so a fragment not yet ready is not sent play
        // calls.
        if (isInit) {
            if (flipClockFragment1 != null) {
                flipClockFragment1.playTime(isFull);
            }
        }

        isPlay = true;
        loadImg(R.drawable.time_pause, theTimePauseBtn);
        // Strict timer mode 1 shows only finish while running.
        if (timingManager.getTimer_Mode() == 1 && strict_learn_mode()) {
            theTimeOver.setVisibility(View.VISIBLE);
            theTimePauseBtn.setVisibility(View.GONE);
        } else {
            theTimePauseBtn.setVisibility(View.VISIBLE);
        }
        theTimeMusic.setVisibility(View.VISIBLE);
        // Truncated elapsed seconds: 12.5 minutes gives 750.
        int onging_minute1 = new Double(onging_minute * 60).intValue();

        registerFloatingBroadcast();
        Intent intent = new Intent(this, TimeService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Key", TimeService.Control.PLAY);
        // Remaining seconds: plan_minute 25 with timer_onging_minute 0 gives 1500.
        bundle.putInt("timer_onging_minute", (int) (plan_minute * 60 - (timer_onging_minute * 60)));
        // Mode 3 plans the whole run: 4 tomatoes × 25 minutes × 60 = 6000 seconds.
        if (timer_mode == 3) {
            bundle.putInt("plan_time", (int) (tomato_nums * plan_minute * 60));
            bundle.putInt("onging_minute1", (int) (plan_minute * 60 - (timer_onging_minute * 60)));
        } else if (timer_mode == 2) {
            bundle.putInt("onging_minute1", onging_minute1);
            bundle.putInt("plan_time", (int) ((plan_minute * 60)));
        } else {
            bundle.putInt("plan_time", (int) (plan_minute * 60));
            bundle.putInt("onging_minute1", onging_minute1);
        }
        bundle.putString("title", name);
        bundle.putInt("tomato_nums", tomato_nums);
        bundle.putString("time_id", id);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        // From Android 8.0 a background start must use startForegroundService, and the platform
        // then requires the service to call startForeground promptly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.startService(intent);
        } else {
            context.startForegroundService(intent);
        }

        // Resumes music only when a music id is stored.
        if (ButtonTimingMusic.getInstance(context).getMusicId() != 0) {
            PlayMusic();
        }
    }


    public void getTimeStop(TheTimeStopResult theTimeStopResult) {

        theTimeOver.setAlpha(1);
        theTimeOver.setVisibility(View.VISIBLE);
        if (isPad(this)) {
            toPauseAnimator(65);
        } else {
            toPauseAnimator(45);
        }

        timer_mode = theTimeStopResult.getResult().getTimer_mode();

        if (theTimeStopResult.getResult().getTdl() != null)
            timer_mode = theTimeStopResult.getResult().getTdl().getTimer_mode();

        // Outside countdown mode, the paused clock is taken from the chronometer text.
        if (timer_mode != 2) {
            baseTime = splitTimeString(theTimeChronometer.getText().toString().trim());
        }
        plan_minute = theTimeStopResult.getResult().getPlan_minute();

        onging_minute = theTimeStopResult.getResult().getOnging_minute();

        tomato_nums = theTimeStopResult.getResult().getTomato_nums();
        name = theTimeStopResult.getResult().getName();
        id = theTimeStopResult.getResult().getTiming_id() + "";
        type = theTimeStopResult.getResult().getType();

        pauseTimeService();

        BusProvider.getBus().post(new UpdateTogetherInfoMsg());
    }


    public void pauseTimeService() {

        if (isInit) {
            if (flipClockFragment1 != null) {
                flipClockFragment1.pauseTime(isFull);
            }
        }

        isPlay = false;

        isTimeFinsh = false;
        theTimeMusic.setVisibility(View.VISIBLE);
        theTimePauseBtn.setVisibility(View.VISIBLE);
        loadImg(R.drawable.time_play, theTimePauseBtn);
        int onging_minute1 = new Double(onging_minute * 60).intValue();
        registerFloatingBroadcast();
        Intent intent = new Intent(this, TimeService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Key", TimeService.Control.PAUSE);
        // Countdown mode sends remaining seconds: plan 25 with elapsed 10 minutes gives 1500 - 600
        // = 900.
        if (timer_mode == 2) {
            bundle.putInt("plan_time", (int) (plan_minute * 60));
            bundle.putInt("onging_minute1", (int) (plan_minute * 60 - (onging_minute1)));
        } else {
            bundle.putInt("plan_time", (int) (plan_minute * 60));
            bundle.putInt("onging_minute1", onging_minute1);
        }
        bundle.putInt("tomato_nums", tomato_nums);
        bundle.putString("title", name);
        bundle.putString("time_id", id);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.startService(intent);
        } else {
            context.startForegroundService(intent);
        }
    }

    public void getTimeFinish(TheTimeFinishResult theTimeFinishResult) {
        // Medal fields are read only when is_get is non-zero. Any exception is printed and
        // swallowed, so a malformed reply skips TimeOver entirely.
        try {
            TimeOver("" + theTimeFinishResult.getResult().getToday_minute(),
                    "" + theTimeFinishResult.getResult().getWeek_minute(), theTimeFinishResult.getResult().getToday_num(),
                    theTimeFinishResult.getResult().getUpdate_time(), theTimeFinishResult.getResult().getName(),
                    "" + theTimeFinishResult.getResult().getTiming_id(),
                    theTimeFinishResult.getResult().getIs_get(),
                    theTimeFinishResult.getResult().getIs_get() == 0 ? "" : theTimeFinishResult.getResult().getMedal().getCreate_time(),
                    theTimeFinishResult.getResult().getIs_get() == 0 ? "" : theTimeFinishResult.getResult().getMedal().getImage().getUrl(),
                    theTimeFinishResult.getResult().getIs_get() == 0 ? "" : theTimeFinishResult.getResult().getMedal().getTitle(),
                    theTimeFinishResult.getResult().getStart_time());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void TimeOver(String today_minute, String week_minute, int today_num, String update_time, String name, String timing_id, int is_get, String create_time, String medal_image, String medal_title, int start_time) {
        // Teardown order: music holders are cleared, the stop message is posted, FINISH goes to
        // the service, stored timing is cleared, and then the summary is built.
        CheckIsTimingMusic.getInstance(context).clear();
        buttonTimingMusic.clear();
        long endTime = TimingUtil.getTimingEndTime(update_time);
        // Sticky, so subscribers that register after this post still receive the final numbers.
        BusProvider.getBus().postSticky(new TimeStopMsg(((int) baseTime), today_minute, week_minute, today_num, (int) endTime, TimeTitle));
        Intent intent = new Intent(context, TimeService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Key", TimeService.Control.FINISH);
        bundle.putInt("onging_minute1", (int) baseTime);
        bundle.putString("title", name);
        bundle.putString("time_id", timing_id);
        bundle.putInt("type", timingManager.getTimingType());
        intent.putExtras(bundle);

        CheckIsTiming.getInstance(this).clear();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.startService(intent);
        } else {
            context.startForegroundService(intent);
        }
        stopMusic();
        TimeOverInfo timeOverInfo = new TimeOverInfo();
        timeOverInfo.setBaseTime(baseTime);
        timeOverInfo.setToday_minute(today_minute);
        timeOverInfo.setWeek_minute(week_minute);
        timeOverInfo.setToday_num(today_num);
        timeOverInfo.setEnd_time((int) endTime);
        timeOverInfo.setTime_name(TimeTitle);
        if (TextUtils.isEmpty(timeOverInfo.getTime_name())) {
            timeOverInfo.setTime_name(name);
        }
        timeOverInfo.setAvatar(mAccountManager.getAccount().getAvatar());
        timeOverInfo.setNickname(mAccountManager.getAccount().getNickname());
        timeOverInfo.setTime_type(type);
        timeOverInfo.setStart_time(start_time);

        // Without a medal the summary chain starts at once; with one, it starts only after the
        // badge dialog is confirmed, and in both cases only if the finish button started it.
        if (is_get == 0) {
            if (isTimeFinsh2) {
                getTopicData(timeOverInfo);
            }
        } else {
            final BadgeDialog badgeDialog = new BadgeDialog(this);
            badgeDialog.showDialog(medal_title, create_time, medal_image);
            badgeDialog.setOnSubmitClickListener(new BadgeDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {
                    if (isTimeFinsh2) {
                        getTopicData(timeOverInfo);
                    }
                }
            });
            badgeDialog.show();
        }
        Intent intent1 = new Intent(this, ExampleFloatingService.class);
        this.stopService(intent1);
        // Resets the bind flag so onRestart does not try to unbind a stopped service.
        mServiceBound = false;

        TimingManager.getInstance(this).clearTimingInfo();
        CheckIsTiming.getInstance(this).clear();

        // Removes the Home receiver; the isRegisterReceiver guard keeps a repeated call harmless.
        unregisterReceiver();

        timingManager.updateTimingStatus(3);
        aCache.remove("initMain");

        if (tomato_onging_minuteList != null && tomato_onging_minuteList.size() > 0) {
            tomato_onging_minuteList.clear();
        }
        // Asks record screens to reload now that this session is stored.
        BusProvider.getBus().post(new RefreshRecordData());
    }


    public void setPushSleepSign(PushSleepSignBean pushSleepSignBean) {
        // Changes the label only for a non-empty text.
        if (pushSleepSignBean.getResult() != null && !TextUtils.isEmpty(pushSleepSignBean.getResult().getStr())) {
            timeTv.setText(pushSleepSignBean.getResult().getStr());
        }
    }

    private void getWhiteList(int todo_id) {
        Map<String, String> map = new HashMap<>();
        map.put("todo_id", "" + todo_id);
        getP().getWhiteList(context, map);
    }

    public void setWhiteList(TodoWhiteListBean whiteListBean) {
        // Clears seen packages so this reply's dedupe starts fresh.
        if (set != null && set.size() > 0) {
            set.clear();
        }
        if (whiteListBean.getResult() != null) {
            if (!TextUtils.isEmpty(whiteListBean.getResult().getWhitelist())) {
                List<AppWhiteListResult> list = JSON.parseArray(whiteListBean.getResult().getWhitelist(), AppWhiteListResult.class);
                List<AppWhiteListResult> resultList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (set.add(list.get(i).getPackageName())) {
                        resultList.add(list.get(i));
                    }
                }
                if (appList != null && appList.size() > 0) appList.clear();
                appList.addAll(resultList);
                AppWhiteListManager.getInstance(context).update_duli_app_list(JSON.toJSONString(appList));

                isInitWhiteList = true;
            }
        } else {//获取全局白名单
            title = "白名单-全局";
            String appList1 = AppWhiteListManager.getInstance(context)
                    .getAppList();
            if (!TextUtils.isEmpty(appList1)) {
                List<AppWhiteListResult> list = new ArrayList<>();
                List<AppWhiteListResult> appList2 = JSON.parseArray(appList1, AppWhiteListResult.class);
                for (int j = 0; j < appList2.size(); j++) {
                    if (appList2.get(j).isWhiteList() && set.add(appList2.get(j).getPackageName())) {
                        list.add(appList2.get(j));
                    }
                }
                if (appList != null && appList.size() > 0) appList.clear();
                appList.addAll(list);
            } else {
                List<AppWhiteListResult> defaultAppList = AppUtils.getNewDefaultAppList(context);
                if (appList != null && appList.size() > 0) appList.clear();
                appList.addAll(defaultAppList);
            }


            AppWhiteListManager.getInstance(context).update_app_list(JSON.toJSONString(appList));

            isInitWhiteList = true;
        }
    }

    /**
     * Main reply handler. It picks the white list source, then either restores a running or paused
     * timer and drives the service, or for status 1 shows the ended summary.
     */
    public void getTimeInfo(TheTimeInfoResult data) {
        if (set != null && set.size() > 0) {
            set.clear();
        }


        start_time = data.getResult().getStart_time();

        if (data.getResult().getTdl() != null) {
            if (data.getResult().getTdl().getIs_xueba_mode() == 1) {
                if (data.getResult().getTdl().getIs_alone_whitelist() == 1) {//独立白名单
                    title = "白名单-独立";
                    getWhiteList(data.getResult().getTdl().getId());
                } else {//全局白名单
                    title = "白名单-全局";
                    String appList1 = AppWhiteListManager.getInstance(context)
                            .getAppList();
                    if (!TextUtils.isEmpty(appList1)) {
                        List<AppWhiteListResult> list = new ArrayList<>();
                        List<AppWhiteListResult> appList2 = JSON.parseArray(appList1, AppWhiteListResult.class);
                        for (int j = 0; j < appList2.size(); j++) {
                            if (appList2.get(j).isWhiteList() && set.add(appList2.get(j).getPackageName())) {
                                list.add(appList2.get(j));
                            }
                        }
                        if (appList != null && appList.size() > 0) appList.clear();
                        appList.addAll(list);
                    } else {
                        List<AppWhiteListResult> defaultAppList = AppUtils.getNewDefaultAppList(context);
                        if (appList != null && appList.size() > 0) appList.clear();
                        appList.addAll(defaultAppList);
                    }


                    AppWhiteListManager.getInstance(context).update_app_list(JSON.toJSONString(appList));

                    isInitWhiteList = true;
                }
            }
        } else {
            if (data.getResult().getIs_xueba_mode() == 1) {

                title = "白名单-全局";

                String appList1 = AppWhiteListManager.getInstance(context)
                        .getAppList();
                if (!TextUtils.isEmpty(appList1)) {
                    List<AppWhiteListResult> list = new ArrayList<>();
                    List<AppWhiteListResult> appList2 = JSON.parseArray(appList1, AppWhiteListResult.class);
                    for (int j = 0; j < appList2.size(); j++) {
                        if (appList2.get(j).isWhiteList() && set.add(appList2.get(j).getPackageName())) {
                            list.add(appList2.get(j));
                        }
                    }
                    if (appList != null && appList.size() > 0) appList.clear();
                    appList.addAll(list);
                } else {
                    List<AppWhiteListResult> list = new ArrayList<>();
                    List<AppWhiteListResult> defaultAppList = AppUtils.getNewDefaultAppList(context);
                    for (int j = 0; j < defaultAppList.size(); j++) {
                        if (defaultAppList.get(j).isWhiteList() && set.add(defaultAppList.get(j).getPackageName())) {
                            list.add(defaultAppList.get(j));
                        }
                    }
                    if (appList != null && appList.size() > 0) appList.clear();
                    appList.addAll(list);
                }

                // The global list is saved only when non-empty.
                if (appList != null && appList.size() > 0)
                    AppWhiteListManager.getInstance(context).update_app_list(JSON.toJSONString(appList));

                isInitWhiteList = true;
            }
        }

        // Status 1 is handled as ended in the else branch; every other status updates
        // TimingManager and resumes the timer.
        if (data.getResult().getStatus() != 1) {
            tomato_onging_minuteList.clear();
            timingManager.updateTimingType(data.getResult().getType());
            // Stored in seconds: 25 minutes becomes 1500.
            timingManager.updatePlanTime(data.getResult().getPlan_minute() * 60);
            invitation_code = data.getResult().getInvitation_code();
            timingType = data.getResult().getType();
            timingManager.updateTimer_Mode(data.getResult().getTimer_mode());

            is_strict_mode = data.getResult().getIs_strict_mode();
            is_xueba_mode = data.getResult().getIs_xueba_mode();
            if (data.getResult().getTdl() != null) {
                timingManager.updateLearn_mode(data.getResult().getTdl().getLearn_mode());
                is_strict_mode = data.getResult().getTdl().getIs_strict_mode();
                is_xueba_mode = data.getResult().getTdl().getIs_xueba_mode();
            }

            // Starts the one-minute window that keeps onResume from refetching.
            initTimerInfo();
            TimeTitle = data.getResult().getName();
            name = data.getResult().getName();
            theTimeTv.setText(data.getResult().getName());

            mPlan_minute1 = data.getResult().getPlan_minute() * 60;
            mStatus = data.getResult().getStatus();

            double v = data.getResult().getOnging_minute();
            // Elapsed seconds truncated: 12.34 minutes gives 740.
            int onging_minute1 = new Double((int) (v * 60)).intValue();
            type = data.getResult().getType();
            timer_mode = data.getResult().getTimer_mode();

            if (data.getResult().getTdl() != null)
                timer_mode = data.getResult().getTdl().getTimer_mode();

            // Timer mode 1 gets its own ring colors.
            if (timer_mode == 1) {
                timeInfoProgress.setOuterBackground(Color.parseColor("#33ffffff"));
                timeInfoProgress.setInnerBackground(Color.parseColor("#FFFFFFFF"));
            }

            timingManager.update_is_strict_mode(is_strict_mode == 1);
            timingManager.update_is_xueba_mode(is_xueba_mode == 1);


            // Registers the Home receiver before the service starts so a Home press can start the
            // floating window.
            registerFloatingBroadcast();

            if (data.getResult().getType() == 3) {
                if (data.getResult().getTdl() != null) {
                    is_default = data.getResult().getTdl().getIs_default();
                    measure_word_name = data.getResult().getTdl().getMeasure_word_name();
                    measure_word_id = data.getResult().getTdl().getMeasure_word_id();
                    actual_completed_quantity = data.getResult().getTdl().getActual_completed_quantity();
                    timingManager.updateLearn_mode(data.getResult().getTdl().getLearn_mode());
                    timingManager.updateTimer_Mode(data.getResult().getTdl().getTimer_mode());

                    timeService(data);
                }
            } else {
                id = data.getResult().getTiming_id() + "";
                name = data.getResult().getName();
                plan_minute = data.getResult().getPlan_minute();
                onging_minute = data.getResult().getOnging_minute();

                tomato_nums = data.getResult().getTomato_nums();

                theTimePlanTime.setText(TimingUtil.getTimeStr((long) (plan_minute * 60)));

                if (mStatus == 0) {//进行中

                    // Uses a strict less-than, so elapsed time equal to the plan still plays.
                    if (mPlan_minute1 < onging_minute1) {//计时结束
                        stopTimeService();

                    } else {
                        // Countdown shows remaining time: 1500 - 740 = 760 seconds.
                        if (timingManager.getTimer_Mode() == 2) {
                            theTimeChronometer.setText(TimingUtil.getTimeStr((data.getResult().getPlan_minute() * 60) - onging_minute1));
                        } else {
                            theTimeChronometer.setText(TimingUtil.getTimeStr((onging_minute1)));
                        }

                        theTimeOver.setAlpha(1);
                        theTimePauseBtn.setVisibility(View.VISIBLE);
                        theTimeOver.setVisibility(View.GONE);
                        theTimeMusic.setVisibility(View.VISIBLE);

                        playTimeService();
                        // Posts a TimeModeMsg with learn mode 0 and the xueba flag set.
                        if (data.getResult().getIs_xueba_mode() == 1) {
                            TimeModeMsg timeModeMsg = new TimeModeMsg(0);
                            timeModeMsg.setIs_xueba_mode(true);
                            BusProvider.getBus().post(timeModeMsg);
                        }
                    }
                } else if (mStatus == 2) {//暂停
                    // A paused timer's id is stored so later fallbacks resolve to it.
                    CheckIsTiming.getInstance(this).updateId(data.getResult().getTiming_id());

                    if (timingManager.getTimer_Mode() == 2) {
                        theTimeChronometer.setText(TimingUtil.getTimeStr((data.getResult().getPlan_minute() * 60) - onging_minute1));
                    } else {
                        theTimeChronometer.setText(TimingUtil.getTimeStr((onging_minute1)));
                    }

                    pauseTimeService();
                }
            }
        } else {
            // Ended: the service stops, the recorded minutes (or elapsed minutes when none are
            // recorded) fill the clock and ring, and the controls are hidden.
            stopService(new Intent(this, TimeService.class));

            double value = 0;
            if (data.getResult().getActual_minute() > 0) {
                value = data.getResult().getActual_minute() * 60;
                theTimeChronometer.setText(TimingUtil.getTimeStr(data.getResult().getActual_minute() * 60));

                timeInfoProgress.setProgress((int) (data.getResult().getActual_minute() * 60));
            } else {
                value = data.getResult().getOnging_minute() * 60;
                theTimeChronometer.setText(TimingUtil.getTimeStr(data.getResult().getOnging_minute() * 60));

                timeInfoProgress.setProgress((int) (data.getResult().getOnging_minute() * 60));
            }

            theTimeStatusTv.setText("计时已结束");

            if (!TextUtils.isEmpty(data.getResult().getName())) {
                theTimeTv.setText(data.getResult().getName());
            }

            theTimePauseBtn.setVisibility(View.GONE);
            theTimeOver.setVisibility(View.GONE);

            if (timeOverDialog == null) {
                timeOverDialog = new TimeOverDialog(context);
            }
            // Copied to a final local so the listener can capture it.
            double finalValue = value;
            timeOverDialog.setOnSubmitClickListener(new TimeOverDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {
                    // Turns start_time seconds into milliseconds and formats year-month-day; the
                    // dynamic record request spans start to end date.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                    StudyResultInfo studyResultInfo = new StudyResultInfo();
                    studyResultInfo.setName(data.getResult().getName());
                    studyResultInfo.setMin(finalValue);
                    studyResultInfo.setDate(sdf.format(data.getResult().getStart_time() * 1000L));

                    getDynamicRecord(sdf.format(data.getResult().getStart_time() * 1000L), sdf.format(data.getResult().getEnd_time() * 1000L), studyResultInfo);
                }
            });
            if (!timeOverDialog.isShowing()) {
                timeOverDialog.showDialog();
            }
        }
        // Re-enables the pause button that initTimeInfo disabled.
        theTimePauseBtn.setEnabled(true);
    }


    private void getDynamicRecord(String start_date, String end_time, StudyResultInfo studyResultInfo) {
        // The reply arrives in setDynamicRecordData with the same StudyResultInfo.
        Map<String, String> map = new HashMap<>();
        map.put("start_date", start_date);
        map.put("end_date", end_time);
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getDynamicRecord(context, map, studyResultInfo);
    }

    public void setDynamicRecordData(DynamicRecordResult dynamicRecordResult, StudyResultInfo studyResultInfo) {
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long start_time = 0, end_time = 0;
        for (int i = 0; i < dynamicRecordResult.getResult().getDynamic().size(); i++) {
            if (dynamicRecordResult.getResult().getDynamic().get(i).getStudy_timing() != null) {
                // Compares only the date part before the space against the yyyy-MM-dd date.
                if (dynamicRecordResult.getResult().getDynamic().get(i).getCreate_time().split(" ")[0].equals(studyResultInfo.getDate())) {
                    try {
                        start_time = simpleDateFormat1.parse(dynamicRecordResult.getResult().getDynamic().get(i).getCreate_time()).getTime();
                        end_time = !TextUtils.isEmpty(dynamicRecordResult.getResult().getDynamic().get(i).getUpdate_time()) ? simpleDateFormat1.parse(dynamicRecordResult.getResult().getDynamic().get(i).getUpdate_time()).getTime() : simpleDateFormat1.parse(dynamicRecordResult.getResult().getDynamic().get(i).getCreate_time()).getTime();
                        break;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

            } else if (dynamicRecordResult.getResult().getDynamic().get(i).getTodo_timing() != null) {
                if (dynamicRecordResult.getResult().getDynamic().get(i).getCreate_time().split(" ")[0].equals(studyResultInfo.getDate())) {
                    try {
                        start_time = simpleDateFormat1.parse(dynamicRecordResult.getResult().getDynamic().get(i).getCreate_time()).getTime();
                        end_time = !TextUtils.isEmpty(dynamicRecordResult.getResult().getDynamic().get(i).getUpdate_time()) ? simpleDateFormat1.parse(dynamicRecordResult.getResult().getDynamic().get(i).getUpdate_time()).getTime() : simpleDateFormat1.parse(dynamicRecordResult.getResult().getDynamic().get(i).getCreate_time()).getTime();
                        break;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Truncates the stored minute value to an int.
        int today_minute = Double.valueOf(studyResultInfo.getMin()).intValue();
        TimeOverInfo timeOverInfo = new TimeOverInfo();
        timeOverInfo.setStart_time((int) (start_time / 1000L));
        timeOverInfo.setEnd_time((int) (end_time / 1000L));
        timeOverInfo.setTime_name(studyResultInfo.getName());
        if (TextUtils.isEmpty(timeOverInfo.getTime_name())) {
            timeOverInfo.setTime_name(TimeTitle);
        }
        timeOverInfo.setBaseTime(today_minute * 60);
        timeOverInfo.setAvatar(AccountManager.getInstance(context).getAccount().getAvatar());
        // Continues the chain: topic, then day data, then week data, then the popup.
        getTopicData(studyResultInfo, timeOverInfo);
    }


    public void getTopicData(StudyResultInfo studyResultInfo, TimeOverInfo timeOverInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        getP().getTopic(context, map, studyResultInfo, timeOverInfo);
    }

    public void setTopicData(TimeTopic timeTopic, StudyResultInfo studyResultInfo, TimeOverInfo timeOverInfo) {
        BbsTopicBean bbsTopicBean = new BbsTopicBean();
        bbsTopicBean.setTopic_name(timeTopic.getResult().getName());
        bbsTopicBean.setTopic_id(timeTopic.getResult().getTopic_id());

        // Adds the topic and moves on to the day total.
        getDayStudyData(timeOverInfo, bbsTopicBean, studyResultInfo);
    }

    private void getDayStudyData(TimeOverInfo timeOverInfo, BbsTopicBean bbsTopicBean, StudyResultInfo studyResultInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("time", studyResultInfo.getDate());
        getP().getDayStudyData(context, map, timeOverInfo, bbsTopicBean, studyResultInfo);
    }

    public void setDayStudyData(DayStudyResult dayStudyResult, TimeOverInfo timeOverInfo, BbsTopicBean bbsTopicBean, StudyResultInfo studyResultInfo) {
        timeOverInfo.setToday_minute("" + dayStudyResult.getResult().getTotal_minute());
        // Rewrites a year-month-day date with slashes as year/month/day.
        String[] day = dayStudyResult.getResult().getDate().split("-");
        timeOverInfo.setDay(day[0] + "/" + day[1] + "/" + day[2]);

        getWeekStudyData(timeOverInfo, bbsTopicBean, studyResultInfo);
    }

    private void getWeekStudyData(TimeOverInfo timeOverInfo, BbsTopicBean bbsTopicBean, StudyResultInfo studyResultInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("time", studyResultInfo.getDate());
        getP().getWeekStudyData(context, map, timeOverInfo, bbsTopicBean, studyResultInfo);
    }

    public void setWeekData(WeekStudyResult weekStudyResult, TimeOverInfo timeOverInfo, BbsTopicBean bbsTopicBean, StudyResultInfo studyResultInfo) {
        // The week label gives Monday in full and Sunday as month/day.
        String[] monday = weekStudyResult.getResult().getDate().getMonday().split("-");
        String[] sunday = weekStudyResult.getResult().getDate().getSunday().split("-");
        timeOverInfo.setWeek(monday[0] + "/" + monday[1] + "/" + monday[2] + "-" + sunday[1] + "/" + sunday[2]);
        timeOverInfo.setWeek_minute("" + weekStudyResult.getResult().getTotal_minute());

        TimeResultPopWindows resultPopWindows = new TimeResultPopWindows(context, bbsTopicBean, timeOverInfo);
        resultPopWindows.showAtLocation((View) context.findViewById(R.id.the_time_lay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dismissing the summary marks the status as 3 and closes the screen.
        resultPopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                TimingManager.getInstance(context).updateTimingStatus(3);
                finish();
            }
        });
    }

    public void timeService(TheTimeInfoResult data) {
        timer_mode = timingManager.getTimer_Mode();
        if (data.getResult().getTdl() != null)
            timer_mode = data.getResult().getTdl().getTimer_mode();
        type = data.getResult().getType();
        plan_minute = data.getResult().getPlan_minute();
        name = data.getResult().getName();
        id = data.getResult().getTiming_id() + "";
        onging_minute = data.getResult().getOnging_minute();
        theTimePlanTime.setText(TimingUtil.getTimeStr((long) (plan_minute * 60)));

        if (data.getResult().getStatus() == 0) {
            // A plan at or below elapsed minutes stops at once; otherwise mode changes are posted
            // or the Home receiver is registered, and then the timer plays.
            if (data.getResult().getPlan_minute() <= data.getResult().getOnging_minute()) {
                stopTimeService();
            } else {
                int learn_mode = data.getResult().getTdl().getLearn_mode();
                // 学霸模式或严格模式通知计时服务切换模式，否则注册Home键监听
                if (learn_mode == 2 || data.getResult().getTdl().getIs_xueba_mode() == 1
                        || learn_mode == 3 || data.getResult().getTdl().getIs_strict_mode() == 1) {
                    TimeModeMsg timeModeMsg = new TimeModeMsg(learn_mode);
                    timeModeMsg.setIs_strict_mode(data.getResult().getTdl().getIs_strict_mode() == 1);
                    timeModeMsg.setIs_xueba_mode(data.getResult().getTdl().getIs_xueba_mode() == 1);
                    BusProvider.getBus().post(timeModeMsg);
                } else if (data.getResult().getStatus() != 1) {
                    registerFloatingBroadcast();
                }
                theTimeOver.setVisibility(View.GONE);
                playTimeService();
            }
        } else if (data.getResult().getStatus() == 2) {
            pauseTimeService();
        }
    }

    private void stopTimeService() {
        // Shows only finish with a full ring time, sends STOP with the whole plan as elapsed, and
        // stops music.
        registerFloatingBroadcast();
        theTimeOver.setAlpha(1);
        loadImg(R.drawable.time_play, theTimePauseBtn);
        theTimePauseBtn.setVisibility(View.GONE);
        theTimeOver.setVisibility(View.VISIBLE);
        isPlay = false;
        isTimeFinsh = true;
        theTimeChronometer.setText(TimingUtil.getTimeStr((long) (plan_minute * 60)));

        Intent intent = new Intent(this, TimeService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Key", TimeService.Control.STOP);
        bundle.putInt("onging_minute1", (int) (plan_minute * 60));
        bundle.putString("title", name);
        bundle.putString("time_id", id);
        bundle.putBoolean("isShow", false);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.startService(intent);
        } else {
            context.startForegroundService(intent);
        }
        stopMusic();

        // The one-shot "type1" flag blocks writing the id back to CheckIsTiming; it is removed
        // after every call, so it affects only the next stop.
        SharedPreferences sharedPreferences = getSharedPreferences("time", Context.MODE_PRIVATE);
        mType = sharedPreferences.getBoolean("type1", false);
        if (!mType) {
            CheckIsTiming.getInstance(this).updateId(Integer.parseInt(id));
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("type1");
        editor.apply();
    }

    private boolean getStatus(int status) {
        // True for every status except 2 and 3.
        if (status != 2 && status != 3)
            return true;
        else
            return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme, title feature and fullscreen flag are set before super.onCreate, since
        // requestWindowFeature must come before any content is added.
        setTheme(R.style.Theme_AppStartLoadTranslucent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Binds every @BindView field once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    /**
     * Set when this screen binds the floating service; onRestart and TimeOver reset it.
     */
    public boolean mServiceBound = false;
    private ServiceConnection mVideoCallServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Casts the binder to the floating service's own binder type and asks it for the
            // service.
            ExampleFloatingService.MyBinder mBandserBinder = (ExampleFloatingService.MyBinder) service;
            mBandserBinder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Moves the task to the back, then binds the floating service with the screen size.
     * BIND_AUTO_CREATE creates the service if needed, and the return value records whether binding
     * succeeded.
     */
    private void startVideoService() {
        //将应用切换到后台运行
        moveTaskToBack(true);

        Intent videoService = new Intent(this, ExampleFloatingService.class);
        videoService.putExtra("widthPixels", getResources().getDisplayMetrics().widthPixels);
        videoService.putExtra("heightPixels", getResources().getDisplayMetrics().heightPixels);
        mServiceBound = bindService(videoService, mVideoCallServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public void registerFloatingBroadcast() {
        // Registers only on Android 6.0 and later with overlay permission;
        // ACTION_CLOSE_SYSTEM_DIALOGS is the broadcast the Home watcher listens for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this) && !isRegisterReceiver) {
                isRegisterReceiver = true;
                IntentFilter mHomeKeyEvent = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                registerReceiver(mHomeWatcher, mHomeKeyEvent);
            }
        }
    }

    @Override
    public void onApiError(NetError e) {
        super.onApiError(e);
        // Error type 11 ends local timing: the status becomes 3, the service stops and the screen
        // closes.
        if (e.getType() == 11) {
            TimingManager.getInstance(context).updateTimingStatus(3);

            stopService(new Intent(this, TimeService.class));
            finish();
        }
    }

    public void onFinishApiError(NetError e) {
        // Clears cached and stored timing state, music, floating window and receiver, then runs
        // the normal error handling. finish() only schedules closing, so the lines after it still
        // run.
        ACache.get(this).remove("initMain");

        timingManager.updateTimingStatus(3);
        buttonTimingMusic.clear();
        finish();
        EasyFloat.dismiss("ExampleFloatingService");
        unregisterReceiver();
        CheckIsTiming.getInstance(this).clear();
        onApiError(e);
    }


    public void unregisterReceiver() {
        // Resets the flag before unregistering, so a second call does nothing.
        if (isRegisterReceiver) {
            isRegisterReceiver = false;
            unregisterReceiver(mHomeWatcher);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button behaves like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void landscapeLayoutParams() {
        // Hides the status and navigation bars with sticky immersive mode. The casts assume each
        // view's parent is a LinearLayout and throw ClassCastException otherwise.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏
            decorView.setSystemUiVisibility(uiOptions);
        }

        // Tightens the margins for landscape and hides the top label.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) bottomFunctionLl.getLayoutParams();
        layoutParams1.bottomMargin = (int) getResources().getDimension(R.dimen.dp_20);
        bottomFunctionLl.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) theTimeInfoLay.getLayoutParams();
        layoutParams3.topMargin = (int) getResources().getDimension(R.dimen.dp_40);
        theTimeInfoLay.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) timeModeImg.getLayoutParams();
        layoutParams4.topMargin = (int) getResources().getDimension(R.dimen.dp_2);
        timeModeImg.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) theTimeTv.getLayoutParams();
        layoutParams5.topMargin = (int) getResources().getDimension(R.dimen.dp_12);
        theTimeTv.setLayoutParams(layoutParams5);

        timeTv.setVisibility(View.GONE);

    }

    private void portraitLayoutParams() {
        // Reverses the landscape changes: bars visible and portrait margins.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //取消全屏
        } else {
            View decorView = getWindow().getDecorView();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //取消全屏
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) bottomFunctionLl.getLayoutParams();
        layoutParams1.bottomMargin = (int) getResources().getDimension(R.dimen.dp_38);
        layoutParams1.leftMargin = (int) getResources().getDimension(R.dimen.dp_19_5);
        bottomFunctionLl.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) theTimeInfoLay.getLayoutParams();
        layoutParams3.topMargin = (int) getResources().getDimension(R.dimen.dp_0);
        theTimeInfoLay.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) timeModeImg.getLayoutParams();
        layoutParams4.topMargin = (int) getResources().getDimension(R.dimen.dp_31);
        timeModeImg.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) theTimeTv.getLayoutParams();
        layoutParams5.topMargin = (int) getResources().getDimension(R.dimen.dp_0);
        theTimeTv.setLayoutParams(layoutParams5);

        timeTv.setVisibility(View.VISIBLE);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs only when the activity handles orientation changes itself. It syncs isFull, the
        // fragment and the layout, then refreshes the background, music grid and picker.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //全屏
            isFull = true;
            if (isInitFlip) flipClockFragment1.setLandConfig(true, isPlay);
            landscapeLayoutParams();
        } else {
            //取消全屏
            isFull = false;
            if (isInitFlip) flipClockFragment1.setLandConfig(false, isPlay);
            portraitLayoutParams();
        }

        // Reloads the backgrounds 100 ms later on the main looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateBg();
            }
        }, 100);

        updateMusicLayout();

        if (timeBgColorDialog != null && timeBgColorDialog.isShowing()) {
            timeBgColorDialog.updateRecyclerView(isFull);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // In strict mode Back is consumed unless the stored status is 2, so the running screen
        // cannot be left with it.
        if (strict_learn_mode()) {
            if (timingManager.getStatus() != 2) {
                int keyCode = event.getKeyCode();
                if (keyCode == KeyEvent.KEYCODE_BACK) return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void CheckPermission(View view) {
        // Returns while finishing so no permission request starts on a closing screen.
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 申请存储管理权限以及电话状态权限
            XXPermissions.with(context)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_PHONE_STATE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                Share(view);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                XXPermissions.startPermissionActivity(context, permissions);
                            }
                        }
                    });
        } else {
            Share(view);
        }
    }

    public void Share(View view) {
        // Without share text it only requests it; setShareData stores the text, and a later tap
        // shows the popup.
        if (!TextUtils.isEmpty(shareContent)) {
            shareBoardPopWindows = new ShareRoomBoardPopWindows(context,
                    timing_room_id, shareContent,
                    invitation_code, 2, umShareListener, new ShareRoomBoardPopWindows.onReportListener() {
                @Override
                public void oReportClick(int position) {

                }
            });
            shareBoardPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            shareBoardPopWindows.setName(name);
            // Minutes are truncated to ints: 12.9 becomes 12.
            shareBoardPopWindows.setShareTimeInfo((int) plan_minute, (int) onging_minute, study_num, name, start_time, timer_mode);
            shareBoardPopWindows.showAtLocation((View) context.findViewById(R.id.show_pop_view),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            getShareData(view);
        }
    }


    /**
     * Every share callback is empty.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    public void toContinueAnimator(float width) {
        // Blocks the buttons during the animation. Finish slides in from width dp while fading,
        // pause slides from the left, then pause pulses from 0.9 to 1; on stop, finish is hidden
        // and clicks return.
        theTimePauseBtn.setClickable(false);
        theTimeOver.setClickable(false);
        enterFlipLay.setClickable(false);
        ViewAnimator.animate(theTimeOver)
                .dp().translationX(width, 0)
                .alpha(1, 0)
                .dp().translationX(width, 0)
                .duration(500)
                .andAnimate(theTimePauseBtn)
                .dp().translationX(-width, 0)
                .interpolator(new DecelerateInterpolator())
                .duration(500)
                .thenAnimate(theTimePauseBtn)
                .scale(0.9f, 1)
                .duration(100)
                .start()
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        theTimeOver.setVisibility(View.GONE);
                        theTimePauseBtn.setClickable(true);
                        theTimeOver.setClickable(true);
                        enterFlipLay.setClickable(true);
                    }
                });
    }

    public void toPauseAnimator(float width) {
        // Reverse of toContinueAnimator: pause pulses down, then moves left by width dp while
        // finish fades in moving right, and clicks return on stop.
        theTimePauseBtn.setClickable(false);
        theTimeOver.setClickable(false);
        enterFlipLay.setClickable(false);
        ViewAnimator.animate(theTimePauseBtn)
                .scale(1, 0.9f)
                .duration(100)
                .thenAnimate(theTimePauseBtn)
                .dp().translationX(0, -width)
                .interpolator(new DecelerateInterpolator())
                .duration(500)
                .andAnimate(theTimeOver)
                .alpha(0, 1)
                .dp().translationX(0, width)
                .duration(500)
                .dp().translationX(0, width)
                .start()
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        theTimePauseBtn.setClickable(true);
                        theTimeOver.setClickable(true);
                        enterFlipLay.setClickable(true);
                        theTimeOver.setVisibility(View.VISIBLE);
                    }
                });
    }


    public void stopMusic() {
        Intent intent = new Intent(context, TimeService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Key", TimeService.Control.PAUSE_MUSIC);
        // Sends the stored URL with a non-zero music id and "1" otherwise.
        if (buttonTimingMusic.getMusicId() != 0) {
            bundle.putString("url", buttonTimingMusic.getMusicUrl());
        } else {
            bundle.putString("url", "1");
        }
        intent.putExtras(bundle);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.startService(intent);
        } else {
            context.startForegroundService(intent);
        }
    }

    public void PlayMusic() {
        Intent intent = new Intent(context, TimeService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // A stored id plays its URL; with no id the command is RE_PLAY_MUSIC with "1".
        if (buttonTimingMusic.getMusicId() != 0) {
            bundle.putString("url", buttonTimingMusic.getMusicUrl());
            bundle.putSerializable("Key", TimeService.Control.PLAY_MUSIC);
        } else {
            bundle.putString("url", "1");
            bundle.putSerializable("Key", TimeService.Control.RE_PLAY_MUSIC);
        }
        intent.putExtras(bundle);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.startService(intent);
        } else {
            context.startForegroundService(intent);
        }
    }

    private WhiteListDialog whiteListDialog;

    public void getTimeTodoFinish(TimeTodoFinishResult timeTodoFinishResult) {
        // A reply without a result is ignored.
        if (timeTodoFinishResult.getResult() != null) {
            finishTimeTodo(timeTodoFinishResult);
        }
    }

    private void finishTimeTodo(TimeTodoFinishResult timeTodoFinishResult) {
        TimeOver("" + timeTodoFinishResult.getResult().getToday_minute(),
                "" + timeTodoFinishResult.getResult().getWeek_minute(), timeTodoFinishResult.getResult().getToday_num(),
                timeTodoFinishResult.getResult().getUpdate_time(), timeTodoFinishResult.getResult().getName(),
                "" + timeTodoFinishResult.getResult().getTiming_id(),
                timeTodoFinishResult.getResult().getIs_get(),
                timeTodoFinishResult.getResult().getIs_get() == 0 ? "" : timeTodoFinishResult.getResult().getMedal().getCreate_time(),
                timeTodoFinishResult.getResult().getIs_get() == 0 ? "" : timeTodoFinishResult.getResult().getMedal().getImage().getUrl(),
                timeTodoFinishResult.getResult().getIs_get() == 0 ? "" : timeTodoFinishResult.getResult().getMedal().getTitle(),
                timeTodoFinishResult.getResult().getStart_time()
        );
    }

    private void getWeekStudyData(TimeOverInfo timeOverInfo, BbsTopicBean bbsTopicBean) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + mAccountManager.getAccount().getUid());
        // Sends only the uid; the reply arrives in the three-argument setWeekData.
        getP().WeekStudyResultStudy(this, map, timeOverInfo, bbsTopicBean);
    }

    public void setWeekData(WeekStudyResult weekStudyResult, TimeOverInfo timeOverInfo, BbsTopicBean bbsTopicBean) {
        // Sets only the week label, keeping the week minutes from TimeOver; dismissing the popup
        // just finishes the screen.
        String[] monday = weekStudyResult.getResult().getDate().getMonday().split("-");
        String[] sunday = weekStudyResult.getResult().getDate().getSunday().split("-");
        timeOverInfo.setWeek(monday[0] + "/" + monday[1] + "/" + monday[2] + "-" + sunday[1] + "/" + sunday[2]);

        timeResultPopWindows = new TimeResultPopWindows(this, bbsTopicBean, timeOverInfo);
        timeResultPopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
        timeResultPopWindows.showAtLocation((View) this.findViewById(R.id.the_time_lay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void setTopicData(TimeTopic timeTopic, TimeOverInfo timeOverInfo) {
        // Live-finish path: builds the topic and goes straight to the week request.
        BbsTopicBean bbsTopicBean = new BbsTopicBean();
        bbsTopicBean.setTopic_name(timeTopic.getResult().getName());
        bbsTopicBean.setTopic_id(timeTopic.getResult().getTopic_id());

        getWeekStudyData(timeOverInfo, bbsTopicBean);
    }

    public void seMyCalenderData(MyCalenderResult myCalenderResult) {
        // Acts only on a non-empty list. The popup is created once with an empty submit listener
        // and shown at the bottom with mode 2.
        if (myCalenderResult.getResult().getList() != null && myCalenderResult.getResult().getList().size() > 0) {
            if (relationExamPopWindows == null) {
                relationExamPopWindows = new RelationExamPopWindows(context, new RelationExamPopWindows.onSubmitListener() {
                    @Override
                    public void onSubmit(View view, MyCalenderBean myCalenderBean) {
                    }
                });
            }
            if (relationExamPopWindows != null) {
                relationExamPopWindows.setData(myCalenderResult.getResult().getList(), myCalenderResult.getResult().getNow_time(), 2);
                relationExamPopWindows.showAtLocation((View) findViewById(R.id.the_time_lay),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }
}
