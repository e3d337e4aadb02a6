/*
 * Describes one timing room entry: id, uid, name, invitation code, start time, timer_mode and
 * double minute counts, plus a UserBean with avatar, nickname, im_id and authentication_type and
 * an IdentityBean with one identity_name. baseTime and ing_time are the only fields with setters,
 * so they can be updated locally after the rest is filled from outside.
 */
package org.pelrinia.android.module.Timing.Model;

public class TimingRoomBean {
    /**
     * baseTime and ing_time are ints while onging_minute and plan_minute are doubles, so mixing
     * them needs casts; nothing here ties ing_time to start_time.
     */
    private int baseTime;
    private int id;
    private IdentityBean identity;
    private int ing_time;
    private String invitation_code;
    private String name;
    private double onging_minute;
    private double plan_minute;
    private int start_time;
    private int timer_mode;
    private int uid;
    /**
     * user and identity can each be null, so check them before reading their fields.
     */
    private UserBean user;

    public int getBaseTime() {
        return baseTime;
    }

    public void setBaseTime(int baseTime) {
        this.baseTime = baseTime;
    }

    public int getId() {
        return id;
    }

    public IdentityBean getIdentity() {
        return identity;
    }

    public int getIng_time() {
        return ing_time;
    }

    public void setIng_time(int ing_time) {
        this.ing_time = ing_time;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public String getName() {
        return name;
    }

    public double getOnging_minute() {
        return onging_minute;
    }

    public double getPlan_minute() {
        return plan_minute;
    }

    public int getStart_time() {
        return start_time;
    }

    public int getTimer_mode() {
        return timer_mode;
    }

    public int getUid() {
        return uid;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private int authentication_type;
        private String avatar;
        private String im_id;
        private String nickname;

        public int getAuthentication_type() {
            return authentication_type;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIm_id() {
            return im_id;
        }

        public String getNickname() {
            return nickname;
        }
    }

    public static class IdentityBean {
        private String identity_name;

        public String getIdentity_name() {
            return identity_name;
        }
    }
}
