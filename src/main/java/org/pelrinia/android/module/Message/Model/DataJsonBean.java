/*
 * Plain holder for one set of weekly data: several single weekly sub-objects, three lists and a
 * now_time integer. There is no logic beyond getters and setters. Field names are snake case and
 * match their accessors one for one. Each getter returns the stored reference, so lists are shared
 * with callers rather than copied. Changes a caller makes to a returned list show up in this
 * object.
 */
package org.pelrinia.android.module.Message.Model;

import java.util.List;

public class DataJsonBean {

    /**
     * Object fields stay null until set, so callers must check before reading nested values.
     */
    private WeeklyBean weekly;
    private WeeklyLearningSumBean weekly_learning_sum;
    private WeeklyDataUniteBean weekly_data_unite;
    private WeeklyRoutineBean weekly_routine;
    private WeeklyLearningDetailsBean weekly_learning_details;
    private WeeklyDiaryDetailsBean weekly_diary_details;
    /**
     * A primitive int, so it reads 0 rather than null when never set.
     */
    private int now_time;
    /**
     * Each list field is null, not empty, until a setter stores one. A setter keeps the caller's
     * list itself.
     */
    private List<WeeklyActivityBean> weekly_activity;
    private List<TopicListBean> topic_list;
    private List<WeeklyExaminationListBean> weekly_examination_list;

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

    public int getNow_time() {
        return now_time;
    }

    public void setNow_time(int now_time) {
        this.now_time = now_time;
    }
}
