package org.pelrinia.android.module.Widget.Activity;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Main.Activity.PublishActivity;

/**
 * Implementation of App Widget functionality.
 */
public class TodayMood extends AppWidgetProvider {

    /**
     * Sets the appwidget_text string on one widget. onUpdate below does not call this method.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {

        String widgetText = context.getString(R.string.appwidget_text);
        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_today_mood);
        views.setTextViewText(R.id.appwidget_text, widgetText);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * The ComponentName form updates all instances in one call, so appWidgetIds is not read.
     * Tapping rl_all opens PublishActivity.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        ComponentName thisWidget = new ComponentName(context,TodayMood.class);

        // Build the intent that opens the publish screen
        Intent intent = new Intent(context, PublishActivity.class);

        RemoteViews updateViews = new RemoteViews(context.getPackageName(),R.layout.widget_today_mood);
        // Request code 0 with no flags. If the system already holds a matching PendingIntent, that
        // one is returned unchanged rather than a new one being made.
        PendingIntent  pending =  PendingIntent.getActivity(context,0,intent,0);
        updateViews.setOnClickPendingIntent(R.id.rl_all, pending);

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
