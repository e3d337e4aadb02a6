/*
 * Keeps three values in the private preferences file "is_timing": an int id under the key
 * "timming_id" (default 0), an int background id (default -1) and a keep-screen flag (default
 * false). The two reset methods cover different keys. clearTimingInfo drops the background id and
 * the flag, and clear drops only the id, so resetting everything needs both calls.
 */
package org.pelrinia.android.lib.model;

import android.content.Context;
import android.content.SharedPreferences;

public class CheckIsTiming {
    private static final String SP_ACCOUNT_INFO = "is_timing";
    private static CheckIsTiming instance;
    private Context mContext;
    private SharedPreferences mSharedPreferences;

    /**
     * Stores the application context from the first call; later arguments are unused.
     */
    public static CheckIsTiming getInstance(Context context) {
        if (instance == null) {
            synchronized (CheckIsTiming.class) {
                if (instance == null) {
                    instance = new CheckIsTiming(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private CheckIsTiming(Context context) {
        mContext = context;
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(SP_ACCOUNT_INFO, Context.MODE_PRIVATE);
        }
    }

    public int getTimingId() {
        // The key is spelled "timming_id", and updateId and clear use the same spelling. Renaming
        // it in one place only would lose stored values.
        return mSharedPreferences.getInt("timming_id", 0);
    }

    public void updateId(int id) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("timming_id", id);
        editor.apply();
    }

    public void updateBgId(int bgId) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("bgId",bgId);
        editor.apply();
    }

    public int getBgId() {
        // Returns -1 when no background id has been stored, which is distinct from any id of 0 or
        // more.
        return mSharedPreferences.getInt("bgId", -1);
    }

    public void updateKeepScreen(boolean isKeepScreen) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean("isKeepScreen", isKeepScreen);
        editor.apply();
    }

    public boolean getIsKeepScreen() {
        return mSharedPreferences.getBoolean("isKeepScreen", false);
    }

    /**
     * Leaves timming_id untouched.
     */
    public void clearTimingInfo() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove("bgId");
        editor.remove("isKeepScreen");
        editor.apply();
    }

    public void clear() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove("timming_id");
        editor.apply();
    }
}
