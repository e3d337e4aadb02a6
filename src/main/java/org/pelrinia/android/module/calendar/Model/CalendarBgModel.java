/*
 * One background choice: src is saved as examination_img, and select is a flag with a getter and a
 * setter.
 */
package org.pelrinia.android.module.calendar.Model;

public class CalendarBgModel {
    private int select;
    private String src;

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public String getSrc() {
        return src;
    }
}
