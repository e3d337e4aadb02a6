/*
 * Draws a home-screen widget for the morning check-in and keeps it in step with the server and
 * with style changes made elsewhere in the app. For each widget id, onUpdate first runs the style
 * step (updateAppWidget), which starts MorningSrevice and builds a background from the cached
 * style list or a default. It then starts two fetches: the user record, whose callback redraws the
 * style and adds day count, date and tap target, and the daily quote. Every data step writes into
 * lastViews and pushes the whole set, so the style step must run before them. Network and bus
 * callbacks reset the shared appWidgetId to the id they were started for.
 */
package org.pelrinia.android.module.Widget.Activity;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Time;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSON;
import com.blankj.rxbus.RxBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.UpdateAppWidgetMsg;
import org.pelrinia.android.lib.model.AppWidgetUiManager;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.lib.utils.BitmapHelper;
import org.pelrinia.android.module.Attention.Model.BbsBottomResult;
import org.pelrinia.android.module.Widget.Adapter.MorningSrevice;
import org.pelrinia.android.module.Widget.Model.AppWidgetSetInfo;
import org.pelrinia.android.module.Widget.Model.MorningWidgetResult;
import org.pelrinia.android.module.push.Activity.PushSleepActivity;
import org.pelrinia.android.module.push.Model.PushSleepSignBean;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * Home-screen widget for the morning check-in. The style step builds a fresh RemoteViews from
 * widget_morning_clock; the data steps add their fields to it and push it again, in full, to the
 * id held in appWidgetId.
 */
public  class MorningClock extends AppWidgetProvider {
    Context mContext;
    private int nowTime;
    private Date date;
    private String title;
    /**
     * Holds the id of the widget being drawn; network and bus callbacks set it back to the id they
     * were started for before they push.
     */
    private int appWidgetId;
    private  String type="1";
    public SimpleDateFormat simpleDateFormat;
    private String sign;
    private BbsBottomResult bbsResult;
    AppWidgetManager appWidgetManager;
    private int[] appWidgetIds;
    /** The views last built by the style step; the data steps add to them. */
    private RemoteViews lastViews;
    /** Ids that already have their bus subscriptions in this process. */
    private static final Set<Integer> subscribedIds = new HashSet<>();

    private final Intent TIME_SERVICE_INTENT = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
     private final String ACTION_UPDATE_ALL = "com.ljheee.widget.UPDATE_TIME";
     /**
      * Style step. It saves the manager and id in fields that later callbacks push with, keeps
      * MorningSrevice running, then rebuilds lastViews from scratch. That rebuild drops any text
      * already written, so callers that need text must write it again afterwards.
      */
     void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
         this.appWidgetManager=appWidgetManager;
         this.appWidgetId=appWidgetId;
         // From Android 8 a background app must start the service through startForegroundService.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
             context.startForegroundService(new Intent(context, MorningSrevice.class));
         }else{
             context.startService(new Intent(context, MorningSrevice.class));
         }
         updateCacheSet(context);
    }
    /**
     * Builds the background from the first entry of the cached style list whose type is 3. An
     * empty list string, an empty parsed list or no type-3 entry all fall back to showDefaultBg.
     */
    private  void updateCacheSet(Context context) {
        final AppWidgetUiManager appWidgetUiManager = AppWidgetUiManager.getInstance(context);

        if(!TextUtils.isEmpty(appWidgetUiManager.getAppWidgetList())){
            List<AppWidgetSetInfo> widgetList = JSON.parseArray(appWidgetUiManager.getAppWidgetList(), AppWidgetSetInfo.class);
            if (widgetList!=null&&widgetList.size()>0){
                boolean  isShowDefaultBg=true;
                for (int i = 0; i < widgetList.size(); i++) {
                    if(widgetList.get(i).getType()==3) {
                        isShowDefaultBg=false;
                        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_morning_clock);

                        // Priority is a stored image path first, then a non-zero colour or
                        // drawable id, then the default background.
                        if (!TextUtils.isEmpty(widgetList.get(i).getImgPath())) {
                            Bitmap bitmap = BitmapFactory.decodeFile(widgetList.get(i).getImgPath());
                            // The decoded file is rounded with radius 30 and given the entry's
                            // alpha.
                            views.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getRoundedBitmap(bitmap, 30, widgetList.get(i).getAlpha()));

                        } else if (widgetList.get(i).getColor_bg() != 0) {
                            // With isRes set, only a gradient drawable gives a background and its
                            // bitmap is rounded. In the other branch below, alpha is applied
                            // without rounding.
                            if (widgetList.get(i).isRes()) {
                                Drawable drawable =context.getResources().getDrawable(widgetList.get(i).getColor_bg());
                                if (drawable instanceof GradientDrawable) {
                                    Bitmap bitmap = BitmapHelper.getInstance().getBitmapGradient(widgetList.get(i).getColor_bg(),context);
                                    // When no bitmap can be made from the gradient, the resource
                                    // id is set directly and the entry's alpha is not applied.
                                    if (bitmap!=null) {
                                        views.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getRoundedBitmap(bitmap, 30, widgetList.get(i).getAlpha()));
                                    }else{
                                        views.setImageViewResource(R.id.app_widget_img, widgetList.get(i).getColor_bg());
                                    }
                                }
                            } else{
                                Drawable drawable = context.getResources().getDrawable(widgetList.get(i).getColor_bg());
                                if (drawable instanceof GradientDrawable) {
                                    Bitmap bitmap = BitmapHelper.getInstance().getBitmapGradient(widgetList.get(i).getColor_bg(),context);
                                    if (bitmap!=null) {
                                        views.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getAlphaBitmap(bitmap, widgetList.get(i).getAlpha()));
                                    }else{
                                        views.setImageViewResource(R.id.app_widget_img, widgetList.get(i).getColor_bg());
                                    }
                                } else if (drawable instanceof BitmapDrawable || drawable instanceof NinePatchDrawable) {
                                    Bitmap bitmap = BitmapHelper.getInstance().drawable2Bitmap(drawable);
                                    if (bitmap!=null) {
                                        views.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getAlphaBitmap(bitmap, widgetList.get(i).getAlpha()));
                                    }else{
                                        views.setImageViewResource(R.id.app_widget_img, widgetList.get(i).getColor_bg());
                                    }
                                }
                            }
                        }else{
                            showDefaultBg(context);
                            // This entry's text colours go onto the default's views, which are
                            // sent below (sending these views alone dropped the background).
                            views = lastViews;
                        }
                        // Color.parseColor throws IllegalArgumentException on a string it can't
                        // read, so a bad stored colour stops the draw here.
                        if (!TextUtils.isEmpty(widgetList.get(i).getColorTextStr())) {
                            views.setTextColor(R.id.tv_widget_time, Color.parseColor(widgetList.get(i).getColorTextStr()));
                            views.setTextColor(R.id.wake_title, Color.parseColor(widgetList.get(i).getColorTextStr()));
                            views.setTextColor(R.id.tv_widget_day, Color.parseColor(widgetList.get(i).getColorTextStr()));
                            views.setTextColor(R.id.tv_widget_content,Color.parseColor(widgetList.get(i).getColorTextStr()));
                        }
                        // Kept so the data steps add their text to these same views rather than to
                        // a bare layout.
                        lastViews = views;
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                        appWidgetManager.updateAppWidget(appWidgetId, views);
                        // Only the first type-3 entry is used; later ones are never read.
                        break;
                    }
                }
                // Still true only when the loop found no type-3 entry.
                if (isShowDefaultBg){
                    showDefaultBg(context);
                }
            }else{
                showDefaultBg(context);
            }
        }else{
            showDefaultBg(context);
        }


    }
    /**
     * Fetches the user's record by uid. On success it re-applies the cached style, then fills the
     * quote already loaded, the day count, date and tap target. Failures are ignored and the widget keeps its last views.
     */
    private void initData(final Context context) {
                // Captured now because other widgets' steps may change the field before the
                // response arrives. For example, with ids 5 and 7 in one onUpdate, the field holds
                // 7 when the id-5 response comes back, and the callback puts 5 back.
                final int widgetId = appWidgetId;
                Map<String, String> mHashMap = new HashMap<>();
                mHashMap.put("uid", ""+ AccountManager.getInstance(context).getAccount().getUid());
                Api.getService(context).getBbsInfoUser(mHashMap)
                        .compose(XApi.getApiTransformer())
                        .compose(XApi.getScheduler())
                        .subscribe(new ApiSubscriber<BbsBottomResult>(context) {
                            @Override
                            public void onNext(BbsBottomResult personalInfoResult) {
                                MorningClock.this.appWidgetId = widgetId;
                                bbsResult = personalInfoResult;
                                // Redraws the style first so lastViews is fresh. That clears the
                                // quote, so the saved sign is written back right after.
                                updateAppWidget(context, AppWidgetManager.getInstance(context), appWidgetId);
                                if (sign != null) {
                                    lastViews.setTextViewText(R.id.tv_widget_content, sign);
                                }
                                // initMoning and initTime each push the full views, so one
                                // response sends three updates counting the style push.
                                initMoning(context,personalInfoResult);
                                initTime(context,personalInfoResult);

                            }

                            @Override
                            protected void onFail(NetError error) {

                            }
                        });

    }
    /**
     * Uses app_widget_bg1 with a fixed alpha of 205 passed to getAlphaBitmap. Like the style step,
     * it replaces lastViews and pushes to the held id.
     */
    private void showDefaultBg(Context context){
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_morning_clock);
        Drawable drawable =context.getResources().getDrawable(R.drawable.app_widget_bg1);
        if (drawable instanceof GradientDrawable) {
            Bitmap bitmap = BitmapHelper.getInstance().getBitmapGradient(R.drawable.app_widget_bg1,context);
            if (bitmap!=null) {
                views.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getAlphaBitmap(bitmap, 205));
            }else{
                views.setImageViewResource(R.id.app_widget_img, R.drawable.app_widget_bg1);
            }
        } else if (drawable instanceof BitmapDrawable || drawable instanceof NinePatchDrawable) {
            Bitmap bitmap = BitmapHelper.getInstance().drawable2Bitmap(drawable);
            if (bitmap != null) {
                views.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getAlphaBitmap(bitmap,205));
            }else {
                views.setImageViewResource(R.id.app_widget_img, R.drawable.app_widget_bg1);
            }
        }
        lastViews = views;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
    /**
     * Fetches the daily quote and writes it into lastViews. It relies on the style step having set
     * lastViews and the appWidgetManager field first, as onUpdate does.
     */
    public void getRecordSign(final Context context){
        final int widgetId = appWidgetId;
        Api.getService(context).getPushSleepSign()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<PushSleepSignBean>(context) {
                    @Override
                    public void onNext(PushSleepSignBean result) {
                        MorningClock.this.appWidgetId = widgetId;
                        // A null result gets a fixed fallback text instead, and sign keeps its
                        // earlier value.
                        if (result.getResult()!=null){
                            // Kept so initData's redraw and initListener can reuse it.
                            sign=result.getResult().getStr();
                            RemoteViews views = lastViews;
                            views.setTextViewText(R.id.tv_widget_content, ""+result.getResult().getStr());
                            // The tap target is added only once the user record is known, since
                            // initListener reads the routine from it.
                            if (bbsResult != null) {
                                initListener(context, views, bbsResult);
                            }
                            appWidgetManager.updateAppWidget(appWidgetId, views);
                        }else{
                            RemoteViews views = lastViews;
                            views.setTextViewText(R.id.tv_widget_content,"加油，你是最棒的");
                            appWidgetManager.updateAppWidget(appWidgetId, views);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {}
                });
    }
    /**
     * Writes today's month and day from the device clock and sets the tap target.
     * getOngoing_timing only chooses between two branches that do the same work.
     */
    private void initTime(Context context,BbsBottomResult personalInfoResult){
        if (personalInfoResult.getResult().getOngoing_timing() !=null){
            RemoteViews views = lastViews;
            views.setTextViewText(R.id.tv_widget_time, getStrTime1(""+System.currentTimeMillis()));
            initListener(context,views,personalInfoResult);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }else {
            RemoteViews views = lastViews;
            views.setTextViewText(R.id.tv_widget_time, getStrTime1(""+System.currentTimeMillis()));
            initListener(context,views,personalInfoResult);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
    /**
     * Shows the morning routine's punch-day count, or a fixed fallback text when the record has no
     * morning routine.
     */
    private void initMoning(Context context,BbsBottomResult personalInfoResult){
        if (personalInfoResult.getResult().getRoutine().getMorning()!=null) {
            RemoteViews views = lastViews;
            initListener(context,views,personalInfoResult);
            views.setTextViewText(R.id.tv_widget_day, ""+personalInfoResult.getResult().getRoutine().getMorning().getPunch_days());

            appWidgetManager.updateAppWidget(appWidgetId, views);
        }else{
            RemoteViews views = lastViews;
            initListener(context,views,personalInfoResult);
            views.setTextViewText(R.id.tv_widget_day, "未知");
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }

    }
    @Override
    public void onReceive(final Context context, Intent intent) {
        // The base class turns an update broadcast carrying ids into an onUpdate call. This method
        // then adds one more initData on the same action, using whatever id the field holds.
        super.onReceive(context, intent);
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
            //更新时间的
            initData(context);
        }
    }
     @Override
    public void onUpdate(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
         // Each id runs the style step, then both fetches. Each fetch captures the id of its own
         // pass, so responses land on the right widget after the loop has moved on.
         this.appWidgetIds=appWidgetIds;
         for (int appWidgetId : appWidgetIds) {
             updateAppWidget(context, appWidgetManager, appWidgetId);
             initData(context);
             getRecordSign(context);
             // Set.add returns false for an id already present, so each id subscribes to the bus
             // once per process. The set is static because the system may create a new provider
             // object for each broadcast.
             if (!subscribedIds.add(appWidgetId)) continue;
             // A MorningWidgetResult event refetches the user record for this id.
             BusProvider.getBus().subscribe(MorningWidgetResult.class, new RxBus.Callback<MorningWidgetResult>() {
                 @Override
                 public void onEvent(MorningWidgetResult morningWidgetResult) {
                         MorningClock.this.appWidgetId = appWidgetId;
                         initData(context);
                 }
             });
             // A type-3 style change redraws only the background and text colours. These views are
             // not stored in lastViews and carry none of the fetched text.
             BusProvider.getBus().subscribe(UpdateAppWidgetMsg.class, new RxBus.Callback<UpdateAppWidgetMsg>() {
                 @Override
                 public void onEvent(UpdateAppWidgetMsg updateAppWidgetMsg) {
                     if (updateAppWidgetMsg.getType()==3) {
                         final AppWidgetUiManager appWidgetUiManager = AppWidgetUiManager.getInstance(context);
                         if (!TextUtils.isEmpty(appWidgetUiManager.getAppWidgetList())) {
                             List<AppWidgetSetInfo> widgetList = JSON.parseArray(appWidgetUiManager.getAppWidgetList(), AppWidgetSetInfo.class);
                             if (widgetList != null && widgetList.size() > 0) {
                                 for (int i = 0; i < widgetList.size(); i++) {
                                     if (widgetList.get(i).getType() == 3) {
                                         RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_morning_clock);

                                         // Same background rules as updateCacheSet, except that
                                         // with no image path and a zero colour no background
                                         // image is set here.
                                         if (!TextUtils.isEmpty(widgetList.get(i).getImgPath())) {
                                             Bitmap bitmap = BitmapFactory.decodeFile(widgetList.get(i).getImgPath());
                                             views.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getRoundedBitmap(bitmap, 30, widgetList.get(i).getAlpha()));

                                         } else if (widgetList.get(i).getColor_bg() != 0) {
                                             if (widgetList.get(i).isRes()) {
                                                 Drawable drawable = context.getResources().getDrawable(widgetList.get(i).getColor_bg());
                                                 if (drawable instanceof GradientDrawable) {
                                                     Bitmap bitmap = BitmapHelper.getInstance().getBitmapGradient(widgetList.get(i).getColor_bg(), context);
                                                     if (bitmap != null) {
                                                         views.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getRoundedBitmap(bitmap, 30, widgetList.get(i).getAlpha()));
                                                     } else {
                                                         views.setImageViewResource(R.id.app_widget_img, widgetList.get(i).getColor_bg());
                                                     }
                                                 }
                                             } else {
                                                 Drawable drawable = context.getResources().getDrawable(widgetList.get(i).getColor_bg());
                                                 if (drawable instanceof GradientDrawable) {
                                                     Bitmap bitmap = BitmapHelper.getInstance().getBitmapGradient(widgetList.get(i).getColor_bg(), context);
                                                     if (bitmap != null) {
                                                         views.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getAlphaBitmap(bitmap, widgetList.get(i).getAlpha()));
                                                     } else {
                                                         views.setImageViewResource(R.id.app_widget_img, widgetList.get(i).getColor_bg());
                                                     }
                                                 } else if (drawable instanceof BitmapDrawable || drawable instanceof NinePatchDrawable) {
                                                     Bitmap bitmap = BitmapHelper.getInstance().drawable2Bitmap(drawable);
                                                     if (bitmap != null) {
                                                         views.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getAlphaBitmap(bitmap, widgetList.get(i).getAlpha()));
                                                     } else {
                                                         views.setImageViewResource(R.id.app_widget_img, widgetList.get(i).getColor_bg());
                                                     }
                                                 }
                                             }
                                         }

                                         if (!TextUtils.isEmpty(widgetList.get(i).getColorTextStr())) {
                                             views.setTextColor(R.id.tv_widget_time, Color.parseColor(widgetList.get(i).getColorTextStr()));
                                             views.setTextColor(R.id.wake_title, Color.parseColor(widgetList.get(i).getColorTextStr()));
                                             views.setTextColor(R.id.tv_widget_day,Color.parseColor(widgetList.get(i).getColorTextStr()));
                                             views.setTextColor(R.id.tv_widget_content,Color.parseColor(widgetList.get(i).getColorTextStr()));
                                         }
                                         AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                                         // appWidgetId here is the id captured from the loop, not
                                         // the field.
                                         appWidgetManager.updateAppWidget(appWidgetId, views);
                                         break;
                                     }
                                 }
                             }
                         }
                     }

                 }
             });
         }


    }

    @Override
    public void onEnabled(Context context) {
        //数据更新，启动服务
        initData(context);
        updateAppWidget(context, AppWidgetManager.getInstance(context), appWidgetId);

    }

    @Override
    public void onDisabled(Context context) {
        //停止服务
        context.stopService(new Intent(context,MorningSrevice.class));
    }
    // 毫秒时间戳转换成"MM月dd日"格式
    public static String getStrTime1(String timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        long times = Long.valueOf(timeMillis);
        String time = sdf.format(new Date(times));

        return time;
    }

    /**
     * Chooses the tap target by clock. Between 4:00 and 11:00 it opens PushSleepActivity with the
     * check-in data; otherwise it opens MorningClockActivity.
     */
    private void initListener(Context context, RemoteViews views,BbsBottomResult result) {
        if (isCurrentInTimeScope(4, 0, 11, 0)) {
            Intent intent = new Intent(context, PushSleepActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
            // Whole seconds since the epoch, so for example 12,345 ms becomes "12".
            intent.putExtra("create_time",""+(System.currentTimeMillis()/1000));
            // Takes the morning routine's count, left out when there is no morning routine.
            if (result.getResult().getRoutine().getMorning()!=null) {
                intent.putExtra("punch_days",""+result.getResult().getRoutine().getMorning().getPunch_days());
            }
            // This is null until the quote has loaded.
            intent.putExtra("daily_quotations",sign);
            // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with request
            // code 1, so a tap delivers the values from the latest push. Request code 0 below
            // keeps the other target separate.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.ll_widget_all, pendingIntent);
        }else {
            Intent intent = new Intent(context, MorningClockActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            views.setOnClickPendingIntent(R.id.ll_widget_all, pendingIntent);
        }

    }

    /**
     * 判断当前时间是否在指定时间范围内
     */
    public static boolean isCurrentInTimeScope(int hour_from, int min_from, int hour_to, int min_to) {
        // Both bounds take the current date and seconds with the given hour and minute, and both
        // ends are inclusive.
        boolean result = false;
        final long aDayInMillis = 1000 * 60 * 60 * 24;
        final long currentTimeMillis = System.currentTimeMillis();

        Time now = new Time();
        now.set(currentTimeMillis);

        Time startTime = new Time();
        startTime.set(currentTimeMillis);
        startTime.hour = hour_from;
        startTime.minute = min_from;

        Time endTime = new Time();
        endTime.set(currentTimeMillis);
        endTime.hour = hour_to;
        endTime.minute = min_to;

        // A start not before the end means the range crosses midnight, e.g. 22:00 to 8:00. At
        // 23:00, now is outside yesterday 22:00 to today 8:00 but at or after today 22:00, so the
        // result is true; at 12:00 both tests fail. Equal bounds also take this path and match at
        // every time.
        if (!startTime.before(endTime)) {
            // 跨天的特殊情况（比如22:00-8:00）
            startTime.set(startTime.toMillis(true) - aDayInMillis);
            result = !now.before(startTime) && !now.after(endTime); // startTime <= now <= endTime
            Time startTimeInThisDay = new Time();
            startTimeInThisDay.set(startTime.toMillis(true) + aDayInMillis);
            if (!now.before(startTimeInThisDay)) {
                result = true;
            }
        } else {
            // 普通情况(比如 8:00 - 14:00)
            result = !now.before(startTime) && !now.after(endTime); // startTime <= now <= endTime
        }
        return result;
    }
    /**
     * Looks through at most 30 running services for one whose class name contains className; an
     * empty list gives false. Since Android 8, getRunningServices reports only the caller's own
     * services.
     */
    public boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().contains(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
}
