package org.pelrinia.android.lib.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The youth-mode state and its user (uid). The callers store is_abolescent false when youth mode
 * turns on and clear it when it turns off, and the purchase and room gates block while it reads
 * false; so it reads true when nothing is stored.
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
        abolescent.setIs_abolescent(mSharedPreferences.getBoolean("is_abolescent", true));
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
