/*
 * Read-only profile of a user, holding attention, fan and fav counts, avatar, im_id, nickname,
 * sex, uid, user_attention, user_friend and a nested vip flag. Only user_attention has a setter,
 * so it is the one field callers can change after the object is filled.
 */
package org.pelrinia.android.module.Room.Model;

public class LiveUserInfo {
    private int attention_nums;
    private String avatar;
    private int fan_nums;
    private int fav_nums;
    private String im_id;
    private String nickname;
    private int sex;
    private int uid;
    private int user_attention;
    private int user_friend;
    private VipBean vip;

    public int getAttention_nums() {
        return attention_nums;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getFan_nums() {
        return fan_nums;
    }

    public int getFav_nums() {
        return fav_nums;
    }

    public String getIm_id() {
        return im_id;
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

    public int getUser_attention() {
        return user_attention;
    }

    /**
     * This is the only setter, and it lets a caller update user_attention locally without fetching
     * the profile again.
     */
    public void setUser_attention(int user_attention) {
        this.user_attention = user_attention;
    }

    public int getUser_friend() {
        return user_friend;
    }

    /**
     * vip stays null if no vip object was filled, so check it before calling getIs_vip.
     */
    public VipBean getVip() {
        return vip;
    }

    public static class VipBean {
        private int is_vip;

        public int getIs_vip() {
            return is_vip;
        }
    }
}
