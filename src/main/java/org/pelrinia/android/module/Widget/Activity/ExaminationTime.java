/*
 * Draws an exam countdown home-screen widget in two stages that share the lastViews and
 * appWidgetId fields. updateAppWidget records the target id and manager, starts WidgetService and
 * applies the skin. The skin comes from the first type-2 entry in the stored widget settings JSON,
 * which picks a background image or drawable with its own alpha and text colour; without such an
 * entry a default background is drawn. initData then requests the user's top calendar entry and,
 * on success, reapplies the skin and writes the exam date, title and countdown onto those same
 * RemoteViews, sending after each change so the last update carries everything. onUpdate runs both
 * stages for each id and, once per id per process, subscribes to bus messages that refetch the
 * data or redraw the skin.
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
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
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
import org.pelrinia.android.lib.Message.RefreshMyCalendar;
import org.pelrinia.android.lib.Message.UpdateAppWidgetMsg;
import org.pelrinia.android.lib.model.AppWidgetUiManager;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.lib.utils.BitmapHelper;
import org.pelrinia.android.module.Widget.Adapter.WidgetService;
import org.pelrinia.android.module.Widget.Model.AppWidgetSetInfo;
import org.pelrinia.android.module.calendar.Activity.CalendarDetailsActivity;
import org.pelrinia.android.module.calendar.Model.HomeCalendarResult;
import org.pelrinia.android.module.calendar.ToComputeUtils;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * 考试小组件
 */

public class ExaminationTime extends AppWidgetProvider {
    /**
     * Set by updateAppWidget; initContent, initExTime and initExaminationTime send through it, so
     * updateAppWidget must have run on this instance before them.
     */
    AppWidgetManager appWidgetManager;
    Context mContext;
    /**
     * Widget that updateAppWidget last targeted. initData copies it when a request starts, and the
     * skin and text steps all send to it.
     */
    private int appWidgetId;
    private int[] appWidgetIds;
    private Handler handler;
    private int nowTime;
    /**
     * Info block from the latest successful response; null until one arrives, and onEnabled tests
     * it.
     */
    private HomeCalendarResult.ResultBean.InfoBean result;
    private String title;
    /**
     * The views last sent in full (the skin); the data steps add to them and send them again, so
     * the last full update holds all that the widget shows.
     */
    private RemoteViews lastViews;
    /** Ids that already have their bus subscriptions in this process. */
    private static final Set<Integer> subscribedIds = new HashSet<>();
    private Handler pointHandler;
    private final Intent TIME_SERVICE_INTENT = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
    private final String ACTION_UPDATE_ALL = "com.ljheee.widget.UPDATE_TIME";

    /**
     * Stores the manager, id and context before anything else, because updateCacheSet,
     * showDefaultBg and the text steps read appWidgetId and appWidgetManager from the fields
     * rather than from parameters. Calling it with another id retargets every later send.
     */
    void updateAppWidget(final Context context, AppWidgetManager appWidgetManager,
                         int appWidgetId) {
        this.appWidgetManager = appWidgetManager;
        this.appWidgetId = appWidgetId;
        this.mContext = context;
        // From Android O on, an app in the background may not start a service with startService,
        // so the foreground variant is used there.
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.O){
            context.startForegroundService(new Intent(context,WidgetService.class));

        }else {
            context.startService(new Intent(context,WidgetService.class));

        }
        // 刷新appWidget皮肤
        updateCacheSet(context);
    }

    /**
     * 刷新appWidget皮肤
     *
     * @param context
     */
    private void updateCacheSet(Context context) {
        AppWidgetUiManager manager = AppWidgetUiManager.getInstance(context);

        // 没有找到本组件的设置时展示默认皮肤
        boolean isDefaultImg = true;
        // The settings arrive as one JSON array string. An empty string, an empty array or an
        // array with no type-2 entry all end in showDefaultBg.
        if (!TextUtils.isEmpty(manager.getAppWidgetList())) {
            List<AppWidgetSetInfo> infoList = JSON.parseArray(manager.getAppWidgetList(), AppWidgetSetInfo.class);
            if (infoList != null && infoList.size() > 0) {
                for (int i = 0; i < infoList.size(); i++) {
                    // Only the first entry whose type is 2 is used: the break below stops the loop
                    // at it, and isDefaultImg turns false so no default skin is drawn afterwards.
                    if (infoList.get(i).getType() == 2) {
                        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_examination_time);
                        // An image path wins over a colour. The file is decoded and passed to
                        // getRoundedBitmap with radius 30 and the entry's alpha.
                        if (!TextUtils.isEmpty(infoList.get(i).getImgPath())) {
                            Bitmap bitmap = BitmapFactory.decodeFile(infoList.get(i).getImgPath());
                            Bitmap alphaBit = BitmapHelper.getInstance().getRoundedBitmap(bitmap, 30, infoList.get(i).getAlpha());
                            views.setImageViewBitmap(R.id.app_widget_img, alphaBit);
                        } else if (infoList.get(i).getColor_bg() != 0) {
                            // For resource entries only a GradientDrawable is converted; any other
                            // drawable type leaves app_widget_img as the layout defines it.
                            if (infoList.get(i).isRes()) {
                                Drawable colorBg = context.getResources().getDrawable(infoList.get(i).getColor_bg());
                                if (colorBg instanceof GradientDrawable) {
                                    //由于GradientDrawable无法实现透明度，所以转化为bitmap再设置透明度
                                    Bitmap bitmap = BitmapHelper.getInstance().getBitmapGradient(infoList.get(i).getColor_bg(), context);
                                    if (bitmap != null) {
                                        Bitmap alphaBit = BitmapHelper.getInstance().getRoundedBitmap(bitmap, 30, infoList.get(i).getAlpha());
                                        views.setImageViewBitmap(R.id.app_widget_img, alphaBit);
                                    } else {
                                        // If the gradient cannot be rendered to a bitmap, the
                                        // drawable resource itself is shown, without the entry's
                                        // alpha.
                                        views.setImageViewResource(R.id.app_widget_img, infoList.get(i).getColor_bg());
                                    }
                                }
                            } else {
                                // Non-resource entries: gradients get alpha without rounding,
                                // bitmaps and nine-patches are flattened by drawable2Bitmap and
                                // then faded, and other drawable types set no image.
                                Drawable colorBg = context.getResources().getDrawable(infoList.get(i).getColor_bg());
                                if (colorBg instanceof GradientDrawable) {
                                    //由于GradientDrawable无法实现透明度，所以转化为bitmap再设置透明度
                                    Bitmap bitmap = BitmapHelper.getInstance().getBitmapGradient(infoList.get(i).getColor_bg(), context);
                                    if (bitmap != null) {
                                        Bitmap alphaBit = BitmapHelper.getInstance().getAlphaBitmap(bitmap, infoList.get(i).getAlpha());
                                        views.setImageViewBitmap(R.id.app_widget_img, alphaBit);
                                    } else {
                                        views.setImageViewResource(R.id.app_widget_img, infoList.get(i).getColor_bg());
                                    }
                                } else if (colorBg instanceof BitmapDrawable || colorBg instanceof NinePatchDrawable) {
                                    Bitmap bitmap = BitmapHelper.getInstance().drawable2Bitmap(colorBg);
                                    if (bitmap != null) {
                                        Bitmap alphaBit = BitmapHelper.getInstance().getAlphaBitmap(bitmap, infoList.get(i).getAlpha());
                                        views.setImageViewBitmap(R.id.app_widget_img, alphaBit);
                                    } else {
                                        views.setImageViewResource(R.id.app_widget_img, infoList.get(i).getColor_bg());
                                    }
                                }


                            }

                        } else {
                            //展示默认图片
                            showDefaultBg(context);
                            // This entry's text colours go onto the default's views, which are
                            // sent below (sending these views alone dropped the background).
                            views = lastViews;
                        }
                        // One colour string is applied to both the day and content texts.
                        // Color.parseColor throws IllegalArgumentException for text it cannot
                        // parse, such as a hex value without its leading #.
                        if (!TextUtils.isEmpty(infoList.get(i).getColorTextStr())) {
                            views.setTextColor(R.id.tv_widget_day, Color.parseColor(infoList.get(i).getColorTextStr()));
                            views.setTextColor(R.id.tv_widget_content, Color.parseColor(infoList.get(i).getColorTextStr()));

                        }
                        // Kept so that initData's text steps add to this skin rather than to a
                        // bare layout. A new RemoteViews replaces the old one here, so texts
                        // written earlier are not carried over and must be written again by the
                        // next data pass.
                        lastViews = views;
                        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views);
                        isDefaultImg = false;
                        break;
                    }


                }
                if (isDefaultImg) {
                    showDefaultBg(context);
                }
            } else {
                //展示默认图片
                showDefaultBg(context);
            }
        } else {
            //展示默认图片
            showDefaultBg(context);
        }
    }

    /**
     * 显示默认皮肤
     */
    private void showDefaultBg(Context context) {
        // Uses the same conversion as a non-resource entry, but for app_widget_bg4 and with a
        // fixed alpha of 205 in place of an entry's getAlpha. A drawable of any other type leaves
        // the image unset.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_examination_time);
        Drawable colorBg = context.getResources().getDrawable(R.drawable.app_widget_bg4);
        if (colorBg instanceof GradientDrawable) {
            //由于GradientDrawable无法实现透明度，所以转化为bitmap再设置透明度
            Bitmap bitmap = BitmapHelper.getInstance().getBitmapGradient(R.drawable.app_widget_bg4, context);
            if (bitmap != null) {
                Bitmap alphaBit = BitmapHelper.getInstance().getAlphaBitmap(bitmap, 205);
                views.setImageViewBitmap(R.id.app_widget_img, alphaBit);
            } else {
                views.setImageViewResource(R.id.app_widget_img, R.drawable.app_widget_bg4);
            }
        } else if (colorBg instanceof BitmapDrawable || colorBg instanceof NinePatchDrawable) {
            Bitmap bitmap = BitmapHelper.getInstance().drawable2Bitmap(colorBg);
            if (bitmap != null) {
                Bitmap alphaBit = BitmapHelper.getInstance().getAlphaBitmap(bitmap, 205);
                views.setImageViewBitmap(R.id.app_widget_img, alphaBit);
            } else {
                views.setImageViewResource(R.id.app_widget_img, R.drawable.app_widget_bg4);
            }
        }
        // Like the entry path, this starts from a fresh layout, so any texts from before are gone
        // until initData writes them again.
        lastViews = views;
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views);
    }

    /**
     * Drawable 转bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Renders at a fixed 300×300 whatever the drawable's own size, stretching it through
        // setBounds. A non-opaque drawable gets ARGB_8888 to keep its alpha; an opaque one gets
        // RGB_565, which stores two bytes per pixel instead of four.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, 300, 300);
        drawable.draw(canvas);
        return bitmap;
    }

    //设置圆角
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        // The output has the input's size: a 200×100 bitmap with roundPx 20 comes back as 200×100,
        // with each corner cut along a radius of 20.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears the new canvas to fully transparent, so the corners outside the rounded rect stay
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps the source bitmap's pixels only where the rounded rect was drawn, so the
        // mask colour only needs to be opaque, and its grey never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // super.onReceive runs first, and for an update broadcast carrying widget ids it calls
        // onUpdate. appWidgetId therefore holds the last id of that loop, and initData fetches
        // once more for that id.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
            initData(context);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each widget id gets its two bus subscriptions once in this process.
        this.appWidgetIds = appWidgetIds;
        // Each id gets its skin and then its data: updateAppWidget sets appWidgetId, and initData
        // copies it straight away, so each request is tied to the id of its own iteration.
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
            initData(context);
            // Set.add returns false for an id that is already present, so repeated update
            // broadcasts skip the subscriptions. The set is static and lives as long as the
            // process.
            if (!subscribedIds.add(appWidgetId)) continue;
            //监听数据刷新
            BusProvider.getBus().subscribe(RefreshMyCalendar.class, new RxBus.Callback<RefreshMyCalendar>() {
                @Override
                public void onEvent(RefreshMyCalendar refreshMyCalendar) {
                    // Points the field at this callback's id before initData copies it; otherwise
                    // the request would go to whichever id was set last.
                    ExaminationTime.this.appWidgetId = appWidgetId;
                    initData(context);
                }
            });
            //监听appWidget刷新
            BusProvider.getBus().subscribe(UpdateAppWidgetMsg.class, new RxBus.Callback<UpdateAppWidgetMsg>() {
                @Override
                public void onEvent(UpdateAppWidgetMsg updateAppWidgetMsg) {
                    // Only messages whose type is 2, the same value the settings lookup filters
                    // on, cause a redraw; other types are ignored.
                    if (updateAppWidgetMsg.getType() == 2) {
                        // Repeats updateCacheSet's skin building without its default fallback:
                        // with no settings, or no type-2 entry, nothing is sent. It leaves
                        // lastViews untouched, so the next initData pass rebuilds the skin from
                        // the settings again.
                        AppWidgetUiManager manager = AppWidgetUiManager.getInstance(context);
                        if (!TextUtils.isEmpty(manager.getAppWidgetList())) {
                            List<AppWidgetSetInfo> infoList = JSON.parseArray(manager.getAppWidgetList(), AppWidgetSetInfo.class);
                            if (infoList != null && infoList.size() > 0) {
                                for (int i = 0; i < infoList.size(); i++) {
                                    if (infoList.get(i).getType() == 2) {
                                        // Starts from a fresh layout, so this send clears the
                                        // texts until the next data pass. An entry with neither an
                                        // image nor a colour sends the plain layout with only its
                                        // text colours.
                                        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_examination_time);
                                        if (!TextUtils.isEmpty(infoList.get(i).getImgPath())) {
                                            Bitmap bitmap = BitmapFactory.decodeFile(infoList.get(i).getImgPath());
                                            Bitmap alphaBit = BitmapHelper.getInstance().getRoundedBitmap(bitmap, 30, infoList.get(i).getAlpha());
                                            views.setImageViewBitmap(R.id.app_widget_img, alphaBit);
                                        } else if (infoList.get(i).getColor_bg() != 0) {
                                            if (infoList.get(i).isRes()) {
                                                Drawable colorBg = context.getResources().getDrawable(infoList.get(i).getColor_bg());
                                                if (colorBg instanceof GradientDrawable) {
                                                    //由于GradientDrawable无法实现透明度，所以转化为bitmap再设置透明度
                                                    Bitmap bitmap = BitmapHelper.getInstance().getBitmapGradient(infoList.get(i).getColor_bg(), context);
                                                    if (bitmap != null) {
                                                        Bitmap alphaBit = BitmapHelper.getInstance().getRoundedBitmap(bitmap, 30, infoList.get(i).getAlpha());
                                                        views.setImageViewBitmap(R.id.app_widget_img, alphaBit);
                                                    } else {
                                                        views.setImageViewResource(R.id.app_widget_img, infoList.get(i).getColor_bg());
                                                    }
                                                }
                                            } else {
                                                Drawable colorBg = context.getResources().getDrawable(infoList.get(i).getColor_bg());
                                                if (colorBg instanceof GradientDrawable) {
                                                    //由于GradientDrawable无法实现透明度，所以转化为bitmap再设置透明度
                                                    Bitmap bitmap = BitmapHelper.getInstance().getBitmapGradient(infoList.get(i).getColor_bg(), context);
                                                    if (bitmap != null) {
                                                        Bitmap alphaBit = BitmapHelper.getInstance().getAlphaBitmap(bitmap, infoList.get(i).getAlpha());
                                                        views.setImageViewBitmap(R.id.app_widget_img, alphaBit);
                                                    } else {
                                                        views.setImageViewResource(R.id.app_widget_img, infoList.get(i).getColor_bg());
                                                    }
                                                } else if (colorBg instanceof BitmapDrawable || colorBg instanceof NinePatchDrawable) {
                                                    Bitmap bitmap = BitmapHelper.getInstance().drawable2Bitmap(colorBg);
                                                    if (bitmap != null) {
                                                        Bitmap alphaBit = BitmapHelper.getInstance().getAlphaBitmap(bitmap, infoList.get(i).getAlpha());
                                                        views.setImageViewBitmap(R.id.app_widget_img, alphaBit);
                                                    } else {
                                                        views.setImageViewResource(R.id.app_widget_img, infoList.get(i).getColor_bg());
                                                    }
                                                }


                                            }

                                        }
                                        if (!TextUtils.isEmpty(infoList.get(i).getColorTextStr())) {
                                            views.setTextColor(R.id.tv_widget_day, Color.parseColor(infoList.get(i).getColorTextStr()));
                                            views.setTextColor(R.id.tv_widget_content, Color.parseColor(infoList.get(i).getColorTextStr()));

                                        }
                                        // appWidgetId here is the loop variable, not the field,
                                        // so each subscription redraws its own widget.
                                        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views);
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

    /**
     * @添加订阅
     */
    private void initData(final Context context) {
        // Copied because onUpdate's loop and the bus callbacks rewrite the field before the
        // asynchronous response arrives.
        final int widgetId = appWidgetId;
        Map<String, String> map = new HashMap<>();
        // The request carries only the account uid, made into a string by concatenation.
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        Api.getService(context).homeTopCalendar(map).compose(XApi.<HomeCalendarResult>getApiTransformer())
                .compose(XApi.<HomeCalendarResult>getScheduler())
                .subscribe(new ApiSubscriber<HomeCalendarResult>(context) {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(HomeCalendarResult homeCalendarResult) {
                        // The updates below go to the widget id captured when this request was
                        // made.
                        result = homeCalendarResult.getResult().getInfo();
                        // The skin is reapplied first; when info is null the texts are left as
                        // they were.
                        updateAppWidget(context, AppWidgetManager.getInstance(context), widgetId);
                        if (result != null) {
                            // The three text updates are merged onto the skin applied above.
                            initExTime(context, homeCalendarResult);
                            // initExaminationTime runs last, so the tv_widget_day text it writes
                            // is the one left in lastViews.
                            initContent(context, homeCalendarResult);
                            initExaminationTime(context, homeCalendarResult);
                        }
                    }
                });
    }

    /* :考试内容 */
    private void initContent(Context context, HomeCalendarResult result) {
        // The title is also kept in a field. A null or empty title shows the placeholder 未知
        // instead; either way the text lands in lastViews and the whole set is sent again.
        title = result.getResult().getInfo().getTitle();
        if (!TextUtils.isEmpty(title)) {
            RemoteViews views = lastViews;
            views.setTextViewText(R.id.tv_widget_content, title);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        } else {
            RemoteViews views = lastViews;
            views.setTextViewText(R.id.tv_widget_content, "未知");
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /* :考试时间 */
    private void initExTime(Context context, HomeCalendarResult result) { //简略时间
        // Concatenation turns the examination time into text, which getStrTime1 parses as whole
        // seconds. The short date goes to tv_ex_time and the tap target is attached before the
        // views are sent.
        String time = "" + result.getResult().getInfo().getExamination_time();
        String strTime1;
        strTime1 = getStrTime1(time);
        RemoteViews views = lastViews;
        views.setTextViewText(R.id.tv_ex_time, strTime1);
        // The click intent stays on lastViews for the later sends, because a RemoteViews keeps
        // every action added to it.
        initListener(context, views, result);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /* :考试倒计时 */

    public void initExaminationTime(Context context, final HomeCalendarResult result) {
        // Seconds since the epoch, the unit examination_time is compared in: 5,500 ms becomes 5 s.
        // This local shadows the nowTime field.
        long nTime = System.currentTimeMillis();
        long nowTime = nTime / 1000;
        Log.i("--------------nowTime", nowTime + "");
        // An is_specific value of 2 skips the countdown and shows the unknown-time label together
        // with the tap target.
        if (result.getResult().getInfo().getIs_specific() == 2) {//未定具体考试时间
            RemoteViews views = lastViews;
            views.setTextViewText(R.id.tv_widget_day, "考试时间未知");
            initListener(context, views, result);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        } else {
            // Every send below reuses the same lastViews, so a later setTextViewText replaces an
            // earlier one on tv_widget_day. In both branches the text finally left is either the
            // ended label or the day count.
            if (result.getResult().getInfo().getIs_unified() == 2) { //已定具体考试时间，时间未统一 显示时间  周几
                String time = "" + result.getResult().getInfo().getExamination_time();
                String strTime1;
                strTime1 = getStrTime1(time);
                RemoteViews views = lastViews;
                views.setTextViewText(R.id.tv_widget_day, strTime1 + "  " + result.getResult().getInfo().getWeek());
                appWidgetManager.updateAppWidget(appWidgetId, views);
                // The test is strictly greater: with an exam time of 1000 and nowTime 1001 the
                // ended label shows, but when both are 1000 getComputeDay(1000, 1000) is shown
                // instead.
                if (nowTime > result.getResult().getInfo().getExamination_time()) {
                    RemoteViews views2 = lastViews;
                    views2.setTextViewText(R.id.tv_widget_day, "考试已结束");
                    appWidgetManager.updateAppWidget(appWidgetId, views2);
                } else {
                    //考试未结束，显示距离考试天数
                    RemoteViews views2 = lastViews;
                    views2.setTextViewText(R.id.tv_widget_day, "" + ToComputeUtils.getComputeDay(result.getResult().getInfo().getExamination_time(), nowTime));
                    appWidgetManager.updateAppWidget(appWidgetId, views2);
                }
            } else {  // 已定具体考试时间，时间已统一 显示距离考试天数
                // The day count is written and sent first, then kept or replaced by the ended
                // label under the same strict comparison as above.
                RemoteViews views2 = lastViews;
                views2.setTextViewText(R.id.tv_widget_day, "" + ToComputeUtils.getComputeDay(result.getResult().getInfo().getExamination_time(), nowTime));
                appWidgetManager.updateAppWidget(appWidgetId, views2);
                if (nowTime > result.getResult().getInfo().getExamination_time()) {
                    RemoteViews views1 = lastViews;
                    views1.setTextViewText(R.id.tv_widget_day, "考试已结束");
                    appWidgetManager.updateAppWidget(appWidgetId, views1);
                } else {
                    RemoteViews views1 = lastViews;
                    views1.setTextViewText(R.id.tv_widget_day, "" + ToComputeUtils.getComputeDay(result.getResult().getInfo().getExamination_time(), nowTime));
                    appWidgetManager.updateAppWidget(appWidgetId, views1);
                }
            }
        }
    }

    private static void initListener(Context context, RemoteViews views, HomeCalendarResult result) {
        // Opens CalendarDetailsActivity for the exam in the response. The uid and both ids are put
        // in as strings, not numbers.
        Intent intent = new Intent(context, CalendarDetailsActivity.class);
        intent.putExtra("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        intent.putExtra("id", result.getResult().getInfo().getExamination_id() + "");
        intent.putExtra("user_examination_id", result.getResult().getInfo().getUser_examination_id() + "");

        // Request code 0 is fixed, so every call asks for the same PendingIntent slot and
        // refreshes its extras.
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The tap target is color_bg_rl. The PendingIntent is only added to views and reaches the
        // widget when the caller sends them.
        views.setOnClickPendingIntent(R.id.color_bg_rl, pi);

    }

    @Override
    public void onEnabled(Context context) {
        // super.onEnabled and initData run only if this instance already holds a response;
        // otherwise enabling does nothing here.
        if (result != null) {
            super.onEnabled(context);
            initData(context);
        }
    }


    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // onDisabled follows the removal of the last instance of this widget, so the service
        // started in updateAppWidget is stopped at that point.
        Intent intent = new Intent(context, WidgetService.class);
        context.stopService(intent);
    }

    // widget服务是否运行
    public boolean isServiceRunning(final Context context, final String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().
                getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at no more than 30 running services and matches by substring, so a className such
        // as WidgetService also matches any longer name containing it. An empty list returns false
        // early.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().contains(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /*：时间戳转换*/
    public static String getStrTime(String cc_time) {
        // Formats in the device's default time zone and locale. Long.valueOf throws
        // NumberFormatException for text that is not a whole number, such as "12.5".
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        String re_StrTime;
        // 例如：cc_time=1291778220
        long lcc_time = Long.valueOf(cc_time);
        // Seconds become milliseconds for Date: 1291778220 becomes 1291778220000.
        re_StrTime = formatter.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }

    public static String getStrTime1(String cc_time) {
        // Month and day with two digits each, then the full weekday name in the default locale:
        // month 3, day 7 renders as "03/07" followed by the weekday.
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd EEEE");
        String re_StrTime;
        // 例如：cc_time=1291778220
        long lcc_time = Long.valueOf(cc_time);
        // Same seconds-to-milliseconds step as getStrTime, so a value already in milliseconds
        // would land a thousand times too far in the future.
        re_StrTime = formatter.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }

}
