package org.pelrinia.android.module.Main.Model;

public class HomeMaequeeBean {
    private int type;
    private UserBean user;

    public int getType() {
        return type;
    }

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
