/*
 * Stores app-list settings in the private preferences file "new_app_white_list" through one lazily
 * created instance per process. The file holds an int flag and two separate string lists, and
 * callers read them back through the matching getters. apply() updates the in-memory copy at once
 * and writes to disk in the background, so a getter called right after an update already sees the
 * new value.
 */
package org.pelrinia.android.lib.model;

import android.content.Context;
import android.content.SharedPreferences;

public class AppWhiteListManager {
    private static final String SP_ACCOUNT_INFO = "new_app_white_list";
    private static AppWhiteListManager instance;

    private Context mContext;
    private SharedPreferences mSharedPreferences;

    /**
     * Only the first call's context is used, and it is reduced to the application context so no
     * Activity is held. Later calls ignore their argument.
     */
    public static AppWhiteListManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppWhiteListManager.class) {
                if (instance == null) {
                    instance = new AppWhiteListManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private AppWhiteListManager(Context context) {
        mContext = context;
        if (mSharedPreferences == null) {
            mSharedPreferences = context
                    .getSharedPreferences(SP_ACCOUNT_INFO, Context.MODE_PRIVATE);
        }
    }

    public void update_is_alone_whitelist(int app_bundles) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("is_alone_whitelist", app_bundles);
        editor.apply();
    }

    public int getIsAloneWhiteList() {
        // Returns 0 until a value is stored, and again after either clear method runs.
        return mSharedPreferences.getInt("is_alone_whitelist", 0);
    }

    public void update_duli_app_list(String app_bundles) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("duli_app_list", app_bundles);
        editor.apply();
    }

    public String getDuliAppList() {
        return mSharedPreferences.getString("duli_app_list", "");
    }

    public void update_app_list(String app_bundles) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("app_list", app_bundles);
        editor.apply();
    }

    public String getAppList() {
        return mSharedPreferences.getString("app_list", "");
    }

    /**
     * Removes the separate list together with its flag and leaves app_list in place.
     */
    public void clear_duli_app_list() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove("duli_app_list");
        editor.remove("is_alone_whitelist");
        editor.apply();
    }

    public void clear() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove("app_list");
        // Editor.clear() empties the whole file, so every key is removed, not only app_list, and
        // each getter falls back to its default.
        editor.clear();
        editor.apply();
    }
}
