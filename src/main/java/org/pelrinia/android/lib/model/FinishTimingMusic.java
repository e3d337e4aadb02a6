/*
 * Persists a boolean, is_finish, in the private preferences file "is_finish" through one lazily
 * created instance. It defaults to true, so the value reads true before the first updateInfo call
 * and again after clear.
 */
package org.pelrinia.android.lib.model;

import android.content.Context;
import android.content.SharedPreferences;

public class FinishTimingMusic {
    private static final String SP_ACCOUNT_INFO = "is_finish";
    private static FinishTimingMusic instance;

    private Context mContext;
    private SharedPreferences mSharedPreferences;

    /**
     * Retains the first caller's application context and ignores later ones.
     */
    public static FinishTimingMusic getInstance(Context context) {
        if (instance == null) {
            synchronized (FinishTimingMusic.class) {
                if (instance == null) {
                    instance = new FinishTimingMusic(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private FinishTimingMusic(Context context) {
        mContext = context;
        if (mSharedPreferences == null) {
            mSharedPreferences = context
                    .getSharedPreferences(SP_ACCOUNT_INFO, Context.MODE_PRIVATE);
        }
    }

    public boolean getUpdateapk() {
        // Returns true when nothing is stored, so a fresh install reports finished.
        return mSharedPreferences.getBoolean("is_finish", true);
    }

    public String getIsforce() {
        return mSharedPreferences.getString("pos", "");
    }

    /**
     * apply() makes the flag visible to getUpdateapk immediately and writes it to disk in the
     * background.
     */
    public void updateInfo(boolean isfinish) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean("is_finish", isfinish);
        editor.apply();
    }

    public void clear() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove("is_finish");
        // Editor.clear() empties the whole file, so getUpdateapk falls back to true.
        editor.clear();
        editor.apply();
    }
}
