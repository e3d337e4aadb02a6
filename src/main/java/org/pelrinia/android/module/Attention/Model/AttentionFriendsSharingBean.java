/*
 * Holds a friend's profile with monthly and total study-day counts and a list of targets. It has
 * getters only, so the values must be written into the fields directly.
 */
package org.pelrinia.android.module.Attention.Model;

import java.util.List;

public class AttentionFriendsSharingBean {
    private String avatar;
    private String im_id;
    private int month_study_days;
    private String nickname;
    private int sex;
    private int total_study_days;
    private int uid;
    /**
     * Stays null when no targets were filled in, so callers must check before iterating.
     */
    private List<UserTargetBean> user_target;

    public String getAvatar() {
        return avatar;
    }

    public String getIm_id() {
        return im_id;
    }

    public int getMonth_study_days() {
        return month_study_days;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public int getTotal_study_days() {
        return total_study_days;
    }

    public int getUid() {
        return uid;
    }

    public List<UserTargetBean> getUser_target() {
        return user_target;
    }

    public static class UserTargetBean {
        private String target_name;

        public String getTarget_name() {
            return target_name;
        }
    }
}
