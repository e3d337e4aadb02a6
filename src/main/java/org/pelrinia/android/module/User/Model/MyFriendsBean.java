/*
 * Wraps one nested user with avatar, nickname, int sex, int uid and an im_id string. getUser
 * returns null when no user was set, so callers need to check it before reading any field.
 */
package org.pelrinia.android.module.User.Model;

public class MyFriendsBean {
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String avatar;
        private String nickname;
        private int sex;
        private int uid;
        private String im_id;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public int getUid() {
            return uid;
        }

        public String getIm_id() {
            return im_id;
        }
    }
}
