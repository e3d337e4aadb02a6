/*
 * Keeps one integer, the number of selected targets, in the private preferences file
 * "interage_target_btn". It is reached through a single instance that is created on first use from
 * the application context. getTargetNum reads 0 until updateMusic first stores a count, and
 * updateMusic overwrites the value and saves it with apply.
 */
package org.pelrinia.android.lib.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * How many study targets are selected on the target screen; the start button needs at least one.
 */
public class InterageTargetBtn {
    private static final String SP_ACCOUNT_INFO = "interage_target_btn";
    private static InterageTargetBtn instance;
    private Context mContext;
    private SharedPreferences mSharedPreferences;

    /**
     * Only the first caller's context builds the instance; the context argument is not used on
     * later calls.
     */
    public static InterageTargetBtn getInstance(Context context) {
        if (instance == null) {
            synchronized (InterageTargetBtn.class) {
                if (instance == null) {
                    instance = new InterageTargetBtn(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private InterageTargetBtn(Context context) {
        mContext = context;
        if (mSharedPreferences == null) {
            mSharedPreferences = context
                    .getSharedPreferences(SP_ACCOUNT_INFO, Context.MODE_PRIVATE);
        }
    }

    public int getTargetNum() {
        return mSharedPreferences.getInt("target_num", 0);
    }

    public void updateMusic(int target_num) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("target_num", target_num);
        editor.apply();
    }
}
