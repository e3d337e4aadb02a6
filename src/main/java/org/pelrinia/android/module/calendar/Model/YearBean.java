/*
 * A year paired with an int selection flag; the year is fixed by the constructor and only isSelect
 * can change afterwards.
 */
package org.pelrinia.android.module.calendar.Model;

public class YearBean {
    private int isSelect;
    private int year;

    public YearBean(int year, int isSelect) {
        this.year = year;
        this.isSelect = isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public int getYear() {
        return year;
    }
}
