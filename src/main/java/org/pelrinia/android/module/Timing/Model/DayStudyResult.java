package org.pelrinia.android.module.Timing.Model;

import org.melrodor.mvp.base.BaseModel;

public class DayStudyResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String date;
        private double total_minute;

        public String getDate() {
            return date;
        }

        public double getTotal_minute() {
            return total_minute;
        }
    }
}
