/*
 * Pairs an int selection value with a month string. Neither is validated, so an unset isSelect
 * reads 0 and an unset monthStr reads null.
 */
package org.pelrinia.android.module.calendar.Model;

public class MonthBean {

    private int isSelect;
    private String monthStr;

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getMonthStr() {
        return monthStr;
    }

    public void setMonthStr(String monthStr) {
        this.monthStr = monthStr;
    }
}
