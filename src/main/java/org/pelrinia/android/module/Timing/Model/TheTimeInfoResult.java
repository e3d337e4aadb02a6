/*
 * Describes one timing in full as a BaseModel wrapping a single result. Its ResultBean has the
 * fields of the continue and stop results and adds actual_minute, start and end times, fav_nums,
 * an invitation code and a UserBean, whose VipBean holds one is_vip int. Its TdlBean adds an id,
 * is_default, is_alone_whitelist and a measure_word id and name to the mode ints. Every member is
 * a read-only getter over fields filled from outside the class.
 */
package org.pelrinia.android.module.Timing.Model;

import org.melrodor.mvp.base.BaseModel;

public class TheTimeInfoResult extends BaseModel {
    /**
     * Null until the object is filled, and every other getter sits on this nested object, so check
     * it first.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * actual_minute, end_time and onging_minute are long here while start_time stays int, so
         * end_time minus start_time is computed as a long.
         */
        private long actual_minute;
        private long end_time;
        private int fav_nums;
        private String invitation_code;
        private int is_strict_mode;
        private int is_xueba_mode;
        private String name;
        /**
         * Declared long, unlike the double in TheTimeConinueResult and TheTimeStopResult, so no
         * fractional part is held here.
         */
        private long onging_minute;
        /**
         * An int here but a double in the continue and stop results, so copying a value from those
         * classes into this type needs an explicit cast.
         */
        private int plan_minute;
        private int start_time;
        private int status;
        private ResultBean.TdlBean tdl;
        private int timer_mode;
        private int timing_id;
        private int tomato_nums;
        private int type;
        /**
         * May be null, and its vip may be null too, so reading is_vip needs checks at both levels.
         */
        private ResultBean.UserBean user;

        public long getActual_minute() {
            return actual_minute;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getFav_nums() {
            return fav_nums;
        }

        public String getInvitation_code() {
            return invitation_code;
        }

        public int getIs_strict_mode() {
            return is_strict_mode;
        }

        public int getIs_xueba_mode() {
            return is_xueba_mode;
        }

        public String getName() {
            return name;
        }

        public long getOnging_minute() {
            return onging_minute;
        }

        public int getPlan_minute() {
            return plan_minute;
        }

        public int getStart_time() {
            return start_time;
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

        public ResultBean.UserBean getUser() {
            return user;
        }

        public static class UserBean {
            private String avatar;
            private String nickname;
            private int sex;
            private int uid;
            private ResultBean.UserBean.VipBean vip;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public int getSex() {
                return sex;
            }

            public int getUid() {
                return uid;
            }

            public ResultBean.UserBean.VipBean getVip() {
                return vip;
            }

            public static class VipBean {
                private int is_vip;

                public int getIs_vip() {
                    return is_vip;
                }
            }
        }

        /**
         * Carries the same four mode ints as the smaller TdlBean classes, plus the id, default,
         * whitelist and measure_word fields.
         */
        public static class TdlBean {
            /**
             * A String, unlike the int fields around it, so it has to be parsed or compared as
             * text rather than used directly as a count.
             */
            private String actual_completed_quantity;
            private int id;
            private int is_alone_whitelist;
            private int is_default;
            private int is_strict_mode;
            private int is_xueba_mode;
            private int learn_mode;
            private int measure_word_id;
            private String measure_word_name;
            private int timer_mode;

            public String getActual_completed_quantity() {
                return actual_completed_quantity;
            }

            public int getId() {
                return id;
            }

            public int getIs_alone_whitelist() {
                return is_alone_whitelist;
            }

            public int getIs_default() {
                return is_default;
            }

            public int getIs_strict_mode() {
                return is_strict_mode;
            }

            public int getIs_xueba_mode() {
                return is_xueba_mode;
            }

            public int getLearn_mode() {
                return learn_mode;
            }

            public int getMeasure_word_id() {
                return measure_word_id;
            }

            public String getMeasure_word_name() {
                return measure_word_name;
            }

            public int getTimer_mode() {
                return timer_mode;
            }
        }
    }
}
