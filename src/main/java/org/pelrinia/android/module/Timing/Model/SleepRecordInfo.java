/*
 * Mutable holder of one sleep summary: the record date, early and late date strings, chart data,
 * and several statistics. The chart data is made of X-axis labels, Y-axis values and names. The Y
 * values use Entry from the MPAndroidChart library, so sleepYvals holds chart points directly
 * rather than raw numbers.
 */
package org.pelrinia.android.module.Timing.Model;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class SleepRecordInfo {
    private String sleep_record_date;
    /**
     * Early_date and Late_date start with capital letters. Their setters assign them without
     * "this" because the lower-case parameter names do not shadow the fields.
     */
    private String Early_date;
    private String Late_date;
    /**
     * sleepTime, sleepYvals and sleepNames are independent lists. Nothing here checks that their
     * sizes match, so a chart built from them relies on the caller keeping each index aligned
     * across all three.
     */
    private List<String> sleepTime; //昨天睡眠开始至今天睡眠结束的时间 ，用来显示在X轴上
    private List<Entry> sleepYvals; // 用来显示在Y轴上的值
    private List<String> sleepNames;
    /**
     * These statistics are Strings rather than numbers, so any arithmetic on them needs parsing
     * first.
     */
    private String zao_sleep; //早睡
    private String wan_sleep; //晚睡
    private String continuousWan; //熬夜连续天数
    private String average_sleep; //平均每天睡眠值
    private String average_sleep_ratio; //平均比率

    public String getSleep_record_date() {
        return sleep_record_date;
    }

    public void setSleep_record_date(String sleep_record_date) {
        this.sleep_record_date = sleep_record_date;
    }

    public String getEarly_date() {
        return Early_date;
    }

    public void setEarly_date(String early_date) {
        Early_date = early_date;
    }

    public String getLate_date() {
        return Late_date;
    }

    public void setLate_date(String late_date) {
        Late_date = late_date;
    }

    public List<String> getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(List<String> sleepTime) {
        this.sleepTime = sleepTime;
    }

    public List<Entry> getSleepYvals() {
        return sleepYvals;
    }

    public void setSleepYvals(List<Entry> sleepYvals) {
        this.sleepYvals = sleepYvals;
    }

    public List<String> getSleepNames() {
        return sleepNames;
    }

    public void setSleepNames(List<String> sleepNames) {
        this.sleepNames = sleepNames;
    }

    public String getZao_sleep() {
        return zao_sleep;
    }

    public void setZao_sleep(String zao_sleep) {
        this.zao_sleep = zao_sleep;
    }

    public String getWan_sleep() {
        return wan_sleep;
    }

    public void setWan_sleep(String wan_sleep) {
        this.wan_sleep = wan_sleep;
    }

    public String getAverage_sleep() {
        return average_sleep;
    }

    public void setAverage_sleep(String average_sleep) {
        this.average_sleep = average_sleep;
    }

    public String getAverage_sleep_ratio() {
        return average_sleep_ratio;
    }

    public void setAverage_sleep_ratio(String average_sleep_ratio) {
        this.average_sleep_ratio = average_sleep_ratio;
    }

    public String getContinuousWan() {
        return continuousWan;
    }

    public void setContinuousWan(String continuousWan) {
        this.continuousWan = continuousWan;
    }
}
