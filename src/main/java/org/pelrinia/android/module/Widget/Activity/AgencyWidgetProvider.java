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
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSON;
import com.blankj.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.UpdateAppWidgetMsg;
import org.pelrinia.android.lib.model.AppWidgetUiManager;
import org.pelrinia.android.lib.utils.BitmapHelper;
import org.pelrinia.android.module.Main.Activity.MainActivity;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.pelrinia.android.module.Timing.Model.TimeTodoResult;
import org.pelrinia.android.module.Widget.Adapter.ListWidgetService;
import org.pelrinia.android.module.Widget.Model.AppWidgetSetInfo;
import org.melrodor.mvp.event.BusProvider;

/**
 * 多任务小组件(待办事项)
 */
public class AgencyWidgetProvider extends AppWidgetProvider {

    private Context mContext;
    public static final String CHANGE_IMAGE = "com.example.joy.action.CHANGE_IMAGE";

    /**
     * Holds the id last passed to updateAppWidget; updateCacheSet and showDefaultBg push their
     * views to this id, so it must be set before either runs.
     */
    private int appWidgetId;
    /**
     * Kept from onUpdate and updateAppWidget, though the drawing code fetches
     * AppWidgetManager.getInstance(context) itself.
     */
    AppWidgetManager appWidgetManager;
    private static final String TAG = "AgencyWidgetProvider";

    private Timer timer;
    private int outerRadiusRat;

    private List<TimeTodoList> mList = new ArrayList<>();
    private TimeTodoResult.ResultBean result;
    /**
     * Holds the ids drawn by this provider object, added in updateAppWidget and removed in
     * onDeleted; as an instance field it lasts only as long as the object the system creates to
     * handle a broadcast.
     */
    private  Set<Integer> set = new HashSet<>();
    /** Ids that already have a bus subscription in this process. */
    private static final Set<Integer> subscribedIds = new HashSet<>();
    /**
     * The order matters here: the fields are set before updateCacheSet because that method and
     * showDefaultBg read appWidgetId to know which widget to redraw.
     */
    void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                         int appWidgetId) {
        this.appWidgetManager = appWidgetManager;
        this.appWidgetId = appWidgetId;
        set.add(appWidgetId);
        mContext = context;
        updateCacheSet(context);


        // From Android O a background app may not start a plain service, so the foreground variant
        // is used there, which requires the service to call startForeground shortly after it
        // starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, ListWidgetService.class));
        } else {
            context.startService(new Intent(context, ListWidgetService.class));
        }
    }

    /**
     * Builds views from the first saved entry of type 0. When the saved string is empty, parses to
     * null or an empty list, or has no type-0 entry, showDefaultBg draws instead. Example: for
     * [type 1, type 0 with no image path and isRes colour set], the loop skips the first entry,
     * draws the second's gradient and stops at the break.
     */
    private void updateCacheSet(Context context) {
        AppWidgetUiManager appWidgetUiManager = AppWidgetUiManager.getInstance(context);
        if (!TextUtils.isEmpty(appWidgetUiManager.getAppWidgetList())){
            List<AppWidgetSetInfo> appWidgetSetInfoList = JSON.parseArray(appWidgetUiManager.getAppWidgetList(), AppWidgetSetInfo.class);
            if (appWidgetSetInfoList != null && appWidgetSetInfoList.size() > 0){
                // Stays true until a type-0 entry is drawn, which is how the no-match case reaches
                // showDefaultBg.
                Boolean isDefaultSet = true;

                //只记录一个小部件
                for(int i = 0; i<appWidgetSetInfoList.size(); i++){
                    if (appWidgetSetInfoList.get(i).getType() == 0){
                        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_agency_provider);
                        // A non-empty image path overrides every colour setting of the entry.
                        if (!TextUtils.isEmpty(appWidgetSetInfoList.get(i).getImgPath())){
                            // decodeFile returns null when the file is missing or is not a
                            // decodable image, and that null goes straight to getRoundedBitmap.
                            Bitmap bitmapWidget = BitmapFactory.decodeFile(appWidgetSetInfoList.get(i).getImgPath());
                            Bitmap bitmap = BitmapHelper.getInstance().getRoundedBitmap(bitmapWidget,
                                    20, appWidgetSetInfoList.get(i).getAlpha());
                            remoteViews.setImageViewBitmap(R.id.app_widget_img, bitmap);
                        } else {
                            // Resource ids are never 0, so 0 here means no background resource was
                            // saved.
                            if (appWidgetSetInfoList.get(i).getColor_bg() != 0){
                                // With isRes, color_bg is drawn only when it is a
                                // GradientDrawable, using getBitmapGradient with 330 and 155 and
                                // then getRoundedBitmap with the entry's alpha; any other drawable
                                // type leaves the layout's image in place.
                                if (appWidgetSetInfoList.get(i).isRes()){
                                    Drawable drawable = context.getResources().getDrawable(appWidgetSetInfoList.get(i).getColor_bg());
                                    if (drawable instanceof GradientDrawable) {
                                        Bitmap bitmap = BitmapHelper.getInstance().getBitmapGradient(appWidgetSetInfoList.get(i).getColor_bg(), context, 330, 155);
                                        if (bitmap != null) {
                                            remoteViews.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getRoundedBitmap(bitmap,
                                                    20, appWidgetSetInfoList.get(i).getAlpha()));
                                        } else {
                                            // If the gradient gives no bitmap, the resource is
                                            // shown directly, without the saved alpha.
                                            remoteViews.setImageViewResource(R.id.app_widget_img, appWidgetSetInfoList.get(i).getColor_bg());
                                        }
                                    }
                                } else {
                                    // Without isRes, img_bg is read instead of color_bg. A
                                    // gradient only gets the alpha, with no rounding, while bitmap
                                    // and nine-patch drawables are converted to a bitmap first.
                                    Drawable drawable = context.getResources().getDrawable(appWidgetSetInfoList.get(i).getImg_bg());
                                    if (drawable instanceof GradientDrawable) {
                                        Bitmap bitmap = BitmapHelper.getInstance().getBitmapGradient(appWidgetSetInfoList.get(i).getImg_bg(), context);
                                        if (bitmap != null) {
                                            remoteViews.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getAlphaBitmap(bitmap,
                                                    appWidgetSetInfoList.get(i).getAlpha()));
                                        } else {
                                            remoteViews.setImageViewResource(R.id.app_widget_img, appWidgetSetInfoList.get(i).getImg_bg());
                                        }
                                    } else if (drawable instanceof BitmapDrawable || drawable instanceof NinePatchDrawable) {
                                        Bitmap bitmap = BitmapHelper.getInstance().drawable2Bitmap(drawable);
                                        if (bitmap != null) {
                                            remoteViews.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getAlphaBitmap(bitmap,
                                                    appWidgetSetInfoList.get(i).getAlpha()));
                                        } else {
                                            remoteViews.setImageViewResource(R.id.app_widget_img, appWidgetSetInfoList.get(i).getImg_bg());
                                        }
                                    }

                                }
                            } else {
                                // No colour chosen: the default background is set on the views
                                // built for this entry, which are sent at the end of the entry.
                                remoteViews.setImageViewResource(R.id.app_widget_img, R.drawable.app_widget_todo_bg5);
                                // setImageAlpha takes 0 to 255, so 205 leaves the image about 80%
                                // opaque (205 / 255 ≈ 0.80).
                                remoteViews.setInt(R.id.app_widget_img, "setImageAlpha", 205);
                            }
                        }
                        // parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
                        // IllegalArgumentException for any other text, and nothing here catches
                        // it.
                        if (!TextUtils.isEmpty(appWidgetSetInfoList.get(i).getColorTextStr())) {
                            remoteViews.setTextColor(R.id.tv_title_name, Color.parseColor(appWidgetSetInfoList.get(i).getColorTextStr()));
                        }
                        Intent intentTitle = new Intent(context, MainActivity.class);
                        // FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent before
                        // making this one, so a copy handed out earlier stops working.
                        PendingIntent pendingIntentTitle = PendingIntent.getActivity(context, 0, intentTitle, PendingIntent.FLAG_CANCEL_CURRENT);
                        remoteViews.setOnClickPendingIntent(R.id.ll_widget_all, pendingIntentTitle);

                        // setRemoteAdapter expects an intent for a RemoteViewsService; the rows
                        // come from ListWidgetService, the same service updateAppWidget starts.
                        Intent intentService = new Intent(context, ListWidgetService.class);
                        //将服务bind给ListView
                        remoteViews.setRemoteAdapter(R.id.lv_widget_list, intentService);
                        //这个必须设置, 当ListView的内容全部被移除后就会显示
                        remoteViews.setEmptyView(R.id.lv_widget_list, R.id.tv_provider_title);
                        Intent piIntent = new Intent(context, TodoDialogActivity.class);
                        PendingIntent pi = PendingIntent.getActivity(context, 1, piIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                        remoteViews.setPendingIntentTemplate(R.id.lv_widget_list, pi);

                        // Replaces the whole view set of appWidgetId, and the break then ends the
                        // search at this entry.
                        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews);

                        isDefaultSet = false;
                        break;
                    }
                }

                if (isDefaultSet){
                    showDefaultBg(context);
                }
            } else {
                showDefaultBg(context);
            }


        } else {
            showDefaultBg(context);
        }
    }

    /**
     * Draws the fallback for the widget in appWidgetId: app_widget_todo_bg5 at alpha 205, plus the
     * same click targets and list binding that a saved entry gets.
     */
    private void showDefaultBg(Context context){
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_agency_provider);
        Drawable drawable = context.getResources().getDrawable(R.drawable.app_widget_todo_bg5);
        // Gradient, bitmap and nine-patch drawables are turned into a bitmap so the 205 alpha can
        // be applied. If conversion gives null, the resource is set as it is at full opacity, and
        // any other drawable type leaves the layout's image.
        if (drawable instanceof GradientDrawable) {
            Bitmap bitmap = BitmapHelper.getInstance().getBitmapGradient(R.drawable.app_widget_todo_bg5, context);
            if (bitmap != null) {
                remoteViews.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getAlphaBitmap(bitmap, 205));
            } else {
                remoteViews.setImageViewResource(R.id.app_widget_img, R.drawable.app_widget_todo_bg5);
            }
        } else if (drawable instanceof BitmapDrawable || drawable instanceof NinePatchDrawable) {
            Bitmap bitmap = BitmapHelper.getInstance().drawable2Bitmap(drawable);
            if (bitmap != null) {
                remoteViews.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getAlphaBitmap(bitmap, 205));
            } else {
                remoteViews.setImageViewResource(R.id.app_widget_img, R.drawable.app_widget_todo_bg5);
            }
        }
        Intent in = new Intent(context, MainActivity.class);
        PendingIntent piTitle = PendingIntent.getActivity(context, 0, in, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.ll_widget_all, piTitle);
        Intent i = new Intent(context, ListWidgetService.class);
        //将服务bind给ListView
        remoteViews.setRemoteAdapter(R.id.lv_widget_list, i);
        //这个必须设置, 当ListView的内容全部被移除后就会显示
        remoteViews.setEmptyView(R.id.lv_widget_list, R.id.tv_provider_title);
        Intent piIntent = new Intent(context, TodoDialogActivity.class);
        PendingIntent pi = PendingIntent.getActivity(context, 1, piIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setPendingIntentTemplate(R.id.lv_widget_list, pi);
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * Resizing only reaches the base class, so the views stay as they were last drawn.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                          int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId,
                newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            // unregister runs once per id in the array, each time for this same provider object.
            BusProvider.getBus().unregister(this);

            set.remove(appWidgetId);


        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    /**
     * 当Widget更新的时候，该方法被调用 更新桌面插件
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Stored before the loop so updateAppWidget and later code see the manager from this
        // update.
        this.appWidgetManager = appWidgetManager;

        // For each id, the widget is drawn now, then a bus subscription is added so later setting
        // changes redraw it. Only one subscription is added per id in this process.
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
            // Set.add returns false when the id is already present, so a repeat onUpdate redraws
            // without subscribing again. Example: onUpdate([5, 7]) then onUpdate([5]) draws 5
            // twice and 7 once, but subscribes each only once.
            if (!subscribedIds.add(appWidgetId)) continue;

            // The callback captures this call's context and the loop's appWidgetId, so it keeps
            // targeting that id whatever later happens to the provider's fields.
            BusProvider.getBus().subscribe(UpdateAppWidgetMsg.class, new RxBus.Callback<UpdateAppWidgetMsg>() {
                @Override
                public void onEvent(UpdateAppWidgetMsg updateAppWidgetMsg) {
                    // Only type 0 messages cause a redraw; every other type is ignored.
                    if (0 == updateAppWidgetMsg.getType()) {
                        AppWidgetUiManager appWidgetUiManager = AppWidgetUiManager.getInstance(context);
                        if (!TextUtils.isEmpty(appWidgetUiManager.getAppWidgetList())){
                            List<AppWidgetSetInfo> appWidgetSetInfoList = JSON.parseArray(appWidgetUiManager.getAppWidgetList(), AppWidgetSetInfo.class);
                            // Unlike updateCacheSet, this path has no default. An empty list or no
                            // type-0 entry sends nothing, and an entry with no image path and
                            // colour 0 sends views whose image is the layout's own.
                            if (appWidgetSetInfoList != null && appWidgetSetInfoList.size() > 0){

                                //只记录一个小部件
                                for(int i = 0; i<appWidgetSetInfoList.size(); i++){
                                    if (appWidgetSetInfoList.get(i).getType() == 0){
                                        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_agency_provider);
                                        if (!TextUtils.isEmpty(appWidgetSetInfoList.get(i).getImgPath())){
                                            Bitmap bitmapWidget = BitmapFactory.decodeFile(appWidgetSetInfoList.get(i).getImgPath());
                                            Bitmap bitmap = BitmapHelper.getInstance().getRoundedBitmap(bitmapWidget,
                                                    20, appWidgetSetInfoList.get(i).getAlpha());
                                            remoteViews.setImageViewBitmap(R.id.app_widget_img, bitmap);
                                        } else {
                                            if (appWidgetSetInfoList.get(i).getColor_bg() != 0){
                                                if (appWidgetSetInfoList.get(i).isRes()){
                                                    Drawable drawable = context.getResources().getDrawable(appWidgetSetInfoList.get(i).getColor_bg());
                                                    if (drawable instanceof GradientDrawable) {
                                                        Bitmap bitmap = BitmapHelper.getInstance().getBitmapGradient(appWidgetSetInfoList.get(i).getColor_bg(), context, 330, 155);
                                                        if (bitmap != null) {
                                                            remoteViews.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getRoundedBitmap(bitmap,
                                                                    20, appWidgetSetInfoList.get(i).getAlpha()));
                                                        } else {
                                                            remoteViews.setImageViewResource(R.id.app_widget_img, appWidgetSetInfoList.get(i).getColor_bg());
                                                        }
                                                    }
                                                } else {
                                                    Drawable drawable = context.getResources().getDrawable(appWidgetSetInfoList.get(i).getImg_bg());
                                                    if (drawable instanceof GradientDrawable) {
                                                        Bitmap bitmap = BitmapHelper.getInstance().getBitmapGradient(appWidgetSetInfoList.get(i).getImg_bg(), context);
                                                        if (bitmap != null) {
                                                            remoteViews.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getAlphaBitmap(bitmap,
                                                                    appWidgetSetInfoList.get(i).getAlpha()));
                                                        } else {
                                                            remoteViews.setImageViewResource(R.id.app_widget_img, appWidgetSetInfoList.get(i).getImg_bg());
                                                        }
                                                    } else if (drawable instanceof BitmapDrawable || drawable instanceof NinePatchDrawable) {
                                                        Bitmap bitmap = BitmapHelper.getInstance().drawable2Bitmap(drawable);
                                                        if (bitmap != null) {
                                                            remoteViews.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getAlphaBitmap(bitmap,
                                                                    appWidgetSetInfoList.get(i).getAlpha()));
                                                        } else {
                                                            remoteViews.setImageViewResource(R.id.app_widget_img, appWidgetSetInfoList.get(i).getImg_bg());
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                        if (!TextUtils.isEmpty(appWidgetSetInfoList.get(i).getColorTextStr())) {
                                            remoteViews.setTextColor(R.id.tv_title_name, Color.parseColor(appWidgetSetInfoList.get(i).getColorTextStr()));
                                        }
                                        Intent intentTitle = new Intent(context, MainActivity.class);
                                        PendingIntent pendingIntentTitle = PendingIntent.getActivity(context, 0, intentTitle, PendingIntent.FLAG_CANCEL_CURRENT);
                                        remoteViews.setOnClickPendingIntent(R.id.ll_widget_all, pendingIntentTitle);

                                        Intent intent = new Intent(context, ListWidgetService.class);
                                        //将服务bind给ListView
                                        remoteViews.setRemoteAdapter(R.id.lv_widget_list, intent);
                                        //这个必须设置, 当ListView的内容全部被移除后就会显示
                                        remoteViews.setEmptyView(R.id.lv_widget_list, R.id.tv_provider_title);
                                        Intent piIntent = new Intent(context, TodoDialogActivity.class);
                                        PendingIntent pi = PendingIntent.getActivity(context, 1, piIntent,
                                                PendingIntent.FLAG_UPDATE_CURRENT);
                                        remoteViews.setPendingIntentTemplate(R.id.lv_widget_list, pi);

                                        // Uses the captured loop id, not the appWidgetId field, so
                                        // each subscription updates only its own widget.
                                        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews);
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
     * 接受广播的地方
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The base onReceive is what routes update, delete, enable, disable, options and restore
        // broadcasts to the callbacks above, so this call must stay.
        super.onReceive(context, intent);

    }

    /**
     * 判断服务是否处于运行状态
     */
    public boolean isServiceRunning(Context context, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at no more than 30 running services; from Android O this call reports only the
        // caller's own services.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
        // An empty list returns false before the loop runs.
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            // The match is a substring test: "ListWidgetService" matches
            // org.pelrinia.android.module.Widget.Adapter.ListWidgetService, and it would also
            // match any longer class name containing it.
            if (serviceList.get(i).service.getClassName().contains(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

}
