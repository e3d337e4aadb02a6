/*
 * Mutable record of one user in a live room, holding avatar, im_id, nickname, role, sort and uid,
 * each with a getter and a setter.
 */
package org.pelrinia.android.module.Room.Model;

public class LiveUserBean {
    private String avatar;
    private String im_id;
    private String nickname;
    /**
     * role is a plain int, and this class defines no allowed values for it.
     */
    private int role;
    private int sort;
    /**
     * uid is a String here, while RoomLiveMember and LiveUserInfo hold uid as an int. Comparing
     * users across these types therefore needs a conversion.
     */
    private String uid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
