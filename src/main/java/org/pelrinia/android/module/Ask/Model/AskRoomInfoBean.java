/*
 * A data bean that AskRoomInfoResult carries as its result; it does not extend BaseModel itself.
 * It holds one record's ids, times, counters, URLs and two int relation values, plus nested
 * CreateUserBean, TagBean and EducationBean objects, a UserQueueInfoBean and a list of
 * AskGiftListBean. Members are private fields with plain getters and setters, and no value is
 * checked, converted or derived. Unlike the matching fields in AddLineResult and AskFinishLive,
 * actual_start_time and actual_end_time are double and current_time is present. The nested classes
 * do not implement Serializable.
 */
package org.pelrinia.android.module.Ask.Model;

import java.util.List;

public  class AskRoomInfoBean {

    /**
     * current_time is an int held beside create_time and update_time, which are String. Computing
     * a difference between them requires parsing the text first; the class offers no helper for
     * that.
     */
    private int current_time;
    private int queuing_status;
    private int id;
    private String title_name;
    private String scope_of_answer;
    private int tag_id;
    private String group_id;
    private int plan_start_time;
    private int plan_end_time;
    /**
     * The actual times are double, while plan_start_time and plan_end_time are int. Narrowing one
     * to int truncates, e.g. 1.75 becomes 1, so comparisons between actual and planned times
     * differ depending on whether they are done before or after the cast.
     */
    private double actual_start_time;
    private double actual_end_time;
    private int create_uid;
    private int audit_status;
    private int live_status;
    private int appt_nums;
    private int participants_nums;
    private int new_fans_nums;
    private int answer_question_nums;
    /**
     * The reward amount is text, so any arithmetic must parse it first. Parsing null or empty text
     * with a parser such as new BigDecimal throws; it does not produce zero.
     */
    private String total_reward_amount;
    private String reason;
    private int queue_nums;
    private String live_play_url_flv;

    private String live_play_url_hls;
    private String live_play_url_rtmp;
    private String live_code;
    /**
     * live_push_url is a String here, while AddLineResult.ResultBean types the same-named field as
     * Object.
     */
    private String live_push_url;
    private String create_time;
    private String update_time;
    /**
     * user_friend and user_attention are plain ints that default to 0. A value that was never
     * filled cannot be told apart from an explicit 0.
     */
    private int user_friend;
    private int user_attention;
    private CreateUserBean create_user;
    /**
     * tag and tag_id are stored separately, and nothing here keeps tag.getId() equal to tag_id.
     * Setting one leaves the other untouched.
     */
    private TagBean tag;
    private EducationBean education;
    private UserQueueInfoBean user_queue_info;
    /**
     * gift_list is null, not empty, until setGift_list is called. Iterating it without a null
     * check throws NullPointerException.
     */
    private List<AskGiftListBean> gift_list;
    public int getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(int current_time) {
        this.current_time = current_time;
    }
    public int getQueuing_status() {
        return queuing_status;
    }

    public void setQueuing_status(int queuing_status) {
        this.queuing_status = queuing_status;
    }

    public UserQueueInfoBean getUser_queue_info() {
        return user_queue_info;
    }

    public void setUser_queue_info(UserQueueInfoBean user_queue_info) {
        this.user_queue_info = user_queue_info;
    }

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

    public double getActual_start_time() {
        return actual_start_time;
    }

    public void setActual_start_time(double actual_start_time) {
        this.actual_start_time = actual_start_time;
    }

    public double getActual_end_time() {
        return actual_end_time;
    }

    public void setActual_end_time(double actual_end_time) {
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

    public int getUser_friend() {
        return user_friend;
    }

    public void setUser_friend(int user_friend) {
        this.user_friend = user_friend;
    }

    public int getUser_attention() {
        return user_attention;
    }

    public void setUser_attention(int user_attention) {
        this.user_attention = user_attention;
    }

    public CreateUserBean getCreate_user() {
        return create_user;
    }

    public void setCreate_user(CreateUserBean create_user) {
        this.create_user = create_user;
    }

    public TagBean getTag() {
        return tag;
    }

    public void setTag(TagBean tag) {
        this.tag = tag;
    }

    public EducationBean getEducation() {
        return education;
    }

    public void setEducation(EducationBean education) {
        this.education = education;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing items through the returned
     * list changes this bean's contents directly.
     */
    public List<AskGiftListBean> getGift_list() {
        return gift_list;
    }

    /**
     * Stores the caller's list reference, so the caller and the bean share one list. Later changes
     * made by the caller are visible through getGift_list.
     */
    public void setGift_list(List<AskGiftListBean> gift_list) {
        this.gift_list = gift_list;
    }

    /**
     * This CreateUserBean does not implement Serializable, unlike
     * AskFinishLive.ResultBean.CreateUserBean. Writing an instance with ObjectOutputStream throws
     * NotSerializableException, and the two types cannot be assigned to each other.
     */
    public static class CreateUserBean {

        private int uid;
        /**
         * username is declared Object, so callers must check the runtime type before treating it
         * as text.
         */
        private Object username;
        private String nickname;
        private String avatar;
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

    /**
     * TagBean has its own create_time and update_time, separate from the outer bean's fields of
     * the same names. Updating one pair never changes the other.
     */
    public static class TagBean {

        private int id;
        private String tag_name;
        private String create_time;
        private String update_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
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
    }

    /**
     * EducationBean.uid and CreateUserBean.uid are independent fields. Nothing in this class
     * requires them to match.
     */
    public static class EducationBean {

        private int uid;
        private String school_name;
        private String major_name;
        /**
         * status is an int that defaults to 0 when unset, so an unset status reads the same as an
         * explicit 0.
         */
        private int status;
        /**
         * reason is declared Object here, while the outer bean's reason is a String. Callers must
         * check its runtime type before use.
         */
        private Object reason;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getMajor_name() {
            return major_name;
        }

        public void setMajor_name(String major_name) {
            this.major_name = major_name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getReason() {
            return reason;
        }

        public void setReason(Object reason) {
            this.reason = reason;
        }
    }
}
