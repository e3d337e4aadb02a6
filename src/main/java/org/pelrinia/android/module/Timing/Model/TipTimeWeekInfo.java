/*
 * Pairs a week label with a mutable selected flag that is set at construction and can be toggled
 * later through setSelector.
 */
package org.pelrinia.android.module.Timing.Model;

public class TipTimeWeekInfo {

    private String week;
    private boolean isSelector;

    /**
     * There is no no-arg constructor, so every instance must be given both the label and the
     * initial flag.
     */
    public TipTimeWeekInfo(String week, boolean isSelector) {
        this.week = week;
        this.isSelector = isSelector;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isSelector() {
        return isSelector;
    }

    /**
     * The parameter is named selector, so the unqualified assignment targets the field.
     */
    public void setSelector(boolean selector) {
        isSelector = selector;
    }
}
