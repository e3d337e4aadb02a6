/*
 * Holds a BaseModel with one ResultBean: today's and total figures, an attention_status, and a
 * nested TimingInfoBean carrying a name, an examination_name and start and end times.
 * attention_status is the only field with a setter, so it can be changed locally after the data is
 * read while the rest stay as received.
 */
package org.pelrinia.android.module.Timing.Model;

import org.melrodor.mvp.base.BaseModel;

public class TimeRoomUser extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int attention_status;
        private ResultBean.TimingInfoBean timing_info;
        /**
         * today_study is a String while today_timing, total_study and total_timing are ints, so it
         * needs parsing before any arithmetic.
         */
        private String today_study;
        private int today_timing;
        private int total_study;
        private int total_timing;

        public int getAttention_status() {
            return attention_status;
        }

        public void setAttention_status(int attention_status) {
            this.attention_status = attention_status;
        }

        public ResultBean.TimingInfoBean getTiming_info() {
            return timing_info;
        }

        public String getToday_study() {
            return today_study;
        }

        public int getToday_timing() {
            return today_timing;
        }

        public int getTotal_study() {
            return total_study;
        }

        public int getTotal_timing() {
            return total_timing;
        }

        public static class TimingInfoBean {
            private int end_time;
            private String examination_name;
            private String name;
            private int start_time;

            public int getEnd_time() {
                return end_time;
            }

            public String getExamination_name() {
                return examination_name;
            }

            public String getName() {
                return name;
            }

            public int getStart_time() {
                return start_time;
            }
        }
    }
}
