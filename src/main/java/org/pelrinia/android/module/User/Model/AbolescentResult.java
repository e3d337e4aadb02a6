/*
 * Response holding a result with two int flags and a date object of one int and two strings, all
 * read-only here.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class AbolescentResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private ResultBean.DateBean date;
        /**
         * Both flags are ints, not booleans, so a check must compare numbers.
         */
        private int is_right_work_rest;
        private int is_youth_mode;

        public ResultBean.DateBean getDate() {
            return date;
        }

        public int getIs_right_work_rest() {
            return is_right_work_rest;
        }

        public int getIs_youth_mode() {
            return is_youth_mode;
        }

        public static class DateBean {
            /**
             * current_time is an int while the other two are strings; no parsing or conversion
             * happens in this class.
             */
            private int current_time;
            private String today_22;
            private String tomorrow_6;

            public int getCurrent_time() {
                return current_time;
            }

            public String getToday_22() {
                return today_22;
            }

            public String getTomorrow_6() {
                return tomorrow_6;
            }
        }
    }
}
