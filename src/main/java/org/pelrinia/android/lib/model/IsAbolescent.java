package org.pelrinia.android.lib.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether youth mode is on, and for which user (uid). Cleared on leaving youth mode or logging out.
 */
public class IsAbolescent {
    private static final String SP_ACCOUNT_INFO = "is_abolescent";
    private static IsAbolescent instance;
    private Context mContext;
    private SharedPreferences mSharedPreferences;

    public static IsAbolescent getInstance(Context context) {
        if (instance == null) {
            synchronized (IsAbolescent.class) {
                if (instance == null) {
                    instance = new IsAbolescent(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private IsAbolescent(Context context) {
        mContext = context;
        if (mSharedPreferences == null) {
            mSharedPreferences = context
                    .getSharedPreferences(SP_ACCOUNT_INFO, Context.MODE_PRIVATE);
        }
    }

    public Abolescent getUpdateapk() {
        Abolescent abolescent = new Abolescent();
        abolescent.setIs_abolescent(mSharedPreferences.getBoolean("is_abolescent", false));
        abolescent.setIs_uid(mSharedPreferences.getInt("is_uid", 0));
        return abolescent;
    }

    public void updateInfo(boolean is_abolescent, int is_uid) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean("is_abolescent", is_abolescent);
        editor.putInt("is_uid", is_uid);
        editor.apply();
    }

    public void clear() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.clear();
        editor.apply();
    }
}
