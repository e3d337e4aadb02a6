/*
 * Persists an int, is_timing_music, in the private preferences file "is_timing_music" through one
 * lazily created instance. It reads 0 until updateIsMusic stores something, and again after clear.
 */
package org.pelrinia.android.lib.model;

import android.content.Context;
import android.content.SharedPreferences;

public class CheckIsTimingMusic {
    private static final String SP_ACCOUNT_INFO = "is_timing_music";
    private static CheckIsTimingMusic instance;

    private Context mContext;
    private SharedPreferences mSharedPreferences;

    /**
     * Only the first call's application context is retained.
     */
    public static CheckIsTimingMusic getInstance(Context context) {
        if (instance == null) {
            synchronized (CheckIsTimingMusic.class) {
                if (instance == null) {
                    instance = new CheckIsTimingMusic(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private CheckIsTimingMusic(Context context) {
        mContext = context;
        if (mSharedPreferences == null) {
            mSharedPreferences = context
                    .getSharedPreferences(SP_ACCOUNT_INFO, Context.MODE_PRIVATE);
        }
    }

    public int getIsMusic() {
        return mSharedPreferences.getInt("is_timing_music", 0);
    }

    public String getIsforce() {
        return mSharedPreferences.getString("pos", "");
    }

    /**
     * apply() makes the new value readable by getIsMusic right away and writes it to disk in the
     * background.
     */
    public void updateIsMusic(int isMusic) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("is_timing_music", isMusic);
        editor.apply();
    }

    public void clear() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove("is_timing_music");
        // Editor.clear() empties the whole file, so every key in it is dropped, not only
        // is_timing_music.
        editor.clear();
        editor.apply();
    }
}
