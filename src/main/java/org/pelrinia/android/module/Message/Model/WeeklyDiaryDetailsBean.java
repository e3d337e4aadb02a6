/*
 * Holds a week's diary summary: a defeat percentage, three ready-made sentences naming the most
 * favourited, forwarded and commented entry, and a per-day list of amounts. It has only getters
 * and setters, and nothing is computed here.
 */
package org.pelrinia.android.module.Message.Model;

import java.util.List;

public class WeeklyDiaryDetailsBean {

    /**
     * learning_defeat_percent : 0
     * day_interval : [{"date":"02月20","amount":0,"day":"周六"},{"date":"02月21","amount":0,"day":"周日"},{"date":"02月22","amount":0,"day":"周一"},{"date":"02月23","amount":0,"day":"周二"},{"date":"02月24","amount":10,"day":"周三"},{"date":"02月25","amount":0,"day":"周四"},{"date":"02月26","amount":0,"day":"周五"}]
     * most_fav_diary : 这周自己最珍视的观点为"12312312312321312qdasdasd",被点赞了0次
     * most_forward_diary : 这周自己最震撼的观点为"12312312312321312qdasdasd",被转发了0次
     * most_cmnt_diary : 这周最容易引起互动的观点为"12312312312321312qdasdasd",被评论了0次
     */

    private int learning_defeat_percent;
    /**
     * Each of these strings in the sample is a whole sentence with the entry text and its count
     * already built in, so the view can show it without formatting.
     */
    private String most_fav_diary;
    private String most_forward_diary;
    private String most_cmnt_diary;
    /**
     * One DayIntervalBean per day, seven in the sample, each with a date, a day name and an
     * amount; WeeklyLearningDetailsBean uses the same element type.
     */
    private List<DayIntervalBean> day_interval;

    public int getLearning_defeat_percent() {
        return learning_defeat_percent;
    }

    public void setLearning_defeat_percent(int learning_defeat_percent) {
        this.learning_defeat_percent = learning_defeat_percent;
    }

    public List<DayIntervalBean> getDay_interval() {
        return day_interval;
    }

    public void setDay_interval(List<DayIntervalBean> day_interval) {
        this.day_interval = day_interval;
    }

    public String getMost_fav_diary() {
        return most_fav_diary;
    }

    public void setMost_fav_diary(String most_fav_diary) {
        this.most_fav_diary = most_fav_diary;
    }

    public String getMost_forward_diary() {
        return most_forward_diary;
    }

    public void setMost_forward_diary(String most_forward_diary) {
        this.most_forward_diary = most_forward_diary;
    }

    public String getMost_cmnt_diary() {
        return most_cmnt_diary;
    }

    public void setMost_cmnt_diary(String most_cmnt_diary) {
        this.most_cmnt_diary = most_cmnt_diary;
    }

}
