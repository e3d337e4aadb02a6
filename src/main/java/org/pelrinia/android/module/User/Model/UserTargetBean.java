/*
 * Mutable model of one study target, built through setters for its id, name, owner uid and create
 * and update timestamps; getters exist only for the id and the name, so those two are all a reader
 * of this class can get back.
 */
package org.pelrinia.android.module.User.Model;

public class UserTargetBean {
    private String create_time;
    private int target_id;
    private String target_name;
    private int uid;
    private String update_time;

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public String getTarget_name() {
        return target_name;
    }

    public void setTarget_name(String target_name) {
        this.target_name = target_name;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
