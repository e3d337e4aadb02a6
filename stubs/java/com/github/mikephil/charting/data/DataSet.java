// Stand-in for MPAndroidChart's DataSet: entries, colours and value-text settings of one series.
// Written from the app's callers.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mValues;
    private String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 10f;
    private ValueFormatter valueFormatter;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<T> values, String label) {
        this.mValues = values == null ? new ArrayList<T>() : values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    @Override
    public String getLabel() {
        return label;
    }

    public List<T> getValues() {
        return mValues;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(List<Integer> list) {
        colors.clear();
        colors.addAll(list);
    }

    /** Colours go to entries in order and wrap around when there are fewer colours than entries. */
    @Override
    public int getColor(int index) {
        // With an empty colour list this stub returns gray, where the library's modulo by a zero
        // list size throws.
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    @Override
    public int getColor() {
        return getColor(0);
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }

    @Override
    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    /** Size in dp. */
    @Override
    public void setValueTextSize(float size) {
        // Kept in dp as given, so getValueTextSize returns dp here; the library converts the size
        // to pixels when it is set.
        valueTextSize = size;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        return valueFormatter == null ? ValueFormatter.DEFAULT : valueFormatter;
    }

    @Override
    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    @Override
    public float getYMin() {
        float m = Float.MAX_VALUE;
        for (T e : mValues) m = Math.min(m, e.getY());
        // Recomputed on each call and 0 for no entries; the library caches min and max at
        // construction or notifyDataSetChanged and leaves Float.MAX_VALUE extremes when empty.
        return mValues.isEmpty() ? 0f : m;
    }

    @Override
    public float getYMax() {
        float m = -Float.MAX_VALUE;
        for (T e : mValues) m = Math.max(m, e.getY());
        return mValues.isEmpty() ? 0f : m;
    }

    @Override
    public float getXMin() {
        float m = Float.MAX_VALUE;
        for (T e : mValues) m = Math.min(m, e.getX());
        return mValues.isEmpty() ? 0f : m;
    }

    @Override
    public float getXMax() {
        float m = -Float.MAX_VALUE;
        for (T e : mValues) m = Math.max(m, e.getX());
        return mValues.isEmpty() ? 0f : m;
    }
}
