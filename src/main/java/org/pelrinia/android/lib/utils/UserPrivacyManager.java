/*
 * Wraps the private preferences file "update_check_apk" in a single shared instance.
 * getUserPrivacy returns -1 until updateInfo stores 1 under "UserPrivacy". clear removes every key
 * in that file, so the value reads -1 again. Writes use apply, which updates the in-memory value
 * at once and writes to disk in the background.
 */
package org.pelrinia.android.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrivacyManager {
    private static final String SP_ACCOUNT_INFO = "update_check_apk";
    private SharedPreferences mSharedPreferences;
    private static UserPrivacyManager instance = null;
    private Context mContext;

    private UserPrivacyManager(Context context) {
        mContext = context;
        if (mSharedPreferences == null) {
            mSharedPreferences = mContext.getSharedPreferences(SP_ACCOUNT_INFO, Context.MODE_PRIVATE);
        }
    }

    public static UserPrivacyManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserPrivacyManager.class) {
                if (instance == null) {
                    // Only the application context is kept, so the instance does not hold on to
                    // the Activity that first asked for it.
                    instance = new UserPrivacyManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public int getUserPrivacy(){
        return mSharedPreferences.getInt("UserPrivacy", -1);
    }

    public void updateInfo(){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("UserPrivacy",1);
        editor.apply();
    }

    public void clear(){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.clear();
        editor.apply();
    }
}
