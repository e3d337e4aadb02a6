/*
 * Holds an int index and time and week strings through getters and setters. The strings are stored
 * as given with no format check, and index starts at 0.
 */
package org.pelrinia.android.module.Timing.Model;

public class TipTimeInfo {
    private int index;
    private String time;
    private String week;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
