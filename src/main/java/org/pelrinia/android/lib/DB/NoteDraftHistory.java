package org.pelrinia.android.lib.DB;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * A post draft kept in LitePal, one row per draft of a user (uid): its text, its images as the JSON
 * array of UploadImage (img_arr), the post it edits (diary_id, 0 for a new one) and when it was saved
 * (create_time, in seconds). Handed between screens as a Serializable extra.
 */
public class NoteDraftHistory extends LitePalSupport implements Serializable {
    private long id;
    private int uid;
    private int diary_id;
    private String content;
    private String img_arr;
    private int create_time;

    public long getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getDiary_id() {
        return diary_id;
    }

    public void setDiary_id(int diary_id) {
        this.diary_id = diary_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg_arr() {
        return img_arr;
    }

    public void setImg_arr(String img_arr) {
        this.img_arr = img_arr;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }
}
