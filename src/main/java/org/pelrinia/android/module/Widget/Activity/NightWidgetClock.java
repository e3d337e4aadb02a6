/*
 * Drives a home-screen widget that shows a styled background, today's month and day, a punch-day
 * count and a daily quote, and whose tap target depends on the hour. Each pass goes through
 * updateAppWidget, which keeps NightSrevice started and applies the saved style through
 * updateCacheSet or showDefaultBg; both leave the pushed views in lastViews, and the data steps
 * then write onto them. Two network loads fill in the text: initData fetches the user's data and
 * adds punch days, date and click target, and getRecordSign fetches the quote. Either load can
 * finish first, so each checks what the other stored in sign or bbsResult. Event-bus messages can
 * later trigger a reload or a restyle.
 */
package org.pelrinia.android.module.Widget.Activity;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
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
import android.util.Log;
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
import org.pelrinia.android.module.Widget.Adapter.NightSrevice;
import org.pelrinia.android.module.Widget.Model.AppWidgetSetInfo;
import org.pelrinia.android.module.Widget.Model.NightWidgetResult;
import org.pelrinia.android.module.push.Activity.PushSleepActivity;
import org.pelrinia.android.module.push.Model.PushSleepSignBean;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * Implementation of App Widget functionality.
 */
public class NightWidgetClock extends AppWidgetProvider {

    /**
     * Set from the last onUpdate call; the loop there walks its parameter, not this field.
     */
    private int[] appWidgetIds;
    Context mContext;
    AppWidgetManager appWidgetManager;
    /**
     * Id of the instance most recently passed to updateAppWidget. All RemoteViews pushes in this
     * class target this one id; network callbacks restore the id their load was started for before
     * pushing.
     */
    private int appWidgetId;
    private ComponentName mComponentName;
    private RemoteViews mRemoteViews;
    private int nowTime;
    /**
     * Quote text from the last successful getRecordSign, null until then. initData writes it back
     * onto freshly styled views, and initListener puts it in the sleep-page intent, so a quote
     * that arrives before the user data still shows.
     */
    private String sign;
    /**
     * User data from the last successful initData load; getRecordSign only refreshes the click
     * target while this is non-null.
     */
    private BbsBottomResult bbsResult;
    private String title;
    /** The views last built by the style step; the data steps add to them. */
    private RemoteViews lastViews;
    /** Ids that already have their bus subscriptions in this process. */
    private static final Set<Integer> subscribedIds = new HashSet<>();
    private final Intent TIME_SERVICE_INTENT =new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
    private final String ACTION_UPDATE_ALL ="com.example.widget.UPDATE_TIME";

    /**
     * Stores the manager and id, keeps NightSrevice running, applies the saved style right away,
     * then listens for refresh events (once per id).
     */
    void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                         int appWidgetId) {
        this.appWidgetManager=appWidgetManager;
        this.appWidgetId=appWidgetId;
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a start from the background must use startForegroundService, which
            // requires the started service to enter the foreground soon after; older versions use
            // a plain start.
            context.startForegroundService(new Intent(context, NightSrevice.class));
        } else {
            context.startService(new Intent(context, NightSrevice.class));
        }
        // Styling runs before the subscription check, so every call, including repeat calls for an
        // id seen before, rebuilds and pushes the views and resets lastViews.
        updateCacheSet(context);
        // Each id subscribes once in this process; later updates of the id reuse its subscriptions.
        if (!subscribedIds.add(appWidgetId)) return;
        // Both callbacks capture this provider object and the given context, and they stay
        // registered on the bus for the life of the process.
        BusProvider.getBus().subscribe(NightWidgetResult.class, new RxBus.Callback<NightWidgetResult>() {
            @Override
            public void onEvent(NightWidgetResult result) {
                // The shared field may have moved to another id since subscribing; restoring it
                // makes initData capture the id this subscription belongs to.
                NightWidgetClock.this.appWidgetId = appWidgetId;
                initData(context);
            }
        });
        // Only a message of type 4 restyles; it rebuilds the background and text colours from the
        // first saved entry of type 4 and pushes them. Unlike updateCacheSet it has no
        // default-background fallback and does not update lastViews.
        BusProvider.getBus().subscribe(UpdateAppWidgetMsg.class, new RxBus.Callback<UpdateAppWidgetMsg>() {
            @Override
            public void onEvent(UpdateAppWidgetMsg msg) {
                if(msg.getType()==4){
                    AppWidgetUiManager appWidgetUiManager= AppWidgetUiManager.getInstance(context);
                    if(!TextUtils.isEmpty(appWidgetUiManager.getAppWidgetList())){
                        List<AppWidgetSetInfo> list= JSON.parseArray(appWidgetUiManager.getAppWidgetList(),AppWidgetSetInfo.class);
                        if(list!=null&&list.size()>0){
                            for (int i=0;i<list.size();i++){
                                if(list.get(i).getType()==4) {
                                    RemoteViews win_views = new RemoteViews(context.getPackageName(),
                                            R.layout.widget_night_widget_clock);
                                    // An image path takes priority over a colour: the file is
                                    // decoded and passed to getRoundedBitmap with 30 and the
                                    // entry's alpha.
                                    if(!TextUtils.isEmpty(list.get(i).getImgPath())){
                                        Bitmap bitmap= BitmapFactory.decodeFile(list.get(i).getImgPath());
                                        win_views.setImageViewBitmap(R.id.app_widget_img,  BitmapHelper.getInstance().getRoundedBitmap(bitmap,30,list.get(i).getAlpha()));
                                    }else if(list.get(i).getColor_bg()!=0){
                                        if(list.get(i).isRes()){
                                            Drawable drawable = context.getResources().getDrawable(list.get(i).getColor_bg());
                                            if (drawable instanceof GradientDrawable) {
                                                //对Drawable进行渐变色放在实际bitmap中
                                                Bitmap bitmap= BitmapHelper.getInstance().getBitmapGradient(list.get(i).getColor_bg(),context);
                                                if(bitmap!=null){
                                                    win_views.setImageViewBitmap(R.id.app_widget_img,  BitmapHelper.getInstance().getRoundedBitmap(bitmap,30,list.get(i).getAlpha()));
                                                }else {
                                                    win_views.setImageViewResource(R.id.app_widget_img, list.get(i).getColor_bg());
                                                }
                                            }
                                        }else {
                                            Drawable drawable = context.getResources().getDrawable(list.get(i).getColor_bg());
                                            if (drawable instanceof GradientDrawable) {
                                                Bitmap bitmap= BitmapHelper.getInstance().getBitmapGradient(list.get(i).getColor_bg(),context);
                                                if(bitmap!=null){
                                                    win_views.setImageViewBitmap(R.id.app_widget_img,  BitmapHelper.getInstance().getAlphaBitmap(bitmap,list.get(i).getAlpha()));
                                                }else {
                                                    win_views.setImageViewResource(R.id.app_widget_img, list.get(i).getColor_bg());
                                                }
                                            }else if(drawable instanceof BitmapDrawable||drawable instanceof NinePatchDrawable) {
                                                Bitmap bitmap= BitmapHelper.getInstance().drawable2Bitmap(drawable);
                                                if(bitmap!=null){
                                                    win_views.setImageViewBitmap(R.id.app_widget_img,  BitmapHelper.getInstance().getAlphaBitmap(bitmap,list.get(i).getAlpha()));
                                                }else {
                                                    win_views.setImageViewResource(R.id.app_widget_img, list.get(i).getColor_bg());
                                                }
                                            }
                                        }
                                    }
                                    if(!TextUtils.isEmpty(list.get(i).getColorTextStr())){
                                        win_views.setTextColor(R.id.tv_widget_time,Color.parseColor(list.get(i).getColorTextStr()));
                                        win_views.setTextColor(R.id.sleep_title,Color.parseColor(list.get(i).getColorTextStr()));
                                        win_views.setTextColor(R.id.tv_widget_day,Color.parseColor(list.get(i).getColorTextStr()));
                                        win_views.setTextColor(R.id.tv_widget_content,Color.parseColor(list.get(i).getColorTextStr()));
                                    }
                                    // Here appWidgetId is the method parameter captured by the
                                    // callback, which shadows the field, so the push goes to the
                                    // id subscribed for.
                                    AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, win_views);
                                    break;
                                }
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Reads the saved style list, a JSON array of AppWidgetSetInfo, and applies only the first
     * entry whose type is 4. Missing text, an empty or null array, or no type-4 entry all fall
     * back to showDefaultBg. Every path ends with lastViews holding the views just pushed, which
     * initData, getRecordSign, initMoning and initTime write onto.
     */
    private void updateCacheSet(Context context) {
        AppWidgetUiManager appWidgetUiManager= AppWidgetUiManager.getInstance(context);
        if(!TextUtils.isEmpty(appWidgetUiManager.getAppWidgetList())) {
            List<AppWidgetSetInfo> list = JSON.parseArray(appWidgetUiManager.getAppWidgetList(), AppWidgetSetInfo.class);
            if (list != null&&list.size()>0) {
                boolean isNull = true;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType() == 4) {
                        isNull = false;
                        RemoteViews win_views = new RemoteViews(context.getPackageName(),
                                R.layout.widget_night_widget_clock);
                        // Background order: image file first, then a non-zero colour or drawable
                        // id, then the default background.
                        if (!TextUtils.isEmpty(list.get(i).getImgPath())) {
                            Bitmap bitmap = BitmapFactory.decodeFile(list.get(i).getImgPath());
                            win_views.setImageViewBitmap(R.id.app_widget_img,
                                    BitmapHelper.getInstance().getRoundedBitmap(bitmap, 30,
                                            list.get(i).getAlpha()));
                        } else if (list.get(i).getColor_bg() != 0) {
                            // For a resource entry only a GradientDrawable is converted, rounded
                            // with 30 and the alpha; a null conversion shows the raw resource, and
                            // any other drawable kind leaves the layout's own image.
                            if (list.get(i).isRes()) {
                                Drawable drawable = context.getResources().getDrawable(list.get(i).getColor_bg());
                                if (drawable instanceof GradientDrawable) {
                                    Bitmap bitmap = BitmapHelper.getInstance().getBitmapGradient(list.get(i).getColor_bg(), context);
                                    if (bitmap != null) {
                                        win_views.setImageViewBitmap(R.id.app_widget_img,
                                                BitmapHelper.getInstance().getRoundedBitmap(bitmap, 30,
                                                        list.get(i).getAlpha()));
                                    } else {
                                        win_views.setImageViewResource(R.id.app_widget_img,
                                                list.get(i).getColor_bg());
                                    }
                                }
                            } else {
                                // Here gradients, bitmaps and nine-patches become bitmaps with
                                // only the entry's alpha applied and no rounding; a null
                                // conversion falls back to the resource id.
                                Drawable drawable = context.getResources().getDrawable(list.get(i).getColor_bg());
                                if (drawable instanceof GradientDrawable) {
                                    Bitmap bitmap = BitmapHelper.getInstance().getBitmapGradient(list.get(i).getColor_bg(), context);
                                    if (bitmap != null) {
                                        win_views.setImageViewBitmap(R.id.app_widget_img,
                                                BitmapHelper.getInstance().getAlphaBitmap(bitmap, list.get(i).getAlpha()));
                                    } else {
                                        win_views.setImageViewResource(R.id.app_widget_img,
                                                list.get(i).getColor_bg());
                                    }
                                } else if (drawable instanceof BitmapDrawable || drawable instanceof NinePatchDrawable) {
                                    Bitmap bitmap = BitmapHelper.getInstance().drawable2Bitmap(drawable);
                                    if (bitmap != null) {
                                        win_views.setImageViewBitmap(R.id.app_widget_img,
                                                BitmapHelper.getInstance().getAlphaBitmap(bitmap, list.get(i).getAlpha()));
                                    } else {
                                        win_views.setImageViewResource(R.id.app_widget_img, list.get(i).getColor_bg());
                                    }
                                }
                            }
                        } else {
                            // No picture or colour chosen: this entry's colours go onto the
                            // default background's views.
                            showDefaultBg(context);
                            // showDefaultBg has already pushed its views; reusing them lets the
                            // text colours below be added and pushed a second time.
                            win_views = lastViews;
                        }
                        // Color.parseColor throws IllegalArgumentException on text it cannot read,
                        // such as "ffffff" without the leading '#'; a value like "#FFFFFF" colours
                        // all four text views the same.
                        if (!TextUtils.isEmpty(list.get(i).getColorTextStr())) {
                            win_views.setTextColor(R.id.tv_widget_time, Color.parseColor(list.get(i).getColorTextStr()));
                            win_views.setTextColor(R.id.sleep_title, Color.parseColor(list.get(i).getColorTextStr()));
                            win_views.setTextColor(R.id.tv_widget_day, Color.parseColor(list.get(i).getColorTextStr()));
                            win_views.setTextColor(R.id.tv_widget_content, Color.parseColor(list.get(i).getColorTextStr()));
                        }
                        lastViews = win_views;
                        android.appwidget.AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId
                                , win_views);
                        // Later type-4 entries are never looked at.
                        break;
                    }
                }
                if (isNull) {
                    showDefaultBg(context);
                }
            } else {
                showDefaultBg(context);
            }
        }else {
            showDefaultBg(context);
        }
    }

    /**
     * Builds new views with app_widget_bg2 as background: a gradient, bitmap or nine-patch becomes
     * a bitmap through getAlphaBitmap with 205, a null conversion shows the resource itself, and
     * other drawable kinds leave the layout's image. Sets lastViews and pushes to the current
     * appWidgetId.
     */
    private void showDefaultBg(Context context) {
        RemoteViews win_views = new RemoteViews(context.getPackageName(),
                R.layout.widget_night_widget_clock);
        Drawable drawable = context.getResources().getDrawable(R.drawable.app_widget_bg2);
        if (drawable instanceof GradientDrawable) {
            Bitmap bitmap = BitmapHelper.getInstance().getBitmapGradient(R.drawable.app_widget_bg2, context);
            if (bitmap != null) {
                win_views.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getAlphaBitmap(bitmap, 205));
            } else {
                win_views.setImageViewResource(R.id.app_widget_img, R.drawable.app_widget_bg2);
            }
        } else if (drawable instanceof BitmapDrawable || drawable instanceof NinePatchDrawable) {
            Bitmap bitmap = BitmapHelper.getInstance().drawable2Bitmap(drawable);
            if (bitmap != null) {
                win_views.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getAlphaBitmap(bitmap, 205));
            } else {
                win_views.setImageViewResource(R.id.app_widget_img, R.drawable.app_widget_bg2);
            }
        }
        lastViews = win_views;
        android.appwidget.AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, win_views);
    }

    /**
     * Loads the user's data by uid. On success it reruns updateAppWidget so the saved style is built
     * afresh, then adds the quote already loaded, the punch days, the date and the click target.
     */
    private void initData(Context context) {
        // Captured now because appWidgetId is shared, and onUpdate may move it to the next id
        // before this request returns.
        final int id = appWidgetId;
        Map<String, String> map = new HashMap<>();
        // The uid goes as text; getAccount() is dereferenced directly, so an account must exist
        // when this runs.
        map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        Api.getService(context).getBbsInfoUser(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BbsBottomResult>(context) {
                    @Override
                    public void onNext(BbsBottomResult results) {
                        // Restores the captured id so the restyle and the pushes in initMoning and
                        // initTime go to the instance this load was started for.
                        appWidgetId = id;
                        bbsResult = results;
                        // Rebuilds the style and resets lastViews before any text is added; the id
                        // is already in subscribedIds, so no new bus listeners appear, though the
                        // service start is repeated.
                        updateAppWidget(context, AppWidgetManager.getInstance(context),
                                appWidgetId);
                        // If the quote arrived first, it is written back onto the fresh views; the
                        // push in initMoning carries it.
                        if (sign != null) {
                            lastViews.setTextViewText(R.id.tv_widget_content, sign);
                        }
                        // Both steps write onto and push the same lastViews, so the second push
                        // holds the punch days, the date and the click target together.
                        initMoning(context, results);
                        initTime(context, results);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // On failure only a log line is written; the widget keeps its styled views
                        // without data.
                        Log.i("-----------", "请检查网络");
                    }
                });
    }


    /**
     * Loads the daily quote for the id current at call time. A non-null result stores the text in
     * sign and writes it onto lastViews; a null result writes fixed fallback text and leaves sign
     * unchanged. Failures are ignored, so the content view keeps whatever it showed.
     */
    public void getRecordSign(Context context){
        final int id = appWidgetId;
        Api.getService(context).getPushSleepSign()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<PushSleepSignBean>(context) {
                    @Override
                    public void onNext(PushSleepSignBean value) {
                        appWidgetId = id;
                        if(value.getResult()!=null){
                            sign=value.getResult().getStr();
                            RemoteViews views = lastViews;
                            views.setTextViewText(R.id.tv_widget_content, "" + value.getResult().getStr());
                            // Order example: if the user data came first, its click intent was
                            // built with sign still null, and this rebuilds it with the quote; if
                            // the quote comes first, bbsResult is null here and initData adds the
                            // click target later.
                            if (bbsResult != null) {
                                initListener(context, views, bbsResult);
                            }
                            // Instruct the widget manager to update the widget
                            appWidgetManager.updateAppWidget(appWidgetId, views);
                        }else {
                            RemoteViews views = lastViews;
                            views.setTextViewText(R.id.tv_widget_content, "加油，你是最棒的");
                            // Instruct the widget manager to update the widget
                            appWidgetManager.updateAppWidget(appWidgetId, views);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }
    /**
     * Puts today's month and day, from getStrTime1, into tv_widget_time, sets the click target
     * from these results and pushes lastViews to the current id.
     */
    private void initTime(Context context, BbsBottomResult results) {
        if (results.getResult().getOngoing_timing() != null) {
            RemoteViews views = lastViews;
            views.setTextViewText(R.id.tv_widget_time, "" + getStrTime1("" + System.currentTimeMillis()));
            initListener(context, views, results);
            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        } else {
            RemoteViews views = lastViews;
            views.setTextViewText(R.id.tv_widget_time, "" + getStrTime1("" + System.currentTimeMillis()));
            initListener(context, views, results);
            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /**
     * Writes the night routine's punch days, or fixed fallback text when there is no night entry,
     * then sets the click target and pushes. getResult() and getRoutine() are dereferenced without
     * checks, so both must be non-null.
     */
    private void initMoning(Context context, BbsBottomResult results) {
        if (results.getResult().getRoutine().getNight() != null) {
            RemoteViews views = lastViews;
            views.setTextViewText(R.id.tv_widget_day, "" + results.getResult().getRoutine().getNight().getPunch_days());
            initListener(context, views, results);
            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        } else {
            RemoteViews views = lastViews;
            initListener(context, views, results);
            views.setTextViewText(R.id.tv_widget_day, "未知");
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        updateCacheSet(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        this.appWidgetIds = appWidgetIds;
        // Each id goes through updateAppWidget and then starts both network loads, which restore
        // their own id when they finish.
        final int N = appWidgetIds.length;
        // Example with ids 5 and 9: the field ends at 9, while the two loads started for 5
        // captured 5 and push there when they return.
        for (int i = 0; i < N; i++) {
            updateAppWidget(context, appWidgetManager, appWidgetIds[i]);
            initData(context);
            getRecordSign(context);
        }
    }

    @Override
    public void onEnabled(Context context) {
    }

    /**
     * Scans at most 30 running services and matches by substring of the class name, so any class
     * whose name contains ServiceName counts; an empty list gives false.
     */
    public boolean isServiceRunning(Context context, String ServiceName) {
        ActivityManager myManager = (ActivityManager) context
                .getApplicationContext().getSystemService(
                        Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(30);

        if (runningService.size() <= 0)
            return false;

        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString()
                    .contains(ServiceName))
                return true;
        }
        return false;
    }

    @Override
    public void onDisabled(Context context) {
        // The base class calls onDisabled when the last instance of this widget is removed, so the
        // service stops only then.
        context.stopService(new Intent(context, NightSrevice.class));
    }


    /**
     * Parses cc_time as epoch milliseconds, so a non-numeric string throws NumberFormatException,
     * and formats it as two-digit month and day with the pattern's literal characters in the
     * default time zone. Each call builds its own formatter, so no formatter state is shared
     * between calls.
     */
    public static String getStrTime1(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");

        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time));

        return re_StrTime;

    }

    /**
     * Between 20:00 and 03:00 a tap opens PushSleepActivity with the uid, the time in seconds, the
     * punch days when present and the current quote, which may be null; at other hours it opens
     * NightWidgetClockActivity. With FLAG_UPDATE_CURRENT, a later call for request code 2 replaces
     * the extras of the existing pending intent.
     */
    private void initListener(Context context, RemoteViews views, BbsBottomResult results) {
        if (isCurrentInTimeScope(20, 00, 03, 00)) {
            Intent intent = new Intent(context, PushSleepActivity.class);
            intent.putExtra("type", "2");
            intent.putExtra("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
            // Whole seconds by integer division; for example, 12345 ms becomes 12.
            intent.putExtra("create_time", "" + System.currentTimeMillis() / 1000);
            if (results.getResult().getRoutine().getNight() != null) {
                intent.putExtra("punch_days", "" + results.getResult().getRoutine().getNight().getPunch_days());
            }
            intent.putExtra("daily_quotations", sign);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 2,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.ll_widget_all, pendingIntent);
        } else {
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    new Intent(context, NightWidgetClockActivity.class), 0);
            views.setOnClickPendingIntent(R.id.ll_widget_all, pendingIntent);
        }
    }

    /**
     * Tells whether the current local time lies between two clock times, inclusive at both ends;
     * an end that is not after the start means the window crosses midnight. Equal start and end
     * therefore give true at any time.
     */
    public static boolean isCurrentInTimeScope(int beginHour, int beginMin, int endHour, int endMin) {
        boolean result = false;
        final long aDayInMillis = 1000 * 60 * 60 * 24;
        final long currentTimeMillis = System.currentTimeMillis();

        Time now = new Time();
        now.set(currentTimeMillis);

        Time startTime = new Time();
        startTime.set(currentTimeMillis);
        startTime.hour = beginHour;
        startTime.minute = beginMin;

        Time endTime = new Time();
        endTime.set(currentTimeMillis);
        endTime.hour = endHour;
        endTime.minute = endMin;

        // With 20:00 to 03:00, today's 20:00 is not before today's 03:00, so the start moves back
        // a day. At 02:30 the first test (yesterday 20:00 ≤ now ≤ today 03:00) passes; at 21:00 it
        // fails but now ≥ today 20:00 passes; at 12:00 both fail.
        if (!startTime.before(endTime)) {
            //跨天的特殊情况（比如22:00-8:00）
            startTime.set(startTime.toMillis(true) - aDayInMillis);
            result = !now.before(startTime) && !now.after(endTime); //startTime <= now <= endTime
            Time startTimeInThisDay = new Time();
            startTimeInThisDay.set(startTime.toMillis(true) + aDayInMillis);
            if (!now.before(startTimeInThisDay)) {
                result = true;
            }
        } else {
            result = !now.before(startTime) && !now.after(endTime); //startTime <= now <= endTime
        }
        return result;
    }

}
