/*
 * Stores one crowd list string per account in the private preferences file "crowd_list". Each key
 * is "crowd_list" followed by the current account's uid, for example "crowd_list42" for uid 42.
 * Every method looks up the uid through AccountManager when it is called, so after an account
 * switch the same calls reach a different entry.
 */
package org.pelrinia.android.lib.model;

import android.content.Context;
import android.content.SharedPreferences;

import org.melrodor.mvp.Account.AccountManager;

public class CrowdManager {
    private static final String SP_ACCOUNT_INFO = "crowd_list";
    private static CrowdManager instance;

    private Context mContext;
    private SharedPreferences mSharedPreferences;

    /**
     * Keeps the first call's application context, which is also the context later passed to
     * AccountManager.
     */
    public static CrowdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CrowdManager.class) {
                if (instance == null) {
                    instance = new CrowdManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private CrowdManager(Context context) {
        mContext = context;
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(SP_ACCOUNT_INFO, Context.MODE_PRIVATE);
        }
    }

    public void updateCrowdList(String list) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("crowd_list" + AccountManager.getInstance(mContext).getAccount().getUid(), list);
        editor.apply();
    }

    public String getCrowdList() {
        return mSharedPreferences.getString("crowd_list" + AccountManager.getInstance(mContext).getAccount().getUid(), "");
    }

    /**
     * Removes only the current account's entry; other accounts' lists stay stored.
     */
    public void clear() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove("crowd_list" + AccountManager.getInstance(mContext).getAccount().getUid());
        editor.apply();
    }
}
