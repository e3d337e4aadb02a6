/*
 * Launch screen that decides where the app goes first. After the layout is bound, a logged-in user
 * who has already seen the welcome pages gets analytics and share setup, then an optional
 * one-click-login pre-fetch. Every other user goes straight to the welcome flow. Navigation then
 * runs through StartHandler: MSG_START_AD resets the views and queues MSG_TO_MAIN. MSG_TO_MAIN
 * chooses MainActivity or the welcome screen, using the network state and an instant-messaging
 * login. The isAllowStart flag is shared by the handler and the click paths, so that only the
 * first navigation request takes effect.
 */
package org.pelrinia.android.module.Start.Activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import org.pelrinia.android.Base.AppConfig;
import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.Base.XFullActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.TRC.chat.event.MessageEvent;
import org.pelrinia.android.lib.model.TodoTipManager;
import org.pelrinia.android.lib.utils.DisplayCutout;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.lib.widget.CustomVideoView;
import org.pelrinia.android.module.Login.Activity.LoginWelcomeActivity;
import org.pelrinia.android.module.Main.Activity.MainActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.cache.ACache;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class StartActivity extends XFullActivity implements V2TIMCallback {
    /**
     * Message codes for StartHandler. Only MSG_START_AD and MSG_TO_MAIN trigger navigation work.
     */
    private static final int MSG_TO_MAIN = 0x01;
    private static final int MSG_SHOW_WELCOME = 0x02;
    private static final int MSG_UPDATE_FILE_DONE = 0x05;
    private static final int MSG_START_AD = 0x06;

    /**
     * Compared against the welcome-page version stored in AppConfig. A stored value below 1 sends
     * even a logged-in user back through the welcome pages.
     */
    private static final int SPLASH_VER_CODE = 1;
    @BindView(R.id.start_icon_ig)
    ImageView mStartIconIg;
    @BindView(R.id.start_ad_ig)
    ImageView mStartAdIg;
    @BindView(R.id.start_ad_video)
    CustomVideoView mStartAdVideo;
    @BindView(R.id.start_jump_btn)
    ImageView mStartJumpBtn;
    @BindView(R.id.lay_start_welcome)
    FrameLayout layStartWelcome;
    private StartActivity mActivity;
    private AppConfig mAppConfig;
    private ACache mCache;

    private long mStartTime, mEndTime;
    private boolean isShowingSplash = false;
    /**
     * One Timer for the activity's lifetime. mTimerTask holds the task that is currently
     * scheduled, so that it can be cancelled before it is replaced or when the user skips.
     */
    private Timer timer = new Timer();
    private MyTimerTask mTimerTask;

    //处理handler相关消息
    private Handler mHandler = new StartHandler(this);

    /**
     * Set to false once a MSG_TO_MAIN run or an ad-video click has started navigation. Later
     * requests from the timer, the skip button or repeated messages are then ignored.
     */
    private boolean isAllowStart = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme, the no-title feature and the full-screen setup are applied before
        // super.onCreate, because Android requires window features to be requested before content
        // is added. On P and later, DisplayCutout handles the full-screen mode; older versions set
        // FLAG_FULLSCREEN directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setTheme(R.style.Theme_AppStartLoadTranslucent);
            mActivity = this;
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            DisplayCutout displayCutout = new DisplayCutout(this);
            displayCutout.openFullScreenModel();
        } else {
            setTheme(R.style.Theme_AppStartLoadTranslucent);
            mActivity = this;
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mStartAdVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The ad video always plays muted, once, starting as soon as it is prepared.
                mp.setVolume(0, 0);
                mp.start();
                mp.setLooping(false);
            }
        });

        mStartAdVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });

        // If a launcher MAIN intent reaches an instance that is not the task root, the app is
        // already running underneath. Finishing here returns the user to that existing task
        // instead of starting the app a second time.
        if (!isTaskRoot()) {
            Intent intentData = getIntent();
            String action = intentData.getAction();
            if (intentData.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }

        mCache = ACache.get(this);

        AccountManager.getInstance(this);
        XApi.clearCache(this);
        mAppConfig = AppConfig.getInstance(getApplicationContext());

        // A logged-in user who has not passed the welcome pages of SPLASH_VER_CODE (a fresh
        // install, cleared settings) is shown them first, as a user without a session is.
        if (AccountManager.getInstance(this).checkLogin()) {
            if (mAppConfig.getWelcomeShowedVerNum() >= SPLASH_VER_CODE) {
                // SDK setup runs only on the path that goes on to the splash, so users sent to the
                // welcome pages do not initialise analytics here.
                UMConfigure.init(BaseApp.app, "YOUR_UMENG_APPKEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                UMShareAPI.get(BaseApp.app);
                checkPermission();
            } else {
                LoginWelcomeActivity.show(mActivity);
                mActivity.finish();
            }
        } else {
            // A user without a session has the to-do tip timing cleared before being sent to the
            // welcome pages.
            TodoTipManager.getInstance(mActivity).clearTimeInfo();
            LoginWelcomeActivity.show(mActivity);
            mActivity.finish();
        }
    }

    /**
     * Callback of V2TIMCallback, implemented by the activity itself. A successful login only makes
     * sure the MessageEvent singleton exists.
     */
    @Override
    public void onSuccess() {
        MessageEvent.getInstance();
    }

    @Override
    public void onError(int code, String desc) {

    }

    /**
     * Creates the directory and any missing parents. Nothing is done if the directory already
     * exists.
     */
    public static void isExist(String dir) {
        File f = new File(dir);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    /**
     * Disables clicks on the ad image and records the start time, then queues MSG_START_AD. If
     * one-click verification is available, the message waits for preLogin's result, with a 3000 ms
     * timeout. The message is sent whatever the result code, so a failed pre-login still continues
     * the launch.
     */
    public void checkPermission() {
        mStartAdIg.setClickable(false);
        mStartTime = System.currentTimeMillis();

        if (JVerificationInterface.checkVerifyEnable(context)) {
            JVerificationInterface.preLogin(context, 3000, new PreLoginListener() {
                @Override
                public void onResult(int code, String content) {
                    mHandler.sendEmptyMessage(MSG_START_AD);

                }
            });
        } else {
            mHandler.sendEmptyMessage(MSG_START_AD);
        }
    }

    /**
     * Hides the ad image and the ad video and shows the app icon, then asks the handler to
     * navigate. No ad is shown on this path.
     */
    public void initAdData() {
        mStartAdIg.setVisibility(View.GONE);
        mStartIconIg.setVisibility(View.VISIBLE);
        mStartAdVideo.setVisibility(View.GONE);
        mHandler.sendEmptyMessage(MSG_TO_MAIN);//跳转
    }

    @OnClick({R.id.start_icon_ig, R.id.start_ad_ig, R.id.start_ad_video, R.id.start_jump_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_icon_ig:
                break;
            // The ad-image tap opens MainActivity with 1 directly, without checking or setting
            // isAllowStart.
            case R.id.start_ad_ig:
                if (timer != null && mTimerTask != null) {
                    mTimerTask.cancel();
                }
                MainActivity.show(mActivity, 1);
                mActivity.finish();
                break;
            // The ad-video tap is guarded by isAllowStart and clears it, so a later MSG_TO_MAIN
            // cannot open a second screen.
            case R.id.start_ad_video:
                if (timer != null && mTimerTask != null) {
                    mTimerTask.cancel();
                }
                if (isAllowStart) {
                    MainActivity.show(mActivity, 1);
                    mActivity.finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    isAllowStart = false;
                }
                break;
            // The skip button goes through the same MSG_TO_MAIN path, so the login and network
            // checks still apply.
            case R.id.start_jump_btn:
                if (timer != null && mTimerTask != null) {
                    mTimerTask.cancel();
                }
                mHandler.sendEmptyMessage(MSG_TO_MAIN);//跳转
                break;
        }
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer discards any pending MyTimerTask, so no MSG_TO_MAIN is sent after
        // the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the launch flow cannot be left halfway.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When it fires, it only queues MSG_TO_MAIN. The navigation itself happens in StartHandler.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(MSG_TO_MAIN);
        }
    }

    /**
     * Holds the outer activity and runs navigation through runOnUiThread, so the activity changes
     * happen on the UI thread whichever thread sent the message.
     */
    private class StartHandler extends Handler {
        private StartActivity mActivity;

        public StartHandler(StartActivity activity) {
            mActivity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TO_MAIN:
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isAllowStart) {
                                if (AccountManager.getInstance(StartActivity.this).checkLogin()) {
                                    // Network state -1 opens MainActivity with 0 straight away,
                                    // skipping the instant-messaging login.
                                    if (NetUtil.getNetWorkState(StartActivity.this.context) == -1) {
                                        MainActivity.show(mActivity, 0);
                                        mActivity.finish();
                                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                    } else {
                                        // Logs in to instant messaging with the stored account's
                                        // im_id and im_sign. On success MainActivity opens with 0;
                                        // on failure the user is sent to the welcome screen
                                        // instead.
                                        V2TIMManager.getInstance().login(AccountManager.getInstance(StartActivity.this).getAccount().getIm_id(), AccountManager.getInstance(StartActivity.this).getAccount().getIm_sign(), new V2TIMCallback() {
                                            @Override
                                            public void onError(int i, String s) {
                                                JVerificationInterface.checkVerifyEnable(StartActivity.this);
                                                LoginWelcomeActivity.show(mActivity);
                                                mActivity.finish();
                                            }

                                            @Override
                                            public void onSuccess() {
                                                MainActivity.show(mActivity, 0);
                                                mActivity.finish();
                                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                            }
                                        });
                                    }
                                } else {
                                    TodoTipManager.getInstance(mActivity).clearTimeInfo();
                                    LoginWelcomeActivity.show(mActivity);
                                    mActivity.finish();
                                }
                                // The flag is cleared right after the navigation is started,
                                // before the asynchronous login callback returns. A second
                                // MSG_TO_MAIN that arrives while the login is pending is therefore
                                // dropped.
                                isAllowStart = false;
                            }
                        }
                    });
                    break;
                case MSG_SHOW_WELCOME:
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    break;
                case MSG_UPDATE_FILE_DONE:
                    break;
                case MSG_START_AD:
                    initAdData();
                    break;
            }
        }
    }

    /**
     * 开启定时器
     */
    public void startTimerTask(int times) {
        // A TimerTask cannot be scheduled again after it has been cancelled or run, so a new
        // MyTimerTask is created each time. `times` is a delay in milliseconds:
        // startTimerTask(3000) queues MSG_TO_MAIN about three seconds later, and any earlier
        // pending task is cancelled first.
        if (timer != null && mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (timer != null) {
            mTimerTask = new MyTimerTask();
            timer.schedule(mTimerTask, times);
        }
    }

    /**
     * Opens a stream on the given file. The caller must close it; a missing file throws
     * FileNotFoundException.
     */
    public static InputStream file2InputStream(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }
}
