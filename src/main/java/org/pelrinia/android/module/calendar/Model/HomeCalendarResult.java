/*
 * Response wrapper whose ResultBean holds the same counters and message as CalenderInfoResult's.
 * Its info, however, is a nested InfoBean with only the exam id, user exam id, title, image, time,
 * week and the is_specific and is_unified flags, and no registration details or subjects. Nothing
 * here sets a field, so each one stays null or 0 unless it is written from outside the class.
 */
package org.pelrinia.android.module.calendar.Model;

import org.melrodor.mvp.base.BaseModel;

public class HomeCalendarResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int clock_num;
        /**
         * The type is this class's own nested InfoBean, not CalenderInfoBean. The two cannot be
         * used in place of each other, even though their shared field names and types match.
         */
        private ResultBean.InfoBean info;
        private String inspirational_str;
        private long now_time;
        private int num;

        public int getClock_num() {
            return clock_num;
        }

        public ResultBean.InfoBean getInfo() {
            return info;
        }

        public String getInspirational_str() {
            return inspirational_str;
        }

        public long getNow_time() {
            return now_time;
        }

        public int getNum() {
            return num;
        }

        public static class InfoBean {
            private int examination_id;
            private String examination_img;
            private long examination_time;
            private int is_specific;
            private int is_unified;
            private String title;
            private int user_examination_id;
            private String week;

            public int getExamination_id() {
                return examination_id;
            }

            public String getExamination_img() {
                return examination_img;
            }

            public long getExamination_time() {
                return examination_time;
            }

            public int getIs_specific() {
                return is_specific;
            }

            public int getIs_unified() {
                return is_unified;
            }

            public String getTitle() {
                return title;
            }

            public int getUser_examination_id() {
                return user_examination_id;
            }

            public String getWeek() {
                return week;
            }
        }
    }
}
