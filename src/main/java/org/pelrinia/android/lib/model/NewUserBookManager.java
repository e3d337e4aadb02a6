/*
 * Stores one flag, "is_show", in the private preferences file "new_user_book". It is reached
 * through a single instance that is created on first use from the application context. The flag
 * defaults to true on a fresh install or after the app's data is cleared, and update_is_show
 * overwrites it with apply.
 */
package org.pelrinia.android.lib.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the new-user guide on the home feed is still to be shown (true until it is closed).
 */
public class NewUserBookManager {
    private static final String SP_ACCOUNT_INFO = "new_user_book";
    private static NewUserBookManager instance;
    private Context mContext;
    private SharedPreferences mSharedPreferences;

    /**
     * Only the first caller's context is used; every later call returns that same instance.
     */
    public static NewUserBookManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NewUserBookManager.class) {
                if (instance == null) {
                    instance = new NewUserBookManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private NewUserBookManager(Context context) {
        mContext = context;
        if (mSharedPreferences == null) {
            mSharedPreferences = context
                    .getSharedPreferences(SP_ACCOUNT_INFO, Context.MODE_PRIVATE);
        }
    }

    public boolean isShow() {
        return mSharedPreferences.getBoolean("is_show", true);
    }

    public void update_is_show(boolean is_show) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean("is_show", is_show);
        editor.apply();
    }
}
