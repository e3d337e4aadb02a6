/*
 * Holds a user card: uid, nickname, avatar, im_id, authentication_type, the viewer's
 * user_attention value and an optional IdentityBean. Only user_attention has a setter, so it is
 * the one field a screen can flip in place.
 */
package org.pelrinia.android.module.Attention.Model;

import java.io.Serializable;

public class BbsUserBean implements Serializable {
    private int authentication_type;
    private String avatar;
    private IdentityBean identity;
    private String im_id;
    private String nickname;
    private int uid;
    private int user_attention;

    public int getAuthentication_type() {
        return authentication_type;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Null when no identity was filled, so check before calling getIdentity_name().
     */
    public IdentityBean getIdentity() {
        return identity;
    }

    public String getIm_id() {
        return im_id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUid() {
        return uid;
    }

    public int getUser_attention() {
        return user_attention;
    }

    public void setUser_attention(int user_attention) {
        this.user_attention = user_attention;
    }

    public static class IdentityBean implements Serializable {
        private String identity_name;

        public String getIdentity_name() {
            return identity_name;
        }
    }
}
