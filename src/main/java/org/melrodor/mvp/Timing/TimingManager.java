/*
 * Stores the state of a timing session and several behaviour flags in the private
 * SharedPreferences file "ppc_timing_info", through a single instance per process created on first
 * use. Each value has a getter and an update method sharing a string key, and each update is
 * written with apply. Defaults apply when a key is absent: -1 for status and baseTime, true for
 * isRefresh, false for the other flags, and 0 or "" otherwise. The two reset methods remove
 * different sets of keys, and isRefresh is the only key both of them remove.
 */
package org.melrodor.mvp.Timing;

import android.content.Context;
import android.content.SharedPreferences;

public class TimingManager {

    private Context mContext;
    private static TimingManager instance;
    private SharedPreferences mSharedPreferences;


    private static final String SP_ACCOUNT_INFO = "ppc_timing_info";

    private TimingManager(Context context) {
        mContext = context;
        if (mSharedPreferences == null) {
            mSharedPreferences = mContext.getSharedPreferences(SP_ACCOUNT_INFO, Context.MODE_PRIVATE);
        }
    }

    /**
     * The application context passed on the first call is kept for the life of the process, and
     * later arguments are ignored.
     */
    public static TimingManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TimingManager.class) {
                if (instance == null) {
                    instance = new TimingManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }



    public void updateTimingType(int time_type) {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putInt("type", time_type);
        mEditor.apply();
    }

    public int getTimingType() {
        // A missing key and a stored 0 read the same, so callers cannot tell an unset type from
        // type 0.
        return mSharedPreferences.getInt("type", 0);
    }


    public void updatePlanTime(int planTime) {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putInt("planTime", planTime);
        mEditor.apply();
    }


    public int getPlanTime() {
        return mSharedPreferences.getInt("planTime", 0);
    }

    public void updatePlanTomatoNum(int planTomatoNum) {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putInt("planTomatoNum", planTomatoNum);
        mEditor.apply();
    }

    public int getPlanTomatoNum() {
        return mSharedPreferences.getInt("planTomatoNum", 0);
    }



    public void updateTimingName(String timeName) {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString("timeName", timeName);
        mEditor.apply();
    }

    public String getTimeName() {
        return mSharedPreferences.getString("timeName", "");
    }


    public void updateIsRest(boolean rest) {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putBoolean("isRest", rest);
        mEditor.apply();
    }

    public boolean isRest() {
        return mSharedPreferences.getBoolean("isRest", false);
    }



    public void updateTomatoNum(int num) {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putInt("tomatoNum", num);
        mEditor.apply();
    }

    public int getTomatoNum() {
        return mSharedPreferences.getInt("tomatoNum", 0);
    }



    public void updateTimingStatus(int status) {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putInt("status", status);
        mEditor.apply();
    }

    public int getStatus() {
        // The -1 default marks "no session stored", apart from any stored status of 0 or more.
        // clearTimingInfo brings this value back.
        return mSharedPreferences.getInt("status",  -1);
    }



    public void updateTimingBaseTime(long baseTime) {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putLong("baseTime", baseTime);
        mEditor.apply();
    }

    public long getBaseTime() {
        // Like getStatus, -1 means no base time has been stored since the last clearTimingInfo.
        return mSharedPreferences.getLong("baseTime", -1);
    }

    public void updateTimer_Mode(int learn_mode) {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putInt("timer_mode", learn_mode);
        mEditor.apply();
    }

    public int getTimer_Mode() {
        return mSharedPreferences.getInt("timer_mode", 0);
    }

    public void updateLearn_mode(int learn_mode) {
    }

    public int getLearn_mode() {
        return mSharedPreferences.getInt("learn_mode",0);
    }

    public void update_is_strict_mode(boolean is_strict_mode) {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putBoolean("is_strict_mode", is_strict_mode);
        mEditor.apply();
    }

    public boolean is_strict_mode() {
        return mSharedPreferences.getBoolean("is_strict_mode", false);
    }

    /**
     * The argument is stored under "is_xueba_mode", a key separate from the one
     * update_is_strict_mode writes.
     */
    public void update_is_xueba_mode(boolean is_strict_mode) {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putBoolean("is_xueba_mode", is_strict_mode);
        mEditor.apply();
    }

    public boolean is_xueba_mode() {
        return mSharedPreferences.getBoolean("is_xueba_mode", false);
    }



    public void updateIsRefresh(boolean isRefresh) {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putBoolean("isRefresh", isRefresh);
        mEditor.apply();
    }

    public boolean isRefresh() {
        // Unlike the other flags this defaults to true, so after either reset this returns true
        // until false is written.
        return mSharedPreferences.getBoolean("isRefresh", true);
    }


    public void updateIsShock(boolean is_vibrate_open) {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putBoolean("isShock", is_vibrate_open);
        mEditor.apply();
    }

    public boolean isShock() {
        return mSharedPreferences.getBoolean("isShock", false);
    }

    /**
     * Resets only these display flags and leaves every session key in place, so a running session
     * survives it.
     */
    public void clear() {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.remove("isShock");
        mEditor.remove("isInitFlip");
        mEditor.remove("isRefresh");
        mEditor.apply();
    }


    public void update_isInitFlip(boolean isInitFlip) {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putBoolean("isInitFlip", isInitFlip);
        mEditor.apply();
    }

    public boolean isInitFlip() {
        return mSharedPreferences.getBoolean("isInitFlip", false);
    }

    /**
     * Removes every session key but keeps isShock and isInitFlip. Afterwards getStatus and
     * getBaseTime return -1, getTimingType and getTomatoNum return 0, getTimeName returns "", and
     * isRefresh returns true.
     */
    public void clearTimingInfo() {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.remove("baseTime");
        mEditor.remove("status");
        mEditor.remove("tomatoNum");
        mEditor.remove("isRest");
        mEditor.remove("timeName");
        mEditor.remove("planTomatoNum");
        mEditor.remove("planTime");
        mEditor.remove("type");
        mEditor.remove("timer_mode");
        mEditor.remove("learn_mode");
        mEditor.remove("isRefresh");

        mEditor.remove("is_strict_mode");
        mEditor.remove("is_xueba_mode");

        mEditor.apply();
    }


}
