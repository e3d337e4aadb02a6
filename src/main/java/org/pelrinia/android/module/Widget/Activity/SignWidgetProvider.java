/*
 * Draws a home-screen widget that shows a sign text over a background chosen in stored settings.
 * onUpdate runs, for each widget id, updateAppWidget and then initData. updateAppWidget starts
 * SignWidgetService and draws the first type-1 settings entry with updateCacheSet, or the default
 * background with showDefaultBg; both record the views in lastViews. It then subscribes once per
 * id to UpdateAppWidgetMsg, whose type-1 events redraw from the settings. initData fetches the
 * sign text, caches it in the static sign and adds it to lastViews, so it depends on
 * updateCacheSet having run first.
 */
package org.pelrinia.android.module.Widget.Activity;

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

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.UpdateAppWidgetMsg;
import org.pelrinia.android.lib.model.AppWidgetUiManager;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.lib.utils.BitmapHelper;
import org.pelrinia.android.module.Timing.Model.RecordSignBean;
import org.pelrinia.android.module.Widget.Adapter.SignWidgetService;
import org.pelrinia.android.module.Widget.Model.AppWidgetSetInfo;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class SignWidgetProvider extends AppWidgetProvider {
    /**
     * Id of the widget handled by the latest updateAppWidget call; updateCacheSet and
     * showDefaultBg send their views to it, and initData copies it when the request starts.
     */
    private int appWidgetId;
    /** Ids that already have their bus subscription in this process. */
    private static final Set<Integer> subscribedIds = new HashSet<>();
    /** The views last sent in full (the background and colour); the sign text is added to them. */
    private RemoteViews lastViews;
    /** The sign text last loaded, added again when the settings change. */
    private static String sign;
    /**
     * Starts SignWidgetService, draws the current settings once, then registers for
     * settings-change events (once per id). From API 26 a service started while the app may be in the background must go
     * through startForegroundService, or the platform refuses the start.
     */
    private void updateAppWidget(final Context context, int appWidgetId) {
        // Must be set before updateCacheSet, which sends to this field rather than taking the id
        // as an argument.
        this.appWidgetId = appWidgetId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, SignWidgetService.class));
        } else {
            context.startService(new Intent(context, SignWidgetService.class));
        }
        // Runs on every update, even for ids that are already subscribed, so each onUpdate redraws
        // from the current settings and refills lastViews before initData uses it.
        updateCacheSet(context);
        // Each id subscribes once in this process; later updates of the id reuse its subscription.
        if (!subscribedIds.add(appWidgetId)) return;
        // The callback keeps the context and the id parameter passed to this call, so each
        // subscription redraws only its own widget. Nothing in this class removes an id from
        // subscribedIds.
        BusProvider.getBus().subscribe(UpdateAppWidgetMsg.class, new RxBus.Callback<UpdateAppWidgetMsg>() {
            @Override
            public void onEvent(UpdateAppWidgetMsg updateAppWidgetMsg) {
                // Only type-1 messages redraw this widget; other types are ignored.
                if(updateAppWidgetMsg.getType()==1){
                    AppWidgetUiManager manager = AppWidgetUiManager.getInstance(context);
                    if(!TextUtils.isEmpty(manager.getAppWidgetList())) {
                        // The settings are read again for each event, so changes saved after the
                        // subscription was made are picked up.
                        List<AppWidgetSetInfo> list = JSON.parseArray(manager.getAppWidgetList(), AppWidgetSetInfo.class);
                        if (list != null && list.size() > 0) {
                            for(int i=0;i<list.size();i++){
                                if(list.get(i).getType()==1){
                                    // Fresh views are built here and are not stored in lastViews;
                                    // the background and text-colour steps repeat those in
                                    // updateCacheSet.
                                    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget_sign);
                                    // An image file path takes precedence over a background
                                    // resource. A colour_bg of 0 means none is set, and this
                                    // callback then puts on the default background.
                                    if (!TextUtils.isEmpty(list.get(i).getImgPath())) {
                                        Bitmap bitmap = BitmapFactory.decodeFile(list.get(i).getImgPath());
                                        views.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getRoundedBitmap(bitmap, 30, list.get(i).getAlpha()));
                                    } else if (list.get(i).getColor_bg() != 0) {
                                        // Resource backgrounds are handled only when they are
                                        // gradients, which are drawn to a bitmap and rounded;
                                        // other drawable types leave the image view as the layout
                                        // declares it.
                                        if(list.get(i).isRes()){
                                            Drawable backgroundDrawable = context.getResources().getDrawable(list.get(i).getColor_bg());
                                            if (backgroundDrawable instanceof GradientDrawable) {
                                                Bitmap bitmap = BitmapHelper.getInstance().getBitmapGradient(list.get(i).getColor_bg(), context);
                                                if (bitmap != null) {
                                                    views.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getRoundedBitmap(bitmap, 30,list.get(i).getAlpha()));
                                                }else{
                                                    views.setImageViewResource(R.id.app_widget_img, list.get(i).getColor_bg());
                                                }
                                            }
                                        }else {
                                            // Non-resource backgrounds get only the alpha applied,
                                            // not rounding; gradients are rendered, and bitmap or
                                            // nine-patch drawables are converted to a bitmap
                                            // first.
                                            Drawable backgroundDrawable = context.getResources().getDrawable(list.get(i).getColor_bg());
                                            if (backgroundDrawable instanceof GradientDrawable) {
                                                Bitmap bitmap = BitmapHelper.getInstance().getBitmapGradient(list.get(i).getColor_bg(), context);
                                                if (bitmap != null) {
                                                    views.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getAlphaBitmap(bitmap, list.get(i).getAlpha()));
                                                }else{
                                                    views.setImageViewResource(R.id.app_widget_img, list.get(i).getColor_bg());
                                                }
                                            } else if (backgroundDrawable instanceof BitmapDrawable || backgroundDrawable instanceof NinePatchDrawable) {
                                                Bitmap bitmap = BitmapHelper.getInstance().drawable2Bitmap(backgroundDrawable);
                                                if (bitmap != null) {
                                                    views.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getAlphaBitmap(bitmap, list.get(i).getAlpha()));
                                                }else{
                                                    views.setImageViewResource(R.id.app_widget_img, list.get(i).getColor_bg());
                                                }
                                            }
                                        }
                                    } else {
                                        views.setImageViewResource(R.id.app_widget_img, R.drawable.app_widget_bg3);
                                        // setInt calls ImageView.setImageAlpha through the
                                        // RemoteViews reflection path; the value lies in the 0 to
                                        // 255 alpha range.
                                        views.setInt(R.id.app_widget_img, "setImageAlpha", 205);
                                    }
                                    if (!TextUtils.isEmpty(list.get(i).getColorTextStr())) {
                                        // Color.parseColor accepts forms such as #RRGGBB or
                                        // #AARRGGBB and throws on text it cannot read.
                                        views.setTextColor(R.id.app_widget_sign_tv, Color.parseColor(list.get(i).getColorTextStr()));
                                    }
                                    // sign stays null until a fetch succeeds; after that, the last
                                    // text survives settings changes because it is static.
                                    if (sign != null) {
                                        views.setTextViewText(R.id.app_widget_sign_tv, sign);
                                    }
                                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                                    appWidgetManager.updateAppWidget(appWidgetId, views);
                                    // Only the first type-1 entry is applied. For entries typed
                                    // [2, 1, 1], index 1 is drawn and index 2 is never read.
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
     * Applies the first type-1 entry of the stored settings to the widget in appWidgetId.
     * showDefaultBg is used when the settings string is empty or parses to null or an empty list.
     * It is also used when no entry has type 1; a type-1 entry with neither an image path nor a
     * background gets the same default background on its own views.
     */
    private void updateCacheSet(Context context) {

        AppWidgetUiManager manager = AppWidgetUiManager.getInstance(context);
        if(!TextUtils.isEmpty(manager.getAppWidgetList())){
            List<AppWidgetSetInfo> list = JSON.parseArray(manager.getAppWidgetList(),AppWidgetSetInfo.class);
            if(list!=null && list.size()>0){
                // Stays true only if the loop finds no type-1 entry, which sends the code to the
                // default background after the loop.
                boolean isShowDefaultBg = true;
                for(int i=0;i<list.size();i++){
                    if(list.get(i).getType()==1){
                        //type=1是签名
                        isShowDefaultBg = false;
                        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget_sign);
                        if (!TextUtils.isEmpty(list.get(i).getImgPath())) {
                            Bitmap bitmap = BitmapFactory.decodeFile(list.get(i).getImgPath());
                            // getRoundedBitmap receives the radius 30 and the entry's alpha; the
                            // file is decoded again on every update.
                            views.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getRoundedBitmap(bitmap, 30, list.get(i).getAlpha()));
                        } else if (list.get(i).getColor_bg() != 0) {
                            if(list.get(i).isRes()){
                                Drawable backgroundDrawable = context.getResources().getDrawable(list.get(i).getColor_bg());
                                if (backgroundDrawable instanceof GradientDrawable) {
                                    Bitmap bitmap = BitmapHelper.getInstance().getBitmapGradient(list.get(i).getColor_bg(), context);
                                    if (bitmap != null) {
                                        views.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getRoundedBitmap(bitmap, 30,list.get(i).getAlpha()));
                                    }else{
                                        views.setImageViewResource(R.id.app_widget_img, list.get(i).getColor_bg());
                                    }
                                }
                            }else {
                                Drawable backgroundDrawable = context.getResources().getDrawable(list.get(i).getColor_bg());
                                if (backgroundDrawable instanceof GradientDrawable) {
                                    Bitmap bitmap = BitmapHelper.getInstance().getBitmapGradient(list.get(i).getColor_bg(), context);
                                    if (bitmap != null) {
                                        views.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getAlphaBitmap(bitmap, list.get(i).getAlpha()));
                                    }else{
                                        views.setImageViewResource(R.id.app_widget_img, list.get(i).getColor_bg());
                                    }
                                } else if (backgroundDrawable instanceof BitmapDrawable || backgroundDrawable instanceof NinePatchDrawable) {
                                    Bitmap bitmap = BitmapHelper.getInstance().drawable2Bitmap(backgroundDrawable);
                                    if (bitmap != null) {
                                        views.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getAlphaBitmap(bitmap, list.get(i).getAlpha()));
                                    }else{
                                        views.setImageViewResource(R.id.app_widget_img, list.get(i).getColor_bg());
                                    }
                                }
                            }
                        }else{
                            // Neither an image path nor a background is set for the type-1 entry:
                            // the default background goes on these views, which are sent below.
                            views.setImageViewResource(R.id.app_widget_img, R.drawable.app_widget_bg3);
                            views.setInt(R.id.app_widget_img, "setImageAlpha", 205);
                        }
                        if (!TextUtils.isEmpty(list.get(i).getColorTextStr())) {
                            views.setTextColor(R.id.app_widget_sign_tv, Color.parseColor(list.get(i).getColorTextStr()));
                        }
                        // Recorded before sending, so initData can later add the sign text to
                        // exactly these views.
                        lastViews = views;
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                        appWidgetManager.updateAppWidget(appWidgetId, views);
                        // Stops after the first type-1 entry, as the event callback also does.
                        break;
                    }
                }
                // Reached with the flag still true when the list has entries but none has type 1,
                // for example types [2, 3].
                if(isShowDefaultBg){
                    showDefaultBg(context);
                }
            }else {
                showDefaultBg(context);
            }
        }else {
            showDefaultBg(context);
        }
    }

    /**
     * Builds the default background at alpha 205, using the same gradient and bitmap conversions
     * as the settings path and falling back to the plain resource when conversion gives null. If
     * the drawable is of another type, the image view keeps its layout image. It also records
     * lastViews so that the sign text can be added later.
     */
    private void showDefaultBg(Context context){
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget_sign);
                Drawable backgroundDrawable = context.getResources().getDrawable(R.drawable.app_widget_bg3);
                if (backgroundDrawable instanceof GradientDrawable) {
                    Bitmap bitmap = BitmapHelper.getInstance().getBitmapGradient(R.drawable.app_widget_bg3, context);
                    if (bitmap != null) {
                        views.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getAlphaBitmap(bitmap, 205));
                    }else{
                        views.setImageViewResource(R.id.app_widget_img, R.drawable.app_widget_bg3);
                    }
                } else if (backgroundDrawable instanceof BitmapDrawable || backgroundDrawable instanceof NinePatchDrawable) {
                    Bitmap bitmap = BitmapHelper.getInstance().drawable2Bitmap(backgroundDrawable);
                    if (bitmap != null) {
                        views.setImageViewBitmap(R.id.app_widget_img, BitmapHelper.getInstance().getAlphaBitmap(bitmap, 205));
                    }else{
                        views.setImageViewResource(R.id.app_widget_img, R.drawable.app_widget_bg3);
                    }
                }
        lastViews = views;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Sends to the appWidgetId field, which updateAppWidget set just before.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class turns update, delete, enable, disable, restore and options broadcasts
        // into the callbacks below.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        // The base onUpdate does nothing itself; the work happens in the loop.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // 每个Widget都执行更新
        for (int i = 0; i < appWidgetIds.length; i++) {
            // The order matters: updateAppWidget sets the appWidgetId field and lastViews, and
            // initData reads both.
            updateAppWidget(context, appWidgetIds[i]);
            // One network request is made per id. With ids [5, 7], the first request captures 5
            // and the second captures 7.
            initData(context);
        }
    }

    /**
     * Loads the sign text and writes it onto the last fully drawn views.
     */
    private void initData(final Context context) {
        // Copied at call time because the field changes when onUpdate moves to the next id before
        // the response arrives.
        final int widgetId = appWidgetId;
        Api.getService(context)
                .getRecordShareSign()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<RecordSignBean>(context) {
                    // Failures are ignored, so the widget keeps its previous text and sign keeps
                    // its last value.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(final RecordSignBean data) {
                        // A null result or empty text leaves both sign and the widget unchanged.
                        if (data.getResult() != null) {
                            if(!TextUtils.isEmpty(data.getResult().getStr())){
                                // The text goes onto the views last sent in full, so the widget
                                // keeps the background and colour set by the other update paths.
                                sign = data.getResult().getStr();
                                // This is the same object as lastViews, not a copy. The text
                                // action is added to it, so any later send of lastViews also
                                // carries this text.
                                RemoteViews views = lastViews;
                                views.setTextViewText(R.id.app_widget_sign_tv, data.getResult().getStr());
                                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                                // Sends to the id captured at request time, not to the current
                                // field.
                                appWidgetManager.updateAppWidget(widgetId, views);
                            }
                        }
                    }
                });
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Only the base behaviour runs; the ids in subscribedIds and the cached sign stay as they
        // are.
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        // No extra work is done when the first instance of this widget is added.
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        // No extra work is done when the last instance is removed, so SignWidgetService is not
        // stopped here.
        super.onDisabled(context);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        // Restored ids are not redrawn here; they wait for the next onUpdate.
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // Size changes are not handled, so the widget keeps the views it was last sent.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }
}
