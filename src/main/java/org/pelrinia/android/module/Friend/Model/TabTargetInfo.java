package org.pelrinia.android.module.Friend.Model;

/**
 * A target tab's name and whether it is selected, both read-only.
 */
public class TabTargetInfo {
    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
