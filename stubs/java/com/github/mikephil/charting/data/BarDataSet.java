// Stand-in for MPAndroidChart's BarDataSet. Written from the app's callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    /**
     * These three values are only stored here and nothing in this stub reads them, while in
     * MPAndroidChart the highlight alpha shades a touched bar.
     */
    private int highLightAlpha = 120;
    private float formLineWidth = 1f;
    private float formSize = 8f;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setHighLightAlpha(int alpha) {
        highLightAlpha = alpha;
    }

    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    public void setFormSize(float size) {
        formSize = size;
    }
}
