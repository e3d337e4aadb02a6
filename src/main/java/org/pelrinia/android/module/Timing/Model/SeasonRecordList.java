/*
 * A season's study record with a list of date ranges, per-week entries and totals of minutes and
 * records; unlike the reply classes it does not extend BaseModel.
 */
package org.pelrinia.android.module.Timing.Model;

import java.util.List;

public class SeasonRecordList {
    /**
     * date is a list of ranges here, where MonthStudyResult has a single range.
     */
    private List<DateBean> date;
    private List<SeasonRecordBean> list;
    private int total_minute;
    private int total_num;

    public List<DateBean> getDate() {
        return date;
    }

    public List<SeasonRecordBean> getList() {
        return list;
    }

    public int getTotal_minute() {
        return total_minute;
    }

    public int getTotal_num() {
        return total_num;
    }

    public static class SeasonRecordBean {
        /**
         * current_minute is an int here but a double in MonthStudyResult's entries.
         */
        private int current_minute;
        private String start_date;
        private int week_th;

        public int getCurrent_minute() {
            return current_minute;
        }

        public String getStart_date() {
            return start_date;
        }

        public int getWeek_th() {
            return week_th;
        }
    }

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
}
