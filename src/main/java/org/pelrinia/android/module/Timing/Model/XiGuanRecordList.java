/*
 * Groups a list of XiGuanRecordBean entries under one int date.
 */
package org.pelrinia.android.module.Timing.Model;

import java.util.List;

public class XiGuanRecordList {

    /**
     * This is a plain int with no parsing here, and timing_todo_list stays null until it is set.
     */
    private int date;
    private List<XiGuanRecordBean> timing_todo_list;


    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public List<XiGuanRecordBean> getTiming_todo_list() {
        return timing_todo_list;
    }

    public void setTiming_todo_list(List<XiGuanRecordBean> timing_todo_list) {
        this.timing_todo_list = timing_todo_list;
    }
}
