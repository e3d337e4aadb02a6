package org.pelrinia.android.module.Widget.Activity;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Room.Activity.RoomListActivity;

/**
 * Implementation of App Widget functionality.
 */
public class StudyRoom extends AppWidgetProvider {

    /**
     * Sets the appwidget_text string on one widget. onUpdate below does not call this method.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {

        String widgetText = context.getString(R.string.appwidget_text);
        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_study_room);
        views.setTextViewText(R.id.appwidget_text, widgetText);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * One view set is pushed to every instance of this provider through its ComponentName, so
     * appWidgetIds is not read. Tapping rl_widget_all opens RoomListActivity.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        ComponentName thisWidget = new ComponentName(context,StudyRoom.class);

        // Build the intent that opens the room list
        Intent intent = new Intent(context, RoomListActivity.class);

        RemoteViews updateViews = new RemoteViews(context.getPackageName(),R.layout.widget_study_room);
        // Request code 0 with no flags. If the system already holds a matching PendingIntent, that
        // one is returned unchanged.
        PendingIntent pending =  PendingIntent.getActivity(context,0,intent,0);
        updateViews.setOnClickPendingIntent(R.id.rl_widget_all, pending);

        // Tell the widget manager
        AppWidgetManager.getInstance(context.getApplicationContext()).updateAppWidget(thisWidget,updateViews);
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }
}
