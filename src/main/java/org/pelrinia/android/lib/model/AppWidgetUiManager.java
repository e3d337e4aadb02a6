/*
 * Keeps one string, app_widget_list, in the private preferences file "app_widget" through one
 * lazily created instance. Each update stores the string and then posts an UpdateAppWidgetMsg
 * carrying the given ui value on the shared event bus.
 */
package org.pelrinia.android.lib.model;

import android.content.Context;
import android.content.SharedPreferences;

import org.pelrinia.android.lib.Message.UpdateAppWidgetMsg;
import org.melrodor.mvp.event.BusProvider;

public class AppWidgetUiManager {

    private static final String SP_ACCOUNT_INFO = "app_widget";
    private static AppWidgetUiManager instance;
    private Context mContext;
    private SharedPreferences mSharedPreferences;

    /**
     * The context matters only on the first call, and only its application context is kept.
     */
    public static AppWidgetUiManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppWidgetUiManager.class) {
                if (instance == null) {
                    instance = new AppWidgetUiManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private AppWidgetUiManager(Context context) {
        mContext = context;
        if (mSharedPreferences == null) {
            mSharedPreferences = context
                    .getSharedPreferences(SP_ACCOUNT_INFO, Context.MODE_PRIVATE);
        }
    }

    public void update_app_widget_list(String app_bundles, int ui) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("app_widget_list", app_bundles);
        editor.apply();
        // The event is posted after apply(). The in-memory value is already updated by then, so a
        // subscriber that calls getAppWidgetList reads the new string.
        BusProvider.getBus().post(new UpdateAppWidgetMsg(ui));
    }

    public String getAppWidgetList() {
        return mSharedPreferences.getString("app_widget_list", "");
    }

    /**
     * Removes the stored list without posting an event, so listeners are not told about the reset.
     */
    public void clear() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove("app_widget_list");
        editor.apply();
    }
}
