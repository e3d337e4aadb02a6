// Stand-in for MPAndroidChart's PercentFormatter: one decimal and a percent sign, e.g. "12.5 %"; a pie's
// label takes the sign only when the PieChart given shows percent values (none given: no sign).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");
    private PieChart pieChart;

    public PercentFormatter() {
    }

    public PercentFormatter(PieChart pieChart) {
        this.pieChart = pieChart;
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }

    @Override
    public String getPieLabel(float value, PieEntry entry) {
        return pieChart != null && pieChart.isUsePercentValuesEnabled() ? getFormattedValue(value) : format.format(value);
    }
}
