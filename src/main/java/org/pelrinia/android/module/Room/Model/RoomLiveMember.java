/*
 * Mutable record of a live-room member, holding avatar, im_id, nickname, an int uid,
 * join_timestamp, is_owner, isSelct and a nested vip. Every top-level field has a setter, while
 * the fields of vip can only be read.
 */
package org.pelrinia.android.module.Room.Model;

public class RoomLiveMember {
    private String avatar;
    private String im_id;
    /**
     * isSelct is an int flag that callers change through setIsSelct; this class puts no range on
     * it.
     */
    private int isSelct;
    private int is_owner;
    /**
     * An int holds at most 2147483647, so a milliseconds value would overflow here. UserVideo
     * keeps its join_time as a long instead.
     */
    private int join_timestamp;
    private String nickname;
    private int uid;
    private VipBean vip;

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

    public int getIsSelct() {
        return isSelct;
    }

    public void setIsSelct(int isSelct) {
        this.isSelct = isSelct;
    }

    public int getIs_owner() {
        return is_owner;
    }

    public void setIs_owner(int is_owner) {
        this.is_owner = is_owner;
    }

    public int getJoin_timestamp() {
        return join_timestamp;
    }

    public void setJoin_timestamp(int join_timestamp) {
        this.join_timestamp = join_timestamp;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public VipBean getVip() {
        return vip;
    }

    public void setVip(VipBean vip) {
        this.vip = vip;
    }

    /**
     * This VipBean is a different type from LiveUserInfo.VipBean and RoomLiveMemberUser.VipBean
     * despite the shared name. Imports must pick the right one.
     */
    public static class VipBean {
        private int product_room_minutes;
        private int uid;

        public int getProduct_room_minutes() {
            return product_room_minutes;
        }

        public int getUid() {
            return uid;
        }
    }
}
