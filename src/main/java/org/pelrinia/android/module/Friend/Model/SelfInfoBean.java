/*
 * The user's own profile: avatar, nickname, identity, sex, the day count and study minutes, and
 * the targets as a list of names. Every field is read-only, so all values come from whatever
 * filled the object, and unset ones stay null or 0.
 */
package org.pelrinia.android.module.Friend.Model;

import java.util.List;

public class SelfInfoBean {
    private String avatar;
    private int continuous_day;
    private String identity;
    private String nickname;
    private int sex;
    private int study_minute;
    private List<TargetBean> target;

    public String getAvatar() {
        return avatar;
    }

    public int getContinuous_day() {
        return continuous_day;
    }

    public String getIdentity() {
        return identity;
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

    /**
     * A separate type from FriendStudyListBean's TargetBean, though both hold only a name.
     */
    public static class TargetBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
