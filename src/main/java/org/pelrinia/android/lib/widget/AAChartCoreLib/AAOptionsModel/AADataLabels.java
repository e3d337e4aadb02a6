package org.pelrinia.android.lib.widget.AAChartCoreLib.AAOptionsModel;

/**
 * How the value labels of a series look, set fluently.
 */
public class AADataLabels {
    public String color;
    public String borderColor;

    public AADataLabels color(String color) {
        this.color = color;
        return this;
    }

    public AADataLabels borderColor(String borderColor) {
        this.borderColor = borderColor;
        return this;
    }
}
