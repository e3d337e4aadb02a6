/*
 * A month's study summary: BaseModel plus a result with the month's start and end dates, total
 * minutes and records, and a list of per-week entries.
 */
package org.pelrinia.android.module.Timing.Model;

import java.util.List;
import org.melrodor.mvp.base.BaseModel;

public class MonthStudyResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private ResultBean.DateBean date;
        /**
         * Each entry pairs a week_th number with current_minute, a double, whereas the monthly
         * total_minute is an int.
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

        /**
         * start and end are strings, so any date parsing happens in the code that reads them.
         */
        public static class DateBean {
            private String end;
            private String start;

            public String getEnd() {
                return end;
            }

            public String getStart() {
                return start;
            }
        }

        public static class ListBean {
            private double current_minute;
            private int week_th;

            public double getCurrent_minute() {
                return current_minute;
            }

            public int getWeek_th() {
                return week_th;
            }
        }
    }
}
