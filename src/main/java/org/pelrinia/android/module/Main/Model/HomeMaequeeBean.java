/*
 * A typed entry holding a user's avatar and nickname. Both it and its nested UserBean are
 * Serializable, so the whole entry can be written out as one object.
 */
package org.pelrinia.android.module.Main.Model;

import java.io.Serializable;

public class HomeMaequeeBean implements Serializable {
    private int type;
    private UserBean user;

    public int getType() {
        return type;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean implements Serializable {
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
