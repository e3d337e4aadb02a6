/*
 * Keeps the widget repainted from a started service. onCreate starts a main-thread handler loop
 * and, on Android O and later, moves the service to the foreground with a silent notification.
 * onStartCommand runs on every start, including starts fired by its own alarm, and re-arms that
 * alarm. onDestroy stops the loop.
 */
package org.pelrinia.android.module.Widget.Adapter;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.widget.RemoteViews;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Widget.Activity.ExaminationTime;

/**
 * Keeps the ExaminationTime widget refreshed in two ways. A handler loop redraws it every
 * UPDATE_DURATION while the service lives, and a wake-up alarm starts this service again every
 * ALARM_DURATION.
 */
public class WidgetService extends Service {
    /**
     * Set in onCreate; updateWidget and onDestroy rely on it being non-null.
     */
    private UpdateHandler updateHandler;
    private static final int UPDATE_MESSAGE = 1000;//更新界面的标志
    private static final int UPDATE_DURATION = 10000;//更新界面时间间隔，10秒
    /**
     * 5 * 60 * 1000 = 300000 ms, measured on the elapsed-realtime clock, so changing the wall
     * clock does not shift it.
     */
    private static final int ALARM_DURATION = 5 * 60 * 1000;//推动TimeCounter更新的频率
    /**
     * Names the channel created in onCreate and is passed again to the notification builder, so
     * both uses must stay equal.
     */
    public static final String CHANNEL_ID_STRING = "nyd001";//唯一key

    @Override
    public IBinder onBind(Intent arg0) {
        // Binding is not supported; the service only works when started.
        return null;
    }

    @Override
    public void onDestroy() {
        // Drops the queued message so the redraw loop ends with the service.
        updateHandler.removeMessages(UPDATE_MESSAGE);
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent i = new Intent(getBaseContext(), WidgetService.class);
        // The same request code and explicit intent give back the same PendingIntent, so set
        // replaces the earlier alarm rather than adding another one.
        PendingIntent pIntent = PendingIntent.getService(getBaseContext(), 0, i,
                PendingIntent.FLAG_UPDATE_CURRENT);
        //每隔5分钟唤醒一次手机更新桌面控件
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()
                + ALARM_DURATION, pIntent);

        // Asks the system to recreate the service after it is killed, which runs onCreate again
        // and restarts the loop.
        return Service.START_STICKY;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The no-argument Handler binds to the current thread's looper, here the main thread, so
        // updateWidget runs there too.
        updateHandler = new UpdateHandler();
        Message message = updateHandler.obtainMessage();
        message.what = UPDATE_MESSAGE;
        updateHandler.sendMessageDelayed(message, UPDATE_DURATION);
        NotificationManager mNM = (NotificationManager) BaseApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        //添加通道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNM.createNotificationChannel(new NotificationChannel(CHANNEL_ID_STRING, getString(R.string.app_name), NotificationManager.IMPORTANCE_NONE));
            Notification notification = new Notification.Builder(getApplicationContext(),WidgetService.CHANNEL_ID_STRING).build();
            // Uses id 1 because startForeground rejects id 0.
            startForeground(1,notification);
        }
    }
    /**
     * 每10秒更新一次桌面上的TimeCounter
     */
    protected final class UpdateHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_MESSAGE) {// 如果等于刷新标志，则更新界面
                updateWidget();
            }
        }
    }
    /**
     * Pushes a freshly inflated layout to every ExaminationTime instance, replacing their views,
     * then queues the next run. onDestroy removes the queued message.
     */
    private void updateWidget() {
        RemoteViews rv = new RemoteViews(getApplicationContext().getPackageName(),
                R.layout.widget_examination_time);
        AppWidgetManager awm = AppWidgetManager.getInstance(WidgetService.this);
        ComponentName componentName = new ComponentName(WidgetService.this, ExaminationTime.class);
        awm.updateAppWidget(componentName, rv);
        Message message = updateHandler.obtainMessage();
        message.what = UPDATE_MESSAGE;
        updateHandler.sendMessageDelayed(message, UPDATE_DURATION);
    }

}
