/*
 * Holds one string, draft_list, in the private preferences file "draft_list" through one lazily
 * created instance. It reads as "" until updateDraftList stores a value, and again after clear.
 */
package org.pelrinia.android.lib.model;

import android.content.Context;
import android.content.SharedPreferences;

public class DraftListManager {
    private static final String SP_ACCOUNT_INFO = "draft_list";
    private static DraftListManager instance;
    private Context mContext;
    private SharedPreferences mSharedPreferences;

    /**
     * The application context from the first call is kept; later calls ignore their argument.
     */
    public static DraftListManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DraftListManager.class) {
                if (instance == null) {
                    instance = new DraftListManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private DraftListManager(Context context) {
        mContext = context;
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(SP_ACCOUNT_INFO, Context.MODE_PRIVATE);
        }
    }

    /**
     * Replaces the whole stored string; nothing is merged with the previous value.
     */
    public void updateDraftList(String list) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("draft_list", list);
        editor.apply();
    }

    public String getDraftList() {
        return mSharedPreferences.getString("draft_list", "");
    }

    public void clear() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove("draft_list");
        // Editor.clear() empties the entire file, which here means the draft_list key.
        editor.clear();
        editor.apply();
    }
}
