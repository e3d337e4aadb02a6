// Stand-in for MPAndroidChart's AxisBase: range, label count and look of one chart axis.
// Written from the app's callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private boolean drawGridLinesBehindData = true;
    private boolean centerAxisLabels;
    private int labelCount = 6;
    private boolean forceLabels;
    private int axisMaxLabels = 25;
    private int axisMinLabels = 2;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = 1f;
    private int gridColor = Color.LTGRAY;
    private boolean customAxisMin;
    private boolean customAxisMax;
    private float axisMinimum;
    private float axisMaximum;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter == null ? ValueFormatter.DEFAULT : valueFormatter;
    }

    /** The label shown at value. */
    public String getFormattedLabel(float value) {
        IAxisValueFormatter f = getValueFormatter();
        return f instanceof ValueFormatter ? ((ValueFormatter) f).getAxisLabel(value, this)
                : f.getFormattedValue(value, this);
    }

    /**
     * Where labels go between min and max. A forced count spreads exactly that many evenly over the
     * range; otherwise labels step by a round interval of at least the granularity.
     */
    public float[] computeEntries(float min, float max) {
        int count = Math.max(axisMinLabels, Math.min(labelCount, axisMaxLabels));
        float range = max - min;
        if (count <= 0 || range <= 0) {
            return new float[]{min};
        }
        if (forceLabels) {
            float[] out = new float[count];
            float step = count == 1 ? 0 : range / (count - 1);
            for (int i = 0; i < count; i++) out[i] = min + i * step;
            return out;
        }
        double raw = range / count;
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / mag;
        double step = (norm < 1.5 ? 1 : norm < 3 ? 2 : norm < 7 ? 5 : 10) * mag;
        // The granularity sets a floor for the step even when setGranularity was never called,
        // unlike MPAndroidChart, which applies it only once granularity is enabled.
        if (granularityEnabled || step < granularity) step = Math.max(step, granularity);
        double first = Math.ceil(min / step) * step;
        int n = 0;
        for (double v = first; v <= max + step * 1e-4; v += step) n++;
        float[] out = new float[n];
        for (int i = 0; i < n; i++) out[i] = (float) (first + i * step);
        return out;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawGridLinesBehindData(boolean enabled) {
        drawGridLinesBehindData = enabled;
    }

    /** Labels are drawn half an interval after the value they are formatted from. */
    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setAxisMaxLabels(int max) {
        axisMaxLabels = max;
    }

    public void setAxisMinLabels(int min) {
        axisMinLabels = min;
    }

    public void setGranularity(float value) {
        granularity = value;
        granularityEnabled = true;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        axisMaximum = max;
    }

    public boolean isAxisMinCustom() {
        return customAxisMin;
    }

    public boolean isAxisMaxCustom() {
        return customAxisMax;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }
}
