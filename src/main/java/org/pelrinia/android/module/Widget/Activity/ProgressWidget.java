/*
 * Provides a second widget whose static updateAppWidget inflates widget_progress, puts the
 * appwidget_text string into its text view and pushes the views for one id. onUpdate delegates to
 * initProgress, which inflates the same layout, and the enable and disable hooks do nothing.
 */
package org.pelrinia.android.module.Widget.Activity;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import org.pelrinia.android.R;

/**
 * Implementation of App Widget functionality.
 */
public class ProgressWidget extends AppWidgetProvider {

    /**
     * Static, so it reads no provider state and works for whichever id it is given.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {

        CharSequence widgetText = context.getString(R.string.appwidget_text);
        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_progress);
        views.setTextViewText(R.id.appwidget_text, widgetText);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        initProgress(context);
    }

    private void initProgress(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_progress);
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }
}
