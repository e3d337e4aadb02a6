/*
 * Writes a single string under "id" in the private preferences file "room_live". It is reached
 * through a single instance that is created on first use from the application context. updateId
 * replaces any earlier id and saves it with apply, so the call returns before the write reaches
 * disk.
 */
package org.pelrinia.android.lib.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The id of the live room last entered, kept while its floating video window runs.
 */
public class RoomLiveManager {
    private static final String SP_ACCOUNT_INFO = "room_live";
    private static RoomLiveManager instance;
    private Context mContext;
    private SharedPreferences mSharedPreferences;

    public static RoomLiveManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RoomLiveManager.class) {
                if (instance == null) {
                    instance = new RoomLiveManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private RoomLiveManager(Context context) {
        mContext = context;
        if (mSharedPreferences == null) {
            mSharedPreferences = context
                    .getSharedPreferences(SP_ACCOUNT_INFO, Context.MODE_PRIVATE);
        }
    }

    /**
     * With SharedPreferences a null id removes the key instead of storing a value.
     */
    public void updateId(String id) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("id", id);
        editor.apply();
    }
}
