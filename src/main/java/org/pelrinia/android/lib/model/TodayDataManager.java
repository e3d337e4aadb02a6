/*
 * Saves the four fields of a StudyRecordInfo, two counts and two time texts, under separate keys
 * in the private preferences file "today_data". A read rebuilds a new StudyRecordInfo from those
 * keys. Access goes through a single instance that is created on first use from the application
 * context. Counts read 0 when nothing is stored.
 */
package org.pelrinia.android.lib.model;

import android.content.Context;
import android.content.SharedPreferences;

import org.pelrinia.android.module.Timing.Model.StudyRecordInfo;

/**
 * Today's and the total study figures last fetched, shown at once while fresh ones load.
 */
public class TodayDataManager {
    private static final String SP_ACCOUNT_INFO = "today_data";
    private static TodayDataManager instance;
    private Context mContext;
    private SharedPreferences mSharedPreferences;

    public static TodayDataManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TodayDataManager.class) {
                if (instance == null) {
                    instance = new TodayDataManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private TodayDataManager(Context context) {
        mContext = context;
        if (mSharedPreferences == null) {
            mSharedPreferences = context
                    .getSharedPreferences(SP_ACCOUNT_INFO, Context.MODE_PRIVATE);
        }
    }

    /**
     * Empty times ("") when nothing was stored yet.
     */
    public StudyRecordInfo getStudyRecordInfo() {
        // A new object is built on each call, so a caller can change it without changing the
        // stored values.
        StudyRecordInfo info = new StudyRecordInfo();
        info.setToday_num(mSharedPreferences.getInt("today_num", 0));
        info.setToday_time(mSharedPreferences.getString("today_time", ""));
        info.setTotal_num(mSharedPreferences.getInt("total_num", 0));
        info.setTotal_time(mSharedPreferences.getString("total_time", ""));
        return info;
    }

    public void updateStudyRecordInfo(StudyRecordInfo info) {
        // All four puts go through one editor, so apply saves them together; a reader never sees
        // today's figures updated while the totals still hold old values.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // The getters are called on info directly, so a null info throws NullPointerException
        // before anything is saved.
        editor.putInt("today_num", info.getToday_num());
        editor.putString("today_time", info.getToday_time());
        editor.putInt("total_num", info.getTotal_num());
        editor.putString("total_time", info.getTotal_time());
        editor.apply();
    }
}
