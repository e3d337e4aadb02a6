/*
 * Carries one calendar entry as unvalidated fields set and read through matching getters and
 * setters. The class has no constructor logic, no equality and no formatting, so every value is
 * exactly what the last setter stored. Date and time parts are separate ints, while week and
 * remind_time are Strings, so nothing here keeps them consistent with each other. Field
 * declarations are interleaved with accessors; their order has no effect on behaviour.
 */
package org.pelrinia.android.module.calendar.Model;

public class MyCalenderBean {
    /**
     * Is declared apart from the other fields and reads 0 until setIsSelected is called. The bean
     * never changes it by itself, so any selection toggling happens in the code that holds the
     * bean.
     */
    private int isSelected;
    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }
    /**
     * These int fields default to 0, so a bean that was never fully populated cannot be told apart
     * from one where the value was set to 0.
     */
    private int is_unified;
    private int is_specific;
    private int type;
    private int examination_id;
    private String title;
    private String address;
    private String examination_img;
    private int examination_time;
    private int day;
    private int month;
    private int hour;
    private int minute;

    public int getIs_specific() {
        return is_specific;
    }

    public void setIs_specific(int is_specific) {
        this.is_specific = is_specific;
    }

    /**
     * The week is kept as a String, unlike day, month and year, which are ints. The bean does not
     * derive the week from the date parts or check it against them.
     */
    private String week;
    private int year;
    private String remarks;

    /**
     * Both id fields and uid are plain ints with no range check. A missing id therefore shows up
     * as 0, not as null.
     */
    private int user_examination_id;
    private int uid;
    private int user_day;
    private int is_top;
    private int is_notice;
    private int is_remind;
    /**
     * The remind time is a String, not an int like hour and minute. It is stored exactly as given,
     * with no parsing or format check.
     */
    private String remind_time;

    public int getIs_unified() {
        return is_unified;
    }

    public void setIs_unified(int is_unified) {
        this.is_unified = is_unified;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getExamination_id() {
        return examination_id;
    }

    public void setExamination_id(int examination_id) {
        this.examination_id = examination_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getExamination_img() {
        return examination_img;
    }

    public void setExamination_img(String examination_img) {
        this.examination_img = examination_img;
    }

    public int getExamination_time() {
        return examination_time;
    }

    public void setExamination_time(int examination_time) {
        this.examination_time = examination_time;
    }


    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getUser_examination_id() {
        return user_examination_id;
    }

    public void setUser_examination_id(int user_examination_id) {
        this.user_examination_id = user_examination_id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUser_day() {
        return user_day;
    }

    public void setUser_day(int user_day) {
        this.user_day = user_day;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getIs_notice() {
        return is_notice;
    }

    public void setIs_notice(int is_notice) {
        this.is_notice = is_notice;
    }

    public int getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(int is_remind) {
        this.is_remind = is_remind;
    }

    public String getRemind_time() {
        return remind_time;
    }

    public void setRemind_time(String remind_time) {
        this.remind_time = remind_time;
    }
}
