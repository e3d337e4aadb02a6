/*
 * Root object of one weekly report, grouping all its sections: share data, a time value, the
 * week's range, learning and diary totals, morning and night routine figures, and three lists of
 * activities, topics and examinations. Each section is its own bean, so a caller reaches nested
 * data in steps, such as getWeekly_diary_details().getDay_interval() for the diary amounts per
 * day. Fields have no initial values, so any section that is not supplied stays null, and each
 * list may be null rather than empty; callers should check before use.
 */
package org.pelrinia.android.module.Message.Model;

import java.util.List;

public class WeeklyResultBean {

    /**
     * share : {"title":"【 周一 02月18日】 户外拓展训练","topic_id":"71","status":"1"}
     * now_time : 1519898820
     * weekly : {"start_time":"2018.02.12","end_time":"2018.02.18","cn_date":"02月12日-02月18日","completed_rate":0}
     * weekly_learning_sum : {"Minute":false,"Hour":false,"learning_sum":0,"minute_sum":0}
     * weekly_data_unite : {"morning_early_date":null,"total_morning_clockin_nums":null,"night_early_date":null,"total_night_clockin_nums":null,"total_diary_sum":10,"fav_nums":0,"cmnt_nums":0,"forward_nums":0}
     * weekly_routine : {"morning":{"random_nums":0,"morning_routine_nums":0,"average_morning_rate":0,"morning_early":{"total_time":null,"intro":"这周全勤呀～不愧是你们最早起啊～"}},"night":{"random_nums":0,"night_routine_nums":0,"average_night_rate":0,"night_early":{"total_time":null,"intro":"这周全勤呀～不愧是你们最早起啊～"}}}
     * weekly_learning_details : {"learning_defeat_percent":0.1536623146910631,"timing_defeat_percent":0.1536623146910631,"total_num":2,"day_interval":[{"date":"02月20","amount":0,"day":"周六"},{"date":"02月21","amount":0,"day":"周日"},{"date":"02月22","amount":0,"day":"周一"},{"date":"02月23","amount":0.48,"day":"周二"},{"date":"02月24","amount":0,"day":"周三"},{"date":"02月25","amount":0,"day":"周四"},{"date":"02月26","amount":0,"day":"周五"}],"total_minute":0.48}
     * weekly_diary_details : {"learning_defeat_percent":0,"day_interval":[{"date":"02月20","amount":0,"day":"周六"},{"date":"02月21","amount":0,"day":"周日"},{"date":"02月22","amount":0,"day":"周一"},{"date":"02月23","amount":0,"day":"周二"},{"date":"02月24","amount":10,"day":"周三"},{"date":"02月25","amount":0,"day":"周四"},{"date":"02月26","amount":0,"day":"周五"}],"most_fav_diary":"这周自己最珍视的观点为"12312312312321312qdasdasd",被点赞了0次","most_forward_diary":"这周自己最震撼的观点为"12312312312321312qdasdasd",被转发了0次","most_cmnt_diary":"这周最容易引起互动的观点为"12312312312321312qdasdasd",被评论了0次"}
     * weekly_activity : [{"title":"户外拓展训练","cover":"/Public/Uploads/topic/20180131155540_xfIJq.jpg","felicitous":0,"cn_date":"周一 02月19日","topic_id":"65","status":"0"},{"title":"户外拓展训练","cover":"/Public/Uploads/topic/20180131155540_xfIJq.jpg","felicitous":0,"cn_date":"周二 02月20日","topic_id":"66","status":"0"},{"title":"户外拓展训练","cover":"/Public/Uploads/topic/20180131155540_xfIJq.jpg","felicitous":0,"cn_date":"周三 02月21日","topic_id":"67","status":"0"},{"title":"户外拓展训练","cover":"/Public/Uploads/topic/20180131155540_xfIJq.jpg","felicitous":0,"cn_date":"周四 02月22日","topic_id":"68","status":"0"},{"title":"户外拓展训练","cover":"/Public/Uploads/topic/20180131155540_xfIJq.jpg","felicitous":0,"cn_date":"周五 02月23日","topic_id":"69","status":"0"},{"title":"户外拓展训练","cover":"/Public/Uploads/topic/20180131155540_xfIJq.jpg","felicitous":0,"cn_date":"周六 02月24日","topic_id":"70","status":"0"},{"title":"户外拓展训练","cover":"/Public/Uploads/topic/20180131155540_xfIJq.jpg","felicitous":0,"cn_date":"周日 02月25日","topic_id":"71","status":"1"}]
     * topic_list : [{"topic_id":75,"title":"手把手教你做易拉罐吉他","cover":"/Public/Uploads/topic/20160928023952_yIF44.jpg","cn_date":"周一 02月19日","status":0,"review_inntro":null,"review_cover":null,"duration":null},{"topic_id":85,"title":"手把手教你做易拉罐吉他","cover":"/Public/Uploads/topic/20160928023952_yIF44.jpg","cn_date":"周二 02月20日","status":0,"review_inntro":null,"review_cover":null,"duration":null},{"topic_id":75,"title":"手把手教你做易拉罐吉他","cover":"/Public/Uploads/topic/20160928023952_yIF44.jpg","cn_date":"周三 02月21日","status":0,"review_inntro":null,"review_cover":null,"duration":null},{"topic_id":75,"title":"手把手教你做易拉罐吉他","cover":"/Public/Uploads/topic/20160928023952_yIF44.jpg","cn_date":"周四 02月22日","status":0,"review_inntro":null,"review_cover":null,"duration":null},{"topic_id":75,"title":"手把手教你做易拉罐吉他","cover":"/Public/Uploads/topic/20160928023952_yIF44.jpg","cn_date":"周五 02月23日","status":0,"review_inntro":null,"review_cover":null,"duration":null},{"topic_id":75,"title":"手把手教你做易拉罐吉他","cover":"/Public/Uploads/topic/20160928023952_yIF44.jpg","cn_date":"周六 02月24日","status":0,"review_inntro":null,"review_cover":null,"duration":null},{"topic_id":75,"title":"手把手教你做易拉罐吉他","cover":"/Public/Uploads/topic/20160928023952_yIF44.jpg","cn_date":"周日 02月25日","status":2,"review_inntro":"发放到第四方viet","review_cover":"/Public/Uploads/waivers/20160918062115_4kozt.jpg","duration":tue}]
     * weekly_examination_list : []
     */

    private LearnShareBean share;
    /**
     * Stored as an int, so it holds values up to 2,147,483,647; multiplying it in int arithmetic,
     * for example by 1000, overflows, so widen it to long first.
     */
    private int now_time;
    /**
     * In the sample this section holds the week's start and end, a display range and a completion
     * rate.
     */
    private WeeklyBean weekly;
    private WeeklyLearningSumBean weekly_learning_sum;
    private WeeklyDataUniteBean weekly_data_unite;
    /**
     * In the sample this splits into a morning part and a night part, each with its own counts,
     * rate and early-rise block.
     */
    private WeeklyRoutineBean weekly_routine;
    /**
     * The learning and diary details both carry a per-day list of the same element type, seven
     * days long in the sample, so code that reads daily amounts can treat both the same way.
     */
    private WeeklyLearningDetailsBean weekly_learning_details;
    private WeeklyDiaryDetailsBean weekly_diary_details;
    /**
     * In the sample each activity entry carries topic_id and status as strings, while topic_list
     * entries carry them as numbers, so the two lists use different element types.
     */
    private List<WeeklyActivityBean> weekly_activity;
    /**
     * In the sample the cover fields in both lists are paths, not full URLs.
     */
    private List<TopicListBean> topic_list;
    /**
     * Empty in the sample, so code must handle an empty list as well as null.
     */
    private List<WeeklyExaminationListBean> weekly_examination_list;

    /**
     * In the sample the share section holds a title, a topic id and a status, all as strings.
     */
    public LearnShareBean getShare() {
        return share;
    }

    public void setShare(LearnShareBean share) {
        this.share = share;
    }

    public int getNow_time() {
        return now_time;
    }

    /**
     * Takes an int, so a caller holding a long time value must narrow it and may lose its high
     * bits.
     */
    public void setNow_time(int now_time) {
        this.now_time = now_time;
    }

    public WeeklyBean getWeekly() {
        return weekly;
    }

    public void setWeekly(WeeklyBean weekly) {
        this.weekly = weekly;
    }

    public WeeklyLearningSumBean getWeekly_learning_sum() {
        return weekly_learning_sum;
    }

    public void setWeekly_learning_sum(WeeklyLearningSumBean weekly_learning_sum) {
        this.weekly_learning_sum = weekly_learning_sum;
    }

    public WeeklyDataUniteBean getWeekly_data_unite() {
        return weekly_data_unite;
    }

    public void setWeekly_data_unite(WeeklyDataUniteBean weekly_data_unite) {
        this.weekly_data_unite = weekly_data_unite;
    }

    public WeeklyRoutineBean getWeekly_routine() {
        return weekly_routine;
    }

    public void setWeekly_routine(WeeklyRoutineBean weekly_routine) {
        this.weekly_routine = weekly_routine;
    }

    public WeeklyLearningDetailsBean getWeekly_learning_details() {
        return weekly_learning_details;
    }

    public void setWeekly_learning_details(WeeklyLearningDetailsBean weekly_learning_details) {
        this.weekly_learning_details = weekly_learning_details;
    }

    public WeeklyDiaryDetailsBean getWeekly_diary_details() {
        return weekly_diary_details;
    }

    public void setWeekly_diary_details(WeeklyDiaryDetailsBean weekly_diary_details) {
        this.weekly_diary_details = weekly_diary_details;
    }

    /**
     * Accessors hand out and take the stored references as they are; a list returned here is the
     * bean's own list, so changing it changes the bean.
     */
    public List<WeeklyActivityBean> getWeekly_activity() {
        return weekly_activity;
    }

    public void setWeekly_activity(List<WeeklyActivityBean> weekly_activity) {
        this.weekly_activity = weekly_activity;
    }

    public List<TopicListBean> getTopic_list() {
        return topic_list;
    }

    public void setTopic_list(List<TopicListBean> topic_list) {
        this.topic_list = topic_list;
    }

    public List<WeeklyExaminationListBean> getWeekly_examination_list() {
        return weekly_examination_list;
    }

    public void setWeekly_examination_list(List<WeeklyExaminationListBean> weekly_examination_list) {
        this.weekly_examination_list = weekly_examination_list;
    }

}
