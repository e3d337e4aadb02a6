/*
 * Holds a fractional minute value, an int and a week label, each read-only with no setter.
 */
package org.pelrinia.android.module.Message.Model;

public class DayIntervalBean {
    private double current_minute;
    private int current_number;
    private String week;

    public double getCurrent_minute() {
        return current_minute;
    }

    public int getCurrent_number() {
        return current_number;
    }

    public String getWeek() {
        return week;
    }
}
