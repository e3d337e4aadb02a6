/*
 * Holds a page of the user's calendar entries along with summary values: two day counts, a total,
 * a percentage string and a time value. Every field is set independently, and the class does not
 * derive the percentage or total_nums from the other fields or from the list.
 */
package org.pelrinia.android.module.calendar.Model;

import java.util.List;

public class MyCalenderList {

    private int already_day;
    private int total_day;
    private int total_nums;
    /**
     * The percentage is stored as given in String form, so it is never computed from already_day
     * and total_day. If it is wanted as a number, it must be parsed where it is read.
     */
    private String percentage;
    private int now_time;
    /**
     * Stays null until setList is called, even when total_nums is non-zero.
     */
    private List<MyCalenderBean> list;

    public int getAlready_day() {
        return already_day;
    }

    public void setAlready_day(int already_day) {
        this.already_day = already_day;
    }

    public int getTotal_day() {
        return total_day;
    }

    public void setTotal_day(int total_day) {
        this.total_day = total_day;
    }

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public int getNow_time() {
        return now_time;
    }

    public void setNow_time(int now_time) {
        this.now_time = now_time;
    }

    public List<MyCalenderBean> getList() {
        return list;
    }

    public void setList(List<MyCalenderBean> list) {
        this.list = list;
    }
}
