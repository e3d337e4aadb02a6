/*
 * Keeps a success flag (default false) and a JSON string of note drafts (default "") in the
 * private preferences file "note_draft". Each update is applied on its own, so the two values
 * change independently. Both values persist across launches until the update methods overwrite
 * them.
 */
package org.pelrinia.android.lib.model;

import android.content.Context;
import android.content.SharedPreferences;

public class DraftManager {
    private static final String SP_ACCOUNT_INFO = "note_draft";
    private static DraftManager instance;

    private Context mContext;
    private SharedPreferences mSharedPreferences;

    /**
     * Only the first call's context matters; the application context is stored so no Activity is
     * retained.
     */
    public static DraftManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DraftManager.class) {
                if (instance == null) {
                    instance = new DraftManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private DraftManager(Context context) {
        mContext = context;
        if (mSharedPreferences == null) {
            mSharedPreferences = context
                    .getSharedPreferences(SP_ACCOUNT_INFO, Context.MODE_PRIVATE);
        }
    }

    public void updateIsSuccess(boolean is_success) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean("isSuccess", is_success);
        editor.apply();
    }

    public boolean isSuccess() {
        return mSharedPreferences.getBoolean("isSuccess", false);
    }

    /**
     * Stores the JSON text as given, without parsing or checking it, and replaces the previous
     * text.
     */
    public void updateNoteDraftList(String json) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("note_draft_list", json);
        editor.apply();
    }

    public String getNoteDraftList() {
        return mSharedPreferences.getString("note_draft_list", "");
    }
}
