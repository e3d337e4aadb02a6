/*
 * Holds one per-date summary: an int date, a whole-number count and a fractional minute total.
 */
package org.pelrinia.android.module.Timing.Model;

public class TodoRecordList {

    /**
     * Stored as a plain int with no parsing or range check here.
     */
    private int date;
    private int total_num;
    /**
     * The minute total is a double while total_num is an int, so fractional minutes are kept.
     */
    private double total_minute;

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public double getTotal_minute() {
        return total_minute;
    }

    public void setTotal_minute(double total_minute) {
        this.total_minute = total_minute;
    }
}
