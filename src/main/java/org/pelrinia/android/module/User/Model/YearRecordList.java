package org.pelrinia.android.module.User.Model;

import java.util.List;

public class YearRecordList {
    private DateBean date;
    private List<ListBean> list;
    private double total_minute;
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
        private String start_date;

        public String getStart_date() {
            return start_date;
        }
    }

    public static class ListBean {
        private double current_minute;
        private String end_date;
        private String start_date;

        public double getCurrent_minute() {
            return current_minute;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getStart_date() {
            return start_date;
        }
    }
}
