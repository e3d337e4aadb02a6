/*
 * Holds a week's learning summary: two defeat percentages, a session count, a total in minutes and
 * a per-day list of amounts. It has plain getters and setters, and every value comes from whatever
 * fills the bean.
 */
package org.pelrinia.android.module.Message.Model;

import java.util.List;

public class WeeklyLearningDetailsBean {

    /**
     * learning_defeat_percent : 0.1536623146910631
     * timing_defeat_percent : 0.1536623146910631
     * total_num : 2
     * day_interval : [{"date":"02月20","amount":0,"day":"周六"},{"date":"02月21","amount":0,"day":"周日"},{"date":"02月22","amount":0,"day":"周一"},{"date":"02月23","amount":0.48,"day":"周二"},{"date":"02月24","amount":0,"day":"周三"},{"date":"02月25","amount":0,"day":"周四"},{"date":"02月26","amount":0,"day":"周五"}]
     * total_minute : 0.48
     */

    private double learning_defeat_percent;
    /**
     * In the sample both percentages are fractions below 1, such as 0.1536, not whole percentages,
     * so showing one as a percent needs a factor of 100.
     */
    private double timing_defeat_percent;
    private int total_num;
    /**
     * In the sample total_minute is 0.48, which equals the sum of the day_interval amounts, since
     * only one day there is nonzero.
     */
    private float total_minute;
    private List<DayIntervalBean> day_interval;

    public double getLearning_defeat_percent() {
        return learning_defeat_percent;
    }

    public void setLearning_defeat_percent(double learning_defeat_percent) {
        this.learning_defeat_percent = learning_defeat_percent;
    }

    public double getTiming_defeat_percent() {
        return timing_defeat_percent;
    }

    public void setTiming_defeat_percent(double timing_defeat_percent) {
        this.timing_defeat_percent = timing_defeat_percent;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public List<DayIntervalBean> getDay_interval() {
        return day_interval;
    }

    public void setDay_interval(List<DayIntervalBean> day_interval) {
        this.day_interval = day_interval;
    }

    public float getTotal_minute() {
        return total_minute;
    }

    public void setTotal_minute(float total_minute) {
        this.total_minute = total_minute;
    }

}
