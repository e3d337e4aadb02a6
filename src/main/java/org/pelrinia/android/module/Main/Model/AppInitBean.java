/*
 * Carries the status bundle the app receives at start-up: a shared group string, an unread-message
 * count, timing uids, an in-room check, the topic-contest block, the real-name check result, exam
 * info and a gift-card prompt object. AppInitBean is a plain holder with one getter and setter per
 * field. Three of its sub-objects (topic contest, identity check, exam info) are declared here as
 * static nested classes. Nothing validates or defaults the values: object fields stay null and
 * message_unread stays 0 until a setter runs, so callers must null-check each sub-object before
 * reading it.
 */
package org.pelrinia.android.module.Main.Model;

import java.util.List;

import org.pelrinia.android.module.Timing.Model.TheTimeUidList;

public class AppInitBean {

    /**
     * 当前共用群组信息
     */
    private String               global_group;
    /**
     * 待读消息
     */
    private int                  message_unread;
    /**
     * 计时uid集合
     */
    private TheTimeUidList       timing_uid;
    /**
     * 判断房间是否在房间内
     */
    private InitRoomUid          room_in_room;
    /**
     * 判断当前是否存在话题大赛，
     */
    private TopicActivityBean    topic_activity;
    /**
     * 判断当前实名认证状态
     */
    private IdentityCheckBean    identity_check;
    /**
     * 考试信息
     */
    private ExaminationUserTopInfoBean examination_user_top_info;
    /**
     * 判断是否需要打开礼品卡使用弹框
     */
    private InitCarduse          gift_card_use;

    public String getGlobal_group() {
        return global_group;
    }

    public void setGlobal_group(String global_group) {
        this.global_group = global_group;
    }

    /**
     * Returns the stored count unchanged; 0 means either no unread messages or that the value was
     * never set, and the bean cannot tell these apart.
     */
    public int getMessage_unread() {
        return message_unread;
    }

    public void setMessage_unread(int message_unread) {
        this.message_unread = message_unread;
    }

    public TheTimeUidList getTiming_uid() {
        return timing_uid;
    }

    public void setTiming_uid(TheTimeUidList timing_uid) {
        this.timing_uid = timing_uid;
    }

    public InitRoomUid getRoom_in_room() {
        return room_in_room;
    }

    public void setRoom_in_room(InitRoomUid room_in_room) {
        this.room_in_room = room_in_room;
    }

    public TopicActivityBean getTopic_activity() {
        return topic_activity;
    }

    public void setTopic_activity(TopicActivityBean topic_activity) {
        this.topic_activity = topic_activity;
    }

    public IdentityCheckBean getIdentity_check() {
        return identity_check;
    }

    public void setIdentity_check(IdentityCheckBean identity_check) {
        this.identity_check = identity_check;
    }

    public ExaminationUserTopInfoBean getExamination_user_top_info() {
        return examination_user_top_info;
    }

    public void setExamination_user_top_info(ExaminationUserTopInfoBean examination_user_top_info) {
        this.examination_user_top_info = examination_user_top_info;
    }

    public InitCarduse getGift_card_use() {
        return gift_card_use;
    }

    public void setGift_card_use(InitCarduse gift_card_use) {
        this.gift_card_use = gift_card_use;
    }

    /**
     * Topic-contest block holding the total participation count, the registration day count and
     * the contest topics; a null or empty topic list is passed through as is.
     */
    public static class TopicActivityBean {
        /**
         * register_day : 1
         * topic : []
         */
        //话题大赛总参与人次
        private int                         total_nums;
        /**
         * 注册天数
         */
        private int                         register_day;
        private List<HomePublishTopicBean> topic;

        public int getTotal_nums() {
            return total_nums;
        }

        public void setTotal_nums(int total_nums) {
            this.total_nums = total_nums;
        }

        public int getRegister_day() {
            return register_day;
        }

        public void setRegister_day(int register_day) {
            this.register_day = register_day;
        }

        public List<HomePublishTopicBean> getTopic() {
            return topic;
        }

        public void setTopic(List<HomePublishTopicBean> topic) {
            this.topic = topic;
        }
    }

    /**
     * 判断当前实名认证状态
     */
    public static class IdentityCheckBean {

        /**
         * Plain flag whose only default is false, so an identity check that was never set reads as
         * not valid.
         */
        private boolean isValid;

        public boolean isIsValid() {
            return isValid;
        }

        public void setIsValid(boolean isValid) {
            this.isValid = isValid;
        }
    }

    /**
     * 考试信息
     */
    public static class ExaminationUserTopInfoBean{
        /**
         * 考试状态 默认为1，考试中为0，考试结束为2
         */
        private int num;
        /**
         * 用户信息
         */
        private Object info;

        /**
         * Typed as Object, so callers must check the runtime type before casting, and must allow
         * for null when no user info was set.
         */
        public Object getInfo() {
            return info;
        }

        public void setInfo(Object info) {
            this.info = info;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

}
