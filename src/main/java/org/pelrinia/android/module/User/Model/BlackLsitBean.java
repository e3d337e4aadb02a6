/*
 * Plain read-only entry: the blocked account's uid plus a nested user with avatar, nickname and
 * im_id. Unlike the response types here, it does not extend BaseModel.
 */
package org.pelrinia.android.module.User.Model;

public class BlackLsitBean {
    private int blacklist_uid;
    private UserBean user;

    public int getBlacklist_uid() {
        return blacklist_uid;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String avatar;
        private String nickname;
        private String im_id;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIm_id() {
            return im_id;
        }
    }
}
