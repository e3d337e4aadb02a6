/*
 * Read-only description of a room, holding name, url, open and close times as strings,
 * category_id, type, and a member list that keeps only avatars.
 */
package org.pelrinia.android.module.Room.Model;

import java.util.List;

public class OtherRoomBean {
    /**
     * The times are kept as strings exactly as received, and nothing in this class parses or
     * validates them.
     */
    private String close_time;
    private List<MemberBean> member;
    private String name;
    private String open_time;
    private String url;
    private int category_id;
    private int type;

    public String getClose_time() {
        return close_time;
    }

    /**
     * member is null when no list was filled, so check it before iterating.
     */
    public List<MemberBean> getMember() {
        return member;
    }

    public String getName() {
        return name;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getUrl() {
        return url;
    }

    public int getCategory_id() {
        return category_id;
    }

    public int getType() {
        return type;
    }

    public static class MemberBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
