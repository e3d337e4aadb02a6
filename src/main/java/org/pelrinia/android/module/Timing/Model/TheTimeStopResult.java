/*
 * Holds a BaseModel with one ResultBean whose fields and types match TheTimeConinueResult: timing
 * id, name, status, type, mode ints, tomato_nums and double minute counts, plus a TdlBean of four
 * mode ints. It has only getters, so its content comes from outside. Until it is filled, result is
 * null and the numbers are 0.
 */
package org.pelrinia.android.module.Timing.Model;

import org.melrodor.mvp.base.BaseModel;

public class TheTimeStopResult extends BaseModel {
    /**
     * Null until filled, and each nested getter depends on it.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int is_strict_mode;
        private int is_xueba_mode;
        private String name;
        /**
         * Both minute fields are doubles here, so a value such as 12.5 keeps its half minute;
         * TheTimeInfoResult uses long and int for them.
         */
        private double onging_minute;
        private double plan_minute;
        private int status;
        /**
         * May be null. Its mode ints are separate fields from the ResultBean's own, so the two
         * sets can hold different values.
         */
        private ResultBean.TdlBean tdl;
        private int timer_mode;
        private int timing_id;
        private int tomato_nums;
        private int type;

        public int getIs_strict_mode() {
            return is_strict_mode;
        }

        public int getIs_xueba_mode() {
            return is_xueba_mode;
        }

        public String getName() {
            return name;
        }

        public double getOnging_minute() {
            return onging_minute;
        }

        public double getPlan_minute() {
            return plan_minute;
        }

        public int getStatus() {
            return status;
        }

        public ResultBean.TdlBean getTdl() {
            return tdl;
        }

        public int getTimer_mode() {
            return timer_mode;
        }

        public int getTiming_id() {
            return timing_id;
        }

        public int getTomato_nums() {
            return tomato_nums;
        }

        public int getType() {
            return type;
        }

        public static class TdlBean {
            private int is_strict_mode;
            private int is_xueba_mode;
            private int learn_mode;
            private int timer_mode;

            public int getIs_strict_mode() {
                return is_strict_mode;
            }

            public int getIs_xueba_mode() {
                return is_xueba_mode;
            }

            public int getLearn_mode() {
                return learn_mode;
            }

            public int getTimer_mode() {
                return timer_mode;
            }
        }
    }
}
