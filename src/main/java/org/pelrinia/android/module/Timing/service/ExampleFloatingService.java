/*
 * Keeps a draggable floating timer window on screen while the app is in the background, built with
 * EasyFloat under the tag "ExampleFloatingService". onCreate first gets the account,
 * timing-manager and timing-id singletons, then builds the window. The layout callback chooses the
 * normal or tomato panel and its background, fills the labels once from TimingManager through
 * initLoad, then subscribes to TimeMessage events on the bus so the labels follow the running
 * timer. Tapping the window reopens the matching timer activity. Binding shows the window,
 * unbinding hides it, and onDestroy dismisses it and unregisters from the bus.
 */
package org.pelrinia.android.module.Timing.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.rxbus.RxBus;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.text.DecimalFormat;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.TimeMessage;
import org.pelrinia.android.lib.model.CheckIsTiming;
import org.pelrinia.android.lib.utils.TimingUtil;
import org.pelrinia.android.module.Main.Activity.MainActivity;
import org.pelrinia.android.module.Timing.Activity.TheTimerActivity;
import org.pelrinia.android.module.Timing.Activity.TheTomatoTimerActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.Timing.TimingManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.event.RxBusImpl;

public class ExampleFloatingService extends Service {

    public static String ACTION_CLICK = "action_click";
    private CheckIsTiming checkIsTiming;
    private TimingManager timingManager;
    /**
     * This flag is static, so other code can read it without a reference to the service. It is set
     * to true in onCreate.
     */
    public static boolean isStart = false;
    public static boolean isTimeUpdate = true;
    private AccountManager accountManager;

    /**
     * onBind returns this binder, so a client in the same process can get the service instance
     * directly.
     */
    public class MyBinder extends Binder {
        public ExampleFloatingService getService() {
            return ExampleFloatingService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // All three managers must be assigned before initWindow, because the layout callback reads
        // timingManager, accountManager and checkIsTiming.
        isStart = true;
        accountManager = AccountManager.getInstance(this);
        timingManager = TimingManager.getInstance(this);
        checkIsTiming = CheckIsTiming.getInstance(this);
        initWindow();
    }

    private static WindowManager getWindowManager(Context applicationContext) {
        return (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns its size in pixels.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * The check is whether the config_showNavigationBar resource id exists, not what its boolean
     * value is. When the id is 0 the method returns 0 without reading the navigation bar height.
     */
    public int getNavigationBarHeight() {
        int result = 0;
        int id = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Builds and shows the window once. All view lookup, panel selection, the click handler and
     * the bus subscription happen inside the OnInvokeView callback, which receives the inflated
     * layout.
     */
    private void initWindow() {

        // This tag must stay equal to the one passed to EasyFloat.dismiss in onDestroy and
        // EasyFloat.hide/show in onUnbind and onBind, or the window will not be found.
        EasyFloat.with(this)
                .setTag("ExampleFloatingService")
                .setLayout(R.layout.time_floating, new OnInvokeView() {
                    @Override
                    public void invoke(final View view) {
                        final TextView mainTimeDialogNum = view.findViewById(R.id.mian_time_dialog_num);
                        final TextView mainTimeDialogStatus = view.findViewById(R.id.mian_time_dialog_status);

                        final ImageView timeTomatoImg = view.findViewById(R.id.time_tomato_img);
                        final TextView timeTomatoNum = view.findViewById(R.id.time_tomato_num);
                        final TextView timeTomatoDialogStatus = view.findViewById(R.id.time_tomato_dialog_status);

                        RelativeLayout timeFloatingBgLay = view.findViewById(R.id.time_floating_bg_lay);

                        LinearLayout timeNormalLL = view.findViewById(R.id.time_normal_ll);
                        LinearLayout timeTomatoLL = view.findViewById(R.id.time_tomato_ll);

                        if (timingManager.getTimingType() == 3) {   //待办计时
                            if (timingManager.getTimer_Mode() == 3) {   //番茄计时
                                timeNormalLL.setVisibility(View.GONE);
                                timeTomatoLL.setVisibility(View.VISIBLE);
                                timeTomatoNum.setText("x" + timingManager.getTomatoNum());
                                timeFloatingBgLay.setBackgroundResource(R.drawable.time_todo_tomato_bg);
                            } else {   //不是番茄
                                timeNormalLL.setVisibility(View.VISIBLE);
                                timeTomatoLL.setVisibility(View.GONE);
                                timeFloatingBgLay.setBackgroundResource(R.drawable.time_todo_bg);
                            }
                        } else {
                            if (timingManager.getTimer_Mode() == 3) {   //番茄计时
                                timeNormalLL.setVisibility(View.GONE);
                                timeTomatoLL.setVisibility(View.VISIBLE);
                                timeTomatoNum.setVisibility(View.VISIBLE);
                                timeTomatoNum.setText("x" + timingManager.getTomatoNum());
                                timeFloatingBgLay.setBackgroundResource(R.drawable.time_tomato_bg);
                            } else {   //不是番茄
                                timeNormalLL.setVisibility(View.VISIBLE);
                                timeTomatoLL.setVisibility(View.GONE);
                                timeFloatingBgLay.setBackgroundResource(R.drawable.time_bg);
                            }
                        }
                        // The labels are filled from the stored state before any bus event
                        // arrives, so the window shows current values as soon as it appears.
                        initLoad(mainTimeDialogStatus, mainTimeDialogNum, timeTomatoNum, timeTomatoDialogStatus);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The intent is built inside onClick, so the timer mode is read at
                                // the time of the tap rather than when the window was created.
                                Intent moveTaskIntent = new Intent();
                                if (timingManager.getTimer_Mode() == 3) {     //番茄计时
                                    moveTaskIntent.setClass(ExampleFloatingService.this, TheTomatoTimerActivity.class);
                                } else {     //其他模式
                                    moveTaskIntent.setClass(ExampleFloatingService.this, TheTimerActivity.class);
                                    // Only the non-tomato activity gets these extras. The tomato
                                    // activity receives just the id added below.
                                    moveTaskIntent.putExtra("avatar", accountManager.getAccount().getAvatar());
                                    moveTaskIntent.putExtra("onging_minute", timingManager.getBaseTime());
                                    moveTaskIntent.putExtra("plan_minute", timingManager.getPlanTime());
                                    moveTaskIntent.putExtra("status", timingManager.getStatus());
                                    moveTaskIntent.putExtra("name", timingManager.getTimeName());
                                    moveTaskIntent.putExtra("type", 200);
                                }
                                moveTaskIntent.putExtra("id", checkIsTiming.getTimingId() + "");
                                // FLAG_ACTIVITY_NEW_TASK is required because the activity is
                                // started from a Service context instead of an Activity. Without
                                // it, Android refuses the start.
                                moveTaskIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(moveTaskIntent);
                            }
                        });
                        RxBusImpl bus = BusProvider.getBus();
                        // Status codes handled, following the inline notes: 0 running, 1 paused, 2
                        // finished, 4 and 5 resting, 6 running again. In statuses 0 to 2, tomato
                        // mode writes to the tomato status label and other modes write to the
                        // normal label.
                        RxBus.Callback callback = new RxBus.Callback<TimeMessage>() {
                            @Override
                            public void onEvent(TimeMessage timeMessage) {
                                if (timeMessage.getStatus() == 0) {     //计时中
                                    if (timingManager.getTimer_Mode() == 3) {
                                        timeTomatoDialogStatus.setText("计时中");
                                    } else {
                                        mainTimeDialogStatus.setText("计时中");
                                    }
                                    // The base time is cast to int and formatted by getTimeStr
                                    // below. For example, 3725 becomes "01:02:05".
                                    mainTimeDialogNum.setText(getTimeStr((int) timeMessage.getBaseTime()));
                                } else if (timeMessage.getStatus() == 1) {  //计时暂停
                                    if (timingManager.getTimer_Mode() == 3) {
                                        timeTomatoDialogStatus.setText("计时暂停");
                                    } else {
                                        mainTimeDialogStatus.setText("计时暂停");
                                    }
                                } else if (timeMessage.getStatus() == 2) {   //计时完成
                                    if (timingManager.getTimer_Mode() == 3) {
                                        timeTomatoDialogStatus.setText("计时完成");
                                    } else {
                                        mainTimeDialogStatus.setText("计时完成");
                                    }
                                    if (timingManager.getTimer_Mode() == 3) {
                                        timeTomatoNum.setText("x" + timingManager.getTomatoNum());
                                    } else {
                                        mainTimeDialogNum.setText(timeMessage.getTimeStr());
                                    }
                                } else if (timeMessage.getStatus() == 4) {
                                    timeTomatoDialogStatus.setText("休息中");
                                    mainTimeDialogNum.setText(timeMessage.getTimeStr());
                                } else if (timeMessage.getStatus() == 5) {
                                    timeTomatoDialogStatus.setText("休息中");
                                } else if (timeMessage.getStatus() == 6) {
                                    timeTomatoDialogStatus.setText("计时中");
                                }
                                // After the per-status update, a refresh runs for every status
                                // except 2 whose time string is not "00:00". In mode 3 it shows
                                // the tomato count; otherwise it shows the message's time string,
                                // which replaces the text set for status 0. For example, status 1
                                // with "12:30" outside mode 3 shows "12:30".
                                if (!timeMessage.getTimeStr().equals("00:00") && timeMessage.getStatus() != 2) {
                                    if (timingManager.getTimer_Mode() == 3){   //番茄模式
                                        timeTomatoNum.setText("x" + timingManager.getTomatoNum());
                                    }else{
                                        mainTimeDialogNum.setText(timeMessage.getTimeStr());
                                    }
                                }
                            }
                        };
                        // The service itself is the subscriber key, which lets onDestroy remove
                        // this callback with unregister(this).
                        bus.subscribe(ExampleFloatingService.this, callback);
                    }
                })
                .setShowPattern(ShowPattern.BACKGROUND)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setDragEnable(true)            //开启拖拽功能
                .setLocation(850, 850)
                .setFilter(MainActivity.class, TheTimerActivity.class, TheTomatoTimerActivity.class)   //在特定界面不显示悬浮窗
                .show();
    }

    /**
     * Does the same status handling as the bus callback, but reads TimingManager instead of a
     * message. Times are formatted with TimingUtil.getTimeStr rather than this class's getTimeStr.
     */
    private void initLoad(final TextView mainTimeDialogStatus, final TextView mainTimeDialogNum, final TextView timeTomatoNum, final TextView timeTomatoDialogStatus) {
        // For status 0 only the number is set here; the status label keeps whatever text the
        // layout starts with.
        if (timingManager.getStatus() == 0) {   //计时中
            mainTimeDialogNum.setText(TimingUtil.getTimeStr((int) timingManager.getBaseTime()));
        } else if (timingManager.getStatus() == 1) {  //计时暂停
            if (timingManager.getTimer_Mode() == 3) {
                timeTomatoDialogStatus.setText("计时暂停");
            } else {
                mainTimeDialogStatus.setText("计时暂停");
            }
        } else if (timingManager.getStatus() == 2) {   //计时完成
            if (timingManager.getTimer_Mode() == 3) {
                timeTomatoDialogStatus.setText("计时完成");
            } else {
                mainTimeDialogStatus.setText("计时完成");
            }
            if (timingManager.getTimer_Mode() == 3) {
                timeTomatoNum.setText("x" + timingManager.getTomatoNum());
            } else {
                mainTimeDialogNum.setText(TimingUtil.getTimeStr(timingManager.getBaseTime()));
            }
        } else if (timingManager.getStatus() == 4) {
            timeTomatoDialogStatus.setText("休息中");
            timeTomatoNum.setText("x" + timingManager.getTomatoNum());
        } else if (timingManager.getStatus() == 5) {
            timeTomatoDialogStatus.setText("休息中");
        } else if (timingManager.getStatus() == 6) {
            timeTomatoDialogStatus.setText("计时中");
        }
        // For every status except finished, this writes the number again: the tomato count in mode
        // 3, otherwise the formatted base time.
        if (timingManager.getStatus() != 2) {
            if (timingManager.getTimer_Mode() == 3) {
                timeTomatoNum.setText("x" + timingManager.getTomatoNum());
            } else {
                mainTimeDialogNum.setText(TimingUtil.getTimeStr(timingManager.getBaseTime()));
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    //拼接 时分秒
    public String getTimeStr(long onging_minute) {
        String hours = new DecimalFormat("00").format(onging_minute / 3600);
        String minutes = new DecimalFormat("00").format((onging_minute % 3600) / 60);
        String seconds = new DecimalFormat("00").format(onging_minute % 60);
        String timeStr;
        // Both branches produce hh:mm:ss. Below one hour, hours is already "00", so 125 gives
        // "00:02:05" either way.
        if (onging_minute >= 3600) {
            timeStr = hours + ":" + minutes + ":" + seconds;
        } else {
            timeStr = "00:" + minutes + ":" + seconds;
        }
        return timeStr;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The window is dismissed by tag.
        EasyFloat.dismiss("ExampleFloatingService");
        // Unregistering stops the bus callback from writing to the window's views after the
        // service is gone.
        BusProvider.getBus().unregister(this);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Hiding keeps the window, so a later onBind can show it again with EasyFloat.show instead
        // of rebuilding it.
        EasyFloat.hide("ExampleFloatingService");
        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        intent.getIntExtra("widthPixels", 0);
        intent.getIntExtra("heightPixels", 0);
        EasyFloat.show("ExampleFloatingService");
        // Every bind gets a new MyBinder, and each one refers back to this same service instance.
        return new MyBinder();
    }

}
