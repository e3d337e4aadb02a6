// Stand-in for the calendar library's CalendarInfo (com.dsw.calendar, not served by any reachable
// registry): a note shown under one day; rest marks the day (1 rest, 2 work, 0 none).
package com.dsw.calendar.entity;

public class CalendarInfo {
    public int year;
    public int month;
    public int day;
    public String des;
    public int rest;

    public CalendarInfo(int year, int month, int day, String des) {
        this(year, month, day, des, 0);
    }

    public CalendarInfo(int year, int month, int day, String des, int rest) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.des = des;
        this.rest = rest;
    }
}
