/*
 * Watches the foreground app while xueba mode is on and covers any app that is not on the
 * whitelist with a floating overlay that counts down and then reopens the timer screen. Binding
 * starts a polling loop on pointHandler (message 3). Each poll calls getTopApp, which finds the
 * most recently used package, compares it with the chosen whitelist and either reschedules the
 * poll or shows the overlay via startPointActivity. The overlay runs a second countdown loop on
 * handler (message 0) that shares the time field with startTheTimeActivity. Unbinding,
 * destruction, or leaving both study modes clears both loops, dismisses the overlay and
 * unregisters the broadcast receiver.
 */
package org.pelrinia.android.module.Timing.service;

import android.app.ActivityManager;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.AppWhiteListManager;
import org.pelrinia.android.lib.model.CheckIsTiming;
import org.pelrinia.android.lib.utils.AppUtils;
import org.pelrinia.android.module.Timing.Activity.TheTimerActivity;
import org.pelrinia.android.module.Timing.Activity.TheTomatoTimerActivity;
import org.pelrinia.android.module.Timing.Model.AppWhiteListResult;
import org.pelrinia.android.module.Timing.receiver.PointReceiver;
import org.melrodor.mvp.Timing.TimingManager;
import org.melrodor.mvp.cache.ACache;

public class PointService extends Service {

    /**
     * Disk cache holding serialized whitelist lists under the keys "thirdParty" and "system".
     */
    private ACache aCache;
    private static final String START_POINT_WINDOW = "START_POINT_WINDOW";
    private PointReceiver pointReceiver;
    /**
     * Seconds left in the overlay countdown; every path that ends or cancels the countdown resets
     * it to 3.
     */
    private int time = 3;
    /**
     * Countdown loop driven by message 0; created fresh each time the overlay is inflated.
     */
    private Handler handler;
    /**
     * Polling loop driven by message 3; created in onBind and nulled by removeMessages, so every
     * reschedule is guarded by a null check.
     */
    private Handler pointHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        aCache = ACache.get(this);
        // The receiver is registered once per service creation and unregistered on unbind, on
        // destroy, or when polling sees study mode end.
        registerLockerReceiver();
    }

    private void unregisterLockerReceiver() {
        // Unregistering can be reached from several paths, and the null check makes repeat calls
        // do nothing instead of letting unregisterReceiver throw for a receiver that is no longer
        // registered.
        if (pointReceiver == null) {
            return;
        }
        unregisterReceiver(pointReceiver);
        pointReceiver = null;
    }

    private void registerLockerReceiver() {
        final IntentFilter lockFilter = new IntentFilter();
        lockFilter.addAction(START_POINT_WINDOW);
        pointReceiver = new PointReceiver();
        registerReceiver(pointReceiver, lockFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private boolean isAuto;

    /**
     * Returns without rescheduling the poll when no whitelist is available, so polling stops until
     * the next bind.
     */
    public void getTopApp() {
        Log.e("ddddddddd", "getTopApp: ");
        isAuto = true;
        UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);

        long endtime = System.currentTimeMillis();
        // Only usage entries seen in the last second are considered.
        long begintime = endtime - 1000;

        List<UsageStats> stats = usageStatsManager.queryUsageStats(
                UsageStatsManager.INTERVAL_BEST, begintime, endtime);
        String topActivity = null;
        SortedMap<Long, UsageStats> runningTask = new TreeMap<Long, UsageStats>();
        for (UsageStats usageStats : stats) {
            // Entries are keyed by last-used time, so lastKey gives the most recently used
            // package; entries with equal times keep only the later one in the list.
            runningTask.put(usageStats.getLastTimeUsed(), usageStats);
        }
        if (!runningTask.isEmpty()) {
            topActivity = runningTask.get(runningTask.lastKey()).getPackageName();
        }
        // Whitelist precedence: the cached "system" list, replaced by the manager's app list when
        // that is non-empty, replaced again by the separate list when the alone-whitelist flag is
        // 1 and that list is non-empty.
        List<AppWhiteListResult> dataList = (List<AppWhiteListResult>) aCache.getAsObject("thirdParty");
        List<AppWhiteListResult> systemList = (List<AppWhiteListResult>) aCache.getAsObject("system");
        String appList = AppWhiteListManager.getInstance(this).getAppList();
        String duListStr = AppWhiteListManager.getInstance(this).getDuliAppList();
        if (!TextUtils.isEmpty(appList)) {
            systemList = JSON.parseArray(appList, AppWhiteListResult.class);
        }
        if (AppWhiteListManager.getInstance(this).getIsAloneWhiteList() == 1 && !TextUtils.isEmpty(duListStr)) {
            systemList = JSON.parseArray(duListStr, AppWhiteListResult.class);
        }
        if (systemList == null) {
            return;
        }
        if (systemList.size() == 0) {
            return;
        }
        // With no usage entries, the package comes from the running-task lookup, which yields ""
        // when nothing is found, and "" splits to a single empty segment.
        String ss = getPackageName(topActivity);
        String[] sss = ss.split("\\.");

        // A foreground of this app itself, or a package whose last dotted segment is "incallui",
        // cancels any countdown, resets it, removes the overlay and polls again after 100 ms.
        if (getPackageName().equals(getPackageName(topActivity)) || sss[sss.length - 1].equals("incallui")) {
            if (handler != null) {
                handler.removeMessages(0);
            }
            time = 3;
            EasyFloat.dismiss("PointService");
            if (pointHandler != null) {
                Message msg = Message.obtain(pointHandler, 3);
                pointHandler.sendMessageDelayed(msg, 100);
            }
        } else {
            if (systemList.size() > 0) {
                // The overlay is shown only when the loop reaches the last index without a match.
                // With whitelist [a, b] and foreground c, i = 0 fails without being last, and i =
                // 1 fails and is last, so the overlay opens.
                for (int i = 0; i < systemList.size(); i++) {
                    if (equals(systemList.get(i).getPackageName(), getPackageName(topActivity))) {
                        break;
                    } else if (getPackageName(topActivity).equals(getPackageName())) {
                        break;
                    }
                    if (i == systemList.size() - 1) {
                        startPointActivity(getPackageName(topActivity));
                        // No poll is rescheduled here; the overlay's inflate callback posts the
                        // next poll itself, 5 seconds later.
                        return;
                    }
                }
            }

            // Reached after a whitelist match breaks the loop; polling resumes after 100 ms.
            if (pointHandler != null) {
                Message msg = Message.obtain(pointHandler, 3);
                pointHandler.sendMessageDelayed(msg, 100);
            }
        }


    }

    /**
     * Classifies a package by its last dotted segment: "com.android.mms" ends in "mms" and counts,
     * as does any segment containing "weather" or "note", or the app's own package name.
     */
    private boolean isDefaultApp(Context context, String pkg) {
        String[] sss = pkg.split("\\.");
        String appName = sss[sss.length - 1];
        if (pkg.equals(context.getPackageName())) {
            return true;
        } else if (appName.equals("mms")) {
            return true;
        } else if (appName.equals("calendar")) {
            return true;
        } else if (appName.equals("contacts")) {
            return true;
        } else if (appName.contains("weather")) {
            return true;
        } else if (appName.equals("calculator")) {
            return true;
        } else if (appName.equals("deskclock")) {
            return true;
        } else if (appName.contains("note")) {
            return true;
        }
        return false;
    }

    /**
     * Falls back to the top running task when the usage-stats result is null or empty.
     */
    public String getPackageName(String topPkg) {
        String pkg;
        if (!TextUtils.isEmpty(topPkg)) {
            pkg = topPkg;
        } else {
            pkg = isHome();
        }
        return pkg;
    }

    /**
     * Two packages match when they are equal or when both are classed as default apps. A
     * whitelisted "x.calendar" therefore also admits a foreground "y.deskclock".
     */
    public boolean equals(String whitePkg, String topPkg) {

        String whiteName = whitePkg;
        String topName = topPkg;
        if (whiteName.equals(topName)) {
            return true;
        } else if (isDefaultApp(this, whiteName) && isDefaultApp(this, topName)) {
            return true;
        }
        return false;
    }

    public boolean contains(String name) {
        if (name.contains("pelrinia")) {
            return true;
        }
        return false;
    }

    private String isHome() {
        ActivityManager mActivityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for one task only; its top activity's package is returned, or "" when the list is
        // null or empty.
        List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
        if (rti != null && rti.size() > 0) {
            return rti.get(0).topActivity.getPackageName();
        }
        return "";
    }

    /**
     * Shows the overlay after a 500 ms delay on a Handler bound to the calling thread's looper;
     * appName is the package that triggered it.
     */
    public void startPointActivity(CharSequence appName) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EasyFloat.with(PointService.this)
                        .setTag("PointService")
                        .setLayout(R.layout.activity_point, new OnInvokeView() {
                            @Override
                            public void invoke(View view) {
                                // Stops any countdown or poll still pending from an earlier
                                // overlay before new ones are scheduled.
                                if (handler != null) {
                                    handler.removeMessages(0);
                                }
                                if (pointHandler != null) {
                                    pointHandler.removeMessages(3);
                                }
                                // The help area opens a second overlay under its own tag, so it
                                // can be closed without removing the main overlay.
                                view.findViewById(R.id.xueba_help_rl).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EasyFloat.with(PointService.this)
                                                .setTag("helpDialog")
                                                .setLayout(R.layout.dialog_xueba_tip, new OnInvokeView() {
                                                    @Override
                                                    public void invoke(View view) {
                                                        TextView appTitle = view.findViewById(R.id.show_app_title);
                                                        if (!TextUtils.isEmpty(appName)) {
                                                            appTitle.setText("如果该App已加入白名单但仍被拦截，您留意\n下本页面上展示的App的名字:" + AppUtils.getAppTitle(PointService.this, appName.toString()) + "是 否和加白\n名单的App一致。");
                                                        }
                                                        view.findViewById(R.id.help_dialog_rl).setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                EasyFloat.dismiss("helpDialog");
                                                            }
                                                        });
                                                    }
                                                })
                                                .setShowPattern(ShowPattern.ALL_TIME)
                                                .setMatchParent(true, true)
                                                .setAnimator(null)
                                                .show();
                                    }
                                });
                                TextView time_down_tv = view.findViewById(R.id.time_down_tv);
                                TextView app_name = view.findViewById(R.id.intercept_app_title);
                                TextView target_name = view.findViewById(R.id.target_name);
                                if (!TextUtils.isEmpty(TimingManager.getInstance(PointService.this).getTimeName())) {
                                    target_name.setText(TimingManager.getInstance(PointService.this).getTimeName());
                                }
                                if (!TextUtils.isEmpty(appName)) {
                                    app_name.setText("不要因为" + AppUtils.getAppTitle(PointService.this, appName.toString()) + "就忘了当初为什么要打开番鱼计时");
                                }
                                // counts down once a second and jumps back to the timer when it reaches zero
                                handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        time = time - 1;
                                        if (time == 0) {
                                            startTheTimeActivity();
                                        } else if (time == 0) {
                                            if (handler != null) {
                                                handler.removeMessages(0);
                                                handler = null;
                                            }
                                            time = 3;
                                        } else {
                                            if (time_down_tv != null) {
                                                time_down_tv.setText(time + "秒后跳转至计时");
                                            }
                                            Message message = Message.obtain(handler, 0);
                                            sendMessageDelayed(message, 1000);
                                        }
                                    }
                                };
                                Message message = Message.obtain(handler, 0);
                                handler.sendMessageDelayed(message, 1000);

                                // Polls again 5 s after the overlay appears, so the overlay is
                                // re-evaluated even while the countdown is running.
                                if (pointHandler != null) {
                                    Message msg = Message.obtain(pointHandler, 3);
                                    pointHandler.sendMessageDelayed(msg, 1000 * 5);

                                }
                            }
                        })
                        .setShowPattern(ShowPattern.ALL_TIME)
                        .setMatchParent(true, true)
                        .setAnimator(null)
                        .show();
            }
        }, 500);
    }

    /**
     * Timer mode 3 opens the tomato timer screen and other modes the regular one; both get the
     * current timing id as a string and the value 200.
     */
    public void startTheTimeActivity() {
        if (TimingManager.getInstance(this).getTimer_Mode() == 3) {
            TheTomatoTimerActivity.show(this, "" + CheckIsTiming.getInstance(this).getTimingId(), 200);
        } else {
            TheTimerActivity.show(this, "" + CheckIsTiming.getInstance(this).getTimingId(), 200);
        }
        // Ends the countdown and resets it before the overlay is closed, so a later overlay starts
        // again from 3.
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
        time = 3;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The overlay is removed one second after the timer screen is launched.
                EasyFloat.dismiss("PointService");
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears both loops and the overlay and unregisters the receiver; the same cleanup runs in
        // onUnbind.
        removeMessages();
        unregisterLockerReceiver();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        removeMessages();
        unregisterLockerReceiver();
        return super.onUnbind(intent);
    }

    /**
     * Cancels both loops, nulls them so later guarded calls skip them, and dismisses the main
     * overlay; the help overlay is not dismissed here.
     */
    public void removeMessages() {
        if (pointHandler != null) {
            pointHandler.removeMessages(3);
            pointHandler = null;
        }
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
        EasyFloat.dismiss("PointService");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Any loop left from an earlier bind is cleared before a new polling handler replaces it.
        removeMessages();
        // polls the foreground app while the xueba mode is on
        pointHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Study mode is checked on each poll; once neither learn mode 2 nor xueba mode
                // holds, the service stops polling and drops its receiver by itself.
                if (TimingManager.getInstance(PointService.this).getLearn_mode() == 2 || TimingManager.getInstance(PointService.this).is_xueba_mode()) {
                    getTopApp();
                } else {
                    PointService.this.removeMessages();
                    unregisterLockerReceiver();
                }
            }
        };
        Message msg = Message.obtain(pointHandler, 3);
        // The first poll runs 300 ms after binding.
        pointHandler.sendMessageDelayed(msg, 300);

        return new MyBinder();
    }

    /**
     * Lets a bound client reach this service instance directly.
     */
    public class MyBinder extends Binder {
        public PointService getService() {
            return PointService.this;
        }
    }
}
