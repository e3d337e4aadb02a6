/*
 * Holds one entry with a timing_room_id, a uid, a status and int minute counts, plus a UserBean
 * with an avatar and a nickname. Every field has only a getter, so values stay as filled from
 * outside, and user may be null.
 */
package org.pelrinia.android.module.Timing.Model;

public class TogetherStudyBean {
    private int onging_minute;
    private int plan_minute;
    private int status;
    private int timing_room_id;
    private int uid;
    private UserBean user;

    public int getOnging_minute() {
        return onging_minute;
    }

    public int getPlan_minute() {
        return plan_minute;
    }

    public int getStatus() {
        return status;
    }

    public int getTiming_room_id() {
        return timing_room_id;
    }

    public int getUid() {
        return uid;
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
