/*
 * Feeds a home-screen list widget with the user's timing to-do items, fetched from the server for
 * the logged-in account. The service hands each bind a ListRemoteViewsFactory. That factory arms a
 * five-minute restart alarm, loads the data and listens on the event bus for reload or redraw
 * requests. Each server response is stored in the shared result field and in mList, and then the
 * widget hosts are told the list changed. The host later calls getCount and getViewAt, which build
 * one row per item from result. A handler also fires every ten seconds and reloads the data when
 * the logged-in account's uid has changed.
 */
package org.pelrinia.android.module.Widget.Adapter;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.alibaba.fastjson.JSON;
import com.blankj.rxbus.RxBus;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.UpdateAppWidgetMsg;
import org.pelrinia.android.lib.Message.receiver.ExaminationBus;
import org.pelrinia.android.lib.model.AppWidgetUiManager;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Timing.Model.TimeTodoInfo;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.pelrinia.android.module.Timing.Model.TimeTodoResult;
import org.pelrinia.android.module.Widget.Activity.AgencyWidgetProvider;
import org.pelrinia.android.module.Widget.Model.AppWidgetSetInfo;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class ListWidgetService extends RemoteViewsService {

    public static final String INITENT_DATA = "extra_data";
    /**
     * Channel ID under which onCreate registers its channel and posts the foreground notification.
     */
    public static final String CHANNEL_ID_STRING = "nyd001";

    private int uid;
    /**
     * 10000 ms, the ten-second delay between handler polls; ALARM_DURATION is 10000 * 30 = 300000
     * ms, a five-minute restart alarm.
     */
    private static final int UPDATE_DURATION = 10000;
    private static final int ALARM_DURATION = UPDATE_DURATION * 30;
    /**
     * The what code of poll messages, which lets onDestroy remove only these messages from the
     * handler.
     */
    private static final int UPDATE_MESSAGE = 1000;
    private ListRemoteViewsFactory.UpdateHandler updateHandler;
    private Timer timer;

    /**
     * The latest server result, shared with the factory. It is null until the first successful
     * response. getViewAt reads rows from it rather than from mList.
     */
    private   TimeTodoResult.ResultBean result;

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ListRemoteViewsFactory(getApplicationContext(), intent);
    }


    private void updateCacheSet() {//更新CacheSet
        AppWidgetUiManager instance = AppWidgetUiManager.getInstance(this);
        if (!TextUtils.isEmpty(instance.getAppWidgetList())) {
            List<AppWidgetSetInfo> appWidgetSetInfos = JSON.parseArray(instance.getAppWidgetList(), AppWidgetSetInfo.class);
            if (appWidgetSetInfos != null && appWidgetSetInfos.size() > 0) {
                boolean canUpdate = false;
                for (int i = 0; i < appWidgetSetInfos.size(); i++) {
                    if (appWidgetSetInfos.get(i).getItemType() == 0) {
                        //更新
                        RemoteViews views = new RemoteViews(getApplicationContext().getPackageName(), R.layout.my_widget_layout_item);
                        if (!TextUtils.isEmpty(appWidgetSetInfos.get(i).getColorTextStr())) {
                            views.setTextColor(R.id.tv_provider_title, Color.parseColor(appWidgetSetInfos.get(i).getColorTextStr()));
                            views.setTextColor(R.id.tv_provider_content, Color.parseColor(appWidgetSetInfos.get(i).getColorTextStr()));
                            views.setTextColor(R.id.tv_right_content, Color.parseColor(appWidgetSetInfos.get(i).getColorTextStr()));
                        }
                        AppWidgetManager manager = AppWidgetManager.getInstance(this);
                        ComponentName componentName = new ComponentName(this, AgencyWidgetProvider.class);
                        manager.updateAppWidget(componentName, views);
                        canUpdate = true;
                        break;
                    }
                }
                if (!canUpdate) {
                    RemoteViews views = new RemoteViews(getApplicationContext().getPackageName(), R.layout.widget_agency_provider);
                    AppWidgetManager manager = AppWidgetManager.getInstance(this);
                    ComponentName componentName = new ComponentName(this, AgencyWidgetProvider.class);
                    manager.updateAppWidget(componentName, views);
                }
            } else {
                RemoteViews views = new RemoteViews(getApplicationContext().getPackageName(), R.layout.widget_agency_provider);
                AppWidgetManager manager = AppWidgetManager.getInstance(this);
                ComponentName componentName = new ComponentName(this, AgencyWidgetProvider.class);
                manager.updateAppWidget(componentName, views);
            }
        } else {
            RemoteViews views = new RemoteViews(getApplicationContext().getPackageName(), R.layout.widget_agency_provider);
            AppWidgetManager manager = AppWidgetManager.getInstance(this);
            ComponentName componentName = new ComponentName(this, AgencyWidgetProvider.class);
            manager.updateAppWidget(componentName, views);
        }
    }


    /**
     * Adapter that the widget host queries for rows. It keeps mList for the row count and reads
     * row content from the service's result.
     */
    private class ListRemoteViewsFactory implements RemoteViewsFactory {

        private final String LOGTAG = "ListWidgetService";
        private final boolean ISLOG = false;

        /**
         * Backs getCount. It is cleared and refilled on every successful response, so it is empty
         * until then.
         */
        private List<TimeTodoList> mList = new ArrayList<>();

        private Context mContext;

        private int position;

        private AppWidgetUiManager instance;

        /**
         * Runs when the service binds. It arms the alarm, starts the first fetch, and then
         * subscribes so that later bus events can trigger a refetch or a redraw.
         */
        public ListRemoteViewsFactory(final Context applicationContext, final Intent intent) {
            mContext = applicationContext;
            instance = AppWidgetUiManager.getInstance(applicationContext);
            AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Intent newIntent = new Intent(getBaseContext(), ListWidgetService.class);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so setting the
            // alarm again replaces the pending alarm instead of adding another.
            PendingIntent sender = PendingIntent.getService(getBaseContext(), 0, newIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // A one-shot wakeup alarm that starts this service again 300000 ms, or five minutes,
            // from now on the elapsed-time clock.
            alarm.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + ALARM_DURATION, sender);
            initData(applicationContext);


            // Both this event and the next one refetch the whole list from the server.
            BusProvider.getBus().subscribe(this, new RxBus.Callback<TimeTodoInfo>() {
                @Override
                public void onEvent(TimeTodoInfo examinationBus) {
                   initData(applicationContext);

                }
            });

            BusProvider.getBus().subscribe(this, new RxBus.Callback<ExaminationBus>() {//推送考试成绩
                @Override
                public void onEvent(ExaminationBus examinationBus) {
                   initData(applicationContext);

                }
            });


            // Type 0 only asks the hosts to re-query the rows with no new fetch, for example to
            // apply a new text colour. Other types are ignored.
            BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateAppWidgetMsg>() {
                @Override
                public void onEvent(UpdateAppWidgetMsg examinationBus) {
                    if (examinationBus.getType() == 0) {
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(ListWidgetService.this);
                        ComponentName componentName = new ComponentName(ListWidgetService.this, AgencyWidgetProvider.class);
                        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
                        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lv_widget_list);
                    }
                }
            });

        }

        @Override
        public int getCount() {

            // The host shows this many rows. With zero rows, getViewAt is never asked.
            return mList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public RemoteViews getLoadingView() {
            return null;
        }

        @Override
        public RemoteViews getViewAt(final int position) {
            // Copies the shared field to a local, so a response arriving during the build cannot
            // swap the list between the reads below.
            final TimeTodoResult.ResultBean result = ListWidgetService.this.result;
            if (result == null || result.getTodo_list() == null || result.getTodo_list().size() == 0) {
                // With no data, an empty row layout is returned in place of a null view.
                return new RemoteViews(mContext.getPackageName(), R.layout.my_widget_layout_item);
            }
            int newPosition = position;
            this.position = position;
            // Clamps out-of-range positions to the last item. For example, with 3 items, positions
            // 3 and 4 both show item 2.
            if (position > result.getTodo_list().size() - 1) {
                newPosition = result.getTodo_list().size() - 1;
            }

            final RemoteViews remoteView = new RemoteViews(mContext.getPackageName(), R.layout.my_widget_layout_item);

            // A fill-in intent that the host merges into the widget's click template when the
            // row's container is tapped, carrying the item's id, name, flag and the whole result.
            final Intent intent = new Intent();
            intent.putExtra("todo_id", result.getTodo_list().get(newPosition).getId());
            intent.putExtra("name", result.getTodo_list().get(newPosition).getName());
            intent.putExtra("is_alone_whitelist", result.getTodo_list().get(newPosition).getIs_alone_whitelist());
            intent.putExtra("todoList", result);
            remoteView.setOnClickFillInIntent(R.id.ll_widget_device, intent);

            remoteView.setTextViewText(R.id.tv_provider_title, result.getTodo_list().get(newPosition).getName() + "");

            String img_url = result.getTodo_list().get(newPosition).getImg_url();
            // Downloads the icon synchronously on this thread. If the URL is null or malformed, or
            // the stream fails, the exception is logged and the row keeps its layout's default
            // image.
            try {
                URL url = new URL(img_url);
                // 打开一个输入流
                InputStream instm = null;
                instm = url.openStream();
                // 根据网络流创建 Bitmap
                Bitmap image = BitmapFactory.decodeStream(instm);
                instm.close();

                remoteView.setImageViewBitmap(R.id.iv_provider_head, image);
            } catch (Exception e) {
                e.printStackTrace();
            }

            StringBuilder builder = new StringBuilder();
         // Minutes are truncated toward zero, so a plan of 25.7 becomes 25.
         int mins = Double.valueOf(result.getTodo_list().get(newPosition).getPlan_minute()).intValue();

            // Builds the subtitle as an optional mode prefix followed by a timer description. For
            // example, strict on, xueba off, timer mode 2 and 25 minutes gives "严格-25分钟".
            if (result.getTodo_list().get(newPosition).getIs_strict_mode() == 1 && result.getTodo_list().get(newPosition).getIs_xueba_mode() == 1) {
                builder.append("严格/学霸-");
            } else if (result.getTodo_list().get(newPosition).getIs_strict_mode() == 1) {
                builder.append("严格-");
            } else if (result.getTodo_list().get(newPosition).getIs_xueba_mode() == 1) {
                builder.append("学霸-");
            }
            // Mode 3 shows the tomato count and its icon. Mode 2 shows the planned minutes. Any
            // other value shows the count-up label and hides the icon.
            if (result.getTodo_list().get(newPosition).getTimer_mode() == 3) {
                builder.append("x" + result.getTodo_list().get(newPosition).getTomato_nums());
                remoteView.setViewVisibility(R.id.item_tomato_img, View.VISIBLE);
            } else if (result.getTodo_list().get(newPosition).getTimer_mode() == 2) {
                builder.append(mins  + "分钟");
                remoteView.setViewVisibility(R.id.item_tomato_img, View.GONE);
            } else {
                builder.append("正计时");
                remoteView.setViewVisibility(R.id.item_tomato_img, View.GONE);
            }
            remoteView.setTextViewText(R.id.tv_provider_content, builder.toString());


            // The first saved widget setting with type 0 supplies the text colour for all three
            // text views. Color.parseColor throws if that string is not a valid colour.
            if (instance != null && !TextUtils.isEmpty(instance.getAppWidgetList())) {
                List<AppWidgetSetInfo> appWidgetSetInfos = JSON.parseArray(instance.getAppWidgetList(), AppWidgetSetInfo.class);
                if (appWidgetSetInfos != null && appWidgetSetInfos.size() > 0) {
                    for (int i = 0; i < appWidgetSetInfos.size(); i++) {
                        if (appWidgetSetInfos.get(i).getType() == 0) {
                            if (!TextUtils.isEmpty(appWidgetSetInfos.get(i).getColorTextStr())) {
                                remoteView.setTextColor(R.id.tv_provider_title, Color.parseColor(appWidgetSetInfos.get(i).getColorTextStr()));
                                remoteView.setTextColor(R.id.tv_provider_content, Color.parseColor(appWidgetSetInfos.get(i).getColorTextStr()));
                                remoteView.setTextColor(R.id.tv_right_content, Color.parseColor(appWidgetSetInfos.get(i).getColorTextStr()));
                            }
                            return remoteView;
                        }
                    }
                }


            }


            return remoteView;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public void onCreate() {
            // Starts the ten-second poll. Each run of updateWidget posts the next one, so this
            // single message keeps the chain going.
            updateHandler = new UpdateHandler();
            Message msg = updateHandler.obtainMessage();
            msg.what = UPDATE_MESSAGE;
            updateHandler.sendMessageDelayed(msg, UPDATE_DURATION);

            NotificationManager mNotificationManager =
                    (NotificationManager) BaseApp.getInstance().getSystemService(NOTIFICATION_SERVICE);
            // On Android O and later, a channel with IMPORTANCE_NONE is created and the service is
            // promoted to the foreground under notification id 1.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID_STRING,
                        getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_NONE);
                mNotificationManager.createNotificationChannel(mChannel);

                Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID_STRING)
                        .build();
                startForeground(1, notification);
            }

        }

        @Override
        public void onDataSetChanged() {

        }

        @Override
        public void onDestroy() {
            // Drops this factory's bus subscriptions, its rows and any pending poll, so nothing
            // calls back after the host lets go of the factory.
            BusProvider.getBus().unregister(this);
            mList.clear();
            updateHandler.removeMessages(UPDATE_MESSAGE);
        }

        private void initData(Context context) {
            // Records the uid being fetched. updateWidget compares against it later to detect an
            // account switch.
            uid = AccountManager.getInstance(context).getAccount().getUid();
            Map map = new HashMap<String, String>();
            map.put("uid", "" + uid);
            Api.getService(context).getTimeTodoList(map)
                    .compose(XApi.<TimeTodoResult>getApiTransformer())
                    .compose(XApi.<TimeTodoResult>getScheduler())
                    .subscribe(new ApiSubscriber<TimeTodoResult>(context) {
                        @Override
                        protected void onFail(NetError error) {
                            // On failure only a log line is written, and result and mList keep
                            // their previous contents.
                            Log.i("-----------", "请检查网络");
                        }

                        @Override
                        public void onNext(TimeTodoResult timeTodoResult) {
                            // Sets result before rebuilding mList. Both change on the same
                            // callback, so getCount and getViewAt see matching data once the hosts
                            // are notified below.
                            result = timeTodoResult.getResult();


                            mList.clear();
                            if (timeTodoResult.getResult() == null) {
                                Log.i(",", "没有考试信息");
                            } else {
                                if (timeTodoResult.getResult().getTodo_list() != null && timeTodoResult.getResult().getTodo_list().size() > 0) {
                                    mList.addAll(timeTodoResult.getResult().getTodo_list());
                                }
                            }
                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(ListWidgetService.this);
                            ComponentName componentName = new ComponentName(ListWidgetService.this, AgencyWidgetProvider.class);
                            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
                            // Makes every host of this widget call onDataSetChanged and then
                            // re-read getCount and getViewAt for the list view.
                            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lv_widget_list);
                        }
                    });


        }


        private void updateWidget() {
            Log.e("xxxxxxxxxxxxxx",   "updateWidget: uid="+uid+" "+(AccountManager.getInstance(mContext).checkLogin()&&uid!=AccountManager.getInstance(mContext).getAccount().getUid()));
            //更新数据
            if (AccountManager.getInstance(mContext).checkLogin()&&uid!=AccountManager.getInstance(mContext).getAccount().getUid()){
                initData(mContext);
            }
            // Posts the next poll, whether or not a fetch happened.
            Message msg = updateHandler.obtainMessage();
            msg.what = UPDATE_MESSAGE;
            updateHandler.sendMessageDelayed(msg, UPDATE_DURATION);
        }

        /**
         * Handler bound to the Looper of the thread that runs onCreate. It turns poll messages
         * into updateWidget calls.
         */
        protected final class UpdateHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == UPDATE_MESSAGE) {
                    ListRemoteViewsFactory.this.updateWidget();
                }
            }
        }

    }
}
