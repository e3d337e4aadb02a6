// Stand-in for the range calendar's DayTimeEntity (com.rich.library, not served by any reachable
// registry): one day; month is 0-based as in java.util.Calendar.
package com.rich.library;

public class DayTimeEntity {
    public int year;
    public int month;
    public int day;

    public DayTimeEntity(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    long key() {
        return year * 10000L + month * 100L + day;
    }
}
