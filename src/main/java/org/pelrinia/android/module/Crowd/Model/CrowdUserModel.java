/*
 * A sortable entry with nickname, avatar, role and IM id. The three constructors fill different
 * subsets of these and leave the rest at 0 or null. isTop and time have setters only, and they
 * affect nothing but compareTo's ordering.
 */
package org.pelrinia.android.module.Crowd.Model;

public class CrowdUserModel implements Comparable<CrowdUserModel> {
    private String avater;
    private int count;
    private String im_id;
    private int isTop;
    private String nickname;
    private int role;
    private long time;
    private int type;

    public CrowdUserModel(String nickname) {
        this.nickname = nickname;
    }

    public CrowdUserModel(String nickname, int type) {
        this.nickname = nickname;
        this.type = type;
    }

    public CrowdUserModel(String nickname, String avater, int role, String im_id) {
        this.nickname = nickname;
        this.avater = avater;
        this.role = role;
        this.im_id = im_id;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Higher isTop sorts first, then smaller time. For example, isTop 1 against 0 gives compare(0,
     * 1) = -1, so the isTop 1 row comes first. With equal isTop, times 5 and 9 give -1, so time 5
     * comes first. Integer.compare and Long.compare avoid the overflow a subtraction could hit.
     */
    @Override
    public int compareTo(CrowdUserModel o) {
        if (isTop != o.isTop) {
            return Integer.compare(o.isTop, isTop);
        }
        return Long.compare(time, o.time);
    }
}
