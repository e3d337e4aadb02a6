/*
 * Holds a nested fan with avatar, nickname and int sex, plus the top-level from_uid and an int
 * user_attention. fan is null when unset, so check getFan() before reading its fields; the ints
 * read 0 by default.
 */
package org.pelrinia.android.module.User.Model;

public class MyFansBean {
    private FanBean fan;
    private int from_uid;
    private int user_attention;

    public FanBean getFan() {
        return fan;
    }

    public int getFrom_uid() {
        return from_uid;
    }

    public int getUser_attention() {
        return user_attention;
    }

    public static class FanBean {
        private String avatar;
        private String nickname;
        private int sex;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }
    }
}
