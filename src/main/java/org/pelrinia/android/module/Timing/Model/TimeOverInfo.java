/*
 * Collects values about one timing period in a plain mutable object with getters and setters:
 * avatar, nickname, timing name and type, start and end times, and today's and week figures.
 * Unlike the result classes it does not extend BaseModel, so callers fill it by hand through the
 * setters before reading it back.
 */
package org.pelrinia.android.module.Timing.Model;

public class TimeOverInfo {
    private String avatar;
    /**
     * baseTime is a long while start_time and end_time are ints, so combining them widens to long;
     * nothing here relates the three values.
     */
    private long baseTime;
    private String content;
    /**
     * day and week are free strings with no format enforced here.
     */
    private String day;
    private int end_time;
    private String exam_name;
    private String nickname;
    private int start_time;
    private String time_name;
    private int time_type;
    /**
     * today_minute and week_minute are strings, so they are stored as given and must be parsed
     * before any arithmetic.
     */
    private String today_minute;
    private int today_num;
    private String week;
    private String week_minute;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getBaseTime() {
        return baseTime;
    }

    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getExam_name() {
        return exam_name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public String getTime_name() {
        return time_name;
    }

    public void setTime_name(String time_name) {
        this.time_name = time_name;
    }

    public void setTime_type(int time_type) {
        this.time_type = time_type;
    }

    public String getToday_minute() {
        return today_minute;
    }

    public void setToday_minute(String today_minute) {
        this.today_minute = today_minute;
    }

    public void setToday_num(int today_num) {
        this.today_num = today_num;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWeek_minute() {
        return week_minute;
    }

    public void setWeek_minute(String week_minute) {
        this.week_minute = week_minute;
    }
}
