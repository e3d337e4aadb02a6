/*
 * Runs the study timers as a started Android service, driven by commands that arrive as a Control
 * value plus extras in onStartCommand. There are three timer loops: count-up, countdown and tomato
 * work/rest. Each loop is a Handler that reschedules its own message every 1000 ms. On each tick
 * it updates baseTimer or restTimer, saves the value through timingManager, rebuilds the ongoing
 * notification with id 1 and posts a TimeMessage on the bus. Every loop start calls
 * removeHandlerMessages first, so only one tick is pending at a time. A non-empty "url" extra
 * sends the command to a looping MediaPlayer instead of the timers. When a goal is reached,
 * timeOver posts a completion notice, can speak it through text-to-speech, vibrate and wake the
 * screen, and halts all ticks.
 */
package org.pelrinia.android.module.Timing.service;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.tencent.qcloudtts.LongTextTTS.LongTextTtsController;
import com.tencent.qcloudtts.callback.QCloudPlayerCallback;
import com.tencent.qcloudtts.callback.TtsExceptionHandler;
import com.tencent.qcloudtts.exception.TtsException;
import com.tencent.qcloudtts.exception.TtsNotInitializedException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.TimeMessage;
import org.pelrinia.android.lib.utils.DownloadVoiceUtil;
import org.pelrinia.android.lib.utils.RomUtils;
import org.pelrinia.android.module.Timing.Activity.TheTimerActivity;
import org.pelrinia.android.module.Timing.Activity.TheTomatoTimerActivity;
import org.melrodor.mvp.Timing.ButtonTimingMusic;
import org.melrodor.mvp.Timing.TimingManager;
import org.melrodor.mvp.event.BusProvider;

public class TimeService extends Service {
    /**
     * Used as broadcast actions for the notification's music button: setMusicStatus attaches them
     * and LockerReceiver listens for them.
     */
    private static final String UPDATE_MUSIC_STATE_STOP = "STOP";
    private static final String UPDATE_MUSIC_STATE_PLAY = "PLAY";
    private TimingManager timingManager;
    /**
     * Seconds. baseTimer counts up from the elapsed time in count-up mode and counts down the
     * remaining time in countdown and tomato modes. restTimer counts down the remaining rest
     * seconds.
     */
    private long restTimer, baseTimer;
    /**
     * One handler per loop, each with its own message code: 0 for count-up, 2 for tomato, 1 for
     * rest and 3 for countdown. removeHandlerMessages and destroyHandlerMessage rely on these
     * codes.
     */
    private Handler mTimeHandler, mTomatoTimeHandler, mRestTimeHandler, mTimeTodoHandler;
    /**
     * Rebuilt on every tick by setNotificationLayout. notificationMusicStatus, setMusicStatus and
     * pause write into whichever instance was built last, so the layout must be built before them.
     */
    private static RemoteViews remoteViews;
    /**
     * Static so that the static cancelNotification can reach it. It is assigned in onCreate, so
     * cancelNotification needs the service to have been created first.
     */
    private static NotificationManager manager;
    private static NotificationManagerCompat notificationManagerCompat;
    /**
     * Used both for the foreground placeholder notification and for every timer notification, so
     * all of them share one channel.
     */
    private static String NOTIFICATION_CHANNEL_ID = "subscribe";
    /**
     * Set true by play, pause and stop, and overwritten by notificationMusicStatus when a music
     * URL is stored. finish reads it to choose between posting a completion notice and cancelling
     * the notification.
     */
    private boolean isShow = false;
    public static boolean isNotificationShow = false;
    /**
     * Set true by PLAY_MUSIC and false by STOP_MUSIC, or by onDestroy while audio is playing.
     * notificationMusicStatus uses it to decide whether the music button is shown.
     */
    public static boolean isPlayShow = false;
    private String TimeTitle;
    private MediaPlayer mediaPlayer;
    /**
     * Taken from the latest timer command and copied into every TimeMessage and into the "id"
     * extra of the notification's activity intent.
     */
    private String time_id;
    /**
     * Kept equal to lockerReceiver != null by registerLockerReceiver and unregisterLockerReceiver.
     */
    private boolean isRegister = false;
    private LockerReceiver lockerReceiver;
    /**
     * Created lazily by wakeLock and re-enabled in onDestroy, so the keyguard is not left disabled
     * after the service ends.
     */
    private KeyguardManager.KeyguardLock keyguardLock;
    private LongTextTtsController mTtsController;
    /**
     * When a speech request fails, this pauses the controller rather than leaving it mid-request;
     * start() reuses this handler.
     */
    private TtsExceptionHandler mTtsExceptionHandler = new TtsExceptionHandler() {
        @Override
        public void onRequestException(TtsException e) {
            mTtsController.pause();
        }
    };

    @Override
    public void onCreate() {
        // The managers and the player are set up before any command runs, because the tick loops
        // and cancelNotification use them without checking for null.
        timingManager = TimingManager.getInstance(this);
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
        mediaPlayer = new MediaPlayer();
        // On Android O and later this call also calls startForeground. The service therefore turns
        // foreground during creation, which a service launched through startForegroundService must
        // do.
        createNotificationChannel(NOTIFICATION_CHANNEL_ID, "计时器",
                NotificationManager.IMPORTANCE_LOW);
        // Set here because the foreground placeholder with the same id 1 was just posted.
        isNotificationShow = true;
        mTtsController = new LongTextTtsController();
        // Configured once per service instance. start() repeats this setup only if the controller
        // has become null.
        mTtsController.init(this, 0L,
                "YOUR_SECRET_ID", "YOUR_SECRET_KEY");
        mTtsController.setVoiceSpeed(0);
        mTtsController.setVoiceType(5);
        mTtsController.setVoiceLanguage(1);
        mTtsController.setVoiceVolume(0);
        mTtsController.setProjectId(0);
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Repeats the channel creation and startForeground. Because super.onStartCommand calls
        // onStart, this runs for every command, including music commands from the notification
        // button.
        createNotificationChannel(NOTIFICATION_CHANNEL_ID, "计时器",
                NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * Hold the result of the most recent bindService call made by startPointService and
     * startVideoService.
     */
    private boolean mPointServiceBound = false;
    private boolean mServiceBound = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // An empty or absent "url" marks a timer command. Any non-empty value, even "0" or
                // "1" from LockerReceiver, sends the command to the music branch.
                String url = bundle.getString("url");
                Control control = (Control) bundle.getSerializable("Key");
                if (TextUtils.isEmpty(url)) {
                    // Missing keys read as 0 for ints and null for strings, so a command without
                    // plan_time runs with a plan of 0 seconds.
                    time_id = bundle.getString("time_id");
                    int onging_minute = bundle.getInt("onging_minute1");
                    int timer_onging_minute = bundle.getInt("timer_onging_minute");
                    int tomato_nums = bundle.getInt("tomato_nums");
                    TimeTitle = bundle.getString("title");
                    int type = bundle.getInt("type");
                    // This local shadows the isShow field. It is passed only to stop(int,
                    // boolean), where it controls the dialog flag, the voice announcement and the
                    // vibration.
                    boolean isShow = bundle.getBoolean("isShow", false);
                    int plan_time = bundle.getInt("plan_time");
                    if (control != null) {
                        // An empty title in the command falls back to the name stored in
                        // timingManager, so the notification text does not read "null".
                        if (TextUtils.isEmpty(TimeTitle)) {
                            TimeTitle = timingManager.getTimeName();
                        }
                        switch (control) {
                            case PLAY:
                                // Every timer state except FINISH and REST_STOP makes sure the
                                // receiver is registered. FINISH unregisters it, and REST_STOP
                                // leaves it as it is.
                                if (!isRegister) {
                                    registerLockerReceiver();
                                }
                                // type 2 always starts the tomato loop. Other types go by timer
                                // mode: 3 starts tomato, 2 starts countdown, anything else starts
                                // count-up. Example: type 1 in mode 2 with plan_time 1500 and
                                // onging_minute 300 leaves baseTimer at 1200 seconds to go.
                                if (type == 2) {
                                    play(plan_time, onging_minute, timer_onging_minute, tomato_nums);
                                } else if (type == 3) {
                                    if (timingManager.getTimer_Mode() == 3) {
                                        play(plan_time, onging_minute, timer_onging_minute, tomato_nums);
                                    } else if (timingManager.getTimer_Mode() == 2) {
                                        play(onging_minute, plan_time, type);
                                    } else {
                                        play(onging_minute, plan_time);
                                    }
                                } else if (timingManager.getTimer_Mode() == 3) {
                                    play(plan_time, onging_minute, timer_onging_minute, tomato_nums);
                                } else if (timingManager.getTimer_Mode() == 2) {
                                    play(onging_minute, plan_time, type);
                                } else {
                                    play(onging_minute, plan_time);
                                }
                                break;
                            case PAUSE:
                                if (!isRegister) {
                                    registerLockerReceiver();
                                }
                                pause(onging_minute);
                                break;
                            case STOP:
                                if (!isRegister) {
                                    registerLockerReceiver();
                                }
                                stop(onging_minute, isShow);
                                break;
                            case FINISH:
                                if (isRegister) {
                                    unregisterLockerReceiver();
                                }
                                finish(onging_minute);
                                break;
                            case REST:
                                if (!isRegister) {
                                    registerLockerReceiver();
                                }
                                // restTimer has to be set before rest() starts, because the rest
                                // loop reads and decrements the field itself.
                                restTimer = onging_minute;
                                rest(plan_time, onging_minute);
                                break;
                            case REST_STOP:
                                restStop();
                                break;
                        }
                    }
                } else {
                    // Music commands act on the single shared MediaPlayer. isPlayShow is changed
                    // here, before the player call, so the next tick shows the button state.
                    switch (control) {
                        case PLAY_MUSIC:
                            isPlayShow = true;
                            play(url);
                            break;
                        case STOP_MUSIC:
                            isPlayShow = false;
                            stop(url);
                            break;
                        case PAUSE_MUSIC:
                            pause(url);
                            break;
                        case RE_PLAY_MUSIC:
                            rePlay(url);
                            break;
                        default:

                            break;
                    }
                }
            }

        }
        // super.onStartCommand calls onStart, which runs the channel setup and startForeground
        // again before every command. The default return is sticky on current targets, so the
        // system may restart the service with a null intent; the null check at the top covers that
        // case.
        return result;
    }

    /**
     * Asks ActivityManager for at most 30 running services and reports whether any of their class
     * names contains serviceName. A substring match is enough, so the full class name passed by
     * the caller matches itself.
     */
    public boolean isServiceRunning(String serviceName) {
        boolean isRunning = false;
        int maxNum = 30;
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(maxNum);
        if (serviceList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            ActivityManager.RunningServiceInfo serviceInfo = serviceList.get(i);
            ComponentName serviceName1 = serviceInfo.service;
            if (serviceName1.getClassName().contains(serviceName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Tomato work period: onging_minute is taken as the seconds still to go, and the tomato loop
     * counts it down to 0.
     */
    private void play(int plan_time, int onging_minute, int timer_onging_minute, int tomato_nums) {
        isShow = true;
        baseTimer = onging_minute;
        initTime(plan_time, tomato_nums, timer_onging_minute, onging_minute);
    }

    // 番茄钟倒计时，每秒更新一次通知和计时消息
    private void initTime(int plan_time, int tomato_count, int tomato_total, int time_g) {
        // Clears pending ticks of every loop so that the new handler is the only one ticking. The
        // earlier handler objects are kept but have nothing queued.
        removeHandlerMessages();
        // Created on the thread that handles the start command, which is the main thread for a
        // Service, so the ticks and the UI bus posts run there.
        mTomatoTimeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 2:
                        // At zero the tomato count is capped at the plan, then either a rest
                        // starts or the run ends. Example with a plan of 4: count 2 gives 3 < 4,
                        // so it stays 2 and startRestTime runs. Count 3 gives 4 ≥ 4, so the count
                        // becomes 4 and timeOver gets 4·25·60 = 6000 s, shown as "01:40:00".
                        if (baseTimer <= 0) {
                            if (timingManager.getTomatoNum() + 1 >= timingManager.getPlanTomatoNum()) {
                                timingManager.updateTomatoNum(timingManager.getPlanTomatoNum());
                            }
                            if (timingManager.getTomatoNum() < timingManager.getPlanTomatoNum()) {
                                startRestTime();
                                // Drops any tick still queued on this handler, so the loop ends
                                // here until a new command starts another.
                                removeMessages(2);
                            } else {
                                int baseTime = 0;
                                if (timingManager.getTomatoNum() >= timingManager.getPlanTomatoNum()) {
                                    baseTime = timingManager.getPlanTomatoNum() * 25 * 60;
                                } else {
                                    baseTime = timingManager.getTomatoNum() * 25 * 60;
                                }
                                timeOver(baseTime);
                                removeMessages(2);
                            }
                        } else {
                            // Restarts the helper services if they have gone away, once per tick.
                            isServiceRunning();
                            // The order matters: decrement, save, then format. The notification
                            // and the message must show the new value, and initBaseTime reads the
                            // field.
                            baseTimer--;
                            timingManager.updateTimingBaseTime(baseTimer);
                            String timerStr = initBaseTime();
                            Intent intent = new Intent();
                            // The notification opens the tomato screen in mode 3 and the plain
                            // timer screen otherwise, passing the timer id and type 200.
                            if (timingManager.getTimer_Mode() == 3) {
                                intent.setClass(TimeService.this, TheTomatoTimerActivity.class);
                            } else {
                                intent.setClass(TimeService.this, TheTimerActivity.class);
                            }
                            intent.putExtra("id", time_id);
                            intent.putExtra("type", 200);
                            String title = "正在完成" + TimeTitle + "的" + "任务";
                            setNotificationLayout(title, "计时中" + "  " + timerStr);
                            notificationMusicStatus();
                            // Request code 1 with FLAG_UPDATE_CURRENT means each tick replaces the
                            // extras of the same pending intent rather than creating a new one.
                            Notification notification = new NotificationCompat.Builder(TimeService.this,
                                    NOTIFICATION_CHANNEL_ID)
                                    .setCustomContentView(remoteViews)
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setWhen(System.currentTimeMillis())
                                    .setOngoing(true)
                                    .setOnlyAlertOnce(true)
                                    .setContentIntent(PendingIntent.getActivity(TimeService.this,
                                            1, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                                    .setAutoCancel(true)
                                    .build();
                            isNotificationShow = true;
                            // Id 1 is the foreground notification's id, so this replaces the
                            // placeholder from startForeground and keeps the service foreground.
                            manager.notify(1, notification);
                            // Status 0 is what every running tick of the count-up, countdown and
                            // tomato loops writes. pause writes 1, stop and timeOver write 2,
                            // finish writes 3, rest ticks write 4, startRestTime writes 5, and
                            // restStop and the end of rest write 6.
                            timingManager.updateTimingStatus(0);
                            TimeMessage timeMessage = new TimeMessage();
                            timeMessage.setTimeStr(timerStr);
                            timeMessage.setStatus(0);
                            timeMessage.setTime_id(time_id);
                            timeMessage.setTimeType(2);
                            // baseTimer was positive before the decrement, so here it is at least
                            // 0.
                            if (baseTimer >= 0) {
                                timeMessage.setBaseTime(baseTimer);
                            }
                            BusProvider.getBus().post(timeMessage);
                            // Reschedules the next tick 1000 ms after this one finishes, which
                            // keeps the loop going until the zero branch stops it.
                            sendMessageDelayed(Message.obtain(this, 2), 1000);
                        }
                        break;
                }
            }
        };
        // The first tick runs one second after the command, not at once.
        mTomatoTimeHandler.sendMessageDelayed(Message.obtain(mTomatoTimeHandler, 2), 1000);
    }

    /**
     * Only announces a 300 s rest, shown as "00:05:00", with status 5 and saves a base time of 0.
     * The rest countdown itself starts only when a REST command arrives.
     */
    public void startRestTime() {
        timingManager.updateTimingBaseTime(0);
        timingManager.updateTimingStatus(5);
        TimeMessage timeMessage1 = new TimeMessage();
        timeMessage1.setStatus(5);
        timeMessage1.setBaseTime(300L);
        timeMessage1.setTime_id(time_id);
        timeMessage1.setTimeStr(getTimeStr(300L));
        BusProvider.getBus().post(timeMessage1);
    }

    /**
     * Must be called after setNotificationLayout because it edits the current remoteViews. While
     * music is active, a paused player gets the play icon with the PLAY action and a playing one
     * gets the pause icon with the STOP action. Otherwise the icon is cleared with resource 0.
     */
    private void notificationMusicStatus() {//这里获取正确的音乐状态
        if (!TextUtils.isEmpty(ButtonTimingMusic.getInstance(this).getMusicUrl())) {
            if (ButtonTimingMusic.getInstance(this).getMusicId() == 1) {
                isShow = true;
            } else {
                isShow = false;
            }
        }
        if (mediaPlayer == null) {
            return;
        }
        if (isPlayShow) {
            if (!mediaPlayer.isPlaying()) {
                setMusicStatus(UPDATE_MUSIC_STATE_PLAY, R.drawable.play);
            } else {
                setMusicStatus(UPDATE_MUSIC_STATE_STOP, R.drawable.pause);
            }
        } else {
            remoteViews.setImageViewResource(R.id.notification_play_music, 0);
        }
    }

    /**
     * Ends a rest early. Only the rest loop is cancelled, and the next work period is announced as
     * 1500 s, shown as "00:25:00", with status 6.
     */
    private void restStop() {
        if (mRestTimeHandler != null)
            mRestTimeHandler.removeMessages(1);
        timingManager.updateIsRest(false);
        timingManager.updateTimingStatus(6);
        timingManager.updateTimingBaseTime(1500L);
        TimeMessage timeMessage1 = new TimeMessage();
        timeMessage1.setTimeStr(getTimeStr(1500L));
        timeMessage1.setTime_id(time_id);
        timeMessage1.setStatus(6);
        timeMessage1.setBaseTime(1500L);
        BusProvider.getBus().post(timeMessage1);
    }

    // 番茄休息倒计时
    private void rest(int plan_time, int onging_minute) {
        removeHandlerMessages();
        mRestTimeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        if (restTimer <= 0) {
                            int tomatoNum = timingManager.getTomatoNum();
                            if (tomatoNum < timingManager.getPlanTomatoNum()) {
                                timingManager.updateTomatoNum(tomatoNum + 1);
                            }
                            if (timingManager.getTomatoNum() < timingManager.getPlanTomatoNum()) {
                                timingManager.updateIsRest(false);
                                timingManager.updateTimingStatus(6);
                                // This string has the same H:M:S form as the rest-stop message.
                                String timeStr = getTimeStr(1500L);
                                // Both updateTimingStatus(6) calls write the same status, so the
                                // saved status is 6 before the message goes out.
                                timingManager.updateTimingStatus(6);
                                TimeMessage timeMessage1 = new TimeMessage();
                                timeMessage1.setTimeStr(timeStr);
                                timeMessage1.setTime_id(time_id);
                                timeMessage1.setStatus(6);
                                timeMessage1.setBaseTime(1500L);
                                BusProvider.getBus().post(timeMessage1);
                                boolean shock = TimingManager.getInstance(TimeService.this).isShock();
                                if (shock) {
                                    shock();
                                    wakeLock();
                                }
                                // No reschedule follows, so the rest loop stops after this branch.
                                // The next work period needs a new PLAY command.
                                removeMessages(1);
                            } else {
                                // In this branch the count has reached the plan, so the total is
                                // the plan times 25 minutes: 4 tomatoes give 6000 s.
                                int baseTime = timingManager.getTomatoNum() * 25 * 60;
                                timeOver(baseTime);
                            }
                        } else {
                            restTimer--;
                            // The rest flag is set again on every tick, so it stays true for as
                            // long as the loop runs.
                            timingManager.updateIsRest(true);
                            timingManager.updateTimingBaseTime(restTimer);
                            long leftTime = restTimer;
                            // The hour part is fixed at "00" and the minutes come from the
                            // remainder modulo 1500. Example: restTimer 299 gives 299 % 1500 / 60
                            // = 4 and 299 % 60 = 59, shown as "00:04:59".
                            long minute = (leftTime % 1500L / 60);
                            long second = leftTime % 60;
                            DecimalFormat mFormat = new DecimalFormat("00");
                            String hs = "00";
                            String ms = mFormat.format(minute);
                            String ss = mFormat.format(second);
                            hs = hs + ":" + ms + ":" + ss;
                            Intent intent = new Intent();
                            if (timingManager.getTimer_Mode() == 3) {
                                intent.setClass(TimeService.this, TheTomatoTimerActivity.class);
                            } else {
                                intent.setClass(TimeService.this, TheTimerActivity.class);
                            }
                            intent.putExtra("id", time_id);
                            intent.putExtra("type", 200);
                            String title = "已完成" + TimeTitle + "个番茄";
                            setNotificationLayout(title, "休息中" + "  " + hs);
                            notificationMusicStatus();
                            Notification notification =
                                    new NotificationCompat.Builder(TimeService.this,
                                            NOTIFICATION_CHANNEL_ID)
                                            .setCustomContentView(remoteViews)
                                            .setWhen(System.currentTimeMillis())
                                            .setSmallIcon(R.mipmap.ic_launcher)
                                            .setOngoing(true)
                                            .setOnlyAlertOnce(true)
                                            .setContentIntent(PendingIntent.getActivity(TimeService.this,
                                                    1, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                                            .setAutoCancel(true)
                                            .build();
                            isNotificationShow = true;
                            manager.notify(1, notification);
                            timingManager.updateTimingStatus(4);
                            TimeMessage timeMessage = new TimeMessage();
                            timeMessage.setTimeStr(hs);
                            timeMessage.setStatus(4);
                            timeMessage.setTime_id(time_id);
                            timeMessage.setTimeType(2);
                            if (restTimer >= 0) {
                                timeMessage.setBaseTime(restTimer);
                            }
                            // Only rest ticks attach the tomato count, so the UI can show how many
                            // are done during the break.
                            timeMessage.setTomatoCount(timingManager.getTomatoNum());
                            BusProvider.getBus().post(timeMessage);
                            sendMessageDelayed(Message.obtain(this, 1), 1000);
                        }
                        break;
                }
            }
        };
        mRestTimeHandler.sendMessageDelayed(Message.obtain(mRestTimeHandler, 1), 1000);
    }

    /**
     * Vibrates for one second. It is skipped without error if the device returns no vibrator
     * service.
     */
    private void shock() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(1000);
        }
    }

    /**
     * Resumes the current player whatever URL is passed. It does nothing if the player has been
     * released and set to null by onDestroy.
     */
    private void rePlay(String url) {
        if (mediaPlayer != null)
            mediaPlayer.start();
    }

    private void pause(String url) {
        if (mediaPlayer != null)
            mediaPlayer.pause();
    }

    /**
     * Downloads the audio through DownloadVoiceUtil. In the success callback it resets the player,
     * prepares it from the file's descriptor and starts it looping. The failure and progress
     * callbacks are empty, so a failed download leaves the player as it was.
     */
    public void play(String url) {
        DownloadVoiceUtil.getInstance().download(url, new DownloadVoiceUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                try {
                    // reset returns the player to its idle state, which setDataSource needs. This
                    // lets a new track replace one already loaded.
                    mediaPlayer.reset();
                    if (fis != null && fis.getFD() != null) {
                        mediaPlayer.setDataSource(fis.getFD());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //设置音频流的类型
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                //异步准备
                mediaPlayer.prepareAsync();
                // The player is reset again, so the synchronous prepare below, from the same
                // descriptor, is the one that starts playback.
                mediaPlayer.reset();

                // 指定音频文件的路径
                try {
                    mediaPlayer.setDataSource(fis.getFD());
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (fis != null) {
                        // The stream is closed only after prepare has read from its descriptor.
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //循环播放
                mediaPlayer.setLooping(true);
                //开始播放
                mediaPlayer.start();
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
            }
        });
    }

    /**
     * Stops the current player without releasing it, whatever URL is passed.
     */
    public void stop(String url) {
        mediaPlayer.stop();
    }

    /**
     * Stops every tick loop and freezes baseTimer at the value the caller gives. It then shows a
     * paused notification, with the music button cleared, and sends status 1. The static
     * isTimePause flag on TheTimerActivity is also set to true here.
     */
    public void pause(int onging_minute) {
        isShow = true;
        TheTimerActivity.isTimePause = true;
        removeHandlerMessages();
        baseTimer = onging_minute;
        timingManager.updateTimingBaseTime(baseTimer);
        // initBaseTime formats the field, so baseTimer has to be assigned first.
        String timerStr = initBaseTime();
        Intent intent = new Intent();
        if (timingManager.getTimer_Mode() == 3) {
            intent.setClass(TimeService.this, TheTomatoTimerActivity.class);
        } else {
            intent.setClass(TimeService.this, TheTimerActivity.class);
        }
        intent.putExtra("id", time_id);
        intent.putExtra("type", 200);
        String title = "正在完成" + TimeTitle + "的" + "任务";
        setNotificationLayout(title, "已学习" + timerStr + "(已暂停)");
        // A paused timer hides the music button whatever the player is doing, unlike the running
        // loops, which call notificationMusicStatus.
        remoteViews.setImageViewResource(R.id.notification_play_music, 0);
        Notification notification =
                new NotificationCompat.Builder(TimeService.this, NOTIFICATION_CHANNEL_ID)
                        .setCustomContentView(remoteViews)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setOngoing(true)
                        .setOnlyAlertOnce(true)
                        .setContentIntent(PendingIntent.getActivity(TimeService.this,
                                1, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                        .build();
        isNotificationShow = true;
        manager.notify(1, notification);
        timingManager.updateTimingStatus(1);
        TimeMessage timeMessage = new TimeMessage();
        timeMessage.setTimeStr(timerStr);
        timeMessage.setStatus(1);
        timeMessage.setTime_id(time_id);
        timeMessage.setBaseTime(baseTimer);
        BusProvider.getBus().post(timeMessage);
    }

    /**
     * Count-up mode: baseTimer starts at the elapsed seconds and initTime(plan_time) adds to it
     * until isTimeMode says stop.
     */
    public void play(int onging_minute, int plan_time) {
        isShow = true;
        baseTimer = onging_minute;
        initTime(plan_time);
    }

    public void play(int onging_minute, int plan_time, int type) {
        isShow = true;
        // Countdown mode: remaining = plan − elapsed. Example: plan 1800 with 600 elapsed starts
        // the countdown at 1200 s, shown as "00:20:00".
        baseTimer = plan_time - onging_minute;
        initTime(plan_time, type);
    }


    /**
     * Stops the loops at a value set by the caller and posts a completion notice with status 2.
     * The field isShow is always set true. The parameter with the same name decides whether the
     * message asks for a dialog and whether the voice and vibration run.
     */
    public void stop(int onging_minute, boolean isShow) {
        this.isShow = true;
        removeHandlerMessages();
        baseTimer = onging_minute;
        timingManager.updateTimingBaseTime(baseTimer);
        String timeStr;
        long hours = baseTimer / 3600;
        long minute = baseTimer % 3600 / 60;
        long second = baseTimer % 60;
        DecimalFormat mFormat = new DecimalFormat("00");
        String hs = mFormat.format(hours);
        String ms = mFormat.format(minute);
        String ss = mFormat.format(second);
        String str = "";
        // Example 3725 s gives "01:02:05" and "01小时02分钟". 3605 s has 00 minutes and gives just
        // "01小时". 125 s gives "00:02:05" and "02分钟".
        if (baseTimer >= 3600) {
            timeStr = hs + ":" + ms + ":" + ss;
            // Parses the zero-padded minute string back to a number, to test whether the minutes
            // part is shown.
            int am = Integer.parseInt(ms);
            if (am > 0) {
                str = hs + "小时" + ms + "分钟";
            } else {
                str = hs + "小时";
            }
        } else {
            timeStr = "00:" + ms + ":" + ss;
            str = ms + "分钟";
        }
        Intent intent = new Intent();
        if (timingManager.getTimer_Mode() == 3) {
            intent.setClass(this, TheTomatoTimerActivity.class);
        } else {
            intent.setClass(this, TheTimerActivity.class);
        }
        intent.putExtra("id", time_id);
        intent.putExtra("type", 200);

        Notification notification =
                new NotificationCompat.Builder(TimeService.this, NOTIFICATION_CHANNEL_ID)
                        .setContentTitle("完成" + TimeTitle + "的" + "学习任务")
                        .setContentText("您已成功完成学习计时" + timeStr)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setOngoing(true)
                        .setOnlyAlertOnce(true)
                        .setLargeIcon(BitmapFactory.decodeResource(TimeService.this.getResources(),
                                R.mipmap.ic_launcher))
                        .setContentIntent(PendingIntent.getActivity(this,
                                1, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                        .setAutoCancel(true)
                        .build();
        isNotificationShow = true;
        manager.notify(1, notification);

        timingManager.updateTimingStatus(2);
        TimeMessage timeMessage = new TimeMessage();
        timeMessage.setTimeStr(timeStr);
        timeMessage.setStatus(2);
        timeMessage.setTime_id(time_id);
        timeMessage.setShowDialog(isShow);
        timeMessage.setBaseTime(baseTimer);
        BusProvider.getBus().post(timeMessage);
        // Voice and vibration run only when the caller asks, so a stop without isShow is silent
        // apart from the notification and the message.
        if (isShow) {
            String time = "您已完成" + TimeTitle + "学习" + str;
            boolean isPlayVoice = ButtonTimingMusic.getInstance(this).getIsPlayVoice();
            if (isPlayVoice) {
                startVoice(time);
            }
            boolean shock = TimingManager.getInstance(this).isShock();
            if (shock) {
                shock();
                wakeLock();
            }
        }
    }

    /**
     * Ends the session with status 3 and an empty time string. If isShow is true, it posts a
     * completion notice at onging_minute with no content intent. If not, it cancels notification 1
     * and leaves baseTimer unchanged, so the message carries whatever value the last loop left.
     */
    public void finish(int onging_minute) {
        removeHandlerMessages();
        if (isShow) {
            baseTimer = onging_minute;
            timingManager.updateTimingBaseTime(baseTimer);
            String timeStr = initBaseTime();
            Notification notification =
                    new NotificationCompat.Builder(TimeService.this, NOTIFICATION_CHANNEL_ID)
                            .setContentTitle("完成" + TimeTitle + "的" + "学习任务")
                            .setContentText("您已成功完成学习计时" + timeStr)
                            .setWhen(System.currentTimeMillis())
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setOngoing(true)
                            .setOnlyAlertOnce(true)
                            .setLargeIcon(BitmapFactory.decodeResource(TimeService.this.getResources(),
                                    R.mipmap.ic_launcher))
                            .setAutoCancel(true)
                            .build();
            isNotificationShow = true;
            manager.notify(1, notification);
        } else {
            isNotificationShow = false;
            cancelNotification();
        }
        timingManager.updateTimingStatus(3);
        TimeMessage timeMessage = new TimeMessage();
        timeMessage.setTimeStr("");
        timeMessage.setStatus(3);
        timeMessage.setBaseTime(baseTimer);
        timeMessage.setTime_id(time_id);
        BusProvider.getBus().post(timeMessage);
    }

    /**
     * Formats baseTimer as "HH:MM:SS". At 3600 s and above the hours are shown, below that the
     * hour part is "00", and a negative value gives "00:00:00". Example: 3725 → "01:02:05", 125 →
     * "00:02:05".
     */
    private String initBaseTime() {
        String timerStr = "";
        long hours = baseTimer / 3600;
        long minute = baseTimer % 3600 / 60;
        long second = baseTimer % 60;
        DecimalFormat mFormat = new DecimalFormat("00");
        String hs = mFormat.format(hours);
        String ms = mFormat.format(minute);
        String ss = mFormat.format(second);
        if (baseTimer >= 0) {
            if (baseTimer >= 3600) {
                timerStr = hs + ":" + ms + ":" + ss;
            } else {
                timerStr += "00" + ":" + ms + ":" + ss;
            }
        } else {
            timerStr = "00" + ":" + "00" + ":" + "00";
        }
        return timerStr;
    }

    /**
     * Clears notification id 1 and the flag. It uses the platform manager on Android O and later
     * and the compat manager below that, and both were set in onCreate.
     */
    public static void cancelNotification() {
        isNotificationShow = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.cancel(1);
        } else {
            notificationManagerCompat.cancel(1);
        }
    }

    /**
     * The service supports only start commands. A bind request ends in this exception.
     */
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    // 倒计时模式，计到 0 时结束
    public void initTime(int plan_time, int type) {
        removeHandlerMessages();
        mTimeTodoHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 3:
                        if (baseTimer <= 0) {
                            timeOver(plan_time);
                        } else {
                            isServiceRunning();
                            baseTimer--;
                            timingManager.updateTimingBaseTime(baseTimer);
                            String timerStr = initBaseTime();
                            Intent intent = new Intent();
                            if (timingManager.getTimer_Mode() == 3) {
                                intent.setClass(TimeService.this, TheTomatoTimerActivity.class);
                            } else {
                                intent.setClass(TimeService.this, TheTimerActivity.class);
                            }
                            intent.putExtra("id", time_id);
                            intent.putExtra("type", 200);
                            String title = "正在完成" + TimeTitle + "的" + "任务";
                            setNotificationLayout(title, "计时中" + "  " + timerStr);
                            notificationMusicStatus();
                            // Any exception from building or posting the notification is caught
                            // and ignored. The tick still saves its status, posts its message and
                            // reschedules.
                            try {
                                Notification notification =
                                        new NotificationCompat.Builder(TimeService.this, NOTIFICATION_CHANNEL_ID)
                                                .setCustomContentView(remoteViews)
                                                .setSmallIcon(R.mipmap.ic_launcher)
                                                .setWhen(System.currentTimeMillis())
                                                .setOngoing(true)
                                                .setOnlyAlertOnce(true)
                                                .setContentIntent(PendingIntent.getActivity(TimeService.this,
                                                        1, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                                                .setAutoCancel(true)
                                                .build();
                                isNotificationShow = true;
                                manager.notify(1, notification);
                            }catch (Exception e){

                            }
                            timingManager.updateTimingStatus(0);
                            TimeMessage timeMessage = new TimeMessage();
                            timeMessage.setTimeStr(timerStr);
                            timeMessage.setStatus(0);
                            timeMessage.setTime_id(time_id);
                            timeMessage.setBaseTime(baseTimer);
                            timeMessage.setTimeType(1);
                            BusProvider.getBus().post(timeMessage);
                            sendMessageDelayed(Message.obtain(this, 3), 1000);
                        }
                        break;
                }
            }
        };
        mTimeTodoHandler.sendMessageDelayed(Message.obtain(mTimeTodoHandler, 3), 1000);
    }

    /**
     * Decides whether the count-up loop takes another tick. Modes 2 and 3 go on while baseTimer >
     * 0. Other modes go on while baseTimer < plan_time. Example: plan 1500 with baseTimer 1499
     * ticks once more to 1500, and the next check returns false.
     */
    public boolean isTimeMode(int plan_time) {
        if (timingManager.getTimer_Mode() == 2) {
            if (baseTimer > 0) {
                return true;
            } else {
                return false;
            }
        } else if (timingManager.getTimer_Mode() == 3) {
            if (baseTimer > 0) {
                return true;
            } else {
                return false;
            }
        } else {
            if (baseTimer < plan_time) {
                return true;
            } else {
                return false;
            }
        }
    }

    // 正计时模式，计到计划时长时结束
    public void initTime(int plan_time) {
        removeHandlerMessages();
        mTimeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        if (isTimeMode(plan_time)) {
                            isServiceRunning();
                            baseTimer++;
                            timingManager.updateTimingBaseTime(baseTimer);
                            String timerStr = initBaseTime();
                            Intent intent = new Intent();
                            if (timingManager.getTimer_Mode() == 3) {
                                intent.setClass(TimeService.this, TheTomatoTimerActivity.class);
                            } else {
                                intent.setClass(TimeService.this, TheTimerActivity.class);
                            }
                            intent.putExtra("id", time_id);
                            intent.putExtra("type", 200);
                            String title = "正在完成" + TimeTitle + "的" + "任务";
                            setNotificationLayout(title, "计时中" + "  " + timerStr);
                            notificationMusicStatus();
                            Notification notification =
                                    new NotificationCompat.Builder(TimeService.this, NOTIFICATION_CHANNEL_ID)
                                            .setCustomContentView(remoteViews)
                                            .setSmallIcon(R.mipmap.ic_launcher)
                                            .setWhen(System.currentTimeMillis())
                                            .setOngoing(true)
                                            .setOnlyAlertOnce(true)
                                            .setContentIntent(PendingIntent.getActivity(TimeService.this,
                                                    1, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                                            .setAutoCancel(true)
                                            .build();
                            isNotificationShow = true;
                            manager.notify(1, notification);
                            timingManager.updateTimingStatus(0);
                            TimeMessage timeMessage = new TimeMessage();
                            timeMessage.setTimeStr(timerStr);
                            timeMessage.setStatus(0);
                            timeMessage.setTime_id(time_id);
                            timeMessage.setBaseTime(baseTimer);
                            timeMessage.setTimeType(1);
                            BusProvider.getBus().post(timeMessage);
                            sendMessageDelayed(Message.obtain(this, 0), 1000);
                        } else {
                            if (timingManager.getTimer_Mode() == 3) {
                                if (timingManager.getPlanTomatoNum() <= timingManager.getTomatoNum()) {
                                    startRestTime();
                                    removeMessages(2);
                                } else {
                                    timeOver(plan_time);
                                }
                            } else {
                                timeOver(plan_time);
                            }
                        }
                        break;
                }
            }
        };
        mTimeHandler.sendMessageDelayed(Message.obtain(mTimeHandler, 0), 1000);
    }

    /**
     * Ends a timed run. It stops the locker and point services, reports plan_time rather than
     * baseTimer as the finished duration, and posts status 2. It also speaks and vibrates if those
     * options are on, then clears all pending ticks. Example: plan_time 1500 gives "00:25:00" and
     * "25分钟".
     */
    private void timeOver(int plan_time) {
        stopService();
        baseTimer += 1;
        String timeStr;
        long hours = plan_time / 3600;
        long minute = plan_time % 3600 / 60;
        long second = plan_time % 60;
        DecimalFormat mFormat = new DecimalFormat("00");
        String hs = mFormat.format(hours);
        String ms = mFormat.format(minute);
        String ss = mFormat.format(second);
        String str = "";
        // Unlike stop(), the minutes are always shown above an hour. 3600 s gives "01小时00分钟".
        if (plan_time >= 3600) {
            timeStr = hs + ":" + ms + ":" + ss;
            str = hs + "小时" + ms + "分钟";
        } else {
            timeStr = "00:" + ms + ":" + ss;
            str = ms + "分钟";
        }
        Intent intent = new Intent();
        if (timingManager.getTimer_Mode() == 3) {
            intent.setClass(this, TheTomatoTimerActivity.class);
        } else {
            intent.setClass(this, TheTimerActivity.class);
        }
        intent.putExtra("id", time_id);
        intent.putExtra("type", 200);
        Notification notification = new NotificationCompat.Builder(TimeService.this, NOTIFICATION_CHANNEL_ID)
                .setContentTitle("完成" + TimeTitle + "的" + "学习任务")
                .setContentText("您已成功完成学习计时" + timeStr)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setLargeIcon(BitmapFactory.decodeResource(TimeService.this.getResources(),
                        R.mipmap.ic_launcher))
                .setContentIntent(PendingIntent.getActivity(this,
                        1, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true)
                .build();
        isNotificationShow = true;
        manager.notify(1, notification);
        timingManager.updateTimingStatus(2);
        TimeMessage timeMessage = new TimeMessage();
        timeMessage.setTimeStr(timeStr);
        timeMessage.setStatus(2);
        timeMessage.setTime_id(time_id);
        timeMessage.setBaseTime(plan_time);
        BusProvider.getBus().post(timeMessage);
        String time = "太棒了，恭喜您完成" + TimeTitle + "学习" + str;
        boolean isPlayVoice = ButtonTimingMusic.getInstance(this).getIsPlayVoice();
        if (isPlayVoice) {
            startVoice(time);
        }
        boolean shock = TimingManager.getInstance(this).isShock();
        if (shock) {
            shock();
            wakeLock();
        }
        // Runs last, so any tick the calling loop might still have queued is dropped after the
        // completion notice is out.
        removeHandlerMessages();
    }

    /**
     * Removes only the pending message of each loop and keeps the handler objects.
     * destroyHandlerMessage also sets them to null, and that is used only at destroy.
     */
    private void removeHandlerMessages() {
        if (mTimeHandler != null) {
            mTimeHandler.removeMessages(0);
        }
        if (mTomatoTimeHandler != null) {
            mTomatoTimeHandler.removeMessages(2);
        }
        if (mRestTimeHandler != null) {
            mRestTimeHandler.removeMessages(1);
        }
        if (mTimeTodoHandler != null) {
            mTimeTodoHandler.removeMessages(3);
        }
    }

    /**
     * Checks the voice preference again, so callers that already checked pass through harmlessly
     * and new callers still respect the setting.
     */
    public void startVoice(String str) {
        boolean isPlayVoice = ButtonTimingMusic.getInstance(this).getIsPlayVoice();
        if (isPlayVoice) {
            start(str);
        }
    }

    /**
     * Builds a fresh RemoteViews each time, so icons and click intents set on the previous one are
     * dropped. Text is 16/14 sp on large screens and 14/12 sp otherwise, for title and
     * description.
     */
    private void setNotificationLayout(String title, String desc) {
        remoteViews = null;
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_time);
        boolean pad = isPad(this);
        if (pad) {
            remoteViews.setTextViewTextSize(R.id.time_notification_title, TypedValue.COMPLEX_UNIT_SP, 16);
            remoteViews.setTextViewTextSize(R.id.time_notification_desc, TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            remoteViews.setTextViewTextSize(R.id.time_notification_title, TypedValue.COMPLEX_UNIT_SP, 14);
            remoteViews.setTextViewTextSize(R.id.time_notification_desc, TypedValue.COMPLEX_UNIT_SP, 12);
        }
        remoteViews.setImageViewResource(R.id.time_notification_little_icon, R.mipmap.ic_launcher);
        remoteViews.setTextViewText(R.id.time_notification_title, title);
        remoteViews.setTextViewText(R.id.time_notification_desc, desc);
    }

    /**
     * Wires the music button to a broadcast with the given action. PLAY and STOP are different
     * actions, so they give separate PendingIntents even with the same request code 0, and
     * LockerReceiver maps each to a service command.
     */
    private void setMusicStatus(String open_or_close, int id) {
        Intent intentService = new Intent();
        intentService.setAction(open_or_close);
        remoteViews.setImageViewResource(R.id.notification_play_music, id);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
                0, intentService, 0);
        remoteViews.setOnClickPendingIntent(R.id.notification_play_music, pendingIntent);
    }

    /**
     * Sent as a Serializable under the "Key" extra. Timer values go to the timer branch, and the
     * *_MUSIC values are used with a non-empty "url".
     */
    public enum Control {
        PLAY, PAUSE, STOP, FINISH, PLAY_MUSIC, RE_PLAY_MUSIC, PAUSE_MUSIC, STOP_MUSIC, REST, REST_STOP
    }

    /**
     * Turns a count of seconds into zero-padded text: "00:SS" under 60, "MM:SS" under 3600,
     * "HH:MM:SS" from 3600 up. Examples: 7 → "00:07", 125 → "02:05", 3725 → "01:02:05", 36000 →
     * "10:00:00".
     */
    public static String getTime(int onging_minute) {
        String timerStr = "";
        if (onging_minute < 10) {
            timerStr = "00" + ":" + "0" + onging_minute;
        } else if (onging_minute < 60) {
            timerStr = "00" + ":" + onging_minute;
        } else if (onging_minute < 3600) {
            int min = onging_minute / 60;
            int sec = onging_minute - min * 60;
            if (min < 10) {
                if (sec < 10) {
                    timerStr = "0" + min + ":" + "0" + sec;
                } else {
                    timerStr = "0" + min + ":" + sec;
                }
            } else {
                if (sec < 10) {
                    timerStr = min + ":" + "0" + sec;
                } else {
                    timerStr = min + ":" + sec;
                }
            }
        } else {
            int time = onging_minute / 3600;
            //剩余不超过1小时的秒数
            int min = onging_minute - time * 3600;
            //分钟
            int minute = min / 60;
            //剩余秒数
            int second = min - minute * 60;
            if (time < 10) {
                if (minute < 10) {
                    if (second < 10) {
                        timerStr = "0" + time + ":" + "0" + minute + ":" + "0" + second;
                    } else {
                        timerStr = "0" + time + ":" + "0" + minute + ":" + second;
                    }
                } else {
                    if (second < 10) {
                        timerStr = "0" + time + ":" + minute + ":" + "0" + second;
                    } else {
                        timerStr = "0" + time + ":" + minute + ":" + second;
                    }
                }
            } else {
                if (minute < 10) {
                    if (second < 10) {
                        timerStr = time + ":" + "0" + minute + ":" + "0" + second;
                    } else {
                        timerStr = time + ":" + "0" + minute + ":" + second;
                    }
                } else {
                    if (second < 10) {
                        timerStr = time + ":" + minute + ":" + "0" + second;
                    } else {
                        timerStr = time + ":" + minute + ":" + second;
                    }
                }
            }
        }
        return timerStr;
    }

    /**
     * Same "HH:MM:SS" or "00:MM:SS" layout as initBaseTime, but for the value passed in. Example:
     * 300 → "00:05:00", 1500 → "00:25:00".
     */
    public String getTimeStr(long mWorkTimeGo) {
        DecimalFormat mFormat = new DecimalFormat("00");
        long hours = mWorkTimeGo / 3600;
        long minute = mWorkTimeGo % 3600 / 60;
        long second = mWorkTimeGo % 60;
        String hs = mFormat.format(hours);
        String ms = mFormat.format(minute);
        String ss = mFormat.format(second);
        String hms = "00" + ":" + ms + ":" + ss;
        if (mWorkTimeGo >= 3600) {
            hms = hs + ":" + ms + ":" + ss;
        }
        return hms;
    }

    /**
     * On Android O and later it creates or refreshes the channel, then calls startForeground with
     * an empty placeholder notification under id 1, which the tick notifications later replace.
     * Below O nothing happens, and the service is never put in the foreground.
     */
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            // This local manager shadows the static field of the same name. It is used only for
            // channel creation.
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                    .build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            startForeground(1, notification);
        }
    }

    /**
     * True when the screen size class is LARGE or bigger, so XLARGE counts too.
     * setNotificationLayout picks larger text sizes in that case.
     */
    public static boolean isPad(Context mContext) {
        return (mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Registered only while a timer state is active. Power and screen actions are matched but do
     * nothing. The two music actions from the notification button become PLAY or PAUSE music
     * commands sent back to this service.
     */
    private class LockerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (action.equals(Intent.ACTION_POWER_CONNECTED)) {

                } else if (action.equals(Intent.ACTION_SCREEN_ON)) {

                } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {

                } else {
                    if (UPDATE_MUSIC_STATE_PLAY.equals(action)) {
                        PlayMusic(context);
                    } else if (UPDATE_MUSIC_STATE_STOP.equals(action)) {
                        PauseMusic(context);
                    }
                }
            }
        }

        public void PauseMusic(Context context) {
            Intent ExprienceIntent = new Intent(context, TimeService.class);
            ExprienceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Key", Control.PAUSE_MUSIC);
            // Any non-empty url sends the command to the music branch of onStartCommand, so the
            // value itself is not used.
            bundle.putString("url", "0");
            ExprienceIntent.putExtras(bundle);
            // On Android O and later, startForegroundService needs the service to call
            // startForeground. onStart handles that through createNotificationChannel on every
            // command.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(ExprienceIntent);
            } else {
                context.startService(ExprienceIntent);
            }
        }

        public void PlayMusic(Context context) {
            Intent ExprienceIntent = new Intent(context, TimeService.class);
            ExprienceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Key", Control.RE_PLAY_MUSIC);
            bundle.putString("url", "1");
            ExprienceIntent.putExtras(bundle);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(ExprienceIntent);
            } else {
                context.startService(ExprienceIntent);
            }
        }
    }

    /**
     * Speaks the text through the long-text speech controller, first re-creating the controller or
     * the exception handler if either is null. Playback callbacks only log. If the controller
     * reports it is not initialized, the error is logged and nothing is spoken.
     */
    private void start(String text) {
        if (mTtsController == null) {
            mTtsController = new LongTextTtsController();
            mTtsController.init(this, 0L,
                    "YOUR_SECRET_ID",
                    "YOUR_SECRET_KEY");
            // 配置合成参数
            mTtsController.setVoiceSpeed(0);
            mTtsController.setVoiceType(5);
            mTtsController.setVoiceLanguage(1);
            mTtsController.setVoiceVolume(0);
            mTtsController.setProjectId(0);
        }
        if (mTtsExceptionHandler == null) {
            mTtsExceptionHandler = new TtsExceptionHandler() {
                @Override
                public void onRequestException(TtsException e) {
                    mTtsController.pause();
                }
            };
        }
        try {
            mTtsController.startTts(text, mTtsExceptionHandler, new QCloudPlayerCallback() {
                @Override
                public void onTTSPlayStart() {
                    Log.d("tts", "onPlayStart");
                }

                @Override
                public void onTTSPlayWait() {
                    Log.d("tts", "onPlayWait");
                }

                @Override
                public void onTTSPlayResume() {
                    Log.d("tts", "onPlayResume");
                }

                @Override
                public void onTTSPlayNext() {
                    Log.d("tts", "onPlayNext");
                }

                @Override
                public void onTTSPlayStop() {
                    Log.d("tts", "onPlayStop");
                }

                @Override
                public void onTTSPlayEnd() {
                    Log.d("tts", "onPlayEnd");
                }

                @Override
                public void onTTSPlayProgress(String playText, int progress) {
                    Log.d("tts", "onTTSPlayProgress" + playText + progress);
                }
            });
        } catch (TtsNotInitializedException e) {
            Log.e("tts", "TtsNotInitializedException e:" + e.getMessage());
        }
    }

    /**
     * Runs on every running tick. If PointService is not among the running services while that
     * mode is on, it is bound again. If overlay permission is granted and the floating service is
     * not running, that one is bound again too.
     */
    private void isServiceRunning() {
        boolean serviceRunning = isServiceRunning(PointService.class.getName());
        if (!serviceRunning) {//服务被销毁了 再重新开启
            if (timingManager.is_xueba_mode()) {
                startPointService();
                Log.e("ddddddddd", "handleMessage: PointService已销毁");
            }
        }
        boolean hasPermission = RomUtils.checkFloatWindowPermission(this);
        if (hasPermission) {
            boolean serviceRunning1 = isServiceRunning(ExampleFloatingService.class.getName());
            if (!serviceRunning1) {
                startVideoService();
                Log.e("ddddddddd", "handleMessage: ExampleFloatingService已销毁");
            }
        }
    }

    /**
     * Passes the screen size in pixels to the floating service. BIND_AUTO_CREATE creates the
     * service if it is not running.
     */
    private void startVideoService() {
        Intent intent = new Intent(this, ExampleFloatingService.class);
        intent.putExtra("widthPixels", getResources().getDisplayMetrics().widthPixels);
        intent.putExtra("heightPixels", getResources().getDisplayMetrics().heightPixels);
        // 绑定服务
        mServiceBound = bindService(intent, mVideoCallServiceConnection, BIND_AUTO_CREATE);
    }

    private void startPointService() {
        Intent intent = new Intent(this, PointService.class);
        // 绑定服务
        mPointServiceBound = bindService(intent, mPointServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Takes the binder's service into a local variable only, so no reference stays after the
     * callback returns.
     */
    private ServiceConnection mVideoCallServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ExampleFloatingService.MyBinder binder = (ExampleFloatingService.MyBinder) service;
            ExampleFloatingService mService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    private ServiceConnection mPointServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PointService.MyBinder binder = (PointService.MyBinder) service;
            PointService mService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Cancels and drops all four handlers, so no loop can tick after destroy.
     */
    private void destroyHandlerMessage() {
        if (mTimeHandler != null) {
            mTimeHandler.removeMessages(0);
            mTimeHandler = null;
        }
        if (mTomatoTimeHandler != null) {
            mTomatoTimeHandler.removeMessages(2);
            mTomatoTimeHandler = null;
        }
        if (mRestTimeHandler != null) {
            mRestTimeHandler.removeMessages(1);
            mRestTimeHandler = null;
        }
        if (mTimeTodoHandler != null) {
            mTimeTodoHandler.removeMessages(3);
            mTimeTodoHandler = null;
        }
    }

    /**
     * Asks both helper services to stop. timeOver calls this before posting completion.
     */
    private void stopService() {
        Intent intent = new Intent(this, LockerModeService.class);
        this.stopService(intent);
        Intent intent1 = new Intent(this, PointService.class);
        this.stopService(intent1);
    }

    /**
     * The player is stopped if it is playing at this moment, then released and dropped. Tick
     * handlers are cleared and nulled, and the receiver is unregistered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                isPlayShow = false;
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
            keyguardLock = null;
        }
        // Clears the shared music settings so a later service instance does not show a stale music
        // state.
        ButtonTimingMusic.getInstance(this).clear();
        destroyHandlerMessage();
        // Safe to call even if the receiver was never registered, because unregisterLockerReceiver
        // returns early when lockerReceiver is null.
        unregisterLockerReceiver();
    }

    /**
     * Starts the service with no extras. onStartCommand then skips all commands, so this only
     * creates the service and puts it in the foreground.
     */
    public static void startService(Context context) {
        Intent intent = new Intent(context, TimeService.class);
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Does nothing if a receiver is already registered, so repeated timer commands do not register
     * it twice. The filter covers the system power and screen actions plus the two music-button
     * actions.
     */
    private void registerLockerReceiver() {
        if (lockerReceiver != null) {
            return;
        }
        // 初始化广播,并且注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(UPDATE_MUSIC_STATE_PLAY);
        intentFilter.addAction(UPDATE_MUSIC_STATE_STOP);
        lockerReceiver = new LockerReceiver();
        registerReceiver(lockerReceiver, intentFilter);
        isRegister = true;
    }

    /**
     * Does nothing if no receiver is held, which lets onDestroy call it after a FINISH has already
     * unregistered.
     */
    private void unregisterLockerReceiver() {
        if (lockerReceiver == null) {
            return;
        }
        this.unregisterReceiver(lockerReceiver);
        lockerReceiver = null;
        isRegister = false;
    }

    /**
     * If the screen is off, this turns it on with a bright wake lock that causes wakeup. The lock
     * is released right after acquire, so the screen is switched on but not held on. It then
     * re-enables and disables the keyguard through one keyguard lock that is re-enabled at destroy.
     */
    public void wakeLock() {
        // Uses the application context from BaseApp rather than the service's own context to reach
        // the power and keyguard services.
        PowerManager pm = (PowerManager) BaseApp.getContext().getSystemService(Context.POWER_SERVICE);
        if (!pm.isScreenOn()) {//如果屏幕是暗的 就点亮屏幕
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            //点亮屏幕
            wl.acquire(10000);
            wl.release();
        }
        KeyguardManager km = (KeyguardManager) BaseApp.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardLock == null) {
            keyguardLock = km.newKeyguardLock("unLock");
        }
        KeyguardManager.KeyguardLock kl = keyguardLock;
        kl.reenableKeyguard();
        //解锁
        kl.disableKeyguard();
    }
}
