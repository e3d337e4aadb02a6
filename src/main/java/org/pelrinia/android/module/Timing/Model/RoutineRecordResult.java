/*
 * A week's routine record: BaseModel plus a result with the week's Monday and Sunday dates,
 * average, earliest and latest times, a defeat ratio, the punch day count and each record's
 * creation time.
 */
package org.pelrinia.android.module.Timing.Model;

import java.util.List;
import org.melrodor.mvp.base.BaseModel;

public class RoutineRecordResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String avg_date;
        private ResultBean.DateBean date;
        /**
         * defeat_ratio and punch_days are ints that read 0 until filled; the time fields beside
         * them are strings.
         */
        private int defeat_ratio;
        private String early_date;
        private String late_date;
        private List<ResultBean.ListBean> list;
        private int punch_days;

        public String getAvg_date() {
            return avg_date;
        }

        public ResultBean.DateBean getDate() {
            return date;
        }

        public int getDefeat_ratio() {
            return defeat_ratio;
        }

        public String getEarly_date() {
            return early_date;
        }

        public String getLate_date() {
            return late_date;
        }

        public List<ResultBean.ListBean> getList() {
            return list;
        }

        public int getPunch_days() {
            return punch_days;
        }

        /**
         * monday and sunday are strings naming the two ends of the week.
         */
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

        /**
         * Each list entry holds only a create_time string.
         */
        public static class ListBean {
            private String create_time;

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
