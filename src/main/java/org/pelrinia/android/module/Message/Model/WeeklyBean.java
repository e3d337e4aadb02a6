/*
 * Holds a week's start and end date strings together with a user's avatar and nickname, all read
 * through getters only.
 */
package org.pelrinia.android.module.Message.Model;

public class WeeklyBean {
    private String avatar;
    private String end_date;
    private String nickname;
    private String start_date;

    public String getAvatar() {
        return avatar;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStart_date() {
        return start_date;
    }
}
