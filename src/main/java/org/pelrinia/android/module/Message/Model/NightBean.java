/*
 * Plain holder for a summary made of date strings, a defeat ratio and percent, punch_days and a
 * NightBeanData list; accessors store and return values unchanged.
 */
package org.pelrinia.android.module.Message.Model;

import java.util.List;

public class NightBean {

    private String early_date;
    private String late_date;
    /**
     * Named defeat_ratios here, unlike defeat_ratio in MorningBean, so the accessors differ
     * between the two otherwise parallel classes.
     */
    private String defeat_ratios;
    private String punch_days;
    /**
     * defeat_percent is an int beside the String ratio, and nothing here keeps them consistent.
     */
    private int defeat_percent;
    private List<NightBeanData> list;

    public int getDefeat_percent() {
        return defeat_percent;
    }

    public void setDefeat_percent(int defeat_percent) {
        this.defeat_percent = defeat_percent;
    }

    public List<NightBeanData> getList() {
        return list;
    }

    public void setList(List<NightBeanData> list) {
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

    public String getDefeat_ratios() {
        return defeat_ratios;
    }

    public void setDefeat_ratios(String defeat_ratios) {
        this.defeat_ratios = defeat_ratios;
    }

    public String getPunch_days() {
        return punch_days;
    }

    public void setPunch_days(String punch_days) {
        this.punch_days = punch_days;
    }
}
