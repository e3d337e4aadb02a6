/*
 * Wraps one response whose nested ResultBean holds today's and overall figures in two kinds. The
 * timing counts are ints, while the study amounts are doubles, so fractional study values are kept
 * but timing counts are whole numbers.
 */
package org.pelrinia.android.module.Timing.Model;

import org.melrodor.mvp.base.BaseModel;

public class TodayDateResult  extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * A static nested class, so it can be built without a TodayDateResult instance; its fields
     * read as 0 or 0.0 until set.
     */
    public static class ResultBean {

        /**
         * total_timing and total_study have different types, so any arithmetic that combines them
         * is done in double.
         */
        private int total_timing;
        private double total_study;
        /**
         * The today values are stored independently of the totals; nothing here checks that a
         * today value stays at or below its total.
         */
        private int today_timing;
        private double today_study;

        public int getToday_timing() {
            return today_timing;
        }

        public void setToday_timing(int today_timing) {
            this.today_timing = today_timing;
        }

        public double getToday_study() {
            return today_study;
        }

        public void setToday_study(double today_study) {
            this.today_study = today_study;
        }
        public int getTotal_timing() {
            return total_timing;
        }

        public void setTotal_timing(int total_timing) {
            this.total_timing = total_timing;
        }

        public double getTotal_study() {
            return total_study;
        }

        public void setTotal_study(double total_study) {
            this.total_study = total_study;
        }
    }
}
