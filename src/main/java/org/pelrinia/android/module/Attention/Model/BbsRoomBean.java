/*
 * Holds a room's id, a popularity_value and a list of MemberBean entries that carry only an avatar
 * string. Every field is read-only here, and member is null if it was never filled.
 */
package org.pelrinia.android.module.Attention.Model;

import java.io.Serializable;
import java.util.List;

public class BbsRoomBean implements Serializable {
    private List<MemberBean> member;
    private int popularity_value;
    private int room_id;

    public List<MemberBean> getMember() {
        return member;
    }

    public int getPopularity_value() {
        return popularity_value;
    }

    public int getRoom_id() {
        return room_id;
    }

    public static class MemberBean implements Serializable {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
