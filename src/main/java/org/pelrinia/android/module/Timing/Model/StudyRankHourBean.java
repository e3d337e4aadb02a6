/*
 * One rank list row: a user's uid, nickname, avatar, sex, identity, study minutes, continuous
 * days, targets and follow state, plus hour and minute flags. Only hour, minute and
 * mutual_attention have setters, so those are the fields the client changes after the row is
 * loaded.
 */
package org.pelrinia.android.module.Timing.Model;

import java.util.List;

public class StudyRankHourBean {
    private String avatar;
    private int continuous_day;
    private boolean hour;
    private String identity;
    private boolean minute;
    /**
     * mutual_attention is an int rather than a boolean, so callers compare it against specific
     * values.
     */
    private int mutual_attention;
    private String nickname;
    private int sex;
    private int study_minute;
    private List<TargetBean> target;
    private int uid;

    public String getAvatar() {
        return avatar;
    }

    public int getContinuous_day() {
        return continuous_day;
    }

    public boolean isHour() {
        return hour;
    }

    public void setHour(boolean hour) {
        this.hour = hour;
    }

    public String getIdentity() {
        return identity;
    }

    public boolean isMinute() {
        return minute;
    }

    public void setMinute(boolean minute) {
        this.minute = minute;
    }

    public int getMutual_attention() {
        return mutual_attention;
    }

    public void setMutual_attention(int mutual_attention) {
        this.mutual_attention = mutual_attention;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public int getStudy_minute() {
        return study_minute;
    }

    public List<TargetBean> getTarget() {
        return target;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Each target carries only a name.
     */
    public static class TargetBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
