/*
 * Records the last known background package info in the private preferences file
 * "background_version": two URL strings and an int version, all written together. Only the version
 * can be read back here, and it serves as the value to compare against.
 */
package org.pelrinia.android.lib.model;

import android.content.Context;
import android.content.SharedPreferences;

public class BackgroundVersionManager {
    private static final String SP_ACCOUNT_INFO = "background_version";
    private static BackgroundVersionManager instance;
    private Context mContext;
    private SharedPreferences mSharedPreferences;

    /**
     * Uses the application context from the first call only.
     */
    public static BackgroundVersionManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BackgroundVersionManager.class) {
                if (instance == null) {
                    instance = new BackgroundVersionManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private BackgroundVersionManager(Context context) {
        mContext = context;
        if (mSharedPreferences == null) {
            mSharedPreferences = context
                    .getSharedPreferences(SP_ACCOUNT_INFO, Context.MODE_PRIVATE);
        }
    }

    public int getVersion() {
        // Returns -1 when nothing is stored, so any stored version of 0 or more differs from the
        // unset state.
        return mSharedPreferences.getInt("version", -1);
    }

    /**
     * All three keys go through one editor and one apply(), so they change together.
     */
    public void updateInfo(String zip_url, String db_url, int version) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("zip_url", zip_url);
        editor.putString("db_url", db_url);
        editor.putInt("version", version);
        editor.apply();
    }

    public void clear() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Wipes the URLs and the version, so getVersion returns -1 again.
        editor.clear();
        editor.apply();
    }
}
