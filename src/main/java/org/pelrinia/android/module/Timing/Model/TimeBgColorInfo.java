/*
 * Selectable background-color option made of a color String, an int image value and a selected
 * flag, all set by the single constructor.
 */
package org.pelrinia.android.module.Timing.Model;

public class TimeBgColorInfo {
    private String colors;
    private int colorImg;
    private boolean isSelected;

    public TimeBgColorInfo(String colors, int colorImg, boolean isSelected) {
        this.colors = colors;
        this.colorImg = colorImg;
        this.isSelected = isSelected;
    }

    public String getColors() {
        return colors;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }

    public int getColorImg() {
        return colorImg;
    }

    public void setColorImg(int colorImg) {
        this.colorImg = colorImg;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Changes only this option's flag. The class keeps no link to other options, so clearing any
     * other selection is left to the caller.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
