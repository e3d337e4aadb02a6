/*
 * Yearly study record shaped like WeekRecordList, but its range is a start and end date pair and
 * each entry is a YearRecordBean covering a period rather than a single day; totals are a double
 * of minutes and an int count.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

public class YearRecordList {
    private DateBean date;
    private List<YearRecordBean> list;
    private double total_minute;
    private int total_num;

    public DateBean getDate() {
        return date;
    }

    public List<YearRecordBean> getList() {
        return list;
    }

    public double getTotal_minute() {
        return total_minute;
    }

    public int getTotal_num() {
        return total_num;
    }

    public static class DateBean {
        private String end_date;
        private String start_date;

        public String getEnd_date() {
            return end_date;
        }

        public String getStart_date() {
            return start_date;
        }
    }
}
