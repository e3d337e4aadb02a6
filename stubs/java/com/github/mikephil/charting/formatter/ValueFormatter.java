// Stand-in for MPAndroidChart's ValueFormatter: turns values into the text a chart draws.
// Every method falls back to getFormattedValue(float), so a subclass overrides only what it needs.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

public abstract class ValueFormatter implements IAxisValueFormatter {

    /** Used where no formatter is set: whole numbers plainly, others with one decimal. */
    public static final ValueFormatter DEFAULT = new ValueFormatter() {
    };

    private static final DecimalFormat PLAIN = new DecimalFormat("0.#");

    public String getFormattedValue(float value) {
        return PLAIN.format(value);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value, axis);
    }

    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.getY());
    }

    public String getBarLabel(BarEntry entry) {
        return getFormattedValue(entry.getY());
    }

    public String getPieLabel(float value, PieEntry entry) {
        return getFormattedValue(value);
    }
}
