/*
 * Shows a full-screen floating overlay for the duration of a bind and keeps it in step with timer
 * progress events. Binding builds the overlay via initWindow, and unbinding or destruction
 * dismisses it by its "LockerModeService" tag and unregisters from the bus. Inside the overlay's
 * inflate callback the service picks a background, a mode badge and a progress maximum from
 * TimingManager and CheckIsTiming. It then subscribes to TimeMessage events that drive the status
 * label, time text and progress ring until a final status closes the overlay.
 */
package org.pelrinia.android.module.Timing.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.rxbus.RxBus;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.text.DecimalFormat;
import java.util.Random;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.TimeMessage;
import org.pelrinia.android.lib.model.CheckIsTiming;
import org.pelrinia.android.lib.utils.CircleProgressBar;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.melrodor.mvp.Timing.TimingManager;
import org.melrodor.mvp.event.BusProvider;

public class LockerModeService extends Service {
    /**
     * Shared timing state read when the overlay is built; assigned in onCreate, so it is set
     * before onBind can call initWindow.
     */
    private TimingManager timingManager;
    /**
     * Small-thumbnail drawables indexed in step with bgImg, so the same index picks the matching
     * full background and thumbnail.
     */
    private int[] bgImgMin = {R.drawable.time_blue_selector_min1, R.drawable.time_yellow_min, R.drawable.time_green_selector_min1, R.drawable.time_purple_selector_min, R.drawable.time_red_selector_min1,
            R.drawable.time_green_selector_min2, R.drawable.time_red_selector_min2, R.drawable.time_green_selector_min3, R.drawable.time_blue_selector_min2, R.drawable.time_red_selector_min3,
            R.drawable.time_green_selector_min4, R.drawable.time_purple_selector_min2,
            R.drawable.time_bg_selector_min1, R.drawable.time_bg_selector_min2, R.drawable.time_bg_selector_min3, R.drawable.time_bg_selector_min4, R.drawable.time_bg_selector_min5,
            R.drawable.time_bg_selector_min6, R.drawable.time_bg_selector_min7, R.drawable.time_bg_selector_min8, R.drawable.time_bg_selector_min9, R.drawable.time_bg_selector_min10,
            R.drawable.time_bg_selector_min11, R.drawable.time_bg_selector_min12};
    private int[] bgImgMax = {R.drawable.time_blue_selector_max1, R.drawable.time_yellow_max, R.drawable.time_green_selector_max1, R.drawable.time_purple_selector_max, R.drawable.time_red_selector_max1,
            R.drawable.time_green_selector_max2, R.drawable.time_red_selector_max2, R.drawable.time_green_selector_max3, R.drawable.time_blue_selector_max2, R.drawable.time_red_selector_max3,
            R.drawable.time_green_selector_max4, R.drawable.time_purple_selector_max2, R.drawable.time_bg_selector_max1, R.drawable.time_bg_selector_max2, R.drawable.time_bg_selector_max3, R.drawable.time_bg_selector_max4,
            R.drawable.time_bg_selector_max5, R.drawable.time_bg_selector_max6, R.drawable.time_bg_selector_max7, R.drawable.time_bg_selector_max8, R.drawable.time_bg_selector_max9, R.drawable.time_bg_selector_max10, R.drawable.time_bg_selector_max11, R.drawable.time_bg_selector_max12};
    private int[] bgImg = {R.drawable.time_blue_bg1, R.drawable.time_yellow_bg, R.drawable.time_green_bg1, R.drawable.time_purple_bg, R.drawable.time_red_bg1, R.drawable.time_green_bg2, R.drawable.time_red_bg2, R.drawable.time_green_bg3,
            R.drawable.time_blue_bg2, R.drawable.time_red_bg3, R.drawable.time_green_bg4, R.drawable.time_purple_bg2, R.drawable.time_bg1, R.drawable.time_bg2,
            R.drawable.time_bg3, R.drawable.time_bg4, R.drawable.time_bg5, R.drawable.time_bg6, R.drawable.time_bg7, R.drawable.time_bg8, R.drawable.time_bg9, R.drawable.time_bg10, R.drawable.time_bg11, R.drawable.time_bg12};
    private String[] bgColorStr = {"#FF26A7E6", "#FFF9AE08", "#FF20B2A4", "#FF7B68ED",
            "#FFFF6329", "#FF20B18D", "#FFFF443D", "#FF009999", "#FF4168E0", "#FFED657D", "#a5c86b", "#b885e4",
            "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6",
            "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6",
            "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6",
            "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6", "#FF26A7E6",
            "#FF26A7E6", "#FF26A7E6"};
    /**
     * Source of the fallback background index when no valid stored background id exists.
     */
    private Random random = new Random();

    @Override
    public void onCreate() {
        super.onCreate();
        timingManager = TimingManager.getInstance(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Builds and shows the overlay; the layout callback runs when the view is inflated, and every
     * UI binding and the bus subscription happen inside it.
     */
    public void initWindow() {
        EasyFloat.with(this)
                .setTag("LockerModeService")
                .setLayout(R.layout.floating_window_locker, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        int bgId = CheckIsTiming.getInstance(LockerModeService.this).getBgId();
                        // A random index is drawn on every inflate even when a stored background
                        // ends up being used.
                        int index = random.nextInt(bgImg.length);
                        // 0: use the stored background, 1: use a random one
                        int sourceFrom = bgId != -1 && bgId < bgImg.length ? 0 : 1;
                        RelativeLayout timeLay = view.findViewById(R.id.the_time_lay);
                        ImageView timeBg = view.findViewById(R.id.the_time_bg);
                        CircleImageView selectedBgImg = view.findViewById(R.id.selected_bg_img);
                        // Fully transparent border, so only the thumbnail image shows in the
                        // circle.
                        selectedBgImg.setBorderColor(Color.parseColor("#00000000"));
                        // Stored id 5 gives bgImg[5] and bgImgMin[5]; a stored -1 or any id at or
                        // beyond the array length (24 entries) falls back to the random index for
                        // both images.
                        timeBg.setImageResource(bgImg[sourceFrom == 0 ? bgId : index]);
                        selectedBgImg.setImageResource(bgImgMin[sourceFrom == 0 ? bgId : index]);
                        ImageView timeModeImg = view.findViewById(R.id.time_mode_img);
                        // The badge checks are ordered so that learn mode 3 or strict mode wins
                        // over learn mode 2 or xueba mode when both hold; with neither, the badge
                        // is hidden.
                        if (timingManager.getLearn_mode() == 3 || timingManager.is_strict_mode()) {
                            timeModeImg.setImageResource(R.drawable.time_yan_ge_icon);
                            timeModeImg.setVisibility(View.VISIBLE);
                        } else {
                            if (timingManager.getLearn_mode() == 2 || timingManager.is_xueba_mode()) {
                                timeModeImg.setImageResource(R.drawable.time_study_overlord_icon);
                                timeModeImg.setVisibility(View.VISIBLE);
                            } else {
                                timeModeImg.setVisibility(View.GONE);
                            }
                        }
                        TextView timeStr = view.findViewById(R.id.the_time_chronometer);
                        TextView timeName = view.findViewById(R.id.the_time_tv);
                        TextView statusTv = view.findViewById(R.id.the_time_status_tv);
                        CircleProgressBar progressBar = view.findViewById(R.id.time_info_progress);
                        timeName.setText(timingManager.getTimeName());
                        // Timer mode 3 uses a fixed maximum of 25 * 60 = 1500, so progress values
                        // are in the same units as that figure; other modes use the plan time
                        // converted to int.
                        if (timingManager.getTimer_Mode() == 3) {
                            progressBar.setMax(Double.valueOf(25 * 60).intValue());
                        } else {
                            progressBar.setMax(Double.valueOf(timingManager.getPlanTime()).intValue());
                        }
                        // The subscription is keyed on the service instance, which is what the
                        // unregister calls in onUnbind and onDestroy remove.
                        BusProvider.getBus().subscribe(LockerModeService.this, new RxBus.Callback<TimeMessage>() {
                            @Override
                            public void onEvent(TimeMessage timeMessage) {
                                // Statuses 0 and 6 show the running label, 1 the paused label, and
                                // 4 and 5 the resting label; any other status, including 2 and 3,
                                // shows the finished label and closes the overlay.
                                if (timeMessage.getStatus() == 0 || timeMessage.getStatus() == 6) {
                                    statusTv.setText("进行中");
                                } else if (timeMessage.getStatus() == 1) {
                                    statusTv.setText("计时暂停");
                                } else if (timeMessage.getStatus() == 4 || timeMessage.getStatus() == 5) {
                                    statusTv.setText("休息中");
                                } else {
                                    statusTv.setText("计时完成");
                                    EasyFloat.dismiss("LockerModeService");
                                }
                                // For status 2 the time text and progress are left unchanged;
                                // otherwise they update only when the base time is non-negative
                                // and the text is not "00:00", so a zeroed tick keeps the last
                                // shown value.
                                if (timeMessage.getStatus() == 2) {//休息锁屏不计算时间
                                } else if (timeMessage.getBaseTime() >= 0 && !timeMessage.getTimeStr().equals("00:00")) {
                                    timeStr.setText(timeMessage.getTimeStr());
                                    progressBar.setProgress((int) timeMessage.getBaseTime());
                                }

                            }
                        });
                    }
                })
                .setShowPattern(ShowPattern.ALL_TIME)
                .setMatchParent(true, true)
                .setAnimator(null)
                .show();
    }


    /**
     * Formats seconds as two-digit fields: 3725 gives "01:02:05" and 125 gives "00:02:05"; below
     * one hour the hour field is written as a literal "00".
     */
    public String getTimeStr(long second) {
        DecimalFormat df = new DecimalFormat("00");
        String hour = df.format(second / 3600);
        String minute = df.format(second % 3600 / 60);
        String secondStr = df.format(second % 60);
        return second >= 3600 ? hour + ":" + minute + ":" + secondStr : "00:" + minute + ":" + secondStr;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing by tag and unregistering here covers a stop without a prior unbind.
        EasyFloat.dismiss("LockerModeService");
        BusProvider.getBus().unregister(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The overlay is created on each bind, so showing it depends on a client binding rather
        // than on a start command.
        initWindow();
        return new MyBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Removes the overlay and the bus subscription when the last client unbinds, before the
        // service may be destroyed.
        EasyFloat.dismiss("LockerModeService");
        BusProvider.getBus().unregister(this);
        return super.onUnbind(intent);
    }

    /**
     * Lets a bound client reach this service instance directly.
     */
    public class MyBinder extends Binder {
        public LockerModeService getService() {
            return LockerModeService.this;
        }
    }
}
