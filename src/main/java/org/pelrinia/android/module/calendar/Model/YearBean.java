package org.pelrinia.android.module.calendar.Model;

public class YearBean {
    private int isSelect;
    private int year;

    public int getIsSelect() {
        return isSelect;
    }

    public int getYear() {
        return year;
    }
}
