/*
 * Gathers the data for chart display into one mutable object: MPAndroidChart PieEntry, BarEntry
 * and Entry lists for pie, bar and line charts, a list of colors and several label lists, plus
 * avatar, nickname and study totals. Callers fill it through the setters and read it back through
 * the getters. No values are computed here, so every list stays null and every count stays 0 until
 * it is set.
 */
package org.pelrinia.android.module.Timing.Model;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import java.util.List;

public class TimeRecordInfo {
    private String avatar;
    /**
     * Each setter stores the list reference it is given, so changes the caller makes to that list
     * afterwards show through the getter.
     */
    private List<Integer> colors;
    private String day_time;
    /**
     * lineYvals holds Entry points, each with an x and a y value. Pairing them with lineNames is
     * up to the caller, because nothing here checks that the two lengths match.
     */
    private List<String> lineNames;
    private List<Entry> lineYvals;
    /**
     * Holds BarEntry values; BarEntry is an Entry subclass that can also carry stacked y values.
     */
    private List<BarEntry> list;
    private String nickname;
    private boolean show;
    private SleepRecordInfo sleepRecordInfo;
    private List<String> studyContent;
    private List<String> studyNames;
    /**
     * study_total_time is an int while total_study_time is a String, so the two cannot be used in
     * place of each other without conversion.
     */
    private int study_total_num;
    private int study_total_time;
    private List<String> time;
    private String today_minute;
    private String today_study_num;
    private int today_study_time;
    private String total_study_time;
    private int type;
    /**
     * Holds PieEntry slices, each with a value and an optional label. colors is a separate list,
     * so colors[i] matches slice i only if the caller builds both lists in the same order.
     */
    private List<PieEntry> yvals;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public String getDay_time() {
        return day_time;
    }

    public void setDay_time(String day_time) {
        this.day_time = day_time;
    }

    public List<String> getLineNames() {
        return lineNames;
    }

    public void setLineNames(List<String> lineNames) {
        this.lineNames = lineNames;
    }

    public List<Entry> getLineYvals() {
        return lineYvals;
    }

    public void setLineYvals(List<Entry> lineYvals) {
        this.lineYvals = lineYvals;
    }

    public List<BarEntry> getList() {
        return list;
    }

    public void setList(List<BarEntry> list) {
        this.list = list;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public SleepRecordInfo getSleepRecordInfo() {
        return sleepRecordInfo;
    }

    public void setSleepRecordInfo(SleepRecordInfo sleepRecordInfo) {
        this.sleepRecordInfo = sleepRecordInfo;
    }

    public List<String> getStudyContent() {
        return studyContent;
    }

    public void setStudyContent(List<String> studyContent) {
        this.studyContent = studyContent;
    }

    public List<String> getStudyNames() {
        return studyNames;
    }

    public void setStudyNames(List<String> studyNames) {
        this.studyNames = studyNames;
    }

    public int getStudy_total_num() {
        return study_total_num;
    }

    public void setStudy_total_num(int study_total_num) {
        this.study_total_num = study_total_num;
    }

    public int getStudy_total_time() {
        return study_total_time;
    }

    public void setStudy_total_time(int study_total_time) {
        this.study_total_time = study_total_time;
    }

    public List<String> getTime() {
        return time;
    }

    public void setTime(List<String> time) {
        this.time = time;
    }

    public void setToday_minute(String today_minute) {
        this.today_minute = today_minute;
    }

    public String getToday_study_num() {
        return today_study_num;
    }

    public void setToday_study_num(String today_study_num) {
        this.today_study_num = today_study_num;
    }

    public int getToday_study_time() {
        return today_study_time;
    }

    public void setToday_study_time(int today_study_time) {
        this.today_study_time = today_study_time;
    }

    public String getTotal_study_time() {
        return total_study_time;
    }

    public void setTotal_study_time(String total_study_time) {
        this.total_study_time = total_study_time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<PieEntry> getYvals() {
        return yvals;
    }

    public void setYvals(List<PieEntry> yvals) {
        this.yvals = yvals;
    }
}
