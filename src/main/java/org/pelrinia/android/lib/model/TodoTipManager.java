package org.pelrinia.android.lib.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The starter todos (as a JSON list of TimeTodoList) and whether they were set up (isInitTip 1). Cleared on logout.
 */
public class TodoTipManager {
    private static final String SP_ACCOUNT_INFO = "todo_tip";
    private static TodoTipManager instance;
    private Context mContext;
    private SharedPreferences mSharedPreferences;

    public static TodoTipManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TodoTipManager.class) {
                if (instance == null) {
                    instance = new TodoTipManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private TodoTipManager(Context context) {
        mContext = context;
        if (mSharedPreferences == null) {
            mSharedPreferences = context
                    .getSharedPreferences(SP_ACCOUNT_INFO, Context.MODE_PRIVATE);
        }
    }

    /**
     * The flag is an int, not a boolean; it reads 0 when nothing was stored.
     */
    public int isInitTip() {
        return mSharedPreferences.getInt("is_tip", 0);
    }

    public void updateIsTip(int is_tip) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("is_tip", is_tip);
        editor.apply();
    }

    public String getToDoList() {
        return mSharedPreferences.getString("todo_list", "");
    }

    /**
     * Overwrites the whole list string; the flag under "is_tip" is not touched.
     */
    public void updateTipList(String todo_list) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("todo_list", todo_list);
        editor.apply();
    }

    public void clearTimeInfo() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.clear();
        editor.apply();
    }
}
