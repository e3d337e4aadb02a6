/*
 * Caches the latest app update details as four strings in the private preferences file
 * "update_check_apk". updateInfo writes them, getUpdateapk rebuilds them as an UpdateApk, and
 * clear wipes them. Every missing key reads as the empty string, so after clear or before any
 * update each field is "".
 */
package org.pelrinia.android.lib.model;

import android.content.Context;
import android.content.SharedPreferences;

import org.pelrinia.android.lib.utils.UpdateApk;

public class CheckUpdateManager {
    private static final String SP_ACCOUNT_INFO = "update_check_apk";
    private static CheckUpdateManager instance;

    private Context mContext;
    private SharedPreferences mSharedPreferences;

    /**
     * The context is used only on the first call, reduced to the application context.
     */
    public static CheckUpdateManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CheckUpdateManager.class) {
                if (instance == null) {
                    instance = new CheckUpdateManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private CheckUpdateManager(Context context) {
        mContext = context;
        if (mSharedPreferences == null) {
            mSharedPreferences = context
                    .getSharedPreferences(SP_ACCOUNT_INFO, Context.MODE_PRIVATE);
        }
    }

    /**
     * Builds a new UpdateApk on every call. Changing the returned object does not write back to
     * storage.
     */
    public UpdateApk getUpdateapk() {
        UpdateApk updateApk = new UpdateApk();
        updateApk.setAppName(mSharedPreferences.getString("appname", ""));
        updateApk.setDownUrl(mSharedPreferences.getString("downurl", ""));
        updateApk.setIsForce(mSharedPreferences.getString("isforce", ""));
        updateApk.setUpdateinfo(mSharedPreferences.getString("updateinfo", ""));
        return updateApk;
    }

    public String getIsforce() {
        // Reads the single isforce key directly, without building an UpdateApk.
        return mSharedPreferences.getString("isforce", "");
    }

    /**
     * The four keys are written in one editor and applied together, so a reader never sees a mix
     * of old and new fields.
     */
    public void updateInfo(String appname, String downurl, String isforce, String updateinfo) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("appname", appname);
        editor.putString("downurl", downurl);
        editor.putString("isforce", isforce);
        editor.putString("updateinfo", updateinfo);
        editor.apply();
    }

    public void clear() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

}
