/*
 * Wraps one UserBean holding an avatar and a nickname; user reads null until filled from outside,
 * so check it before use.
 */
package org.pelrinia.android.module.Timing.Model;

public class TimeRecommendUser {
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
