/*
 * A date held as separate year, month and day ints fixed by the constructor, plus an isTest int
 * that starts at 0 and is the only value that can change afterwards.
 */
package org.pelrinia.android.module.calendar.Model;

public class CalendarSimpleDate {
    private int day;
    private int isTest;
    private int month;
    private int year;

    public CalendarSimpleDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setIsTest(int isTest) {
        this.isTest = isTest;
    }

    public int getDay() {
        return day;
    }

    public int getIsTest() {
        return isTest;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}
