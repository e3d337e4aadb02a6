/*
 * Describes a group as a whole: identifiers, name, avatar, introduction, membership counts and
 * limits, a study total and member avatars. Only crowd_task_id, group_id, id and name have
 * setters, so those four can be set or changed after loading while the rest keep what was filled.
 */
package org.pelrinia.android.module.Main.Model;

import java.util.List;

public class CrowdResultBean {
    private String crowd_task_id;
    private String crowds_avatar;
    private int current_study_sum;
    /**
     * Uses its own nested avatar type rather than the CrowdMemberAvatarBean that
     * CrowdApplyInfoBean uses, so the two lists are not interchangeable.
     */
    private List<GetMemberAvatarBean> get_member_avatar;
    /**
     * Two separate identifiers: group_id is a String and id an int, and both can be set.
     */
    private String group_id;
    private int id;
    private String introduce;
    private int join_type;
    private int max_count;
    private String name;
    /**
     * now_count and max_count are independent; nothing here keeps now_count at or below max_count.
     */
    private int now_count;

    /**
     * Has no matching getter, so nothing in this class reads the value back.
     */
    public void setCrowd_task_id(String crowd_task_id) {
        this.crowd_task_id = crowd_task_id;
    }

    public String getCrowds_avatar() {
        return crowds_avatar;
    }

    public int getCurrent_study_sum() {
        return current_study_sum;
    }

    public List<GetMemberAvatarBean> getGet_member_avatar() {
        return get_member_avatar;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getJoin_type() {
        return join_type;
    }

    public int getMax_count() {
        return max_count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNow_count() {
        return now_count;
    }

    public static class GetMemberAvatarBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
