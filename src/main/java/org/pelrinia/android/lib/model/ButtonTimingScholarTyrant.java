/*
 * Persists a single boolean, is_scholar_tyrant, in the private preferences file "is_button"
 * through one lazily created instance. The getter reports false both before the first update and
 * after clear.
 */
package org.pelrinia.android.lib.model;

import android.content.Context;
import android.content.SharedPreferences;

public class ButtonTimingScholarTyrant  {
    private static final String SP_ACCOUNT_INFO = "is_button";
    private static ButtonTimingScholarTyrant instance;

    private Context mContext;
    private SharedPreferences mSharedPreferences;

    /**
     * The first caller's application context is the one kept; later contexts are ignored.
     */
    public static ButtonTimingScholarTyrant getInstance(Context context) {
        if (instance == null) {
            synchronized (ButtonTimingScholarTyrant.class) {
                if (instance == null) {
                    instance = new ButtonTimingScholarTyrant(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private ButtonTimingScholarTyrant(Context context) {
        mContext = context;
        if (mSharedPreferences == null) {
            mSharedPreferences = context
                    .getSharedPreferences(SP_ACCOUNT_INFO, Context.MODE_PRIVATE);
        }
    }

    public boolean getIsScholarTyrant() {
        return mSharedPreferences.getBoolean("is_scholar_tyrant", false);
    }

    /**
     * apply() makes the new value visible to getIsScholarTyrant at once and writes it to disk in
     * the background.
     */
    public void updateIsScholarTyrant(boolean scholarTyrant) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean("is_scholar_tyrant", scholarTyrant);
        editor.apply();
    }

    public void clear() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Removes only this key, so the getter falls back to false.
        editor.remove("is_scholar_tyrant");
        editor.apply();
    }
}
