/*
 * One reminder option. AddCalendarActivity skips options whose time is 0 and joins the titles of
 * the rest into the reminder text; isSelect is a settable flag.
 */
package org.pelrinia.android.module.calendar.Model;

public class CalendarClockModel {
    private int isSelect;
    private int time;
    private String title;

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
