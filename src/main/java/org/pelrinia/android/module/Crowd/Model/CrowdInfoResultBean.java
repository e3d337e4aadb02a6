/*
 * Holds a group's details: avatar, name, introduction, grade, counts, flags, role, my_name, a
 * notice and member avatars. Only crowds_avatar, introduce and name have setters. Every other
 * field is read-only and stays null or 0 unless it is filled from outside the class.
 */
package org.pelrinia.android.module.Crowd.Model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so the object can be put in an Intent or Bundle. Both nested types are
 * Serializable too, because writing a field whose value isn't Serializable fails with
 * NotSerializableException.
 */
public class CrowdInfoResultBean implements Serializable {
    private String crowds_avatar;
    /**
     * A list of nested avatar holders rather than plain strings; it is null when unset.
     */
    private List<GetMemberAvatarBean> get_member_avatar;
    private int grade;
    private String group_id;
    private int id;
    private String introduce;
    private int is_public;
    private int is_shutup;
    private int join_type;
    private int max_count;
    private String my_name;
    private String name;
    /**
     * A nested object, not a string: read the text through getNotice().getContent(), and check
     * getNotice() for null first.
     */
    private NoticeBean notice;
    private int now_count;
    private int role;

    public String getCrowds_avatar() {
        return crowds_avatar;
    }

    public void setCrowds_avatar(String crowds_avatar) {
        this.crowds_avatar = crowds_avatar;
    }

    public List<GetMemberAvatarBean> getGet_member_avatar() {
        return get_member_avatar;
    }

    public int getGrade() {
        return grade;
    }

    public String getGroup_id() {
        return group_id;
    }

    public int getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getIs_public() {
        return is_public;
    }

    public int getIs_shutup() {
        return is_shutup;
    }

    public int getJoin_type() {
        return join_type;
    }

    public int getMax_count() {
        return max_count;
    }

    public String getMy_name() {
        return my_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public int getNow_count() {
        return now_count;
    }

    public int getRole() {
        return role;
    }

    public static class NoticeBean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }

    public static class GetMemberAvatarBean implements Serializable {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
