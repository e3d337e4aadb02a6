package org.pelrinia.android.lib.widget.AAChartCoreLib.AAChartCreator;

import org.pelrinia.android.lib.widget.AAChartCoreLib.AAOptionsModel.AADataLabels;

/**
 * One data series of a chart: its values, line width and labels, set fluently.
 */
public class AASeriesElement {
    public AADataLabels dataLabels;
    public Float lineWidth;
    public Object[] data;

    public AASeriesElement dataLabels(AADataLabels dataLabels) {
        this.dataLabels = dataLabels;
        return this;
    }

    public AASeriesElement lineWidth(Float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public AASeriesElement data(Object[] data) {
        this.data = data;
        return this;
    }
}
