// Stand-in for MPAndroidChart's Transformer: maps chart values to pixels in the content area
// (for a horizontal bar chart x runs down the view and y runs across it).
package com.github.mikephil.charting.utils;

public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private final boolean horizontal;
    private float xMin;
    private float xMax = 1f;
    private float yMin;
    private float yMax = 1f;

    public Transformer(ViewPortHandler viewPortHandler, boolean horizontal) {
        this.viewPortHandler = viewPortHandler;
        this.horizontal = horizontal;
    }

    public void prepareMatrixValuePx(float xMin, float xRange, float yRange, float yMin) {
        this.xMin = xMin;
        this.xMax = xMin + (xRange <= 0 ? 1f : xRange);
        this.yMin = yMin;
        this.yMax = yMin + (yRange <= 0 ? 1f : yRange);
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public float getXMin() {
        return xMin;
    }

    /** Highest x shown: a zoom above 1 shows the first part of the range only. */
    public float getXMax() {
        return xMin + (xMax - xMin) / viewPortHandler.getScaleX();
    }

    public float getYMin() {
        return yMin;
    }

    public float xToPixel(float x) {
        float f = (x - xMin) / (getXMax() - xMin);
        return horizontal ? viewPortHandler.contentTop() + f * viewPortHandler.contentHeight()
                : viewPortHandler.contentLeft() + f * viewPortHandler.contentWidth();
    }

    public float yToPixel(float y) {
        float f = (y - yMin) / (yMax - yMin);
        return horizontal ? viewPortHandler.contentLeft() + f * viewPortHandler.contentWidth()
                : viewPortHandler.contentBottom() - f * viewPortHandler.contentHeight();
    }

    /** The x value under a touch point. */
    public float pixelToX(float px, float py) {
        float f = horizontal ? (py - viewPortHandler.contentTop()) / viewPortHandler.contentHeight()
                : (px - viewPortHandler.contentLeft()) / viewPortHandler.contentWidth();
        return xMin + f * (getXMax() - xMin);
    }
}
