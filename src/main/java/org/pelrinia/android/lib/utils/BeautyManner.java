/*
 * Stores beauty-filter settings as seven integers in the private SharedPreferences file
 * "beauty_set" and rebuilds a BeautyModel from them. One instance per process is created from the
 * application context. getBeautyModel reads the settings, updateInfo writes every field at once
 * and clear empties the file.
 */
package org.pelrinia.android.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.pelrinia.android.lib.model.BeautyModel;

public class BeautyManner {


    private static final String SP_ACCOUNT_INFO = "beauty_set";

    private static BeautyManner instance = null;
    private Context mContext;
    private SharedPreferences mSharedPreferences;

    private BeautyManner(Context ctx) {
        mContext = ctx;
        if (mSharedPreferences == null) {
            mSharedPreferences = mContext.getSharedPreferences(SP_ACCOUNT_INFO, Context.MODE_PRIVATE);
        }
    }

    /**
     * Double-checked creation keeps a single instance. The lock is the UserPrivacyManager class
     * object, and using the application context means the instance does not hold an Activity.
     */
    public static BeautyManner getInstance(Context ctx) {
        if (instance == null) {
            synchronized (UserPrivacyManager.class) {
                if (instance == null) {
                    instance = new BeautyManner(ctx.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public BeautyModel getBeautyModel() {
        mSharedPreferences.edit();
        BeautyModel beautyModel = new BeautyModel();
        // Missing keys read as 0, so before any updateInfo, or after clear, every field, isInit
        // included, is 0.
        beautyModel.setGuanghua(mSharedPreferences.getInt("guanghua", 0));
        beautyModel.setHongrun(mSharedPreferences.getInt("hongrun", 0));
        beautyModel.setLvjingType(mSharedPreferences.getInt("lvjing", 0));
        beautyModel.setMeibai(mSharedPreferences.getInt("meibai", 0));
        beautyModel.setMenglong(mSharedPreferences.getInt("menglong", 0));
        beautyModel.setNature(mSharedPreferences.getInt("nature", 0));
        beautyModel.setIsInit(mSharedPreferences.getInt("isInit", 0));
        return beautyModel;
    }

    public void updateInfo(BeautyModel beautyModel) {
        SharedPreferences.Editor sharedPreferencesEditor = mSharedPreferences.edit();
        sharedPreferencesEditor.putInt("guanghua", beautyModel.getGuanghua());
        sharedPreferencesEditor.putInt("hongrun", beautyModel.getHongrun());
        sharedPreferencesEditor.putInt("lvjing", beautyModel.getLvjingType());
        sharedPreferencesEditor.putInt("meibai", beautyModel.getMeibai());
        sharedPreferencesEditor.putInt("menglong", beautyModel.getMenglong());
        sharedPreferencesEditor.putInt("nature", beautyModel.getNature());
        sharedPreferencesEditor.putInt("isInit", beautyModel.getIsInit());
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getBeautyModel already sees the new values.
        sharedPreferencesEditor.apply();
    }

    public void clear() {
        SharedPreferences.Editor sharedPreferencesEditor = mSharedPreferences.edit();
        sharedPreferencesEditor.clear();
        sharedPreferencesEditor.apply();
    }
}
