/*
 * One day's study summary: BaseModel plus a result carrying the date, totals of minutes, records
 * and study days, the rooms studied in and each timing with its actual minutes. Fields are private
 * without setters, so only code inside the class or reflection can fill them.
 */
package org.pelrinia.android.module.Timing.Model;

import java.util.List;
import org.melrodor.mvp.base.BaseModel;

public class DayStudyResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String date;
        private List<ResultBean.NewRoomListBean> new_room_list;
        /**
         * room_list is a single object while new_room_list is a list, and both carry minutes as
         * strings, unlike the int totals.
         */
        private ResultBean.RoomListBean room_list;
        private List<ResultBean.TimingListBean> timing_list;
        /**
         * The int totals read 0 until written.
         */
        private int total_minute;
        private int total_num;
        private int total_study_days;

        public String getDate() {
            return date;
        }

        public List<ResultBean.NewRoomListBean> getNew_room_list() {
            return new_room_list;
        }

        public ResultBean.RoomListBean getRoom_list() {
            return room_list;
        }

        public List<ResultBean.TimingListBean> getTiming_list() {
            return timing_list;
        }

        public int getTotal_minute() {
            return total_minute;
        }

        public int getTotal_num() {
            return total_num;
        }

        public int getTotal_study_days() {
            return total_study_days;
        }

        public static class RoomListBean {
            private String room_minutes;

            public String getRoom_minutes() {
                return room_minutes;
            }
        }

        public static class NewRoomListBean {
            private String name;
            private String room_minutes;

            public String getName() {
                return name;
            }

            public String getRoom_minutes() {
                return room_minutes;
            }
        }

        public static class TimingListBean {
            /**
             * actual_minute is a double, so a timing can report fractional minutes such as 12.5.
             */
            private double actual_minute;
            private String name;

            public double getActual_minute() {
                return actual_minute;
            }

            public String getName() {
                return name;
            }
        }
    }
}
