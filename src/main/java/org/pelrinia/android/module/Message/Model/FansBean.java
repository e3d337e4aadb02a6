/*
 * One new-follower record: who followed, when, and a user_attention int. Only user_attention has a
 * setter, so the local copy can be changed in place after it is read.
 */
package org.pelrinia.android.module.Message.Model;

public class FansBean {
    private String create_time;
    private int from_uid;
    private FromUserBean from_user;
    private int user_attention;

    public String getCreate_time() {
        return create_time;
    }

    public int getFrom_uid() {
        return from_uid;
    }

    public FromUserBean getFrom_user() {
        return from_user;
    }

    public int getUser_attention() {
        return user_attention;
    }

    public void setUser_attention(int user_attention) {
        this.user_attention = user_attention;
    }

    /**
     * The follower's profile carries im_id as a string, not a numeric uid.
     */
    public static class FromUserBean {
        private String avatar;
        private String im_id;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getIm_id() {
            return im_id;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
