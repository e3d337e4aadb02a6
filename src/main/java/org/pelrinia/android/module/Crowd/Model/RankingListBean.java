/*
 * One read-only row of a group ranking: profile fields, vip flags, timing counters and an optional
 * underway_study. Unset fields read 0 or null, so getUnderway_study() needs a null check.
 */
package org.pelrinia.android.module.Crowd.Model;

public class RankingListBean {
    private String avatar;
    private int is_svip;
    private int is_vip;
    private int minutes;
    private String nickname;
    private int today_timing;
    private int total_timing;
    private int uid;
    private UnderwayStudyBean underway_study;

    public String getAvatar() {
        return avatar;
    }

    public int getIs_svip() {
        return is_svip;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getMinutes() {
        return minutes;
    }

    public String getNickname() {
        return nickname;
    }

    public int getToday_timing() {
        return today_timing;
    }

    public int getTotal_timing() {
        return total_timing;
    }

    public int getUid() {
        return uid;
    }

    public UnderwayStudyBean getUnderway_study() {
        return underway_study;
    }

    public static class UnderwayStudyBean {
        /**
         * An int here, while the user row of TodayCrowdRankingBean keeps room_id as a String.
         */
        private int room_id;
        private int study_type;

        public int getRoom_id() {
            return room_id;
        }

        public int getStudy_type() {
            return study_type;
        }
    }
}
