// Stand-in for MPAndroidChart's ChartData: the data sets one chart shows, with settings that
// apply to all of them. Written from the app's callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> mDataSets;

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets == null ? 0 : mDataSets.size();
    }

    /**
     * An index out of range throws here, unlike MPAndroidChart, which returns null for it.
     */
    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    /**
     * A null set is added as it is, unlike MPAndroidChart, which ignores a null set.
     */
    public void addDataSet(T set) {
        mDataSets.add(set);
    }

    public int getEntryCount() {
        int n = 0;
        for (T set : mDataSets) n += set.getEntryCount();
        return n;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (T set : mDataSets) set.setValueFormatter(formatter);
    }

    public void setValueTextColor(int color) {
        for (T set : mDataSets) set.setValueTextColor(color);
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) set.setDrawValues(enabled);
    }

    public float getYMin() {
        float m = Float.MAX_VALUE;
        for (T set : mDataSets) if (set.getEntryCount() > 0) m = Math.min(m, set.getYMin());
        return m == Float.MAX_VALUE ? 0f : m;
    }

    public float getYMax() {
        float m = -Float.MAX_VALUE;
        for (T set : mDataSets) if (set.getEntryCount() > 0) m = Math.max(m, set.getYMax());
        return m == -Float.MAX_VALUE ? 0f : m;
    }

    /** True where some set is drawn against the given axis. */
    public boolean hasAxisDependency(YAxis.AxisDependency axis) {
        for (T set : mDataSets) if (set.getAxisDependency() == axis) return true;
        return false;
    }

    /** Lowest y of the sets drawn against axis (of all sets where none is). */
    public float getYMin(YAxis.AxisDependency axis) {
        if (!hasAxisDependency(axis)) return getYMin();
        float m = Float.MAX_VALUE;
        for (T set : mDataSets) if (set.getAxisDependency() == axis && set.getEntryCount() > 0) m = Math.min(m, set.getYMin());
        return m == Float.MAX_VALUE ? 0f : m;
    }

    /** Highest y of the sets drawn against axis (of all sets where none is). */
    public float getYMax(YAxis.AxisDependency axis) {
        if (!hasAxisDependency(axis)) return getYMax();
        float m = -Float.MAX_VALUE;
        for (T set : mDataSets) if (set.getAxisDependency() == axis && set.getEntryCount() > 0) m = Math.max(m, set.getYMax());
        return m == -Float.MAX_VALUE ? 0f : m;
    }

    public float getXMin() {
        float m = Float.MAX_VALUE;
        for (T set : mDataSets) if (set.getEntryCount() > 0) m = Math.min(m, set.getXMin());
        return m == Float.MAX_VALUE ? 0f : m;
    }

    public float getXMax() {
        float m = -Float.MAX_VALUE;
        for (T set : mDataSets) if (set.getEntryCount() > 0) m = Math.max(m, set.getXMax());
        return m == -Float.MAX_VALUE ? 0f : m;
    }
}
