/*
 * Holds one crowd notice: a uid, content, crowd_id, create_time and two counters, notarize_num and
 * no_notarize_num, each behind a plain accessor. It implements Serializable, and since every field
 * is an int or a String, the whole instance serializes.
 */
package org.pelrinia.android.module.Crowd.Model;

import java.io.Serializable;

public class NoticeBean implements Serializable{
    private int uid;
    private String content;
    private int crowd_id;
    private int create_time;
    /**
     * The two counters are independent fields: nothing keeps their sum equal to any member count,
     * and setting one never updates the other.
     */
    private int notarize_num;
    private int no_notarize_num;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCrowd_id() {
        return crowd_id;
    }

    public void setCrowd_id(int crowd_id) {
        this.crowd_id = crowd_id;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getNotarize_num() {
        return notarize_num;
    }

    public void setNotarize_num(int notarize_num) {
        this.notarize_num = notarize_num;
    }

    public int getNo_notarize_num() {
        return no_notarize_num;
    }

    public void setNo_notarize_num(int no_notarize_num) {
        this.no_notarize_num = no_notarize_num;
    }
}
