/*
 * Response wrapper whose ResultBean pairs a full CalenderInfoBean with the clock_num and num
 * counters, an inspirational_str message and now_time.
 */
package org.pelrinia.android.module.calendar.Model;

import org.melrodor.mvp.base.BaseModel;

public class CalenderInfoResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int clock_num;
        private CalenderInfoBean info;
        private String inspirational_str;
        /**
         * This is an int here, while HomeCalendarResult keeps now_time as a long, so values above
         * 2147483647 fit only there.
         */
        private int now_time;
        private int num;

        public int getClock_num() {
            return clock_num;
        }

        public CalenderInfoBean getInfo() {
            return info;
        }

        public String getInspirational_str() {
            return inspirational_str;
        }

        public int getNow_time() {
            return now_time;
        }

        public int getNum() {
            return num;
        }
    }
}
