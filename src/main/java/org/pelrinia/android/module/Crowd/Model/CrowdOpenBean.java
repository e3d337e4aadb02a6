/*
 * Holds one crowd record as flat fields: eighteen int or String fields, plus current_study_sum and
 * a list of CrowdMemberAvatarBean. Each field has a getter and setter that read or replace it
 * directly. The class implements Serializable, so a whole instance, list included, can go through
 * Java object serialization. Nothing checks the fields or relates them to each other: now_count is
 * not bounded by max_count, and the flag-like ints accept any value.
 */
package org.pelrinia.android.module.Crowd.Model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class shape;
 * adding, removing or retyping a field makes earlier serialized instances unreadable.
 */
public class CrowdOpenBean implements Serializable{

    /**
     * Like every int field here, this reads as 0 until set, and unset String and list fields stay
     * null, so a 0 can't be told apart from a missing value and callers must null-check the
     * references.
     */
    private int id;
    private int grade;
    private int uid;
    private int max_count;
    private int now_count;
    private int join_type;
    private String group_id;
    private String name;
    private String crowds_avatar;
    private String introduce;
    private int is_shutup;
    private int is_public;
    private int create_time;
    private int update_time;
    private int crowd_number;
    private int join_status;
    private int is_show;
    private int today_study_num;

    public int getCurrent_study_sum() {
        return current_study_sum;
    }

    public void setCurrent_study_sum(int current_study_sum) {
        this.current_study_sum = current_study_sum;
    }

    /**
     * Declared after its accessors, which Java permits; it is a separate field from
     * today_study_num, and neither is computed from the other.
     */
    private int current_study_sum;

    public int getToday_study_num() {
        return today_study_num;
    }

    public void setToday_study_num(int today_study_num) {
        this.today_study_num = today_study_num;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing avatars through it changes
     * this bean.
     */
    public List<CrowdMemberAvatarBean> getGet_member_avatar() {
        return get_member_avatar;
    }

    public void setGet_member_avatar(List<CrowdMemberAvatarBean> get_member_avatar) {
        this.get_member_avatar = get_member_avatar;
    }

    /**
     * For a populated instance to serialize, every CrowdMemberAvatarBean in this list must itself
     * be serializable, or writing the object fails with NotSerializableException.
     */
    private List<CrowdMemberAvatarBean> get_member_avatar;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getMax_count() {
        return max_count;
    }

    public void setMax_count(int max_count) {
        this.max_count = max_count;
    }

    public int getNow_count() {
        return now_count;
    }

    public void setNow_count(int now_count) {
        this.now_count = now_count;
    }

    public int getJoin_type() {
        return join_type;
    }

    public void setJoin_type(int join_type) {
        this.join_type = join_type;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCrowds_avatar() {
        return crowds_avatar;
    }

    public void setCrowds_avatar(String crowds_avatar) {
        this.crowds_avatar = crowds_avatar;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getIs_shutup() {
        return is_shutup;
    }

    public void setIs_shutup(int is_shutup) {
        this.is_shutup = is_shutup;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public int getIs_public() {
        return is_public;
    }

    public void setIs_public(int is_public) {
        this.is_public = is_public;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public int getCrowd_number() {
        return crowd_number;
    }

    public void setCrowd_number(int crowd_number) {
        this.crowd_number = crowd_number;
    }

    public int getJoin_status() {
        return join_status;
    }

    public void setJoin_status(int join_status) {
        this.join_status = join_status;
    }
}
