package org.pelrinia.android.module.Timing.Model;

import org.melrodor.mvp.base.BaseModel;

public class WeekStudyResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private ResultBean.DateBean date;
        private double total_minute;

        public ResultBean.DateBean getDate() {
            return date;
        }

        public double getTotal_minute() {
            return total_minute;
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
