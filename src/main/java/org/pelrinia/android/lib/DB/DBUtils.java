/*
 * Reads localized strings and background-picture names from a read-only SQLite file whose path is
 * kept in the private "international_db_cfg" preferences. setDBName stores that path and every
 * reader resolves it through getDBName, so the path must be set before any query returns data.
 * Each query opens the database, reads through a cursor and closes both before returning, so
 * nothing is held between calls. The picture readers share one pattern over fy_share_bg and differ
 * only in the purpose value they filter on. They return null rather than an empty list when the
 * file is missing, cannot be opened, or has no matching rows.
 */
package org.pelrinia.android.lib.DB;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class DBUtils {
    private SharedPreferences mSharedPreferences;
    private static final String SP_DB_CFG_NAME = "international_db_cfg";
    private Context mContext;

    private DBUtils(Context context) {
        mContext = context;
        mSharedPreferences = context.getSharedPreferences(SP_DB_CFG_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * Not a singleton: each call builds a new instance over the same preferences file, so all
     * instances see the same stored path.
     */
    public static DBUtils getInstance(Context context) {
        return new DBUtils(context);
    }

    /**
     * 保存数据库在本地存储中的绝对路径
     *
     * @param dbName
     */
    public void setDBName(String dbName) {
        // apply() writes to disk asynchronously, but the in-memory preferences update at once, so
        // a following getDBName sees the new path.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("db_file_name", dbName);
        editor.apply();
    }



    /**
     * get dbName
     *
     * @return db name
     */
    public String getDBName() {
        // Returns an empty string when no path has been stored.
        return mSharedPreferences.getString("db_file_name", "");
    }

    /**
     * get database instance
     *
     * @return database
     */
    public SQLiteDatabase getDataBase() {
        // Opens the file read-only. Only SQLiteCantOpenDatabaseException is turned into a null
        // result; other exceptions propagate. The caller owns the returned database and must close
        // it.
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(getDBName(), null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteCantOpenDatabaseException e) {
            // 无法打开时返回 null
        }
        return db;
    }

    /**
     * 通过key，获取当前系统语言对应的值
     *
     * @param key
     * @return
     */
    public String getValue(String key) {
        String lang = Locale.getDefault().getLanguage();
        String col;
        // Only the language code "zh" selects the chinese column; any other locale, such as "en"
        // or "fr", reads the us column.
        switch (lang) {
            case "zh":
                col = "chinese";
                break;
            default:
                col = "us";
                break;
        }

        String value = "";

        // The column name comes from the fixed switch above, while the key is bound as a selection
        // argument. For "zh" the query is select chinese from language where id=?.
        String sql = "select " + col + " from language where id=?";

        File file = new File(getDBName());
        // A missing file returns the empty string before any database is opened.
        if (!file.exists())
            return value;

        SQLiteDatabase db = getDataBase();
        if (db != null) {
            Cursor cursor = db.rawQuery(sql, new String[]{key});
            // With no matching row the cursor is not on a row, so getString throws; the catch logs
            // the error and value stays empty. A missing column, with index -1, ends the same way.
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(col);
            try {
                value = cursor.getString(columnIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cursor.close();
            db.close();
        }

        return value;
    }
   /**
    * Counts every fy_share_bg row, whatever its purpose. Unlike the list readers it skips the file
    * check, and it returns 0 only when the database cannot be opened.
    */
   public int getPicCount(){
       SQLiteDatabase db = getDataBase();
       if (db != null) {

           Cursor cursor = db.rawQuery("select *  from fy_share_bg " , new String[0]);
           cursor.getCount();
           int count=cursor.getCount();
           cursor.close();
           db.close();
           return count;
       }
       return 0;
   }

    /**
     * 获取所有学习成果的图片
     *
     * @return
     */
    public ArrayList<Picture> getStudyResultPic() {
        // Reads rows with purpose 1 only. It returns null, not an empty list, for a missing file,
        // a database that cannot be opened, or no matching rows.
        File file = new File(getDBName());
        if (!file.exists())
            return null;
        SQLiteDatabase db = getDataBase();
        if (db != null) {
            Cursor cursor = db.rawQuery("select * from fy_share_bg where purpose=1", new String[0]);
            // This empty case closes both the cursor and the database itself, because it returns
            // before the try/finally below.
            if (cursor.getCount() <= 0) {
                cursor.close();
                db.close();
                return null;
            }
            ArrayList<Picture> list = new ArrayList<>();
            try {
                while (cursor.moveToNext()) {
                    Picture picture = new Picture();
                    picture.setName(cursor.getString(cursor.getColumnIndex("name")));
                    // Only this reader drops rows whose name is null or empty: three rows named a,
                    // empty and b give a list of two.
                    if (!TextUtils.isEmpty(picture.getName()))
                        list.add(picture);

                }
            } finally {
                // The finally block closes the cursor even if reading a row throws.
                if (cursor != null)
                    cursor.close();
            }

            cursor.close();
            db.close();
            return list;
        }
        return null;
    }
    /**
     * 获取所有日常记录常规图
     *
     * @return
     */
    public ArrayList<Picture> getStudyRecordNormalPic() {
        // Works like getStudyResultPic but for purpose 2, and it keeps every row, including those
        // with null or empty names.
        File file = new File(getDBName());
        if (!file.exists())
            return null;
        SQLiteDatabase db = getDataBase();
        if (db != null) {
            Cursor cursor = db.rawQuery("select * from fy_share_bg where purpose=2", new String[0]);
            if (cursor.getCount() <= 0) {
                cursor.close();
                db.close();
                return null;
            }
            ArrayList<Picture> list = new ArrayList<>();
            try {
                while (cursor.moveToNext()) {
                    Picture picture = new Picture();
                    picture.setName(cursor.getString(cursor.getColumnIndex("name")));
                    list.add(picture);
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }

            cursor.close();
            db.close();
            return list;
        }
        return null;
    }

    /**
     * 获取所有日常记录长图
     *
     * @return
     */
    public ArrayList<Picture> getStudyRecordLongPic() {
        // Reads purpose 3, with the same flow and null cases as the purpose 2 reader.
        File file = new File(getDBName());
        if (!file.exists())
            return null;
        SQLiteDatabase db = getDataBase();
        if (db != null) {
            Cursor cursor = db.rawQuery("select * from fy_share_bg where purpose=3", new String[0]);
            if (cursor.getCount() <= 0) {
                cursor.close();
                db.close();
                return null;
            }
            ArrayList<Picture> list = new ArrayList<>();
            try {
                while (cursor.moveToNext()) {
                    Picture picture = new Picture();
                    picture.setName(cursor.getString(cursor.getColumnIndex("name")));
                    list.add(picture);
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }

            cursor.close();
            db.close();
            return list;
        }
        return null;
    }

    /**
     * 获取番语推送苏醒页背景图
     *
     * @return
     */
    public ArrayList<Picture> getPushWakePic() {
        // Reads purpose 4, with the same flow and null cases as the purpose 2 reader.
        File file = new File(getDBName());
        if (!file.exists())
            return null;
        SQLiteDatabase db = getDataBase();
        if (db != null) {
            Cursor cursor = db.rawQuery("select * from fy_share_bg where purpose=4", new String[0]);
            if (cursor.getCount() <= 0) {
                cursor.close();
                db.close();
                return null;
            }
            ArrayList<Picture> list = new ArrayList<>();
            try {
                while (cursor.moveToNext()) {
                    Picture picture = new Picture();
                    picture.setName(cursor.getString(cursor.getColumnIndex("name")));
                    list.add(picture);
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }

            cursor.close();
            db.close();
            return list;
        }
        return null;
    }

    /**
     * 获取番语推送睡眠页背景图
     *
     * @return
     */
    public ArrayList<Picture> getPushSleepPic() {
        // Reads purpose 5, with the same flow and null cases as the purpose 2 reader.
        File file = new File(getDBName());
        if (!file.exists())
            return null;
        SQLiteDatabase db = getDataBase();
        if (db != null) {
            Cursor cursor = db.rawQuery("select * from fy_share_bg where purpose=5", new String[0]);
            if (cursor.getCount() <= 0) {
                cursor.close();
                db.close();
                return null;
            }
            ArrayList<Picture> list = new ArrayList<>();
            try {
                while (cursor.moveToNext()) {
                    Picture picture = new Picture();
                    picture.setName(cursor.getString(cursor.getColumnIndex("name")));
                    list.add(picture);
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }

            cursor.close();
            db.close();
            return list;
        }
        return null;
    }

    /**
     * 获取日常记录苏醒页背景图
     *
     * @return
     */
    public ArrayList<Picture> getRecordWakePic() {
        // Reads purpose 6, with the same flow and null cases as the purpose 2 reader.
        File file = new File(getDBName());
        if (!file.exists())
            return null;
        SQLiteDatabase db = getDataBase();
        if (db != null) {
            Cursor cursor = db.rawQuery("select * from fy_share_bg where purpose=6", new String[0]);
            if (cursor.getCount() <= 0) {
                cursor.close();
                db.close();
                return null;
            }
            ArrayList<Picture> list = new ArrayList<>();
            try {
                while (cursor.moveToNext()) {
                    Picture picture = new Picture();
                    picture.setName(cursor.getString(cursor.getColumnIndex("name")));
                    list.add(picture);
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }

            cursor.close();
            db.close();
            return list;
        }
        return null;
    }

    /**
     * 获取日常记录睡眠页背景图
     *
     * @return
     */
    public ArrayList<Picture> getRecordSleepPic() {
        // Reads purpose 7, with the same flow and null cases as the purpose 2 reader.
        File file = new File(getDBName());
        if (!file.exists())
            return null;
        SQLiteDatabase db = getDataBase();
        if (db != null) {
            Cursor cursor = db.rawQuery("select * from fy_share_bg where purpose=7", new String[0]);
            if (cursor.getCount() <= 0) {
                cursor.close();
                db.close();
                return null;
            }
            ArrayList<Picture> list = new ArrayList<>();
            try {
                while (cursor.moveToNext()) {
                    Picture picture = new Picture();
                    picture.setName(cursor.getString(cursor.getColumnIndex("name")));
                    list.add(picture);
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }

            cursor.close();
            db.close();
            return list;
        }
        return null;
    }
}
