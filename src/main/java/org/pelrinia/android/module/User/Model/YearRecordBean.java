/*
 * One period of the yearly record: start and end date strings and the minutes studied, held as a
 * float rather than a double.
 */
package org.pelrinia.android.module.User.Model;

public class YearRecordBean {
    private float current_minute;
    private String end_date;
    private String start_date;

    public float getCurrent_minute() {
        return current_minute;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getStart_date() {
        return start_date;
    }
}
