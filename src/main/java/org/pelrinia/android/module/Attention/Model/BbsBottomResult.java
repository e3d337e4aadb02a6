/*
 * Models a study-statistics response as a tree of plain beans. Its sections cover a single timing
 * session, day and overall figures, paired month and sum totals for four activity kinds, and
 * morning and night check-in records. Every bean is only fields with getters and setters; no
 * method derives, rounds or validates a value, so numbers and date text reach callers exactly as
 * stored. Reading any leaf means walking result, then a section bean, then possibly an inner bean,
 * and each of those links is an object reference that may be null.
 */
package org.pelrinia.android.module.Attention.Model;

import org.melrodor.mvp.base.BaseModel;

/**
 * Any status fields come from BaseModel; this class adds only the result tree.
 */
public class BbsBottomResult extends BaseModel {

    /**
     * get_day_Time : {"today_timing":11,"today_study":"3.060000","total_timing":130,"total_study":"2174.110000"}
     * merge_timing : {"room_minutes":{"month_room_minutes":"678.930000","sum_room_minutes":"1891.550000"},"normal_minutes":{"month_normal_minutes":"2.08","sum_normal_minutes":"282.56"},"tomato_sum":{"month_tomato_sum":2,"sum_tomato_sum":4},"todo_sum":{"sum_todo_sum":65,"month_todo_sum":5}}
     * routine : {"morning":{"early_date":"07-07 07:46","late_date":"07-10 07:21","defeat_ratio":"50","punch_days":23},"night":{"early_date":"07-07 22:38","late_date":"07-11 23:59","defeat_ratio":1,"punch_days":20}}
     */

    private ResultBean result;

    /**
     * Null when no result was set, so check it before calling getOngoing_timing or the other
     * section getters.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Holds four independent sections; any of them may be null while the others are filled,
     * because nothing here links their presence.
     */
    public static class ResultBean {

        /**
         * Has no sample in the comments, and it is null whenever the response omits it, so check
         * it before reading minutes or times.
         */
        private OngoingTimingBean ongoing_timing;
        /**
         * today_timing : 11
         * today_study : 3.060000
         * total_timing : 130
         * total_study : 2174.110000
         */

        private GetDayTimeBean get_day_Time;
        /**
         * room_minutes : {"month_room_minutes":"678.930000","sum_room_minutes":"1891.550000"}
         * normal_minutes : {"month_normal_minutes":"2.08","sum_normal_minutes":"282.56"}
         * tomato_sum : {"month_tomato_sum":2,"sum_tomato_sum":4}
         * todo_sum : {"sum_todo_sum":65,"month_todo_sum":5}
         */

        private MergeTimingBean merge_timing;
        /**
         * morning : {"early_date":"07-07 07:46","late_date":"07-10 07:21","defeat_ratio":"50","punch_days":23}
         * night : {"early_date":"07-07 22:38","late_date":"07-11 23:59","defeat_ratio":1,"punch_days":20}
         */

        private RoutineBean routine;

        public OngoingTimingBean getOngoing_timing() {
            return ongoing_timing;
        }

        public void setOngoing_timing(OngoingTimingBean ongoing_timing) {
            this.ongoing_timing = ongoing_timing;
        }

        /**
         * The doubled prefix comes from the field name get_day_Time.
         */
        public GetDayTimeBean getGet_day_Time() {
            return get_day_Time;
        }

        public void setGet_day_Time(GetDayTimeBean get_day_Time) {
            this.get_day_Time = get_day_Time;
        }

        public MergeTimingBean getMerge_timing() {
            return merge_timing;
        }

        public void setMerge_timing(MergeTimingBean merge_timing) {
            this.merge_timing = merge_timing;
        }

        public RoutineBean getRoutine() {
            return routine;
        }

        public void setRoutine(RoutineBean routine) {
            this.routine = routine;
        }

        /**
         * All three minute values are double, so fractional minutes are kept, while start_time and
         * end_time stay as text and are never parsed here.
         */
        public static class OngoingTimingBean {
            private double onging_minute;
            private String examination_name;
            /**
             * An int, so an unset id reads 0, and this bean alone cannot tell that apart from a
             * real id of 0.
             */
            private int timing_room_id;
            /**
             * Plan and actual minutes are stored separately with no derived ratio; a caller
             * dividing actual_minute by plan_minute gets, for example, 30.0 / 45.0 ≈ 0.667, and
             * must avoid a plan of 0.0 itself.
             */
            private double plan_minute;
            private double actual_minute;
            private String start_time;
            private String end_time;
            private String name;

            public double getOnging_minute() {
                return onging_minute;
            }

            public void setOnging_minute(double onging_minute) {
                this.onging_minute = onging_minute;
            }

            public String getExamination_name() {
                return examination_name;
            }

            public void setExamination_name(String examination_name) {
                this.examination_name = examination_name;
            }

            public int getTiming_room_id() {
                return timing_room_id;
            }

            public void setTiming_room_id(int timing_room_id) {
                this.timing_room_id = timing_room_id;
            }

            public double getPlan_minute() {
                return plan_minute;
            }

            public void setPlan_minute(double plan_minute) {
                this.plan_minute = plan_minute;
            }

            public double getActual_minute() {
                return actual_minute;
            }

            public void setActual_minute(double actual_minute) {
                this.actual_minute = actual_minute;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Mixes int counts (today_timing, total_timing) with double study amounts; the sample
         * above shows the study amounts as quoted decimals while these fields are declared double.
         */
        public static class GetDayTimeBean {
            private int today_timing;
            private double today_study;
            private int total_timing;
            /**
             * Primitive fields default to 0, so a missing total_study reads the same as a total of
             * zero.
             */
            private double total_study;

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

        public static class MergeTimingBean {
            /**
             * month_room_minutes : 678.930000
             * sum_room_minutes : 1891.550000
             */

            private RoomMinutesBean room_minutes;
            /**
             * month_normal_minutes : 2.08
             * sum_normal_minutes : 282.56
             */

            private NormalMinutesBean normal_minutes;
            /**
             * month_tomato_sum : 2
             * sum_tomato_sum : 4
             */

            private TomatoSumBean tomato_sum;
            /**
             * sum_todo_sum : 65
             * month_todo_sum : 5
             */

            private TodoSumBean todo_sum;

            /**
             * Returns null when room_minutes was never set, so guard it before calling
             * getMonth_room_minutes.
             */
            public RoomMinutesBean getRoom_minutes() {
                return room_minutes;
            }

            public void setRoom_minutes(RoomMinutesBean room_minutes) {
                this.room_minutes = room_minutes;
            }

            public NormalMinutesBean getNormal_minutes() {
                return normal_minutes;
            }

            public void setNormal_minutes(NormalMinutesBean normal_minutes) {
                this.normal_minutes = normal_minutes;
            }

            public TomatoSumBean getTomato_sum() {
                return tomato_sum;
            }

            public void setTomato_sum(TomatoSumBean tomato_sum) {
                this.tomato_sum = tomato_sum;
            }

            public TodoSumBean getTodo_sum() {
                return todo_sum;
            }

            public void setTodo_sum(TodoSumBean todo_sum) {
                this.todo_sum = todo_sum;
            }

            /**
             * Both values are double; nothing here checks that the month value stays at or below
             * the sum value.
             */
            public static class RoomMinutesBean {
                private double month_room_minutes;
                private double sum_room_minutes;

                public double getMonth_room_minutes() {
                    return month_room_minutes;
                }

                public void setMonth_room_minutes(double month_room_minutes) {
                    this.month_room_minutes = month_room_minutes;
                }

                public double getSum_room_minutes() {
                    return sum_room_minutes;
                }

                public void setSum_room_minutes(double sum_room_minutes) {
                    this.sum_room_minutes = sum_room_minutes;
                }
            }

            /**
             * Same month/sum shape as RoomMinutesBean; combining the two kinds is left to callers,
             * for example month room 678.93 plus month normal 2.08 gives 681.01.
             */
            public static class NormalMinutesBean {
                private double month_normal_minutes;
                private double sum_normal_minutes;

                public double getMonth_normal_minutes() {
                    return month_normal_minutes;
                }

                public void setMonth_normal_minutes(double month_normal_minutes) {
                    this.month_normal_minutes = month_normal_minutes;
                }

                public double getSum_normal_minutes() {
                    return sum_normal_minutes;
                }

                public void setSum_normal_minutes(double sum_normal_minutes) {
                    this.sum_normal_minutes = sum_normal_minutes;
                }
            }

            /**
             * Integer counts that cannot hold fractions; 0 means either none or never set.
             */
            public static class TomatoSumBean {
                private int month_tomato_sum;
                private int sum_tomato_sum;

                public int getMonth_tomato_sum() {
                    return month_tomato_sum;
                }

                public void setMonth_tomato_sum(int month_tomato_sum) {
                    this.month_tomato_sum = month_tomato_sum;
                }

                public int getSum_tomato_sum() {
                    return sum_tomato_sum;
                }

                public void setSum_tomato_sum(int sum_tomato_sum) {
                    this.sum_tomato_sum = sum_tomato_sum;
                }
            }

            /**
             * Declares the sum field before the month field, the reverse of the other three beans,
             * which has no effect because access goes through the named getters.
             */
            public static class TodoSumBean {
                private int sum_todo_sum;
                private int month_todo_sum;

                public int getSum_todo_sum() {
                    return sum_todo_sum;
                }

                public void setSum_todo_sum(int sum_todo_sum) {
                    this.sum_todo_sum = sum_todo_sum;
                }

                public int getMonth_todo_sum() {
                    return month_todo_sum;
                }

                public void setMonth_todo_sum(int month_todo_sum) {
                    this.month_todo_sum = month_todo_sum;
                }
            }
        }

        /**
         * Morning and night are separate classes with the same field names but different types for
         * defeat_ratio, so they share no supertype and code handling both is written once per
         * class.
         */
        public static class RoutineBean {
            /**
             * early_date : 07-07 07:46
             * late_date : 07-10 07:21
             * defeat_ratio : 50
             * punch_days : 23
             */

            private MorningBean morning;
            /**
             * early_date : 07-07 22:38
             * late_date : 07-11 23:59
             * defeat_ratio : 1
             * punch_days : 20
             */

            private NightBean night;

            public MorningBean getMorning() {
                return morning;
            }

            public void setMorning(MorningBean morning) {
                this.morning = morning;
            }

            public NightBean getNight() {
                return night;
            }

            public void setNight(NightBean night) {
                this.night = night;
            }

            /**
             * defeat_ratio is a String here, so a caller needing a number must parse it, for
             * example Integer.parseInt("50") gives 50, and must handle null or non-numeric text
             * itself.
             */
            public static class MorningBean {
                private String early_date;
                private String late_date;
                private String defeat_ratio;
                private int punch_days;

                /**
                 * The date fields are kept as plain text in whatever form they arrive; no date
                 * parsing or ordering happens in this bean.
                 */
                public String getEarly_date() {
                    return early_date;
                }

                public void setEarly_date(String early_date) {
                    this.early_date = early_date;
                }

                public String getLate_date() {
                    return late_date;
                }

                public void setLate_date(String late_date) {
                    this.late_date = late_date;
                }

                public String getDefeat_ratio() {
                    return defeat_ratio;
                }

                public void setDefeat_ratio(String defeat_ratio) {
                    this.defeat_ratio = defeat_ratio;
                }

                public int getPunch_days() {
                    return punch_days;
                }

                public void setPunch_days(int punch_days) {
                    this.punch_days = punch_days;
                }
            }

            /**
             * Matches MorningBean except that defeat_ratio is an int, so values cannot be copied
             * between the two beans without a conversion.
             */
            public static class NightBean {
                private String early_date;
                private String late_date;
                /**
                 * An int, so it cannot hold a fractional ratio, and it reads 0 when unset.
                 */
                private int defeat_ratio;
                private int punch_days;

                public String getEarly_date() {
                    return early_date;
                }

                public void setEarly_date(String early_date) {
                    this.early_date = early_date;
                }

                public String getLate_date() {
                    return late_date;
                }

                public void setLate_date(String late_date) {
                    this.late_date = late_date;
                }

                /**
                 * Returns int where MorningBean.getDefeat_ratio returns String, so display code
                 * must turn the two into text in different ways.
                 */
                public int getDefeat_ratio() {
                    return defeat_ratio;
                }

                public void setDefeat_ratio(int defeat_ratio) {
                    this.defeat_ratio = defeat_ratio;
                }

                public int getPunch_days() {
                    return punch_days;
                }

                /**
                 * Stores the value as given with no range check, so a negative count is kept
                 * unchanged.
                 */
                public void setPunch_days(int punch_days) {
                    this.punch_days = punch_days;
                }
            }
        }
    }
}
