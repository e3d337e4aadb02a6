/*
 * Holds one page of calendar entries as plain fields that are filled through setters: a total, a
 * time value and the list of AllCalenderBean items. No field is checked, so an unset int reads 0
 * and an unset list reads null.
 */
package org.pelrinia.android.module.calendar.Model;

import java.util.List;

public class AllCalenderList {

    private int total_nums;
    private int now_time;
    /**
     * Stays null until setList is called. Callers that iterate it must handle null as well as an
     * empty list.
     */
    private List<AllCalenderBean> list;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public int getNow_time() {
        return now_time;
    }

    public void setNow_time(int now_time) {
        this.now_time = now_time;
    }

    public List<AllCalenderBean> getList() {
        return list;
    }

    public void setList(List<AllCalenderBean> list) {
        this.list = list;
    }
}
