/*
 * Plain holder for a summary made of date strings, a defeat ratio and percent, punch_days and a
 * MorningBeanData list; accessors store and return values unchanged.
 */
package org.pelrinia.android.module.Message.Model;

import java.util.List;

public class MorningBean {

    private String early_date;
    private String late_date;
    /**
     * defeat_ratio is a String while defeat_percent is an int, and nothing here keeps the two
     * consistent.
     */
    private String defeat_ratio;
    /**
     * punch_days is a String, so callers must parse it before doing arithmetic.
     */
    private String punch_days;
    private int defeat_percent;
    private List<MorningBeanData> list;

    public int getDefeat_percent() {
        return defeat_percent;
    }

    public void setDefeat_percent(int defeat_percent) {
        this.defeat_percent = defeat_percent;
    }

    public List<MorningBeanData> getList() {
        return list;
    }

    public void setList(List<MorningBeanData> list) {
        this.list = list;
    }

    public String getEarly_date() {
        return early_date;
    }

    public void setEarly_date(String early_date) {
        this.early_date = early_date;
    }

    public String getLate_date() {
        return late_date;
    }

    public void setLate_date(String late_date) {
        this.late_date = late_date;
    }

    public String getDefeat_ratio() {
        return defeat_ratio;
    }

    public void setDefeat_ratio(String defeat_ratio) {
        this.defeat_ratio = defeat_ratio;
    }

    public String getPunch_days() {
        return punch_days;
    }

    public void setPunch_days(String punch_days) {
        this.punch_days = punch_days;
    }
}
