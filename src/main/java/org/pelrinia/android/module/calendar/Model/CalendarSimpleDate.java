package org.pelrinia.android.module.calendar.Model;

public class CalendarSimpleDate {
    private int day;
    private int isTest;
    private int month;
    private int year;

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
