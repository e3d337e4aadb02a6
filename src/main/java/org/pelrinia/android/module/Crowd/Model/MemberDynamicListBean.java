/*
 * Holds one dynamic entry: int ids, type, favourite count and flags, two time fields kept as
 * Strings, and nested MemberUserBean and MemberDiaryBean objects. Each field is read and replaced
 * through a plain accessor. The class has no base class and does not implement Serializable.
 */
package org.pelrinia.android.module.Crowd.Model;

public class MemberDynamicListBean {

    private int dynamic_id;
    private int uid;
    private int relation_id;
    private int type;
    private int fav_nums;
    /**
     * Unlike the int time fields of the other crowd beans, both times here are Strings, so any
     * parsing is left to the caller.
     */
    private String create_time;
    private String update_time;
    private int topic_recommend;
    private int is_confirm;
    /**
     * user and diary are null until set, and getUser and getDiary return these same objects, so
     * callers must null-check them and any edits made through them change this entry.
     */
    private MemberUserBean user;
    private MemberDiaryBean diary;

    public int getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(int dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(int relation_id) {
        this.relation_id = relation_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFav_nums() {
        return fav_nums;
    }

    public void setFav_nums(int fav_nums) {
        this.fav_nums = fav_nums;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getTopic_recommend() {
        return topic_recommend;
    }

    public void setTopic_recommend(int topic_recommend) {
        this.topic_recommend = topic_recommend;
    }

    public int getIs_confirm() {
        return is_confirm;
    }

    public void setIs_confirm(int is_confirm) {
        this.is_confirm = is_confirm;
    }

    public MemberUserBean getUser() {
        return user;
    }

    public void setUser(MemberUserBean user) {
        this.user = user;
    }

    public MemberDiaryBean getDiary() {
        return diary;
    }

    public void setDiary(MemberDiaryBean diary) {
        this.diary = diary;
    }
}
