/*
 * A response model: AskFinishLive extends BaseModel and adds one result field, holding a
 * ResultBean with ids, times, counters, a reward amount, play and push URLs and a nested
 * CreateUserBean. The outer class and both nested classes implement Serializable, so the whole
 * object graph can be written with Java serialization. Each member is a private field with a plain
 * getter and setter, and no value is checked or derived. ResultBean mirrors
 * AddLineResult.ResultBean in most fields but has no queuing_status, types live_push_url as String
 * and holds create_user in place of user_queue_info.
 */
package org.pelrinia.android.module.Ask.Model;

import java.io.Serializable;

import org.melrodor.mvp.base.BaseModel;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a member changes that value, and data serialized before the change then fails to
 * read back with InvalidClassException.
 */
public  class AskFinishLive  extends BaseModel  implements Serializable {

    /**
     * writeObject walks into result, so ResultBean must itself be Serializable for serialization
     * to succeed. A null result writes and reads back as null without error.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * ResultBean needs Serializable because it is reached through AskFinishLive.result. As a
     * static nested class it carries no hidden reference to an outer instance, so only its own
     * fields are written.
     */
    public static class ResultBean implements Serializable {

        private int id;
        private String title_name;
        private String scope_of_answer;
        private int tag_id;
        private String group_id;
        private int plan_start_time;
        private int plan_end_time;
        /**
         * The actual times are int here, while AskRoomInfoBean holds the same-named fields as
         * double. Copying a value from there into these fields needs a cast, which drops any
         * fraction, e.g. 12.9 becomes 12.
         */
        private int actual_start_time;
        private int actual_end_time;
        private int create_uid;
        private int audit_status;
        private int live_status;
        private int appt_nums;
        private int participants_nums;
        private int new_fans_nums;
        private int answer_question_nums;
        /**
         * The reward amount is text, so it must be parsed before any arithmetic. A parser such as
         * new BigDecimal throws on null or empty input; it does not treat it as zero.
         */
        private String total_reward_amount;
        private String reason;
        private int queue_nums;
        private String live_play_url_flv;
        private String live_play_url_hls;
        private String live_play_url_rtmp;
        private String live_code;
        /**
         * live_push_url is a String in this class, unlike the Object-typed field of the same name
         * in AddLineResult.ResultBean. A value cannot move between the two without a type check.
         */
        private String live_push_url;
        private String create_time;
        private String update_time;
        /**
         * create_user is part of the serialized graph, so CreateUserBean must also be
         * Serializable. A null create_user writes and reads back as null.
         */
        private CreateUserBean create_user;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle_name() {
            return title_name;
        }

        public void setTitle_name(String title_name) {
            this.title_name = title_name;
        }

        public String getScope_of_answer() {
            return scope_of_answer;
        }

        public void setScope_of_answer(String scope_of_answer) {
            this.scope_of_answer = scope_of_answer;
        }

        public int getTag_id() {
            return tag_id;
        }

        public void setTag_id(int tag_id) {
            this.tag_id = tag_id;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public int getPlan_start_time() {
            return plan_start_time;
        }

        public void setPlan_start_time(int plan_start_time) {
            this.plan_start_time = plan_start_time;
        }

        public int getPlan_end_time() {
            return plan_end_time;
        }

        public void setPlan_end_time(int plan_end_time) {
            this.plan_end_time = plan_end_time;
        }

        public int getActual_start_time() {
            return actual_start_time;
        }

        public void setActual_start_time(int actual_start_time) {
            this.actual_start_time = actual_start_time;
        }

        public int getActual_end_time() {
            return actual_end_time;
        }

        public void setActual_end_time(int actual_end_time) {
            this.actual_end_time = actual_end_time;
        }

        public int getCreate_uid() {
            return create_uid;
        }

        public void setCreate_uid(int create_uid) {
            this.create_uid = create_uid;
        }

        public int getAudit_status() {
            return audit_status;
        }

        public void setAudit_status(int audit_status) {
            this.audit_status = audit_status;
        }

        public int getLive_status() {
            return live_status;
        }

        public void setLive_status(int live_status) {
            this.live_status = live_status;
        }

        public int getAppt_nums() {
            return appt_nums;
        }

        public void setAppt_nums(int appt_nums) {
            this.appt_nums = appt_nums;
        }

        public int getParticipants_nums() {
            return participants_nums;
        }

        public void setParticipants_nums(int participants_nums) {
            this.participants_nums = participants_nums;
        }

        public int getNew_fans_nums() {
            return new_fans_nums;
        }

        public void setNew_fans_nums(int new_fans_nums) {
            this.new_fans_nums = new_fans_nums;
        }

        public int getAnswer_question_nums() {
            return answer_question_nums;
        }

        public void setAnswer_question_nums(int answer_question_nums) {
            this.answer_question_nums = answer_question_nums;
        }

        public String getTotal_reward_amount() {
            return total_reward_amount;
        }

        public void setTotal_reward_amount(String total_reward_amount) {
            this.total_reward_amount = total_reward_amount;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getQueue_nums() {
            return queue_nums;
        }

        public void setQueue_nums(int queue_nums) {
            this.queue_nums = queue_nums;
        }

        public String getLive_play_url_flv() {
            return live_play_url_flv;
        }

        public void setLive_play_url_flv(String live_play_url_flv) {
            this.live_play_url_flv = live_play_url_flv;
        }

        public String getLive_play_url_hls() {
            return live_play_url_hls;
        }

        public void setLive_play_url_hls(String live_play_url_hls) {
            this.live_play_url_hls = live_play_url_hls;
        }

        public String getLive_play_url_rtmp() {
            return live_play_url_rtmp;
        }

        public void setLive_play_url_rtmp(String live_play_url_rtmp) {
            this.live_play_url_rtmp = live_play_url_rtmp;
        }

        public String getLive_code() {
            return live_code;
        }

        public void setLive_code(String live_code) {
            this.live_code = live_code;
        }

        public String getLive_push_url() {
            return live_push_url;
        }

        public void setLive_push_url(String live_push_url) {
            this.live_push_url = live_push_url;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        /**
         * Returns the stored CreateUserBean reference, not a copy. Edits through it change this
         * bean's data.
         */
        public CreateUserBean getCreate_user() {
            return create_user;
        }

        public void setCreate_user(CreateUserBean create_user) {
            this.create_user = create_user;
        }

        /**
         * CreateUserBean is a different type from AskRoomInfoBean.CreateUserBean even though their
         * members match. One cannot be assigned to the other; moving data between them means
         * copying field by field.
         */
        public static class CreateUserBean implements Serializable {

            private int uid;
            /**
             * username is declared Object, so serialization succeeds only when it holds null or a
             * Serializable value such as a String. Any other object makes writeObject throw
             * NotSerializableException.
             */
            private Object username;
            private String nickname;
            private String avatar;
            /**
             * is_certified is an int and defaults to 0 when never set, so an unset flag reads the
             * same as an explicit 0.
             */
            private int is_certified;

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public Object getUsername() {
                return username;
            }

            public void setUsername(Object username) {
                this.username = username;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getIs_certified() {
                return is_certified;
            }

            public void setIs_certified(int is_certified) {
                this.is_certified = is_certified;
            }
        }
    }
}
