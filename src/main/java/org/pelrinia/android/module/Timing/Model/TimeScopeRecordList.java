/*
 * Summary of timing records over a range: a list of individual timing entries, one room record,
 * and counters. The counters cover records, minutes, ongoing timings, study days and consecutive
 * study days. Each value is stored as given and the class computes nothing, so total_num and
 * total_minute need not match what timing_list actually holds. The nested RoomListBean and
 * TimingListBean match the room_list and timing_list keys in the sample above, field for field.
 */
package org.pelrinia.android.module.Timing.Model;

import java.util.List;

public class TimeScopeRecordList {

    /**
     * timing_list : [{"timing_id":1,"uid":1,"name":"计时计时","actual_minute":4,"type":1,"date":"2018-10-9"}]
     * room_list : {"room_minutes":"1小时56分","id":14,"is_owner":1,"is_chat_allowed":1,"is_camera_allowed":1,"is_microphone_allowed":1,"uid":48,"status":2}
     * total_num : 1
     * total_minute : 5
     * ongoing_timing_sum : 1
     * total_study_days : 1
     * continue_study_days : 1
     */

    private RoomListBean room_list;
    /**
     * Unlike the int counters around it, total_minute is a double, so fractional minutes are kept;
     * round or format it before showing it as a whole number.
     */
    private int total_num;
    private double total_minute;
    /**
     * ongoing_timing_sum, total_study_days and continue_study_days are independent ints; nothing
     * here ensures that the consecutive count stays at or below the total days.
     */
    private int ongoing_timing_sum;
    private int total_study_days;
    private int continue_study_days;
    /**
     * timing_list is null until set, so callers iterating it should check for null rather than
     * assume an empty list.
     */
    private List<TimingListBean> timing_list;

    public List<TimingListBean> getTiming_list() {
        return timing_list;
    }

    public void setTiming_list(List<TimingListBean> timing_list) {
        this.timing_list = timing_list;
    }

    public RoomListBean getRoom_list() {
        return room_list;
    }

    public void setRoom_list(RoomListBean room_list) {
        this.room_list = room_list;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public double getTotal_minute() {
        return total_minute;
    }

    public void setTotal_minute(double total_minute) {
        this.total_minute = total_minute;
    }

    public int getOngoing_timing_sum() {
        return ongoing_timing_sum;
    }

    public void setOngoing_timing_sum(int ongoing_timing_sum) {
        this.ongoing_timing_sum = ongoing_timing_sum;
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

    /**
     * One room record. Permission fields such as is_owner and is_chat_allowed are ints, not
     * booleans, so code reading them compares against numbers like the 1 in the sample.
     */
    public static class RoomListBean {
        /**
         * room_minutes : 1小时56分  群时长
         * id : 14
         * is_owner : 1  是否是群主
         * is_chat_allowed : 1
         * is_camera_allowed : 1
         * is_microphone_allowed : 1
         * uid : 48
         * status : 2
         */

        private String room_minutes;
        private int id;
        private int uid;
        private int is_owner;
        private int is_chat_allowed;
        private int is_camera_allowed;
        private int is_microphone_allowed;
        /**
         * status is a plain int with no named constants here; the sample value 2 is only an
         * example, and this class defines no meaning for it.
         */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getIs_owner() {
            return is_owner;
        }

        public void setIs_owner(int is_owner) {
            this.is_owner = is_owner;
        }

        public int getIs_chat_allowed() {
            return is_chat_allowed;
        }

        public void setIs_chat_allowed(int is_chat_allowed) {
            this.is_chat_allowed = is_chat_allowed;
        }

        public int getIs_camera_allowed() {
            return is_camera_allowed;
        }

        public void setIs_camera_allowed(int is_camera_allowed) {
            this.is_camera_allowed = is_camera_allowed;
        }

        public int getIs_microphone_allowed() {
            return is_microphone_allowed;
        }

        public void setIs_microphone_allowed(int is_microphone_allowed) {
            this.is_microphone_allowed = is_microphone_allowed;
        }

        /**
         * Returns the duration as stored text, not as a number of minutes, so sums or comparisons
         * need parsing first.
         */
        public String getRoom_minutes() {
            return room_minutes;
        }

        public void setRoom_minutes(String room_minutes) {
            this.room_minutes = room_minutes;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * One timing record. actual_minute is a double like total_minute in the enclosing class, and
     * date is kept as a String, so ordering records by date needs parsing first.
     */
    public static class TimingListBean {
        /**
         * timing_id : 1
         * uid : 1
         * name : 计时计时
         * actual_minute : 4
         * type : 1
         * date : 2018-10-9
         */

        private int timing_id;
        private int uid;
        private String name;
        private double actual_minute;
        /**
         * type is an int code with no constants defined here, matching the integer in the sample.
         */
        private int type;
        private String date;

        public int getTiming_id() {
            return timing_id;
        }

        public void setTiming_id(int timing_id) {
            this.timing_id = timing_id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getActual_minute() {
            return actual_minute;
        }

        public void setActual_minute(double actual_minute) {
            this.actual_minute = actual_minute;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
