package org.pelrinia.android.module.Friend.Model;

import java.io.Serializable;
import java.util.List;

public class WhereFriendsInfoBean implements Serializable {
    private String avatar;
    private String identity_name;
    private String identity_nums;
    private String nickname;
    private String region;
    private RoomBean room;
    private String schoolname;
    private int sex;
    private List<TargetsBean> target;
    private TimingBean timing;
    private int uid;

    public String getAvatar() {
        return avatar;
    }

    public String getIdentity_name() {
        return identity_name;
    }

    public String getIdentity_nums() {
        return identity_nums;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRegion() {
        return region;
    }

    public RoomBean getRoom() {
        return room;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public int getSex() {
        return sex;
    }

    public List<TargetsBean> getTarget() {
        return target;
    }

    public TimingBean getTiming() {
        return timing;
    }

    public int getUid() {
        return uid;
    }

    public static class TimingBean implements Serializable {
        private int baseTimer;
        private int ing_time;
        private double onging_minute;
        private double plan_minute;
        private long start_time;
        private int timer_mode;

        public int getBaseTimer() {
            return baseTimer;
        }

        public void setBaseTimer(int baseTimer) {
            this.baseTimer = baseTimer;
        }

        public int getIng_time() {
            return ing_time;
        }

        public void setIng_time(int ing_time) {
            this.ing_time = ing_time;
        }

        public double getOnging_minute() {
            return onging_minute;
        }

        public double getPlan_minute() {
            return plan_minute;
        }

        public long getStart_time() {
            return start_time;
        }

        public int getTimer_mode() {
            return timer_mode;
        }
    }

    public static class RoomBean implements Serializable {
        private int baseTimer;
        private String create_time;
        private int ing_time;

        public int getBaseTimer() {
            return baseTimer;
        }

        public void setBaseTimer(int baseTimer) {
            this.baseTimer = baseTimer;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getIng_time() {
            return ing_time;
        }

        public void setIng_time(int ing_time) {
            this.ing_time = ing_time;
        }
    }
}
