/*
 * Models a statistics response whose result is a nested ResultBean of five integer totals, read
 * and written through plain getters and setters. No method computes or checks anything, so values
 * reach callers exactly as they were set. Callers reach a figure through getResult, which may be
 * null.
 */
package org.pelrinia.android.module.Attention.Model;

import org.melrodor.mvp.base.BaseModel;

public class AttentionStatisticResult extends BaseModel {

    /**
     * result : {"total_diary_sum":4,"total_dynamic_sum":1,"total_fav_diary_sum":1,"total_study_days":198,"continue_study_days":8}
     */

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * All five counters are primitive ints, so a counter never set reads 0 rather than null and
     * cannot be told apart from a real zero.
     */
    public static class ResultBean {

        private int total_diary_sum;
        private int total_dynamic_sum;
        private int total_fav_diary_sum;
        private int total_study_days;
        /**
         * Kept apart from total_study_days; nothing in this bean checks that it stays at or below
         * that total.
         */
        private int continue_study_days;

        public int getTotal_fav_diary_sum() {
            return total_fav_diary_sum;
        }

        public void setTotal_fav_diary_sum(int total_fav_diary_sum) {
            this.total_fav_diary_sum = total_fav_diary_sum;
        }

        public int getTotal_study_days() {
            return total_study_days;
        }

        public void setTotal_study_days(int total_study_days) {
            this.total_study_days = total_study_days;
        }

        public int getContinue_study_days() {
            return continue_study_days;
        }

        public void setContinue_study_days(int continue_study_days) {
            this.continue_study_days = continue_study_days;
        }

        public int getTotal_dynamic_sum() {
            return total_dynamic_sum;
        }

        public void setTotal_dynamic_sum(int total_dynamic_sum) {
            this.total_dynamic_sum = total_dynamic_sum;
        }

        public int getTotal_diary_sum() {
            return total_diary_sum;
        }

        public void setTotal_diary_sum(int total_diary_sum) {
            this.total_diary_sum = total_diary_sum;
        }
    }
}
