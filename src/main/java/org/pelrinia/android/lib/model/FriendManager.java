/*
 * Caches three JSON strings in the private preferences file "friend_list", one key per list,
 * behind a single instance that is created on first use. Each getter returns "" when nothing was
 * stored. Each update saves with apply, so a read right after it in the same process sees the new
 * value even while the disk write is still pending.
 */
package org.pelrinia.android.lib.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last fetched buddy lists (JSON), shown at once while fresh ones load: address book, rank and study buddies.
 */
public class FriendManager {
    private static final String SP_ACCOUNT_INFO = "friend_list";
    private static FriendManager instance;
    private Context mContext;
    private SharedPreferences mSharedPreferences;

    /**
     * The instance is built from the application context, so the static field holds no Activity;
     * context arguments from later calls are not used.
     */
    public static FriendManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FriendManager.class) {
                if (instance == null) {
                    instance = new FriendManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private FriendManager(Context context) {
        mContext = context;
        if (mSharedPreferences == null) {
            mSharedPreferences = context
                    .getSharedPreferences(SP_ACCOUNT_INFO, Context.MODE_PRIVATE);
        }
    }

    /**
     * Returns "" rather than an empty JSON list when nothing was stored.
     */
    public String getFriendBookList() {
        return mSharedPreferences.getString("friend_book_list", "");
    }

    /**
     * Replaces the whole stored list; with SharedPreferences a null value removes the key, so the
     * getter falls back to "".
     */
    public void updateFriendBookList(String list) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("friend_book_list", list);
        editor.apply();
    }

    public String getRankFriendList() {
        return mSharedPreferences.getString("rank_friend_list", "");
    }

    public void updateRankFriendList(String list) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("rank_friend_list", list);
        editor.apply();
    }

    public String getStudyFriendList() {
        return mSharedPreferences.getString("study_friend_list", "");
    }

    public void updateStudyFriendList(String list) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("study_friend_list", list);
        editor.apply();
    }
}
