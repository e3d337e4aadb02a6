/*
 * Keeps the night clock widget refreshed while its service runs. On creation a message is posted
 * that pushes the plain night clock layout to every instance of the widget, and each run posts the
 * next one ten seconds later. On Android O and later, the service also runs in the foreground
 * under a silent notification channel. Every start command re-arms a one-shot alarm that starts
 * the service again in five minutes, and START_STICKY asks the system to recreate it after it is
 * killed.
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
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.widget.RemoteViews;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Widget.Activity.NightWidgetClock;

/**
 * 夜间时钟小部件定时刷新
 */
public class NightSrevice extends Service {


    /**
     * 10000 ms between widget pushes. The alarm delay is 10000 * 30 = 300000 ms, five minutes.
     */
    private static final int UPDATE_DURATION = 10000;
    private static final int ALARM_DURATION = UPDATE_DURATION * 30;
    private static final int UPDATE_MESSAGE = 1000;
    private UpdateHandler updateHandler;
    public static final String CHANNEL_ID_STRING = "nyd001";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Removes the pending refresh so the chain of posted messages stops with the service.
        updateHandler.removeMessages(UPDATE_MESSAGE);
        super.onDestroy();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // One delayed message starts the chain, and updateWidget re-posts it each time.
        updateHandler =new UpdateHandler();
        Message msg = updateHandler.obtainMessage();
        msg.what = UPDATE_MESSAGE;
        updateHandler.sendMessageDelayed(msg, UPDATE_DURATION);

        NotificationManager mNotificationManager =
                (NotificationManager) BaseApp.getInstance().getSystemService(NOTIFICATION_SERVICE);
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
    public int onStartCommand(Intent intent, int flags, int startId) {


        AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent newIntent = new Intent(getBaseContext(), NightSrevice.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each start replaces
        // the earlier alarm rather than stacking alarms.
        PendingIntent sender = PendingIntent.getService(getBaseContext(), 0,
                newIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarm.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()
                + ALARM_DURATION, sender);


        return START_STICKY;
    }




    protected final class UpdateHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_MESSAGE) {
                NightSrevice.this.updateWidget();
            }
        }
    }


    private void updateWidget() {
         //夜间
        RemoteViews remote = new RemoteViews(getApplicationContext().getPackageName(), R.layout.widget_night_widget_clock);
        // A fresh RemoteViews with no setters applied, so every instance gets the layout exactly
        // as the resource defines it.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        ComponentName componentNamee = new ComponentName(this, NightWidgetClock.class);
        appWidgetManager.updateAppWidget(componentNamee, remote);


        //更新数据
        Message msg = updateHandler.obtainMessage();
        // Schedules the next refresh ten seconds from now.
        msg.what = UPDATE_MESSAGE;
        updateHandler.sendMessageDelayed(msg, UPDATE_DURATION);
    }
}
