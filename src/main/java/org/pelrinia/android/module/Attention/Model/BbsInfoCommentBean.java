/*
 * Holds one comment on a post: its id, the post's diary_id, author_uid next to the commenter's
 * uid, the text, a create time as both string and long, the commenter's UserBean and a list of
 * replies. Every top-level field has both a getter and a setter, so the object can be built or
 * edited by hand as well as filled from outside.
 */
package org.pelrinia.android.module.Attention.Model;

import java.util.List;

/**
 * Unlike the beans beside it, this class doesn't implement Serializable, so it can't go into an
 * Intent as a Serializable extra.
 */
public class BbsInfoCommentBean {
    private int author_uid;
    private String content;
    private String create_time;
    private long create_time_stamp;
    private int diary_id;
    private int id;
    /**
     * Null until set; setReplay stores the given list itself, so later changes to that list show
     * here.
     */
    private List<BbsCommentReplayBean> replay;
    private int uid;
    private UserBean user;

    public int getAuthor_uid() {
        return author_uid;
    }

    public void setAuthor_uid(int author_uid) {
        this.author_uid = author_uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public long getCreate_time_stamp() {
        return create_time_stamp;
    }

    public void setCreate_time_stamp(long create_time_stamp) {
        this.create_time_stamp = create_time_stamp;
    }

    public int getDiary_id() {
        return diary_id;
    }

    public void setDiary_id(int diary_id) {
        this.diary_id = diary_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<BbsCommentReplayBean> getReplay() {
        return replay;
    }

    public void setReplay(List<BbsCommentReplayBean> replay) {
        this.replay = replay;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {
        private String avatar;
        private String nickname;
        private int sex;
        private String sign;
        private int uid;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * sex and sign have setters but no getters, so values written here can't be read back
         * through this class.
         */
        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
