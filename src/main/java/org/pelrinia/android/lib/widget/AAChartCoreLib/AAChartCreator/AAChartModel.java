/*
 * Holds chart options in public fields. Each setter of the same name assigns its field and returns
 * this, so a single chain can configure a whole chart. Nothing is checked or copied: the array
 * setters keep the caller's arrays by reference, so later changes to those arrays show through.
 * Every field stays null until it is set.
 */
package org.pelrinia.android.lib.widget.AAChartCoreLib.AAChartCreator;

/**
 * The options of a chart (type, axes, colours, categories and series), set fluently.
 */
public class AAChartModel {
    public String title;
    public String chartType;
    /**
     * Boxed Booleans, so an option never set stays null, distinct from an explicit false.
     */
    public Boolean inverted;
    public String yAxisTitle;
    public Boolean xAxisReversed;
    public Boolean dataLabelsEnabled;
    public Boolean yAxisLabelsEnabled;
    public Boolean touchEventEnabled;
    public Boolean tooltipEnabled;
    public Boolean xAxisLabelsEnabled;
    public String axesTextColor;
    public String backgroundColor;
    /**
     * Nothing here ties the length of categories to the number of values in each series.
     */
    public String[] categories;
    public String[] colorsTheme;
    /**
     * Each element is one AASeriesElement, built with its own fluent setters.
     */
    public AASeriesElement[] series;

    /**
     * Calling a setter again overwrites the earlier value, and passing null clears it.
     */
    public AAChartModel title(String title) {
        this.title = title;
        return this;
    }

    public AAChartModel chartType(String chartType) {
        this.chartType = chartType;
        return this;
    }

    public AAChartModel inverted(Boolean inverted) {
        this.inverted = inverted;
        return this;
    }

    public AAChartModel yAxisTitle(String yAxisTitle) {
        this.yAxisTitle = yAxisTitle;
        return this;
    }

    public AAChartModel xAxisReversed(Boolean xAxisReversed) {
        this.xAxisReversed = xAxisReversed;
        return this;
    }

    public AAChartModel dataLabelsEnabled(Boolean dataLabelsEnabled) {
        this.dataLabelsEnabled = dataLabelsEnabled;
        return this;
    }

    public AAChartModel yAxisLabelsEnabled(Boolean yAxisLabelsEnabled) {
        this.yAxisLabelsEnabled = yAxisLabelsEnabled;
        return this;
    }

    public AAChartModel touchEventEnabled(Boolean touchEventEnabled) {
        this.touchEventEnabled = touchEventEnabled;
        return this;
    }

    public AAChartModel tooltipEnabled(Boolean tooltipEnabled) {
        this.tooltipEnabled = tooltipEnabled;
        return this;
    }

    public AAChartModel xAxisLabelsEnabled(Boolean xAxisLabelsEnabled) {
        this.xAxisLabelsEnabled = xAxisLabelsEnabled;
        return this;
    }

    public AAChartModel axesTextColor(String axesTextColor) {
        this.axesTextColor = axesTextColor;
        return this;
    }

    public AAChartModel backgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public AAChartModel categories(String[] categories) {
        this.categories = categories;
        return this;
    }

    public AAChartModel colorsTheme(String[] colorsTheme) {
        this.colorsTheme = colorsTheme;
        return this;
    }

    public AAChartModel series(AASeriesElement[] series) {
        this.series = series;
        return this;
    }
}
