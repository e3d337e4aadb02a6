/*
 * Runs the tomato countdown screen. It shows the focus or rest countdown for one session and lets
 * the user pause, resume or end it. The counting itself is delegated to TimeService through
 * Intents that carry a TimeService.Control key. Network requests go through the presenter from
 * getP(), and their answers come back into the public callback methods; the info, pause and
 * continue answers all refresh the session fields and then call tomatoTime, which picks focus,
 * rest, pause or stop. Progress returns as TimeMessage bus events that redraw the chronometer,
 * ring and buttons. Session state is shared with the TimingManager, CheckIsTiming and
 * ButtonTimingMusic singletons and with ACache keys.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.annotation.SuppressLint;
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
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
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
import java.util.Date;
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
import org.pelrinia.android.lib.model.AppWhiteListManager;
import org.pelrinia.android.lib.model.CheckIsTiming;
import org.pelrinia.android.lib.model.CheckIsTimingMusic;
import org.pelrinia.android.lib.utils.AppUtils;
import org.pelrinia.android.lib.utils.CircleProgressBar;
import org.pelrinia.android.lib.utils.RomUtils;
import org.pelrinia.android.lib.utils.StatusBarUtil;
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
import org.pelrinia.android.module.Timing.Model.TimeTodoInfo;
import org.pelrinia.android.module.Timing.Model.TimeTopic;
import org.pelrinia.android.module.Timing.Model.TimingRoomResult;
import org.pelrinia.android.module.Timing.Model.TodoWhiteListBean;
import org.pelrinia.android.module.Timing.Model.TogetherStudyList;
import org.pelrinia.android.module.Timing.Model.WeekStudyResult;
import org.pelrinia.android.module.Timing.persent.TheTimeTomatoPresenter;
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
 * The presenter type parameter ties getP() to TheTimeTomatoPresenter. The session fields below
 * (plan_minute, onging_minute, tomato_nums, status and the mode flags) are overwritten on every
 * info, pause or continue response before tomatoTime reads them. plan_minute and onging_minute
 * hold seconds once converted.
 */
public class TheTomatoTimerActivity extends XActivity<TheTimeTomatoPresenter> {

    @BindView(R.id.the_time_bg)
    ImageView theTimeBg;
    @BindView(R.id.the_time_invite)
    ImageView theTimeInvite;
    @BindView(R.id.time_share_lay)
    RelativeLayout timeShareLay;
    @BindView(R.id.selected_bg_img)
    CircleImageView selectedBgImg;
    @BindView(R.id.the_time_music)
    ImageView theTimeMusic;
    @BindView(R.id.time_pelple_together_lay)
    LinearLayout timePelpleTogetherLay;
    @BindView(R.id.the_time_chronometer)
    TextView theTimeChronometer;
    @BindView(R.id.the_time_lay)
    RelativeLayout theTimeLay;
    @BindView(R.id.time_info_progress)
    CircleProgressBar timeInfoProgress;
    @BindView(R.id.the_time_status_tv)
    TextView theTimeStatusTv;
    @BindView(R.id.the_time_pause)
    ImageView theTimePause;
    @BindView(R.id.the_time_tv)
    TextView theTimeTv;
    @BindView(R.id.the_time_tvv)
    TextView theTimeTvv;
    @BindView(R.id.the_time_over)
    ImageView theTimeOver;
    @BindView(R.id.the_time_info_lay)
    RelativeLayout theTimeInfoLay;
    @BindView(R.id.time_permission_lay)
    RelativeLayout timePermissionLay;
    @BindView(R.id.time_mode_img)
    ImageView timeModeImg;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.enter_flip_lay)
    RelativeLayout enterFlipLay;
    @BindView(R.id.bottom_function_ll)
    LinearLayout bottomFunctionLl;
    @BindView(R.id.white_list_lay)
    RelativeLayout whiteListLay;
    @BindView(R.id.time_close_lay)
    RelativeLayout timeCloseLay;
    @BindView(R.id.long_bright_img)
    ImageView longBrightImg;

    /**
     * Source for the random background index used when no valid background id is stored, both in
     * initTimeInfo and in updateBg.
     */
    private Random random = new Random();

    private CheckIsTiming checkIsTiming;
    private TimingManager timingManager;
    private AccountManager accountManager;
    public ButtonTimingMusic buttonTimingMusic;
    private CheckIsTimingMusic checkIsTimingMusic;
    private ACache aCache;
    private MessageTipDialog messageTipDialog;
    private MessageTipDialog messageXuebaTipDialog;
    private BottomSheetDialog mBottomSheetDialog;
    private RecyclerView mMusicRecycler;
    private ShareRoomBoardPopWindows shareBoardPopWindows;

    /**
     * Holds the package names already accepted while building a white list, so a package that
     * appears twice is kept only once (the first occurrence wins); it is cleared at the start of
     * each rebuild.
     */
    private Set<String> set;
    private WhiteListDialog whiteListDialog;
    /**
     * Created once in initData and never reassigned; each white-list rebuild clears and refills
     * this same list object.
     */
    private List<AppWhiteListResult> appList;
    /**
     * Gate for whiteList(): the dialog only opens after a rebuild in getTimeInfo or setWhiteList
     * has set this to true.
     */
    private boolean isInitWhiteList;
    private String title;

    private HomeWatcherReceiver mHomeWatcher;

    /**
     * Tracks whether mHomeWatcher is registered, so registerFloatingBroadcast registers it at most
     * once and unregisterReceiver only unregisters a receiver that was actually registered.
     */
    private boolean isRegisterReceiver = false;

    /**
     * Set from the return value of bindService in startVideoService; onRestart unbinds and stops
     * the floating service only when it is true.
     */
    private boolean mServiceBound = false;

    /**
     * Last status seen, first from TimingManager in init() and then from each TimeMessage;
     * initTimeInfo branches on values 0, 1 and 2.
     */
    private int mStatus;

    /**
     * True while the focus or rest countdown has been started from this screen; Time_Pause uses it
     * to decide between sending a pause request and sending a continue request.
     */
    private boolean isPlay = false;

    /**
     * Set when a status 2 event arrives or tomatoStopTimeService runs. It makes the over button
     * finish without an early-end prompt, and it makes initBaseTime keep baseTime unchanged.
     */
    private boolean isTimeFinish = false;

    /**
     * Length of one focus period in seconds (1500 s = 25 × 60). It is the progress maximum during
     * focus and the base for remaining-time arithmetic.
     */
    private int tomato_plan_time = 1500;

    /**
     * Length of one rest period in seconds (300 s = 5 × 60). It is the progress maximum during
     * rest.
     */
    private int tomato_rest_plan_time = 300;

    /**
     * One TimeBgColorInfo per background index, with the current choice marked as selected; it is
     * handed to TimeBgColorDialog.
     */
    private List<TimeBgColorInfo> list;

    private TimeBgColorDialog timeBgColorDialog;
    private TimeOverDialog timeOverDialog;
    private String timing_id;
    private int finishType;
    /**
     * Remaining seconds of the current phase, taken from each TimeMessage whose base time is
     * non-zero. initBaseTime later rewrites it into total elapsed seconds just before the finish
     * request.
     */
    private long baseTime;
    /**
     * Filled only by setTogetherStudyData. Sharing, the share-text request and the room button all
     * depend on it.
     */
    private String timing_room_id;
    private String invitation_code;
    /**
     * Backing list of the music adapter. initDialog replaces it, and each music page response
     * appends to it.
     */
    private List<MusicListBean> lists;

    /**
     * Music page number sent by getMusicData.
     */
    private int page = 1;

    int measure_word_id;
    String measure_word_name;
    int is_default;
    String actual_completed_quantity;

    /**
     * True while the layout is landscape. It selects 5 music grid columns instead of 3 and is
     * passed to the background dialog.
     */
    private boolean isFull = false;
    private String shareContent = "";

    private RelationExamPopWindows relationExamPopWindows;
    private int type;
    String completed_num;
    private boolean isOpenLight = false;

    /**
     * Holds seconds. It starts as elapsed seconds from the server (minutes × 60), and tomatoTime
     * then overwrites it with the seconds left in the current focus or rest phase.
     */
    private int onging_minute;

    private TimeMusicAdapter mTimeMusicAdapter;

    private String name;
    private int plan_minute, tomato_nums;
    private int learn_mode, is_xueba_mode, is_strict_mode, status, timer_mode;
    private int study_num, start_time;

    /**
     * Small background images. This array, bgImgMax and bgImg are parallel: the same index (0 to
     * 23) picks the same background in each, and that index is what CheckIsTiming stores as the
     * background id.
     */
    private int[] bgImgMin = {
            R.drawable.time_blue_selector_min1,
            R.drawable.time_yellow_min,
            R.drawable.time_green_selector_min1,
            R.drawable.time_purple_selector_min,
            R.drawable.time_red_selector_min1,
            R.drawable.time_green_selector_min2,
            R.drawable.time_red_selector_min2,
            R.drawable.time_green_selector_min3,
            R.drawable.time_blue_selector_min2,
            R.drawable.time_red_selector_min3,
            R.drawable.time_green_selector_min4,
            R.drawable.time_purple_selector_min2,
            R.drawable.time_bg_selector_min1,
            R.drawable.time_bg_selector_min2,
            R.drawable.time_bg_selector_min3,
            R.drawable.time_bg_selector_min4,
            R.drawable.time_bg_selector_min5,
            R.drawable.time_bg_selector_min6,
            R.drawable.time_bg_selector_min7,
            R.drawable.time_bg_selector_min8,
            R.drawable.time_bg_selector_min9,
            R.drawable.time_bg_selector_min10,
            R.drawable.time_bg_selector_min11,
            R.drawable.time_bg_selector_min12};

    /**
     * Large variants used as the preview image of each entry in the background dialog list.
     */
    private int[] bgImgMax = {
            R.drawable.time_blue_selector_max1,
            R.drawable.time_yellow_max,
            R.drawable.time_green_selector_max1,
            R.drawable.time_purple_selector_max,
            R.drawable.time_red_selector_max1,
            R.drawable.time_green_selector_max2,
            R.drawable.time_red_selector_max2,
            R.drawable.time_green_selector_max3,
            R.drawable.time_blue_selector_max2,
            R.drawable.time_red_selector_max3,
            R.drawable.time_green_selector_max4,
            R.drawable.time_purple_selector_max2,
            R.drawable.time_bg_selector_max1,
            R.drawable.time_bg_selector_max2,
            R.drawable.time_bg_selector_max3,
            R.drawable.time_bg_selector_max4,
            R.drawable.time_bg_selector_max5,
            R.drawable.time_bg_selector_max6,
            R.drawable.time_bg_selector_max7,
            R.drawable.time_bg_selector_max8,
            R.drawable.time_bg_selector_max9,
            R.drawable.time_bg_selector_max10,
            R.drawable.time_bg_selector_max11,
            R.drawable.time_bg_selector_max12
    };

    /**
     * Full-screen backgrounds loaded into theTimeBg for the chosen index.
     */
    private int[] bgImg = {
            R.drawable.time_blue_bg1,
            R.drawable.time_yellow_bg,
            R.drawable.time_green_bg1,
            R.drawable.time_purple_bg,
            R.drawable.time_red_bg1,
            R.drawable.time_green_bg2,
            R.drawable.time_red_bg2,
            R.drawable.time_green_bg3,
            R.drawable.time_blue_bg2,
            R.drawable.time_red_bg3,
            R.drawable.time_green_bg4,
            R.drawable.time_purple_bg2,
            R.drawable.time_bg1,
            R.drawable.time_bg2,
            R.drawable.time_bg3,
            R.drawable.time_bg4,
            R.drawable.time_bg5,
            R.drawable.time_bg6,
            R.drawable.time_bg7,
            R.drawable.time_bg8,
            R.drawable.time_bg9,
            R.drawable.time_bg10,
            R.drawable.time_bg11,
            R.drawable.time_bg12
    };

    /**
     * Colour per background index. initTimeInfo reads only the first bgImg.length entries.
     */
    private String[] bgColorStr = {
            "#FF26A7E6",
            "#FFF9AE08",
            "#FF20B2A4",
            "#FF7B68ED",
            "#FFFF6329",
            "#FF20B18D",
            "#FFFF443D",
            "#FF009999",
            "#FF4168E0",
            "#FFED657D",
            "#a5c86b",
            "#b885e4",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6",
            "#FF26A7E6"
    };

    /**
     * Starts this screen for the given timing id through the Router helper. No type extra is set,
     * so finishType stays 0 and back simply finishes.
     */
    public static void show(Activity activity, String id) {
        Router.newIntent(activity)
                .to(TheTomatoTimerActivity.class)
                .putString("id", id)
                .launch();
    }

    /**
     * Context variant. It adds FLAG_ACTIVITY_NEW_TASK so a non-activity context can start it, and
     * the type extra ends up in finishType (200 makes back open MainActivity first).
     */
    public static void show(Context context, String id, int type) {
        context.startActivity(getIntent(context, id, type));
    }

    private static Intent getIntent(Context context, String id, int type) {
        Intent intent = new Intent();
        intent.setClass(context, TheTomatoTimerActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }


    /**
     * Binding target for the floating-window service. On connect it only calls getService on the
     * binder; the connection matters mainly because unbinding it in onRestart releases the
     * service.
     */
    private ServiceConnection mVideoCallServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ExampleFloatingService.MyBinder mVideoCallBinder = (ExampleFloatingService.MyBinder) service;
            mVideoCallBinder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    /**
     * In strict mode the back key is consumed, both down and up events, unless TimingManager
     * reports status 2. Leaving by back is then impossible until that status is reached.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (strict_learn_mode()) {
            if (timingManager.getStatus() != 2) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Re-applies the layout for the new orientation, reloads the background 100 ms later, rebuilds
     * the music grid and refreshes an open colour dialog so their column counts follow isFull.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFull = true;
            landscapeLayoutParams();
        } else {
            isFull = false;
            portraitLayoutParams();
        }

        //忙完了，等会儿在更新
        Handler handler = new Handler();
        // The Handler is created on the main thread, so updateBg runs there 100 ms after the
        // configuration callback returns.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateBg();
            }
        }, 100);

        //更新更多音乐bottomsheetdialog布局
        updateMusicLayout();

        //更新换肤dialog
        if (null != timeBgColorDialog) {
            if (timeBgColorDialog.isShowing()) {
                timeBgColorDialog.updateRecyclerView(isFull);
            }
        }
    }

    //判断是否开启了学霸模式
    private boolean xueba_learn_mode() {
        // Learn mode 2 and the stored xueba flag both count, so either source alone enables the
        // white-list and permission checks.
        if (timingManager.getLearn_mode() == 2 || timingManager.is_xueba_mode()) {
            return true;
        } else {
            return false;
        }
    }

    //判断是否开启了严格模式
    private boolean strict_learn_mode() {
        // Learn mode 3 or the stored strict flag; in this mode back is blocked, pause is refused
        // and the close button is hidden.
        if (timingManager.getLearn_mode() == 3 || timingManager.is_strict_mode()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads a drawable resource with the same resource as placeholder and the memory cache
     * bypassed. It returns early once the activity is destroyed, because Glide refuses to start a
     * load for a destroyed activity.
     */
    private void loadImg(int url, ImageView v) {
        if (context.isDestroyed()) {
            return;
        }
        Glide.with(context).load(url).placeholder(url).skipMemoryCache(true).into(v);
    }


    /**
     * 描述：横向布局
     */
    private void landscapeLayoutParams() {
        // Landscape goes full screen: the status bar flag is set on every version, and on 4.1+ the
        // decor view is also made immersive-sticky with the navigation bar hidden. The margins are
        // then tightened and the sleep tip text is hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {// 4.1以前
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // 借助view全屏，及隐藏可见view
            View decorView = getWindow().getDecorView();
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomFunctionLl.getLayoutParams();
        params.bottomMargin = (int) getResources().getDimension(R.dimen.dp_20);
        bottomFunctionLl.setLayoutParams(params);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) theTimeInfoLay.getLayoutParams();
        params2.topMargin = (int) getResources().getDimension(R.dimen.dp_40);
        theTimeInfoLay.setLayoutParams(params2);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) timeModeImg.getLayoutParams();
        params3.topMargin = (int) getResources().getDimension(R.dimen.dp_2);
        timeModeImg.setLayoutParams(params3);
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) theTimeTv.getLayoutParams();
        params4.topMargin = (int) getResources().getDimension(R.dimen.dp_12);
        theTimeTv.setLayoutParams(params4);
        timeTv.setVisibility(View.GONE);
    }


    /**
     * 描述：竖向布局
     */
    private void portraitLayoutParams() {
        // Portrait clears the full-screen flag and system UI flags, then restores the larger
        // portrait margins and shows the sleep tip text again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {// 低于4.1
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // 借助view全屏，及隐藏可见view
            View decorView = getWindow().getDecorView();
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);//恢复状态栏
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomFunctionLl.getLayoutParams();
        params.bottomMargin = (int) getResources().getDimension(R.dimen.dp_38);
        params.leftMargin = (int) getResources().getDimension(R.dimen.dp_19_5);
        bottomFunctionLl.setLayoutParams(params);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) theTimeInfoLay.getLayoutParams();
        params2.topMargin = (int) getResources().getDimension(R.dimen.dp_0);
        theTimeInfoLay.setLayoutParams(params2);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) timeModeImg.getLayoutParams();
        params3.topMargin = (int) getResources().getDimension(R.dimen.dp_31);
        timeModeImg.setLayoutParams(params3);
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) theTimeTv.getLayoutParams();
        params4.topMargin = (int) getResources().getDimension(R.dimen.dp_0);
        timeTv.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the screen in a fixed order. Extras are read first, then init() fetches the
     * singletons and cache that initView and initTimeInfo read, then orientation layout is
     * applied, then the countdown view is drawn from stored state. The server info request comes
     * last.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, Color.BLACK);
        // The timing id from the Intent is used by the first TimeInfo request; later responses
        // replace it with the id the server returns.
        timing_id = getIntent().getStringExtra("id");
        finishType = getIntent().getIntExtra("type", 0);
        appList = new ArrayList<>();
        set = new HashSet<>();
        init();
        initView();

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFull = true;
            landscapeLayoutParams();
        } else {
            isFull = false;
            portraitLayoutParams();
        }

        initTimeInfo();

        //忙完了，等会儿TimeInfo
        Handler handler = new Handler();
        // TimeInfo and the together-study request run 100 ms later. Their responses arrive in
        // getTimeInfo and setTogetherStudyData.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TimeInfo();
                getTogetherStudyData();
            }
        }, 100);

        //获取已推送的勿扰睡眠语
        getP().getPushSleepSign(this.context);

        // Created here but only registered by registerFloatingBroadcast. When the home button is
        // detected and overlay drawing is allowed, the task moves to the back and the floating
        // service is bound.
        mHomeWatcher = new HomeWatcherReceiver();
        mHomeWatcher.setOnHomePressedListener(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(TheTomatoTimerActivity.this)) {
                    startVideoService();
                }
            }
        });

        //高版本需要额外权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 6.0及以上系统处理
            if (!RomUtils.checkFloatWindowPermission(context)) {
                if (TextUtils.isEmpty(aCache.getAsString("initTimePermission"))) {
                    MessageTipDialog dialog = new MessageTipDialog(context);
                    dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isFinish) {
                            if (isFinish) {
                                TimePermissionDialog dialog = new TimePermissionDialog(context);
                                dialog.showDialog();
                            }
                        }
                    });
                    dialog.showDialog("开启计时权限",
                            "开启计时权限后，可使用后台离线计时模式,计时体验效果更佳！",
                            "开启",
                            "忽略",
                            true);
                }
                // This write happens on every visit while the permission is missing, shown or not,
                // so the 15-day quiet period counts from the latest visit.
                aCache.put("initTimePermission", "initTimePermission", 60 * 60 * 24 * 15);
            }
        } else {
            // 旧版本Android权限处理
            if (!RomUtils.isIgnoringBatteryOptimizations(context)) {
                // Below Android 6.0 the check is battery-optimisation exemption rather than
                // overlay permission; the prompt and the 15-day cache key work the same way.
                if (TextUtils.isEmpty(aCache.getAsString("initTimePermission"))) {
                    MessageTipDialog dialog = new MessageTipDialog(context);
                    dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isFinish) {
                            if (isFinish) {
                                TimePermissionDialog dialog = new TimePermissionDialog(context);
                                dialog.showDialog();
                            }
                        }
                    });
                    dialog.showDialog("开启计时权限",
                            "开启计时权限后，可使用后台离线计时模式,计时体验效果更佳！",
                            "开启",
                            "忽略",
                            true);
                }
                aCache.put("initTimePermission", "initTimePermission", 60 * 60 * 24 * 15);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_the_tomato_timer_acticity;
    }

    /**
     * 判断当前设备是不是平板
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;

    }

    //获取分享信息
    public void getShareData() {
        // Needs timing_room_id, so it is only called from setTogetherStudyData after that id is
        // set; the answer goes to setShareData.
        Map<String, String> map = new HashMap<>();
        map.put("room_id", timing_room_id);
        map.put("type", String.valueOf(2));
        getP().getShareData(context, map);
    }

    public void setShareData(RoomShareResult roomShareResult) {
        // An empty share text keeps the previous shareContent, which starts as an empty string.
        if (!TextUtils.isEmpty(roomShareResult.getResult().getStr())) {
            shareContent = roomShareResult.getResult().getStr();
        }
    }

    //获取计时信息
    private void TimeInfo() {
        // Requests the session record; the presenter returns it to getTimeInfo, which drives
        // tomatoTime.
        Map<String, String> map = new HashMap<>();
        map.put("timing_id", timing_id);
        getP().doTimeInfo(this, map);
    }


    /**
     * Draws the countdown from stored state before the server answers. The pause button stays
     * disabled until getTimeInfo re-enables it, so no pause or continue request can be sent with
     * stale fields.
     */
    private void initTimeInfo() {
        theTimePause.setEnabled(false);
        TimerModeShow();
        //如果番茄到了最大循环次数
        if (mStatus == 0) {
            // Once the completed tomato count reaches the planned count, the over button replaces
            // pause and the chronometer shows the plan time minus one 300 s rest.
            if (timingManager.getTomatoNum() >= timingManager.getPlanTomatoNum()) {
                theTimeOver.setVisibility(View.VISIBLE);
                theTimePause.setVisibility(View.GONE);
                theTimeChronometer.setText(TimingUtil.getTimeStr(timingManager.getPlanTime() - (tomato_rest_plan_time)));
            } else {
                theTimeOver.setVisibility(View.GONE);
                theTimeChronometer.setText(TimingUtil.getTimeStr(timingManager.getBaseTime()));
            }
        } else if (mStatus == 1) {
            // Status 1 opens the split layout: pause slides left, over fades in to the right, and
            // pause shows the play icon.
            if (isPad(TheTomatoTimerActivity.this)) {
                toPauseAnimator(65);
            } else {
                toPauseAnimator(45);
            }
            theTimeOver.setAlpha(1.0f);
            theTimeOver.setVisibility(View.VISIBLE);
            loadImg(R.drawable.time_play, theTimePause);
        }
        theTimeTv.setText(name);
        //判断是不是在休息
        if (mStatus == 2) {
            if (timingManager.isRest()) {
                timingManager.updateIsRest(false);
            }
        }
        if (timingManager.isRest()) {
            timeInfoProgress.setProgress((int) timingManager.getBaseTime());
            timeInfoProgress.setMax(Double.valueOf(tomato_rest_plan_time).intValue());
            theTimePause.setVisibility(View.GONE);
        } else {
            timeInfoProgress.setProgress((int) timingManager.getBaseTime());
            timeInfoProgress.setMax(Double.valueOf(tomato_plan_time).intValue());
        }
        //开启暂停状态
        if (mStatus == 0) {
            theTimeOver.setVisibility(View.GONE);
        } else if (mStatus == 1) {
            theTimeOver.setAlpha(1.0f);
            theTimeOver.setVisibility(View.VISIBLE);
            if (isPad(TheTomatoTimerActivity.this)) {
                toPauseAnimator(65);
            } else {
                toPauseAnimator(45);
            }
            loadImg(R.drawable.time_play, theTimePause);
        }
        // Picks the background. A stored id of -1, or one larger than the array length, falls back
        // to a random index that is then persisted. For example, a stored 3 loads bgImg[3] and
        // checks list entry 3; a stored -1 with random 7 loads index 7, checks entry 7 and calls
        // updateBgId(7).
        int curentBgId = checkIsTiming.getBgId();
        int randomColor = random.nextInt(bgImg.length);
        list = new ArrayList<>();
        //随机选择一个值，如果，不是这个值就默认随机值
        int order = 0;
        if (curentBgId != -1) {
            if (curentBgId > bgImg.length) {
                order = 1;
            } else {
                order = 0;
            }
        } else {
            order = 1;
        }
        for (int i = 0; i < bgImg.length; i++) {
            TimeBgColorInfo info = new TimeBgColorInfo(bgColorStr[i], bgImgMax[i], order == 0 ? curentBgId == i : randomColor == i);
            list.add(info);
        }
        //已选择的背景
        loadImg(bgImg[order == 0 ? curentBgId : randomColor], theTimeBg);
        loadImg(bgImgMin[order == 0 ? curentBgId : randomColor], selectedBgImg);
        if (order == 1) {
            checkIsTiming.updateBgId(randomColor);
        }
        // Fully transparent border around the selected-background thumbnail.
        selectedBgImg.setBorderColor(Color.parseColor("#00000000"));
    }

    //初始化计时数据
    private void initTiming() {
        // Rebuilds the session fields from TimingManager. onging_minute becomes 1500 minus the
        // stored remaining seconds; unless status is 1, tomatoTime then restarts the matching
        // phase.
        mStatus = timingManager.getStatus();
        is_xueba_mode = (timingManager.is_xueba_mode()) ? 1 : 0;
        is_strict_mode = (timingManager.is_strict_mode()) ? 1 : 0;
        name = timingManager.getTimeName();
        type = timingManager.getTimingType();
        timing_id = checkIsTiming.getTimingId() + "";
        if (mStatus != 1) {
            onging_minute = (int) ((tomato_plan_time) - timingManager.getBaseTime());
            plan_minute = timingManager.getPlanTime();
            tomato_nums = timingManager.getPlanTomatoNum();
            tomatoTime();
        }
    }

    //如果屏幕刷新了更新背景
    private void updateBg() {
        // Same choice rule as in initTimeInfo, used after rotation. It reads CheckIsTiming
        // directly but neither persists a random pick nor touches the colour list.
        int curentBgId = CheckIsTiming.getInstance(context).getBgId();
        int randomColor = random.nextInt(bgImg.length);
        int order = 0;
        if (curentBgId != -1) {
            if (curentBgId > bgImg.length) {
                order = 1;
            } else {
                order = 0;
            }
        } else {
            order = 1;
        }
        loadImg(bgImg[order == 0 ? curentBgId : randomColor], theTimeBg);
        loadImg(bgImgMin[order == 0 ? curentBgId : randomColor], selectedBgImg);
    }


    //计时模式显示
    private void TimerModeShow() {
        // Shows one mode badge: the combined image when both modes are on, otherwise the strict or
        // xueba image, or hides it. Strict mode also hides the close button, and xueba mode shows
        // the white-list button.
        if (strict_learn_mode() && xueba_learn_mode()) {
            timeModeImg.setVisibility(View.VISIBLE);
            loadImg(R.drawable.yange_and_xueba, timeModeImg);
        } else if (strict_learn_mode()) {
            loadImg(R.drawable.time_yan_ge_icon, timeModeImg);
            timeModeImg.setVisibility(View.VISIBLE);
        } else if (xueba_learn_mode()) {
            loadImg(R.drawable.time_study_overlord_icon, timeModeImg);
            timeModeImg.setVisibility(View.VISIBLE);
        } else {
            timeModeImg.setVisibility(View.GONE);
        }
        // The close button is only hidden here; the status 2 event handler is what makes it
        // visible again.
        if (strict_learn_mode()) {
            timeCloseLay.setVisibility(View.GONE);
        }
        if (xueba_learn_mode()) {
            whiteListLay.setVisibility(View.VISIBLE);
        } else {
            whiteListLay.setVisibility(View.GONE);
        }
    }

    private void initView() {
        Window window = this.getWindow();
        // The keep-screen-on choice persisted in CheckIsTiming is applied to the window and
        // mirrored in isOpenLight and the icon.
        if (!CheckIsTiming.getInstance(this.context).getIsKeepScreen()) {
            isOpenLight = false;
            loadImg(R.drawable.unselected_long_bright_icon, longBrightImg);
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            isOpenLight = true;
            loadImg(R.drawable.selected_long_bright_icon, longBrightImg);
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // The only source of live countdown updates. Each TimeMessage updates mStatus and baseTime
        // and redraws by status; statuses 5 and 6 can also trigger new server requests.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<TimeMessage>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onEvent(TimeMessage progress) {
                mStatus = progress.getStatus();
                // The cache value is "1" between onStart and onDestroy. Statuses 5 and 6 only
                // re-fetch the session while it is "1".
                String AbleRefresh = aCache.getAsString("isTheTimerActivity");
                // A base time of 0 is ignored, so baseTime keeps the last non-zero remaining time.
                if (progress.getBaseTime() != 0) {
                    baseTime = progress.getBaseTime();
                }
                if (progress.getStatus() == 0) {
                    theTimeStatusTv.setText("进行中");
                    timeInfoProgress.setMax(Double.valueOf(tomato_plan_time).intValue());
                    theTimeMusic.setVisibility(View.VISIBLE);
                    theTimeOver.setAlpha(1.0f);
                    theTimeOver.setVisibility(View.GONE);
                    theTimePause.setVisibility(View.VISIBLE);
                    theTimeChronometer.setVisibility(View.VISIBLE);
                    if (timingManager.isRest()) {
                        theTimePause.setVisibility(View.GONE);
                    }
                } else if (progress.getStatus() == 1) {
                    theTimeStatusTv.setText("计时暂停");
                }
                //是否完成了
                if (progress.getStatus() == 2) {
                    theTimeStatusTv.setText("计时完成");
                    isTimeFinish = true;
                    theTimeChronometer.setText(progress.getTimeStr());
                    theTimeOver.setAlpha(1.0f);
                    theTimeOver.setVisibility(View.VISIBLE);
                    theTimePause.setVisibility(View.GONE);
                    isPlay = false;
                    timeCloseLay.setVisibility(View.VISIBLE);
                    TimingManager.getInstance(context).update_is_xueba_mode(false);
                }
                // Status 4 draws the rest phase: the progress maximum becomes 300 s, pause and
                // over are hidden, and the chronometer shows the event's base time.
                if (progress.getStatus() == 4) {
                    theTimeTv.setText(name);
                    theTimeStatusTv.setText("休息中");
                    timeInfoProgress.setMax(Double.valueOf(tomato_rest_plan_time).intValue());
                    theTimeMusic.setVisibility(View.VISIBLE);
                    theTimeOver.setVisibility(View.GONE);
                    theTimePause.setVisibility(View.GONE);
                    theTimeChronometer.setText(TimingUtil.getTimeStr((int) progress.getBaseTime()));
                } else if (progress.getStatus() == 5) {
                    theTimePause.setVisibility(View.GONE);
                    theTimeOver.setVisibility(View.GONE);
                    if (AbleRefresh.equals("1")) {
                        // Throttles status 5 handling to once per 1500 ms; for example, a second
                        // event 800 ms after the first is ignored.
                        if (System.currentTimeMillis() - lastTime >= 1500) {
                            lastTime = System.currentTimeMillis();
                            if (timingManager.getTomatoNum() >= timingManager.getPlanTomatoNum()) {
                                tomatoStopTimeService();
                            } else {
                                theTimeChronometer.setText(TimingUtil.getTimeStr(tomato_rest_plan_time));
                                timeInfoProgress.setMax(Double.valueOf(tomato_rest_plan_time).intValue());
                                TimeInfo();
                            }
                        }
                    }
                } else if (progress.getStatus() == 6) {
                    timeInfoProgress.setMax(Double.valueOf(tomato_plan_time).intValue());
                    if (AbleRefresh.equals("1")) {
                        TimeInfo();
                    }
                    theTimeStatusTv.setText("计时中");
                    theTimeChronometer.setText(TimingUtil.getTimeStr(tomato_plan_time));
                    theTimeOver.setAlpha(1.0f);
                    theTimePause.setVisibility(View.VISIBLE);
                    theTimeOver.setVisibility(View.GONE);
                    theTimeMusic.setVisibility(View.VISIBLE);
                    theTimeTv.setVisibility(View.VISIBLE);
                    theTimeTv.setText(name);
                }

                // For statuses other than 2 and 3, a non-negative base time updates the
                // chronometer and ring, except when the text is "00:00".
                if (getStatus(progress.getStatus())) {
                    if (progress.getBaseTime() >= 0 && !progress.getTimeStr().equals("00:00")) {
                        theTimeChronometer.setText(progress.getTimeStr());
                        timeInfoProgress.setProgress((int) progress.getBaseTime());
                    }
                }
            }
        });

    }


    //学霸权限检测
    private void is_xueba_permission() {
        // Runs on every resume. In xueba mode on 6.0+, usage-access and overlay permission are
        // both required; the user can go authorise or end the session, and ending is sent with
        // is_authorization 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (xueba_learn_mode()) {
                if (!hasPermissionToReadNetworkStats() || !RomUtils.checkFloatWindowPermission(TheTomatoTimerActivity.this)) {
                    // One-element array, so the anonymous submit listener can record the choice
                    // for the dismiss listener. Choosing authorise stops the dismiss listener from
                    // finishing the session.
                    boolean[] isFinish = {false};
                    if (null == messageXuebaTipDialog) {
                        messageXuebaTipDialog = new MessageTipDialog(context);
                    }
                    messageXuebaTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isSubmit) {
                            isFinish[0] = isSubmit;
                            if (isSubmit) {
                                TimeTodoPermissionDialog dialog1 = new TimeTodoPermissionDialog(context, false, 0, null);
                                dialog1.showDialog();
                                dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        // After the permission dialog closes, both checks run
                                        // again. Success re-posts the current modes as a
                                        // TimeModeMsg; otherwise the session is ended with
                                        // TimeFinish(0).
                                        if (hasPermissionToReadNetworkStats() && RomUtils.checkFloatWindowPermission(TheTomatoTimerActivity.this)) {
                                            TimeModeMsg todoModeMessage = new TimeModeMsg(timingManager.getLearn_mode());
                                            todoModeMessage.setIs_xueba_mode(timingManager.is_xueba_mode());
                                            todoModeMessage.setIs_strict_mode(timingManager.is_strict_mode());
                                            BusProvider.getBus().post(todoModeMessage);
                                        } else {
                                            TimeFinish(0);
                                        }
                                    }
                                });
                            }
                        }
                    });
                    // The dialog object is reused and not shown a second time while already
                    // visible, since every resume reaches this code.
                    if (!messageXuebaTipDialog.isShowing()) {
                        messageXuebaTipDialog.showDialog("计时提醒",
                                "检测到您开启了学霸模式但并未授权，需要授权才可以继续使用，否则结束计时，不计入统计。",
                                "去授权",
                                "结束计时",
                                true);
                    }

                    // Closing the prompt without choosing authorise ends the session, provided the
                    // permissions are still missing at that moment.
                    messageXuebaTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (!isFinish[0]) {
                                if (!hasPermissionToReadNetworkStats() || !RomUtils.checkFloatWindowPermission(TheTomatoTimerActivity.this)) {
                                    TimeFinish(0);
                                }
                            }
                        }
                    });
                }
            }
        } else {
            // Below 6.0 hasPermissionToReadNetworkStats always returns true, so this branch never
            // shows the prompt.
            if (xueba_learn_mode()) {
                if (!hasPermissionToReadNetworkStats()) {
                    boolean[] isFinish = {false};
                    if (null == messageXuebaTipDialog) {
                        messageXuebaTipDialog = new MessageTipDialog(context);
                    }
                    messageXuebaTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isSubmit) {
                            isFinish[0] = isSubmit;
                            if (isSubmit) {
                                TimeTodoPermissionDialog dialog1 = new TimeTodoPermissionDialog(context, false, 0, null);
                                dialog1.showDialog();
                                dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if (hasPermissionToReadNetworkStats()) {
                                            TimeModeMsg todoModeMessage = new TimeModeMsg(timingManager.getLearn_mode());
                                            todoModeMessage.setIs_xueba_mode(timingManager.is_xueba_mode());
                                            todoModeMessage.setIs_strict_mode(timingManager.is_strict_mode());
                                            BusProvider.getBus().post(todoModeMessage);
                                        } else {
                                            TimeFinish(0);
                                        }
                                    }
                                });
                            }
                        }
                    });
                    if (!messageXuebaTipDialog.isShowing()) {
                        messageXuebaTipDialog.showDialog("计时提醒",
                                "检测到您开启了学霸模式但并未授权，需要授权才可以继续使用，否则结束计时，不计入统计。",
                                "去授权",
                                "结束计时",
                                true);
                    }

                    messageXuebaTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (!isFinish[0] && !hasPermissionToReadNetworkStats()) {
                                TimeFinish(0);
                            }
                        }
                    });
                }
            }
        }
    }

    private boolean hasPermissionToReadNetworkStats() {
        // Usage access did not exist before 6.0, so older versions count as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Usage access is an app-op rather than a runtime permission. Only MODE_ALLOWED counts, so
        // MODE_DEFAULT or MODE_IGNORED both mean not granted.
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    //开始休息计时
    private void startRestTimeService() {
        // Status 2 does not start a rest. It clears the rest flag and sends the service a pause
        // instead.
        if (status == 2) {
            timingManager.updateIsRest(false);
            tomatoPauseTimeService();
        } else {
            // The rest request carries the 300 s plan and the remaining rest seconds computed by
            // tomatoTime. From Android 8.0 the service must be started as a foreground service.
            theTimePause.setVisibility(View.GONE);
            timeInfoProgress.setMax(tomato_rest_plan_time);
            isPlay = true;
            Intent intent = new Intent(this, TimeService.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Key", TimeService.Control.REST);
            bundle.putInt("plan_time", tomato_rest_plan_time);
            bundle.putInt("onging_minute1", this.onging_minute);
            intent.putExtras(bundle);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }

    private void init() {
        // Must run before initView and initTimeInfo, which read these singletons, the cache and
        // mStatus.
        checkIsTiming = CheckIsTiming.getInstance(this);
        timingManager = TimingManager.getInstance(this);
        accountManager = AccountManager.getInstance(this);
        buttonTimingMusic = ButtonTimingMusic.getInstance(this);
        checkIsTimingMusic = CheckIsTimingMusic.getInstance(this);
        aCache = ACache.get(this);
        mStatus = timingManager.getStatus();
        name = timingManager.getTimeName();
    }

    private void startVideoService() {
        // Sends the task to the back first, then binds the floating service with the screen size
        // in pixels; bindService's result becomes mServiceBound.
        moveTaskToBack(true);
        Intent intent = new Intent(this, ExampleFloatingService.class);
        intent.putExtra("widthPixels", this.getResources().getDisplayMetrics().widthPixels);
        intent.putExtra("heightPixels", this.getResources().getDisplayMetrics().heightPixels);
        mServiceBound = this.bindService(intent, mVideoCallServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks this screen as active, which enables the re-fetches for statuses 5 and 6 in the
        // bus handler.
        aCache.put("isTheTimerActivity", "1");
    }

    /**
     * Time in milliseconds of the last accepted status 5 event, used for the 1500 ms throttle.
     */
    private long lastTime;

    @Override
    protected void onResume() {
        // getTimeInfo writes "initTimer" with a 60 s lifetime, so a resume within a minute of the
        // last info response skips the re-fetch. Sessions with TimingManager status 2 or 3 are
        // never re-fetched here.
        if (TextUtils.isEmpty(aCache.getAsString("initTimer"))) {
            if (timingManager.getStatus() != 2 && timingManager.getStatus() != 3) {
                TimeInfo();
            }
        }
        is_xueba_permission();
        super.onResume();

    }

    private void getTogetherStudyData() {
        Map<String, String> map = new HashMap<>();
        map.put("timing_id", timing_id);
        getP().doTogetherStudy(this, map);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onRestart() {
        // When returning from the floating window, the floating service is unbound and stopped and
        // the bound flag reset.
        if (mServiceBound) {
            unbindService(mVideoCallServiceConnection);
            stopService(new Intent(this, ExampleFloatingService.class));
            mServiceBound = false;
        }
        super.onRestart();
    }

    /**
     * Clears all local session state (status 3, music, float window, home receiver, CheckIsTiming)
     * and closes the screen, then applies the shared error handling.
     */
    public void onFinishApiError(NetError error) {
        ACache.get(this).remove("initMain");
        TimingManager.getInstance(TheTomatoTimerActivity.this).updateTimingStatus(3);
        checkIsTimingMusic.clear();
        buttonTimingMusic.clear();
        TheTomatoTimerActivity.this.finish();
        EasyFloat.dismiss(ExampleFloatingService.class.getSimpleName());
        unregisterReceiver();
        CheckIsTiming.getInstance(this).clear();
        onApiError(error);
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // Error type 11 also marks the session status 3, stops TimeService and closes the screen;
        // other types only get the base class handling.
        if (error.getType() == 11) {
            TimingManager.getInstance(context).updateTimingStatus(3);
            stopService(new Intent(this, TimeService.class));
            finish();
        }
    }

    @Override
    public TheTimeTomatoPresenter newP() {
        return new TheTimeTomatoPresenter();
    }

    /**
     * Merges the split buttons back. Over slides from x dp to 0 while fading out, and pause slides
     * from -x dp to 0 over 500 ms, then scales 0.9→1 in 100 ms. The three buttons stay unclickable
     * until the animation stops, and over is then hidden.
     */
    private void toContinueAnimator(float x) {
        theTimePause.setClickable(false);
        theTimeOver.setClickable(false);
        enterFlipLay.setClickable(false);
        ViewAnimator
                .animate(theTimeOver)
                .dp().translationX(x, 0.0f)
                .alpha(1.0f, 0.0f)
                .dp().translationX(x, 0f)
                .duration(500)
                .andAnimate(theTimePause)
                .dp().translationX(-x, 0f)
                .interpolator(new DecelerateInterpolator())
                .duration(500)
                .thenAnimate(theTimePause)
                .scale(0.9f, 1.0f)
                .duration(100)
                .start()
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        theTimeOver.setVisibility(View.GONE);
                        theTimePause.setClickable(true);
                        theTimeOver.setClickable(true);
                        enterFlipLay.setClickable(true);
                    }
                });
    }

    /**
     * Reverse of toContinueAnimator: pause shrinks to 0.9 in 100 ms, then slides to -x dp while
     * over fades in and slides to +x dp over 500 ms. The buttons are unclickable until the
     * animation stops.
     */
    private void toPauseAnimator(float x) {
        theTimePause.setClickable(false);
        theTimeOver.setClickable(false);
        enterFlipLay.setClickable(false);
        ViewAnimator
                .animate(theTimePause)
                .scale(1.0f, 0.9f)
                .duration(100)
                .thenAnimate(theTimePause)
                .dp().translationX(0f, -x)
                .interpolator(new DecelerateInterpolator())
                .duration(500)
                .andAnimate(theTimeOver)
                .alpha(0.0f, 1.0f)
                .dp().translationX(0, x)
                .duration(500)
                .start()
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        theTimePause.setClickable(true);
                        theTimeOver.setClickable(true);
                        enterFlipLay.setClickable(true);
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home item follows the same path as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //点击返回
    @Override
    public void onBackPressed() {
        // Type 200 comes only from show(Context, String, int). In that case MainActivity is opened
        // before this screen closes; any other type just finishes.
        if (finishType == 200) {
            MainActivity.show(this, 0);
            finish();
        } else {
            finish();
        }
    }

    /**
     * The SingleClick value of 500 suppresses repeated taps on these views within 500 ms.
     */
    @SuppressLint("LongLogTag")
    @SingleClick(value = 500)
    @OnClick({R.id.selector_bg_lay, R.id.the_time_music_lay, R.id.time_share_lay, R.id.time_pelple_together_lay,
            R.id.the_time_invite_lay, R.id.the_time_pause, R.id.the_time_over, R.id.time_permission_lay,
            R.id.time_landscape_lay, R.id.white_list_lay, R.id.time_close_lay, R.id.long_bright_lay, R.id.enter_flip_lay})

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selector_bg_lay:
                initBgDialog();
                break;
            case R.id.the_time_music_lay:
                initDialog();
                break;
            case R.id.time_share_lay:
                Share();
                break;
            case R.id.the_time_invite_lay:
                CheckPermission();
                break;
            case R.id.the_time_over:
                if (isTimeFinish) {
                    if (TimingUtil.isMeasure_word_name(measure_word_name, is_default, measure_word_id)) {
                        String str = "0";
                        if (!TextUtils.isEmpty(actual_completed_quantity)) {
                            // The stored quantity is shown as a whole number. "12" parses
                            // directly, "3.7" fails as an integer and becomes 3 through Double,
                            // and anything else shows "0".
                            try {
                                str = "" + Integer.valueOf(actual_completed_quantity);
                            } catch (Exception e) {
                                try {
                                    str = "" + Double.valueOf(actual_completed_quantity).intValue();
                                } catch (Exception ee) {
                                    str = "0";
                                }
                            }
                        }
                        ZiDingYiLiangCiDialog dialog = new ZiDingYiLiangCiDialog(context, "自定义量词", "您本次完成了多少" + measure_word_name + "？", "", "目前您已完成" + str + measure_word_name, 1, true);
                        dialog.setOnSubmitClickListener(new ZiDingYiLiangCiDialog.onSubmitListener() {
                            @Override
                            public void onSubmitClick(View view, String content, int type) {
                                // Only submit type 1 counts. An empty entry shows a toast and
                                // leaves the dialog's result unused; otherwise the text becomes
                                // completed_num for the finish request.
                                if (type == 1) {
                                    if (TextUtils.isEmpty(content)) {
                                        ToastView.toast(context, "数量不能为空");
                                        return;
                                    }
                                    completed_num = content;
                                    TimeFinish(1);
                                }
                            }
                        });
                        dialog.showDialog(false);
                    } else {
                        TimeFinish(1);
                    }
                } else {
                    if (isBaseTime()) {
                        MessageTipDialog messageTipsDialog = new MessageTipDialog(TheTomatoTimerActivity.this);
                        messageTipsDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                            @Override
                            public void onSubmitClick(boolean isFinish) {
                                if (isFinish) {
                                    TimeFinish(1);
                                }
                            }
                        });
                        messageTipsDialog.showDialog("结束提醒", "是否提前结束计时学习？", "是", "否", true);
                    } else {
                        MessageTipDialog messageTipsDialog = new MessageTipDialog(this);
                        messageTipsDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                            @Override
                            public void onSubmitClick(boolean isFinish) {
                                if (isFinish) {
                                    TimeFinish(1);
                                }
                            }
                        });
                        messageTipsDialog.showDialog("结束提醒", "计时不足一分钟,将不予以记录，是否提前结束计时学习？", "是", "否", true);
                    }
                }
                break;
            case R.id.the_time_pause:
                Time_Pause();
                break;
            case R.id.time_permission_lay:
                TimePermissionDialog dialog = new TimePermissionDialog(context);
                dialog.showDialog();
                break;
            case R.id.time_landscape_lay:
                // Only the orientation is requested here; the margins and full-screen flags follow
                // in onConfigurationChanged.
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
            case R.id.time_pelple_together_lay:
                // Does nothing until setTogetherStudyData has stored a room id.
                if (!TextUtils.isEmpty(timing_room_id)) {
                    TimingRoomActivity.show(context, timing_room_id);
                }
                break;
            case R.id.white_list_lay: {
                whiteList();
            }
            break;
            case R.id.enter_flip_lay: {
                ToastView.toast(this.context, "番茄计时不支持极简模式");
            }
            break;
            case R.id.time_close_lay:
                onBackPressed();
                break;
            case R.id.long_bright_lay:
                keepScreenLongLight();
                break;
        }
    }

    private void setEnabled(boolean isEnable) {
        // Disabling both buttons in TimeFinish blocks a second finish, pause or continue while the
        // finish request is pending.
        theTimePause.setEnabled(isEnable);
        theTimeOver.setEnabled(isEnable);
    }

    private void whiteList() {
        // Opens only once a non-empty list, the loaded flag and a title all exist. The dialog is
        // created on first use with appList and reused afterwards.
        if (null != appList && appList.size() > 0) {
            if (isInitWhiteList) {
                if (!TextUtils.isEmpty(title)) {
                    if (null == whiteListDialog) {
                        whiteListDialog = new WhiteListDialog(context, appList, title);
                    }
                    if (!whiteListDialog.isShowing()) {
                        whiteListDialog.showDialog();
                    }
                }
            }
        }
    }

    private void Time_Pause() {
        // Strict mode refuses to pause and only explains why.
        if (strict_learn_mode()) {
            if (null == messageTipDialog) {
                messageTipDialog = new MessageTipDialog(this.context);
            }
            if (!messageTipDialog.isShowing()) {
                messageTipDialog.showDialog("提示", "当前已开启严格模式，计时结束前无法取消或提前完成。", "确定", "", false);
            }
        } else {
            // When running, the music stops and a pause request is sent; the answer reaches
            // getTimeStop. Otherwise a continue request is sent, and its answer reaches
            // getTimeContinue.
            if (isPlay) {
                stopMusic();
                TimePause();
            } else {
                // A track with id 0 but a stored URL is restarted here; a track with a non-zero id
                // is restarted later by tomatoPlayTimeService.
                if (ButtonTimingMusic.getInstance(context).getMusicId() == 0 && !TextUtils.isEmpty(ButtonTimingMusic.getInstance(context).getMusicUrl())) {
                    PlayMusic();
                }
                TimeContinue();
            }
        }
    }


    private void initBgDialog() {
        // A new dialog is built on every open with the current list. The chosen index is drawn
        // immediately and persisted through updateBgId.
        timeBgColorDialog = new TimeBgColorDialog(context, list, isFull);
        timeBgColorDialog.setOnSubmitClickListener(new TimeBgColorDialog.onSubmitListener() {
            @Override
            public void onSubmitClick(View view, int position) {
                loadImg(bgImg[position], theTimeBg);
                loadImg(bgImgMin[position], selectedBgImg);
                checkIsTiming.updateBgId(position);
            }
        });
        timeBgColorDialog.showDialog();
    }


    private void keepScreenLongLight() {
        Window window = this.getWindow();
        // Toggles keep-screen-on for the window and persists the choice so initView restores it on
        // the next start.
        if (isOpenLight) {
            ToastView.toast(context, "已关闭屏幕常亮");
            isOpenLight = false;
            checkIsTiming.updateKeepScreen(isOpenLight);
            loadImg(R.drawable.unselected_long_bright_icon, longBrightImg);
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            ToastView.toast(context, "已开启屏幕常亮");
            isOpenLight = true;
            checkIsTiming.updateKeepScreen(isOpenLight);
            loadImg(R.drawable.selected_long_bright_icon, longBrightImg);
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private boolean isBaseTime() {
        // Decides whether ending early will be recorded. Any completed tomato counts. Otherwise
        // the elapsed focus seconds (1500 minus remaining) must exceed 60; for example, 1450
        // remaining gives 50 s, which is false and selects the under-a-minute warning.
        if (timingManager.getTomatoNum() > 0) {
            return true;
        } else {
            if ((tomato_plan_time) - baseTime > 60) {
                return true;
            } else {
                return false;
            }
        }
    }

    final void autoFinish() {
        // One 1000 ms countdown with no tick work; it only closes the screen once the second has
        // passed.
        CountDownTimer timer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                TheTomatoTimerActivity.this.finish();
            }
        };
        timer.start();
    }

    private void CheckPermission() {
        // No request is made once the activity is finishing, since the callback would then open a
        // popup on a closing window.
        if (TheTomatoTimerActivity.this.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XXPermissions
                    .with(this.context)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_PHONE_STATE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Share opens only when every requested permission was granted; a
                            // partial grant or a denial does nothing.
                            if (all) {
                                Share();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                        }
                    });
        } else {
            Share();
        }
    }

    private void initDialog() {
        // Each open builds a fresh bottom sheet and an empty list, and makes both sheet
        // backgrounds transparent. initViewMusic shows the sheet, and the page request fills it
        // through setMusicListData.
        lists = new ArrayList<>();
        mBottomSheetDialog = new BottomDialog(context);
        mBottomSheetDialog.setContentView(R.layout.activity_music);
        mMusicRecycler = mBottomSheetDialog.getDelegate().findViewById(R.id.music_recycler);
        mBottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.getDelegate().findViewById(R.id.music_rela).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        initViewMusic();
        getMusicData();
    }

    private void getMusicData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        getP().doMusicList(this, map);
    }

    /**
     * 屏幕刷新-音乐列表刷新
     */
    private void updateMusicLayout() {
        // Only a visible sheet is rebuilt. It gets 5 grid columns in landscape and 3 in portrait,
        // and is dismissed and shown again so the new layout takes effect.
        if (null != mMusicRecycler) {
            if (null != mBottomSheetDialog) {
                if (!mBottomSheetDialog.isShowing()) {
                    return;
                }
                int spanCount = isFull ? 5 : 3;
                mMusicRecycler.setLayoutManager(new GridLayoutManager(context, spanCount));
                if (mBottomSheetDialog.isShowing()) {
                    mBottomSheetDialog.dismiss();
                }
                mBottomSheetDialog.show();
            }
        }
    }


    /**
     * Builds a new adapter over lists, sets the grid and shows the sheet. setMusicListData calls
     * this again after each page arrives.
     */
    private void initViewMusic() {

        mTimeMusicAdapter = new TimeMusicAdapter(this.context, lists);
        mMusicRecycler.setAdapter(mTimeMusicAdapter);
        int spanCount = isFull ? 5 : 3;
        mMusicRecycler.setLayoutManager(new GridLayoutManager(context, spanCount));
        mTimeMusicAdapter.notifyDataSetChanged();
        mBottomSheetDialog.show();
        mTimeMusicAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The clicked index is shifted by one before the lookup, and Math.max keeps it
                // non-negative; for example, a click at 0 reads lists.get(1).
                position = Math.max(position + 1, 0);
                if (lists.get(position).getIs_vip() == 1) {
                    // For a VIP track, a user who is neither VIP nor SVIP gets a toast, and the
                    // loop breaks on its first pass, so nothing changes.
                    for (int i = 0; i < lists.size(); i++) {
                        if (accountManager.getUserIsSvip() != 1 && accountManager.getUserIsVip() != 1) {
                            ToastView.toast(context, "您还不是VIP！");
                            break;
                        }
                        // With a stored track id, the item matching that id and marked selected is
                        // deselected and the music stops. Otherwise only the item at the shifted
                        // position is selected, stored and played, and every other item is
                        // deselected.
                        if (buttonTimingMusic.getMusicId() != 0) {
                            if ((lists.get(i).getId() == buttonTimingMusic.getMusicId()) && (lists.get(i).getIsSelect() == 1)) {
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
                            // Without a stored id, any selected item is deselected and stops the
                            // music; the item at the shifted position is selected and played, and
                            // the others are deselected.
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
                    mTimeMusicAdapter.notifyDataSetChanged();
                } else {
                    // Non-VIP tracks follow the same select or deselect rules as the VIP branch,
                    // without the membership check.
                    for (int i = 0; i < lists.size(); i++) {
                        if (buttonTimingMusic.getMusicId() != 0) {
                            if ((lists.get(i).getId() == buttonTimingMusic.getMusicId()) && (lists.get(i).getIsSelect() == 1)) {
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
                    mTimeMusicAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * 播放音乐
     */
    private void PlayMusic() {
        // A stored track id sends PLAY_MUSIC with its URL. Otherwise RE_PLAY_MUSIC is sent with
        // the url extra set to "1".
        Intent intent = new Intent(context, TimeService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        if (buttonTimingMusic.getMusicId() != 0) {
            bundle.putString("url", buttonTimingMusic.getMusicUrl());
            bundle.putSerializable("Key", TimeService.Control.PLAY_MUSIC);
        } else {
            bundle.putString("url", "1");
            bundle.putSerializable("Key", TimeService.Control.RE_PLAY_MUSIC);
        }
        intent.putExtras(bundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * 停止音乐
     */
    private void stopMusic() {
        // Always sends PAUSE_MUSIC. The url extra is the stored URL when a track id exists, and
        // "1" otherwise.
        Intent intent = new Intent(context, TimeService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Key", TimeService.Control.PAUSE_MUSIC);
        if (buttonTimingMusic.getMusicId() != 0) {
            bundle.putString("url", buttonTimingMusic.getMusicUrl());
        } else {
            bundle.putString("url", "1");
        }
        intent.putExtras(bundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public void Share() {
        // The popup receives the room, share text and invitation code, plus the session summary in
        // whole minutes. plan_minute and onging_minute are divided by 60, so 3000 s becomes 50.
        shareBoardPopWindows = new ShareRoomBoardPopWindows(context, timing_room_id, shareContent, invitation_code, 2, umShareListener, new ShareRoomBoardPopWindows.onReportListener() {
            @Override
            public void oReportClick(int isType) {

            }
        });
        shareBoardPopWindows.setName(name);
        shareBoardPopWindows.setShareTimeInfo(plan_minute / 60, onging_minute / 60, study_num, name, start_time, timer_mode);
        shareBoardPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        shareBoardPopWindows.showAtLocation((View) context.findViewById(R.id.the_time_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    final void TimeFinish(int isTipModel) {
        // Marks the session status 3 and disables the buttons before anything else. initBaseTime
        // then turns baseTime into elapsed seconds, and the floating service is stopped.
        TimingManager.getInstance(this).updateTimingStatus(3);
        setEnabled(false);
        initBaseTime();
        stopService(new Intent(this, ExampleFloatingService.class));
        if (timingManager.getTimingType() == 3) {
            Map<String, String> map = new HashMap<>();
            map.put("timing_id", timing_id);
            // Whole minutes by integer division; for example, 1619 elapsed seconds sends 26.
            map.put("actual_minute", baseTime / 60 + "");
            map.put("uid", accountManager.getAccount().getUid() + "");
            if (TimingUtil.isMeasure_word_name(measure_word_name, is_default, measure_word_id)) {
                if (!TextUtils.isEmpty(completed_num)) {
                    map.put("actual_completed_quantity", completed_num);
                }
            }
            map.put("is_authorization", isTipModel + "");
            getP().doTimeTodoFinish(this, map);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("uid", accountManager.getAccount().getUid() + "");
            map.put("timing_id", timing_id);
            map.put("actual_minute", baseTime / 60 + "");
            map.put("is_authorization", isTipModel + "");
            getP().doTimeFinish(this, map);
        }
    }

    private void initBaseTime() {
        // Converts remaining seconds into total elapsed seconds, counting 1500 s for each
        // completed tomato. With two tomatoes done and 900 s left this gives 600 + 3000 = 3600.
        // After a status 2 finish the value is kept as received.
        if (!isTimeFinish) {
            if (timingManager.getTomatoNum() > 0) {
                long t = ((tomato_plan_time) - baseTime);
                baseTime = (int) (t + (timingManager.getTomatoNum() * 25 * 60));
            } else {
                baseTime = (tomato_plan_time) - baseTime;
            }
        }
    }

    private void TimeContinue() {
        // Resume request; the presenter returns the updated session to getTimeContinue.
        Map<String, String> map = new HashMap<>();
        map.put("timing_id", timing_id);
        map.put("uid", accountManager.getAccount().getUid() + "");
        getP().doTimeContinue(this, map);
    }

    private void TimePause() {
        // Pause request; the answer goes to getTimeStop.
        Map<String, String> map = new HashMap<>();
        map.put("timing_id", timing_id);
        map.put("uid", accountManager.getAccount().getUid() + "");
        getP().doTimeStop(this, map);
    }


    public void getTopicData(TimeOverInfo info) {
        // Topic type "0"; the presenter answers through setTopicData(TimeTopic, TimeOverInfo).
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        getP().getTopic(this, map, info);
    }

    /**
     * Closes a finished session. Music state is cleared, TimeService gets FINISH with the elapsed
     * seconds, and the summary for the result popup is built. A newly earned badge (is_get not 0)
     * is shown first, and its submit starts the topic lookup. Local session state is then torn
     * down and a record refresh is posted.
     */
    private void TimeOver(String getToday_minute, String getWeek_minute, int getToday_num, String finishTime, String title, int is_get, String createTime, String url, String badgeName, int startTime) {
        checkIsTimingMusic.clear();
        buttonTimingMusic.clear();
        Intent intent = new Intent(context, TimeService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Key", TimeService.Control.FINISH);
        bundle.putInt("onging_minute1", (int) this.baseTime);
        bundle.putString("title", name);
        bundle.putString("time_id", timing_id);
        bundle.putInt("type", timingManager.getTimingType());
        intent.putExtras(bundle);
        CheckIsTiming.getInstance(this).clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
        stopMusic();
        TimeOverInfo info = new TimeOverInfo();
        info.setBaseTime(this.baseTime);
        info.setToday_minute(getToday_minute);
        info.setWeek_minute(getWeek_minute);
        info.setToday_num(getToday_num);
        // The server's update time is turned into the end time through
        // TimingUtil.getTimingEndTime.
        info.setEnd_time((int) TimingUtil.getTimingEndTime(finishTime));
        info.setTime_name(name);
        // When the local session name is empty, the server-side name is used instead.
        if (TextUtils.isEmpty(info.getTime_name())) {
            info.setTime_name(title);
        }
        info.setAvatar(accountManager.getAccount().getAvatar());
        info.setNickname(accountManager.getAccount().getNickname());
        info.setTime_type(type);
        info.setStart_time(startTime);
        if (is_get == 0) {
            getTopicData(info);
        } else {
            BadgeDialog badgeDialog = new BadgeDialog(this);
            badgeDialog.showDialog(badgeName, createTime, url);
            badgeDialog.setOnSubmitClickListener(new BadgeDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {
                    getTopicData(info);
                }
            });
            badgeDialog.show();
        }
        // Teardown runs right after the popup chain starts: floating service, home receiver,
        // stored timing data and the initMain cache key are removed, and status 3 is stored.
        stopService(new Intent(this, ExampleFloatingService.class));
        mServiceBound = false;
        TimingManager.getInstance(this).clearTimingInfo();
        CheckIsTiming.getInstance(this).clear();
        unregisterReceiver();
        TimingManager.getInstance(this).updateTimingStatus(3);
        ACache.get(this).remove("initMain");
        BusProvider.getBus().post(new RefreshRecordData());
    }

    private void updateTimingInfo() {
        // Persists the latest server fields into the singletons that the rest of the app reads.
        // timing_id must hold digits for parseInt, and learn mode 0 leaves the stored learn mode
        // unchanged.
        checkIsTiming.updateId(Integer.parseInt(timing_id));
        timingManager.updateTimingName(name);
        timingManager.updateTimer_Mode(timer_mode);
        timingManager.updateTimingType(type);
        if (learn_mode != 0) {
            timingManager.updateLearn_mode(learn_mode);
        }
        timingManager.update_is_strict_mode(is_strict_mode == 1 ? true : false);
        timingManager.update_is_xueba_mode(is_xueba_mode == 1 ? true : false);
        timingManager.updatePlanTime(plan_minute);
        timingManager.updatePlanTomatoNum(tomato_nums);
        TimerModeShow();
    }

    public void getTimeTodoFinish(TimeTodoFinishResult finishResult) {
        // A response without a result body is ignored, so the screen stays as it was with the
        // buttons disabled.
        if (null != finishResult.getResult()) {
            finishTimeTodo(finishResult);
        }
    }


    private void finishTimeTodo(TimeTodoFinishResult statResult) {
        // The medal fields are read only when is_get is not 0; otherwise empty strings are passed.
        // After the summary starts, a TimeTodoInfo event is posted.
        timing_id = statResult.getResult().getTiming_id() + "";
        int is_get = statResult.getResult().getIs_get();
        TimeOver(
                statResult.getResult().getToday_minute() + "",
                statResult.getResult().getWeek_minute() + "",
                statResult.getResult().getToday_num(),
                statResult.getResult().getUpdate_time(),
                statResult.getResult().getName(),
                statResult.getResult().getIs_get(),
                is_get != 0 ? statResult.getResult().getMedal().getCreate_time() : "",
                is_get != 0 ? statResult.getResult().getMedal().getImage().getUrl() : "",
                is_get != 0 ? statResult.getResult().getMedal().getTitle() : "",
                statResult.getResult().getStart_time());
        BusProvider.getBus().post(new TimeTodoInfo());
    }


    public void setPushSleepSign(PushSleepSignBean bean) {
        // The sleep tip replaces timeTv's text only when the server sends a non-empty string.
        if (null != bean.getResult() && !TextUtils.isEmpty(bean.getResult().getStr())) {
            timeTv.setText(bean.getResult().getStr());
        }
    }

    private void getWhiteList(int todo_id) {
        Map<String, String> map = new HashMap<>();
        map.put("todo_id", todo_id + "");
        getP().getWhiteList(this.context, map);
    }

    public void setWhiteList(TodoWhiteListBean listBean) {
        if (null != set && set.size() > 0) {
            set.clear();
        }
        if (null != listBean.getResult()) {
            if (!TextUtils.isEmpty(listBean.getResult().getWhitelist())) {
                List<AppWhiteListResult> list = JSON.parseArray(listBean.getResult().getWhitelist(), AppWhiteListResult.class);
                List<AppWhiteListResult> flist = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (set.add(list.get(i).getPackageName())) {
                        flist.add(list.get(i));
                    }
                }
                if (null != appList) {
                    if (appList.size() > 0) {
                        appList.clear();
                    }
                }
                appList.addAll(flist);
                AppWhiteListManager.getInstance(context).update_duli_app_list(JSON.toJSONString(appList));
                isInitWhiteList = true;
            }
        } else {
            title = "白名单-全局";
            String all_appList = AppWhiteListManager.getInstance(context).getAppList();
            if (!TextUtils.isEmpty(all_appList)) {
                List<AppWhiteListResult> flists = new ArrayList<>();
                List<AppWhiteListResult> result = JSON.parseArray(all_appList, AppWhiteListResult.class);
                for (int i = 0; i < result.size(); i++) {
                    if (result.get(i).isWhiteList()) {
                        if (set.add(result.get(i).getPackageName())) {
                            flists.add(result.get(i));
                        }
                    }
                }
                if (null != appList) {
                    if (appList.size() > 0) {
                        appList.clear();
                    }
                }
                appList.addAll(flists);
            } else {
                List<AppWhiteListResult> newDefaultAppList = AppUtils.getNewDefaultAppList(context);
                if (null != appList) {
                    if (appList.size() > 0) {
                        appList.clear();
                    }
                }
                appList.addAll(newDefaultAppList);
            }
            AppWhiteListManager.getInstance(context).update_app_list(JSON.toJSONString(appList));
            isInitWhiteList = true;
        }
    }

    /**
     * Main session response. It selects the white-list source, copies the server fields, persists
     * them, and then either resumes the countdown through tomatoTime or, for status 1, shows the
     * finished state with a summary dialog. The pause button is re-enabled at the end.
     */
    public void getTimeInfo(TheTimeInfoResult getData) {
        if (null != set && set.size() > 0) {
            set.clear();
        }
        start_time = getData.getResult().getStart_time();
        if (null != getData.getResult().getTdl()) {
            if (getData.getResult().getTdl().getIs_xueba_mode() == 1) {
                if (getData.getResult().getTdl().getIs_alone_whitelist() == 1) {
                    title = "白名单-独立";
                    getWhiteList(getData.getResult().getTdl().getId());
                } else {
                    title = "白名单-全局";
                    String all_appList = AppWhiteListManager.getInstance(context).getAppList();
                    if (!TextUtils.isEmpty(all_appList)) {
                        List<AppWhiteListResult> flists = new ArrayList<>();
                        List<AppWhiteListResult> result = JSON.parseArray(all_appList, AppWhiteListResult.class);
                        for (int i = 0; i < result.size(); i++) {
                            if (result.get(i).isWhiteList()) {
                                if (set.add(result.get(i).getPackageName())) {
                                    flists.add(result.get(i));
                                }
                            }
                        }
                        if (null != appList) {
                            if (appList.size() > 0) {
                                appList.clear();
                            }
                        }
                        appList.addAll(flists);
                    } else {
                        // The default apps are filtered by their white-list mark and deduplicated
                        // here, unlike in setWhiteList's fallback.
                        List<AppWhiteListResult> clists = new ArrayList<>();
                        List<AppWhiteListResult> newDefaultAppList = AppUtils.getNewDefaultAppList(context);
                        for (int i = 0; i < newDefaultAppList.size(); i++) {
                            if (newDefaultAppList.get(i).isWhiteList()) {
                                if (set.add(newDefaultAppList.get(i).getPackageName())) {
                                    clists.add(newDefaultAppList.get(i));
                                }
                            }
                        }
                        if (null != appList) {
                            if (appList.size() > 0) {
                                appList.clear();
                            }
                        }
                        appList.addAll(clists);
                    }
                    AppWhiteListManager.getInstance(context).update_app_list(JSON.toJSONString(appList));
                    isInitWhiteList = true;
                }
            }
        } else {
            if (getData.getResult().getIs_xueba_mode() == 1) {
                title = "白名单-全局";
                String all_appList = AppWhiteListManager.getInstance(context).getAppList();
                if (!TextUtils.isEmpty(all_appList)) {
                    List<AppWhiteListResult> flists = new ArrayList<>();
                    List<AppWhiteListResult> result = JSON.parseArray(all_appList, AppWhiteListResult.class);
                    for (int i = 0; i < result.size(); i++) {
                        if (result.get(i).isWhiteList()) {
                            if (set.add(result.get(i).getPackageName())) {
                                flists.add(result.get(i));
                            }
                        }
                    }
                    if (null != appList) {
                        if (appList.size() > 0) {
                            appList.clear();
                        }
                    }
                    appList.addAll(flists);
                } else {
                    List<AppWhiteListResult> newDefaultAppList = AppUtils.getNewDefaultAppList(context);
                    if (null != appList) {
                        if (appList.size() > 0) {
                            appList.clear();
                        }
                    }
                    appList.addAll(newDefaultAppList);
                }
                AppWhiteListManager.getInstance(context).update_app_list(JSON.toJSONString(appList));
                isInitWhiteList = true;
            }
        }
        invitation_code = getData.getResult().getInvitation_code();
        type = getData.getResult().getType();
        status = getData.getResult().getStatus();
        name = getData.getResult().getName();
        // Server minutes become whole seconds by truncation; for example, 50.0 gives 3000 and 0.51
        // gives 30.
        plan_minute = new Double(getData.getResult().getPlan_minute() * 60).intValue();
        onging_minute = new Double(getData.getResult().getOnging_minute() * 60).intValue();
        tomato_nums = getData.getResult().getTomato_nums();
        is_xueba_mode = getData.getResult().getIs_xueba_mode();
        is_strict_mode = getData.getResult().getIs_strict_mode();
        theTimeTv.setText(name);
        if (getData.getResult().getTdl() != null) {
            timingManager.updateLearn_mode(getData.getResult().getTdl().getLearn_mode());
            is_default = getData.getResult().getTdl().getIs_default();
            measure_word_name = getData.getResult().getTdl().getMeasure_word_name();
            measure_word_id = getData.getResult().getTdl().getMeasure_word_id();
            actual_completed_quantity = getData.getResult().getTdl().getActual_completed_quantity();
            is_xueba_mode = getData.getResult().getTdl().getIs_xueba_mode();
            is_strict_mode = getData.getResult().getTdl().getIs_strict_mode();
        }
        timer_mode = getData.getResult().getTimer_mode();
        updateTimingInfo();
        TimerModeShow();
        if (status != 1) {
            // Stores "initTimer" for 60 × 1 = 60 seconds, which makes onResume skip re-fetching
            // during that minute.
            aCache.put("initTimer", "initTimer", 60 * 1);
            tomatoTime();
        } else {
            // Status 1 stops TimeService and shows the recorded minutes. Actual minutes are
            // preferred when positive, otherwise ongoing minutes, and the chronometer and ring
            // both use minutes × 60.
            stopService(new Intent(this, TimeService.class));
            double finalTime;
            if (getData.getResult().getActual_minute() > 0) {
                finalTime = getData.getResult().getActual_minute();
                theTimeChronometer.setText(TimingUtil.getTimeStr(getData.getResult().getActual_minute() * 60));
                timeInfoProgress.setProgress((int) (getData.getResult().getActual_minute() * 60));
            } else {
                finalTime = getData.getResult().getOnging_minute();
                theTimeChronometer.setText(TimingUtil.getTimeStr(getData.getResult().getOnging_minute() * 60));
                timeInfoProgress.setProgress((int) (getData.getResult().getOnging_minute() * 60));
            }
            theTimeStatusTv.setText("计时已结束");
            if (!TextUtils.isEmpty(getData.getResult().getName())) {
                theTimeTv.setText(getData.getResult().getName());
            }
            theTimePause.setVisibility(View.GONE);
            theTimeOver.setVisibility(View.GONE);
            if (null == timeOverDialog) {
                timeOverDialog = new TimeOverDialog(context);
            }
            timeOverDialog.setOnSubmitClickListener(new TimeOverDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {
                    // Start and end times are in seconds; they are multiplied by 1000L into
                    // milliseconds and formatted as yyyy-MM-dd for the record query.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    StudyResultInfo info = new StudyResultInfo();
                    info.setName(getData.getResult().getName());
                    info.setMin(finalTime);
                    info.setDate(format.format(Long.valueOf(getData.getResult().getStart_time() * 1000L)));
                    getDynamicRecord(
                            format.format(Long.valueOf(getData.getResult().getStart_time() * 1000L)),
                            format.format(Long.valueOf(getData.getResult().getEnd_time() * 1000L)),
                            info);
                }
            });
            if (!timeOverDialog.isShowing()) {
                timeOverDialog.showDialog();
            }
        }
        theTimePause.setEnabled(true);
    }

    private void getDynamicRecord(String start_time, String end_time, StudyResultInfo info) {
        // The date range is sent as yyyy-MM-dd strings; the presenter answers through
        // setDynamicRecordData.
        Map<String, String> map = new HashMap<>();
        map.put("start_date", start_time);
        map.put("end_date", end_time);
        map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        getP().getDynamicRecord(context, map, info);
    }

    public void setDynamicRecordData(DynamicRecordResult data, StudyResultInfo info) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long getStart_time = 0;
        long getEnd_time = 0;
        for (int i = 0; i < data.getResult().getDynamic().size(); i++) {
            if (data.getResult().getDynamic().get(i).getStudy_timing() != null) {
                if (data.getResult().getDynamic().get(i).getCreate_time().split(" ")[0].equals(info.getDate())) {
                    try {
                        getStart_time = format.parse(data.getResult().getDynamic().get(i).getCreate_time()).getTime();
                        if (!TextUtils.isEmpty(data.getResult().getDynamic().get(i).getUpdate_time())) {
                            getEnd_time = format.parse(data.getResult().getDynamic().get(i).getUpdate_time()).getTime();
                        } else {
                            getEnd_time = format.parse(data.getResult().getDynamic().get(i).getCreate_time()).getTime();
                        }
                        break;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else if (data.getResult().getDynamic().get(i).getTodo_timing() != null) {
                if (data.getResult().getDynamic().get(i).getCreate_time().split(" ")[0].equals(info.getDate())) {
                    try {
                        getStart_time = format.parse(data.getResult().getDynamic().get(i).getCreate_time()).getTime();
                        if (!TextUtils.isEmpty(data.getResult().getDynamic().get(i).getUpdate_time())) {
                            getEnd_time = format.parse(data.getResult().getDynamic().get(i).getUpdate_time()).getTime();
                        } else {
                            getEnd_time = format.parse(data.getResult().getDynamic().get(i).getCreate_time()).getTime();
                        }
                        break;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // With no matching record both times stay 0. The duration is whole minutes × 60; for
        // example, 26.8 minutes gives 1560 s.
        int min = Double.valueOf(info.getMin()).intValue();
        TimeOverInfo info1 = new TimeOverInfo();
        info1.setStart_time((int) (getStart_time / 1000));
        info1.setEnd_time((int) (getEnd_time / 1000));
        info1.setTime_name(info.getName());
        if (TextUtils.isEmpty(info1.getTime_name())) {
            info1.setTime_name(name);
        }
        info1.setBaseTime(min * 60);
        info1.setAvatar(AccountManager.getInstance(context).getAccount().getAvatar());
        getTopicData(info, info1);
    }


    public void getTopicData(StudyResultInfo name, TimeOverInfo info) {
        // The overload that carries StudyResultInfo; its answer goes to the three-argument
        // setTopicData.
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        getP().getTopic(context, map, name, info);
    }

    public void setTopicData(TimeTopic result, StudyResultInfo studyResultInfo, TimeOverInfo info) {
        BbsTopicBean bbsTopicBean = new BbsTopicBean();
        bbsTopicBean.setTopic_name(result.getResult().getName());
        bbsTopicBean.setTopic_id(result.getResult().getTopic_id());
        // Continues the finished-session chain: topic, then day totals, then week totals, then the
        // popup.
        getDayStudyData(info, bbsTopicBean, studyResultInfo);
    }

    private void getDayStudyData(TimeOverInfo info, BbsTopicBean bbsTopicBean, StudyResultInfo studyResultInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("time", studyResultInfo.getDate());
        getP().getDayStudyData(context, map, info, bbsTopicBean, studyResultInfo);
    }

    public void setDayStudyData(DayStudyResult data, TimeOverInfo info, BbsTopicBean topicBean, StudyResultInfo studyResultInfo) {
        // The day label replaces the hyphens of the server's Y-M-D string with slashes, giving
        // Y/M/D; the string needs at least three parts.
        info.setToday_minute(data.getResult().getTotal_minute() + "");
        String day = data.getResult().getDate();
        String[] day_ = day.split("-");
        info.setDay(day_[0] + "/" + day_[1] + "/" + day_[2]);
        getWeekStudyData(info, topicBean, studyResultInfo);
    }

    private void getWeekStudyData(TimeOverInfo info, BbsTopicBean topicBean, StudyResultInfo studyResultInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("time", studyResultInfo.getDate());
        // Week totals are requested for the session date; the answer goes to the four-argument
        // setWeekData.
        getP().getWeekStudyData(context, map, info, topicBean, studyResultInfo);
    }

    public void setWeekData(WeekStudyResult result, TimeOverInfo info, BbsTopicBean topicBean, StudyResultInfo studyResultInfo) {
        String mondy = result.getResult().getDate().getMonday();
        String mondy_[] = mondy.split("-");
        String sun = result.getResult().getDate().getSunday();
        String sun_[] = sun.split("-");
        // The week label is the full Monday date followed by Sunday's month and day, without its
        // year, as in Y/M/D-M/D.
        info.setWeek(mondy_[0] + "/" + mondy_[1] + "/" + mondy_[2] + "-" + sun_[1] + "/" + sun_[2]);
        info.setWeek_minute(result.getResult().getTotal_minute() + "");
        TimeResultPopWindows timeResultPopWindows = new TimeResultPopWindows(context, topicBean, info);
        timeResultPopWindows.showAtLocation((View) context.findViewById(R.id.the_time_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        timeResultPopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                TimingManager.getInstance(context).updateTimingStatus(3);
                TheTomatoTimerActivity.this.finish();
            }
        });
    }

    private void tomatoPauseTimeService() {
        // Moves the UI into the paused layout and sends TimeService a PAUSE carrying the plan
        // seconds, the remaining seconds and the tomato count. The home receiver is registered
        // first so a home press can open the floating window.
        if (isPad(TheTomatoTimerActivity.this)) {
            toPauseAnimator(65);
        } else {
            toPauseAnimator(45);
        }
        isPlay = false;
        isTimeFinish = false;
        theTimeMusic.setVisibility(View.VISIBLE);
        theTimePause.setVisibility(View.VISIBLE);
        theTimeOver.setAlpha(1.0f);
        theTimeOver.setVisibility(View.VISIBLE);
        loadImg(R.drawable.time_play, theTimePause);
        registerFloatingBroadcast();
        Intent intent = new Intent(this, TimeService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Key", TimeService.Control.PAUSE);
        bundle.putInt("plan_time", plan_minute);
        bundle.putInt("onging_minute1", this.onging_minute);
        bundle.putInt("tomato_nums", this.tomato_nums);
        bundle.putString("title", name);
        bundle.putString("time_id", this.timing_id);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private void tomatoStopTimeService() {
        // Ends the countdown once all tomatoes are done. The chronometer shows the full plan, only
        // the over button remains, and isTimeFinish is set so the next over tap finishes without a
        // prompt.
        registerFloatingBroadcast();
        theTimeChronometer.setText(TimingUtil.getTimeStr(plan_minute));
        theTimeOver.setAlpha(1.0f);
        loadImg(R.drawable.time_play, theTimePause);
        theTimePause.setVisibility(View.GONE);
        theTimeOver.setVisibility(View.VISIBLE);
        isPlay = false;
        isTimeFinish = true;
        Intent intent = new Intent(this, TimeService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Key", TimeService.Control.STOP);
        // The elapsed time sent is the planned tomato count × 25 × 60; for example, 4 tomatoes
        // send 6000 s.
        bundle.putInt("onging_minute1", timingManager.getPlanTomatoNum() * 25 * 60);
        bundle.putString("title", name);
        bundle.putString("time_id", timing_id);
        bundle.putBoolean("isShow", false);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
        stopMusic();
        // The "type1" preference is always removed. Only when it was absent is the timing id also
        // saved into CheckIsTiming.
        SharedPreferences preferences = getSharedPreferences("time", MODE_PRIVATE);
        mType = preferences.getBoolean("type1", false);
        if (mType) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove("type1");
            editor.apply();
        } else {
            checkIsTiming.updateId(Integer.parseInt(timing_id));
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove("type1");
            editor.apply();
        }
    }

    /**
     * Value of the "type1" preference read in tomatoStopTimeService.
     */
    private boolean mType;
    /**
     * Completed tomato count from setTomatoNum, stored through TimingManager.updateTomatoNum.
     */
    private int tomatoNum;

    private int setTomatoNum() {
        // Counts 30-minute cycles (25 min focus + 5 min rest) in the elapsed seconds. For example,
        // 4000 s is 66 minutes, giving 1. For the last cycle or beyond, the planned count is used
        // only once elapsed reaches the plan; for example, with 4 tomatoes and 6000 s against a
        // 6000 s plan the result is 4.
        if ((onging_minute / 60 / 30) < tomato_nums - 1) {
            tomatoNum = (onging_minute / 60 / 30);
            return tomatoNum;
        } else {
            if (this.onging_minute < plan_minute) {
                tomatoNum = (onging_minute / 60 / 30);
                return tomatoNum;
            } else {
                tomatoNum = this.tomato_nums;
                return tomato_nums;
            }
        }
    }

    /**
     * Decides the phase from elapsed seconds. It stops when the plan is reached; otherwise it
     * subtracts whole 1800 s cycles and chooses focus or rest. For example, 2000 s gives 1 cycle
     * and offset 200, so focus with 1300 s left; 3500 s gives offset 1700, so rest with 300 − 200
     * = 100 s left.
     */
    private int tomatoTime() {

        registerFloatingBroadcast();
        //番茄倒计时
        setTomatoNum();
        timingManager.updateTomatoNum(tomatoNum);
        if (plan_minute <= onging_minute) {
            tomatoStopTimeService();
            return onging_minute;
        } else {
            if (tomato_nums > 1) {
                int getCurren_num = (onging_minute / 60 / 30);
                int getTotal_minute = ((getCurren_num * (tomato_plan_time)) + (getCurren_num * tomato_rest_plan_time));
                int getCurren_total_minute = (onging_minute - getTotal_minute);
                if (getCurren_total_minute < (tomato_plan_time)) {
                    this.onging_minute = ((tomato_plan_time) - getCurren_total_minute);
                    startTimeService();
                } else {
                    getCurren_total_minute = getCurren_total_minute - (tomato_plan_time);
                    this.onging_minute = (tomato_rest_plan_time) - getCurren_total_minute;
                    startRestTimeService();
                }
                return this.onging_minute;
            } else {
                // A single-tomato session has no rest, so the remaining time is simply 1500 minus
                // the elapsed seconds.
                this.onging_minute = (tomato_plan_time) - onging_minute;
                startTimeService();
                return this.onging_minute;
            }
        }
    }

    private void startTimeService() {
        // Focus always uses the 1500 s maximum and clears the rest flag. Status 0 starts the
        // countdown, status 2 pauses it, and any other status only resets these two values.
        timeInfoProgress.setMax(tomato_plan_time);
        timingManager.updateIsRest(false);
        if (status == 0) {
            studyLearnMode();
            tomatoPlayTimeService();
        } else if (status == 2) {
            tomatoPauseTimeService();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before the activity is torn down so no further TimeMessage reaches
        // destroyed views. Writing "0" turns off the status 5 and 6 re-fetches until another start
        // writes "1".
        BusProvider.getBus().unregister(this);
        super.onDestroy();
        aCache.put("isTheTimerActivity", "0");
    }

    private void toTimerActivity() {
        // Relaunches this screen with the current timing id through the Router variant of show, so
        // a mode change reopens the timer view.
        TheTomatoTimerActivity.show(TheTomatoTimerActivity.this, timing_id);
    }

    private void studyLearnMode() {
        // For xueba or strict sessions this screen is reopened and the modes are posted as a
        // TimeModeMsg; the two branches build the same message. Plain sessions only register the
        // home receiver.
        if (status != 1) {
            if (learn_mode == 2 || is_xueba_mode == 1) {
                toTimerActivity();
                TimeModeMsg todoModeMessage = new TimeModeMsg(learn_mode);
                todoModeMessage.setIs_strict_mode(is_strict_mode == 1);
                todoModeMessage.setIs_xueba_mode(is_xueba_mode == 1);
                BusProvider.getBus().post(todoModeMessage);
            } else if (learn_mode == 3 || is_strict_mode == 1) {
                toTimerActivity();
                TimeModeMsg todoModeMessage = new TimeModeMsg(learn_mode);
                todoModeMessage.setIs_strict_mode(is_strict_mode == 1);
                todoModeMessage.setIs_xueba_mode(is_xueba_mode == 1);
                BusProvider.getBus().post(todoModeMessage);
            } else {
                registerFloatingBroadcast();
            }
        }
    }

    private void tomatoPlayTimeService() {
        // Starts focus. PLAY is sent with the remaining seconds in both timer_onging_minute and
        // onging_minute1, along with plan, count, title, type and id; a stored track with a
        // non-zero id is restarted afterwards.
        isPlay = true;
        loadImg(R.drawable.time_pause, theTimePause);
        theTimePause.setVisibility(View.VISIBLE);
        theTimeMusic.setVisibility(View.VISIBLE);
        theTimeChronometer.setText(TimingUtil.getTimeStr(onging_minute));
        registerFloatingBroadcast();
        Intent intent = new Intent(this, TimeService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Key", TimeService.Control.PLAY);
        bundle.putInt("timer_onging_minute", onging_minute);
        bundle.putInt("tomato_nums", tomato_nums);
        bundle.putInt("plan_time", plan_minute);
        bundle.putInt("onging_minute1", onging_minute);
        bundle.putString("title", name);
        bundle.putInt("type", type);
        bundle.putString("time_id", timing_id);
        intent.putExtras(bundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
        if (ButtonTimingMusic.getInstance(context).getMusicId() != 0) {
            PlayMusic();
        }
    }

    /**
     * 注册监听
     */
    public void registerFloatingBroadcast() {
        // Registers only on Android 6.0+ and only with overlay permission, because the receiver's
        // single job is opening the floating window. Registration happens at most once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                if (!this.isRegisterReceiver) {
                    this.isRegisterReceiver = true;
                    IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                    registerReceiver(mHomeWatcher, homeFilter);
                }
            }
        }
    }

    /**
     * 取消监听
     */
    public void unregisterReceiver() {
        // The flag keeps this from unregistering a receiver that was never registered, which
        // Android rejects with an IllegalArgumentException.
        if (isRegisterReceiver) {
            isRegisterReceiver = false;
            unregisterReceiver(mHomeWatcher);
        }
    }

    public void getTimeFinish(TheTimeFinishResult finishResult) {
        // Same as getTimeTodoFinish for plain sessions: a missing result is ignored, and medal
        // fields are read only when is_get is not 0.
        if (null != finishResult.getResult()) {
            timing_id = finishResult.getResult().getTiming_id() + "";
            int is_get = finishResult.getResult().getIs_get();
            TimeOver(finishResult.getResult().getToday_minute() + "",
                    finishResult.getResult().getWeek_minute() + "",
                    finishResult.getResult().getToday_num(),
                    finishResult.getResult().getUpdate_time(),
                    finishResult.getResult().getName(),
                    finishResult.getResult().getIs_get(),
                    is_get != 0 ? finishResult.getResult().getMedal().getCreate_time() : "",
                    is_get != 0 ? finishResult.getResult().getMedal().getImage().getUrl() : "",
                    is_get != 0 ? finishResult.getResult().getMedal().getTitle() : "",
                    finishResult.getResult().getStart_time());
        }
    }


    public void getTimeStop(TheTimeStopResult result) {
        plan_minute = new Double(result.getResult().getPlan_minute() * 60).intValue();
        onging_minute = new Double(result.getResult().getOnging_minute() * 60).intValue();
        status = result.getResult().getStatus();
        timer_mode = result.getResult().getTimer_mode();
        name = result.getResult().getName();
        timing_id = result.getResult().getTiming_id() + "";
        is_xueba_mode = result.getResult().getIs_xueba_mode();
        is_strict_mode = result.getResult().getIs_strict_mode();
        if (result.getResult().getTdl() != null) {
            learn_mode = result.getResult().getTdl().getLearn_mode();
            timer_mode = result.getResult().getTdl().getTimer_mode();
            is_xueba_mode = result.getResult().getTdl().getIs_xueba_mode();
            is_strict_mode = result.getResult().getTdl().getIs_strict_mode();
        }
        type = result.getResult().getType();
        tomato_nums = result.getResult().getTomato_nums();
        tomatoTime();
    }

    public void getTimeContinue(TheTimeConinueResult result) {
        // The merge animation starts before the fields are copied; the same recomputation as
        // getTimeStop follows.
        if (isPad(TheTomatoTimerActivity.this)) {
            toContinueAnimator(65);
        } else {
            toContinueAnimator(45);
        }
        plan_minute = new Double(result.getResult().getPlan_minute() * 60).intValue();
        onging_minute = new Double(result.getResult().getOnging_minute() * 60).intValue();
        status = result.getResult().getStatus();
        timer_mode = result.getResult().getTimer_mode();
        name = result.getResult().getName();
        timing_id = result.getResult().getTiming_id() + "";
        is_xueba_mode = result.getResult().getIs_xueba_mode();
        is_strict_mode = result.getResult().getIs_strict_mode();
        if (result.getResult().getTdl() != null) {
            learn_mode = result.getResult().getTdl().getLearn_mode();
            timer_mode = result.getResult().getTdl().getTimer_mode();
            is_xueba_mode = result.getResult().getTdl().getIs_xueba_mode();
            is_strict_mode = result.getResult().getTdl().getIs_strict_mode();
        }
        type = result.getResult().getType();
        tomato_nums = result.getResult().getTomato_nums();
        tomatoTime();
    }

    public void setTogetherStudyData(TogetherStudyList data) {
        // The room id comes from the first member. The room and share requests follow in that
        // order, because getShareData needs the id just set.
        if (data.getMember() != null && data.getMember().size() > 0) {
            timing_room_id = data.getMember().get(0).getTiming_room_id() + "";
            theTimeTvv.setText(data.getTogether_nums() + "人正在学习");
            Map<String, String> map = new HashMap<>();
            map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
            map.put("timing_room_id", timing_room_id);
            getP().getTimgRoom(TheTomatoTimerActivity.this.context, map);
            getShareData();
        }
    }

    @SuppressLint("SetTextI18n")
    public void setRoomData(TimingRoomResult data) {
        // Overwrites the together count with the room total, which Share also reports through
        // study_num.
        if (data.getResult().getList() != null && data.getResult().getList().size() > 0) {
            theTimeTvv.setText(data.getResult().getTotal_nums() + "人正在学习");
            study_num = data.getResult().getTotal_nums();
        }
    }

    public void setMusicListData(MusicListResult musicListResult) {
        // An empty page changes nothing. Otherwise items are appended and the stored track is
        // marked selected, matched by id when non-zero or by URL otherwise. initViewMusic then
        // rebuilds the adapter and shows the sheet.
        if (musicListResult.getResult().getMusic_list() != null && musicListResult.getResult().getMusic_list().size() > 0) {
            lists.addAll(musicListResult.getResult().getMusic_list());
            int musicId = buttonTimingMusic.getMusicId();
            if (musicId != 0) {
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getId() == musicId) {
                        lists.get(i).setIsSelect(1);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(buttonTimingMusic.getMusicUrl())) {
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getLink_url().equals(buttonTimingMusic.getMusicUrl())) {
                            lists.get(i).setIsSelect(1);
                        }
                    }
                }
            }
            mTimeMusicAdapter.notifyDataSetChanged();
            initViewMusic();
        }
    }

    /**
     * Topic answer for the TimeOver chain; it continues with the week request for the current
     * date.
     */
    public void setTopicData(TimeTopic result, TimeOverInfo info) {
        BbsTopicBean bbsTopicBean = new BbsTopicBean();
        bbsTopicBean.setTopic_name(result.getResult().getName());
        bbsTopicBean.setTopic_id(result.getResult().getTopic_id());
        getWeekStudyData(info, bbsTopicBean);
    }

    /**
     * Uses today's date on the device, formatted yyyy-MM-dd, rather than the session date.
     */
    private void getWeekStudyData(TimeOverInfo info, BbsTopicBean bbsTopicBean) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Map<String, String> map = new HashMap<>();
        map.put("uid", accountManager.getAccount().getUid() + "");
        map.put("time", format.format(new Date()));
        getP().WeekStudyResultStudy(this, map, info, bbsTopicBean);
    }

    /**
     * The result popup from the TimeOver chain.
     */
    private TimeResultPopWindows timeResultPopWindows;

    /**
     * Builds the same week label as the four-argument variant. The week minutes already came from
     * the finish response; dismissing the popup closes the screen and marks status 3.
     */
    public void setWeekData(WeekStudyResult result, TimeOverInfo info, BbsTopicBean topicBean) {
        String mondy = result.getResult().getDate().getMonday();
        String mondy_[] = mondy.split("-");
        String sun = result.getResult().getDate().getSunday();
        String sun_[] = sun.split("-");
        info.setWeek(mondy_[0] + "/" + mondy_[1] + "/" + mondy_[2] + "-" + sun_[1] + "/" + sun_[2]);
        timeResultPopWindows = new TimeResultPopWindows(this, topicBean, info);
        timeResultPopWindows.showAtLocation((View) findViewById(R.id.the_time_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        timeResultPopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                TheTomatoTimerActivity.this.finish();
                TimingManager.getInstance(context).updateTimingStatus(3);
            }
        });
    }

    public void seMyCalenderData(MyCalenderResult result) {
        // The exam popup is created once with a submit listener that does nothing, and is shown
        // only when the list is non-empty.
        if (null != result.getResult().getList() && result.getResult().getList().size() > 0) {
            if (null == relationExamPopWindows) {
                relationExamPopWindows = new RelationExamPopWindows(context, new RelationExamPopWindows.onSubmitListener() {
                    @Override
                    public void onSubmit(View view, MyCalenderBean bean) {

                    }
                });
            }
            if (null != relationExamPopWindows) {
                relationExamPopWindows.setData(result.getResult().getList(), result.getResult().getNow_time(), 1);
                relationExamPopWindows.showAtLocation((View) findViewById(R.id.the_time_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    /**
     * Share callback passed to the share popup; every event is ignored.
     */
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
     * 状态
     *
     * @param status 当前状态
     * @return 如果是计时结束状态，返回 false，否则返回 true
     */
    private boolean getStatus(int status) {
        return status != 2 && status != 3;
    }
}
