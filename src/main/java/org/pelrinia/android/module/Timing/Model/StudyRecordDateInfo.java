/*
 * A selectable label: the name is fixed by the constructor and only the selected state can change
 * afterwards.
 */
package org.pelrinia.android.module.Timing.Model;

public class StudyRecordDateInfo {
    private String name;
    private boolean selected;

    public StudyRecordDateInfo(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
