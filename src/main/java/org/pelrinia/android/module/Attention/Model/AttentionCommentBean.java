/*
 * Holds one comment on a post together with its author. Outside code can read only content, id and
 * user; the other fields can only be written through setters. The class implements Serializable,
 * so it can travel in an Intent or Bundle.
 */
package org.pelrinia.android.module.Attention.Model;

import java.io.Serializable;

public class AttentionCommentBean implements Serializable {
    private int author_uid;
    private String content;
    private String create_time;
    private int diary_id;
    private int dynamic_id;
    private int id;
    private int uid;
    private String update_time;
    /**
     * The type is UserBeanXX, which is itself Serializable, so serializing this bean also
     * serializes the user.
     */
    private UserBeanXX user;

    public void setAuthor_uid(int author_uid) {
        this.author_uid = author_uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDiary_id(int diary_id) {
        this.diary_id = diary_id;
    }

    public void setDynamic_id(int dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public UserBeanXX getUser() {
        return user;
    }

    public void setUser(UserBeanXX user) {
        this.user = user;
    }

    /**
     * Only nickname can be read back; the remaining profile fields have setters only.
     */
    public static class UserBeanXX implements Serializable {
        private String avatar;
        private String im_id;
        private String nickname;
        private int sex;
        private String sign;
        private int uid;
        private String username;

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIm_id(String im_id) {
            this.im_id = im_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * Not Serializable, unlike UserBeanXX. It has no setter, so its nickname can only be filled by
     * code that writes fields directly.
     */
    public static class UserBean {
        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
