/*
 * Holds a smaller crowd record than CrowdOpenBean: id, max and current counts, name, avatar,
 * introduce, crowd_number, today_study_num and a member avatar list, each read and written
 * directly through its accessor. Unlike CrowdOpenBean, it neither extends a base class nor
 * implements Serializable, so it can't go through Java object serialization as it stands.
 */
package org.pelrinia.android.module.Crowd.Model;

import java.util.List;

public class CrowdRankingInfoBean {

    private int id;
    private int max_count;
    private int now_count;
    private String name;
    private String crowds_avatar;
    private String introduce;
    private int crowd_number;
    private int today_study_num;

    /**
     * Returns the stored list reference, so edits made through it change this bean; the value is
     * null until setGet_member_avatar runs.
     */
    public List<CrowdMemberAvatarBean> getGet_member_avatar() {
        return get_member_avatar;
    }

    public void setGet_member_avatar(List<CrowdMemberAvatarBean> get_member_avatar) {
        this.get_member_avatar = get_member_avatar;
    }

    /**
     * Declared below its accessors; Java resolves fields regardless of where they sit in the
     * class.
     */
    private List<CrowdMemberAvatarBean> get_member_avatar;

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getToday_study_num() {
        return today_study_num;
    }

    public void setToday_study_num(int today_study_num) {
        this.today_study_num = today_study_num;
    }

    public int getCrowd_number() {
        return crowd_number;
    }

    public void setCrowd_number(int crowd_number) {
        this.crowd_number = crowd_number;
    }
}
