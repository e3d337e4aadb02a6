/*
 * Weekly study record: the week's Monday and Sunday date strings, one ListBean per day with its
 * minutes, and the week's total minutes and count. Minutes are doubles, so fractional values
 * survive; the list and the date bean are null unless filled reflectively.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

public class WeekRecordList {
    private DateBean date;
    private List<ListBean> list;
    private double total_minute;
    /**
     * total_num is kept as received and is not computed from the list here.
     */
    private int total_num;

    public DateBean getDate() {
        return date;
    }

    public List<ListBean> getList() {
        return list;
    }

    public double getTotal_minute() {
        return total_minute;
    }

    public int getTotal_num() {
        return total_num;
    }

    public static class DateBean {
        private String monday;
        private String sunday;

        public String getMonday() {
            return monday;
        }

        public String getSunday() {
            return sunday;
        }
    }

    public static class ListBean {
        private double current_minute;
        private String date;

        public double getCurrent_minute() {
            return current_minute;
        }

        public String getDate() {
            return date;
        }
    }
}
