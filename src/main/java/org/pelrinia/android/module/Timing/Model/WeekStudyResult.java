/*
 * Holds a BaseModel with one ResultBean: total_minute and total_num ints, a DateBean with monday
 * and sunday strings, and a list of ListBean rows, each pairing a week string with a double
 * current_minute. Everything is read-only, so it stays as filled from outside.
 */
package org.pelrinia.android.module.Timing.Model;

import java.util.List;
import org.melrodor.mvp.base.BaseModel;

public class WeekStudyResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private ResultBean.DateBean date;
        /**
         * May be null or empty. Each row's current_minute is a double, so a value such as 45.5
         * keeps its fraction, unlike the int total_minute.
         */
        private List<ResultBean.ListBean> list;
        private int total_minute;
        private int total_num;

        public ResultBean.DateBean getDate() {
            return date;
        }

        public List<ResultBean.ListBean> getList() {
            return list;
        }

        public int getTotal_minute() {
            return total_minute;
        }

        public int getTotal_num() {
            return total_num;
        }

        public static class ListBean {
            private double current_minute;
            private String week;

            public double getCurrent_minute() {
                return current_minute;
            }

            public String getWeek() {
                return week;
            }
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
    }
}
