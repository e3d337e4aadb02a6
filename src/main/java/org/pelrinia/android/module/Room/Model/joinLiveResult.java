/*
 * Result model for joining a live room: a BaseModel subclass whose result field holds a nested
 * ResultBean. That bean carries the joining user, the member list and several time counters. All
 * members are plain accessors with no logic, so any meaning of the counters is applied by callers.
 */
package org.pelrinia.android.module.Room.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class joinLiveResult extends BaseModel {

    private ResultBean result;


    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created and filled without an enclosing joinLiveResult
     * instance.
     */
    public static class ResultBean {

        private RoomLiveMemberUser user;
        /**
         * The time values use mixed types: current_join_minute is a double, today_minute and
         * week_minute are Strings, and current_time is an int. Callers must convert them before
         * combining or comparing.
         */
        private double current_join_minute;
        private String today_minute;
        private int today_num;
        private String week_minute;
        private int current_time;

        /**
         * member holds RoomLiveMember entries separate from user, and nothing here checks whether
         * user also appears in the list. The list is null until set.
         */
        private List<RoomLiveMember> member;


        public RoomLiveMemberUser getUser() {
            return user;
        }

        public void setUser(RoomLiveMemberUser user) {
            this.user = user;
        }

        public List<RoomLiveMember> getMember() {
            return member;
        }

        public void setMember(List<RoomLiveMember> member) {
            this.member = member;
        }

        public double getCurrent_join_minute() {
            return current_join_minute;
        }

        public void setCurrent_join_minute(double current_join_minute) {
            this.current_join_minute = current_join_minute;
        }

        public String getToday_minute() {
            return today_minute;
        }

        public void setToday_minute(String today_minute) {
            this.today_minute = today_minute;
        }

        public int getToday_num() {
            return today_num;
        }

        public void setToday_num(int today_num) {
            this.today_num = today_num;
        }

        public String getWeek_minute() {
            return week_minute;
        }

        public void setWeek_minute(String week_minute) {
            this.week_minute = week_minute;
        }

        public int getCurrent_time() {
            return current_time;
        }

        public void setCurrent_time(int current_time) {
            this.current_time = current_time;
        }
    }
}
