// Stand-in for MPAndroidChart's BarLineChartBase: a chart with an x axis and left/right value
// axes; draws axis lines, grid, labels and then the data of its subclass. Written from the
// app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    private boolean doubleTapToZoom = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean dragEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean drawBorders;
    private int borderColor = Color.BLACK;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mLeftAxisTransformer = new Transformer(mViewPortHandler, isHorizontal());
        mRightAxisTransformer = new Transformer(mViewPortHandler, isHorizontal());
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    }

    /** True where x runs down the view and values run across it. */
    protected boolean isHorizontal() {
        return false;
    }

    /** Room left beside the lowest and highest x, in x units. */
    protected float xPadding() {
        return 0f;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    /**
     * This and the scale, drag and pinch setters below only store flags that nothing reads, so the
     * chart never zooms or pans; in the library they turn these gestures on or off.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    /** Resets the zoom, so that the whole x range fits the content area again. */
    public void fitScreen() {
        mViewPortHandler.refresh(new Matrix(), this, true);
    }

    /** The axis whose minimum, maximum and labels set the value range. */
    private YAxis valueAxis() {
        return mAxisLeft.isEnabled() || !mAxisRight.isEnabled() ? mAxisLeft : mAxisRight;
    }

    /**
     * The range of axis: its own minimum and maximum where set, else the range of the sets drawn
     * against dependency.
     */
    private float[] yRange(YAxis axis, YAxis.AxisDependency dependency) {
        // Unlike the library, which pads the bottom by the axis's space-bottom percent and does
        // not pull the minimum to zero, the lower bound here is never above 0 and gets no padding;
        // with data 5 to 15 and spaceTop 10, the range is 0 to 16.5.
        float dataMin = Math.min(0f, mData.getYMin(dependency));
        float dataMax = mData.getYMax(dependency);
        float range = Math.max(dataMax - dataMin, 1f);
        float yMin = axis.isAxisMinCustom() ? axis.getAxisMinimum() : dataMin;
        float yMax = axis.isAxisMaxCustom() ? axis.getAxisMaximum() : dataMax + range * axis.getSpaceTop() / 100f;
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        return new float[]{yMin, yMax};
    }

    private boolean showsLabels(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled()
                && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    private float labelRoom(YAxis axis, float[] values) {
        if (!showsLabels(axis)) {
            return 0f;
        }
        Paint p = textPaint(axis);
        float w = 0;
        for (float v : values) {
            String s = axis.getFormattedLabel(v);
            if (s != null) w = Math.max(w, p.measureText(s));
        }
        w = Math.max(dp(axis.getMinWidth()), Math.min(w, dp(axis.getMaxWidth())));
        return isHorizontal() ? -p.ascent() + p.descent() + dp(axis.getYOffset()) : w + dp(axis.getXOffset());
    }

    private float widestXLabel() {
        Paint p = mXAxisRenderer.getPaintAxisLabels();
        float w = 0;
        for (float v : mXAxis.computeEntries(mData.getXMin() - xPadding(), mData.getXMax() + xPadding())) {
            String s = mXAxis.getFormattedLabel(v);
            if (s != null) {
                for (String line : s.split("\n")) w = Math.max(w, p.measureText(line));
            }
        }
        return w;
    }

    private float xLabelRoom() {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return 0f;
        }
        Paint p = mXAxisRenderer.getPaintAxisLabels();
        if (isHorizontal()) {
            return widestXLabel() + dp(mXAxis.getXOffset());
        }
        return (-p.ascent() + p.descent()) * 2 + dp(mXAxis.getYOffset());
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float pad = xPadding();
        float xMin = mData.getXMin() - pad;
        float xMax = mData.getXMax() + pad;
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        // Sets drawn against the right axis take its range; where there are none, both axes take
        // the range of the value axis.
        boolean split = mData.hasAxisDependency(YAxis.AxisDependency.RIGHT);
        float[] left = yRange(split ? mAxisLeft : valueAxis(), YAxis.AxisDependency.LEFT);
        float[] right = split ? yRange(mAxisRight, YAxis.AxisDependency.RIGHT) : left;
        mLeftAxisTransformer.prepareMatrixValuePx(xMin, xMax - xMin, left[1] - left[0], left[0]);
        mRightAxisTransformer.prepareMatrixValuePx(xMin, xMax - xMin, right[1] - right[0], right[0]);

        float[] leftValues = mAxisLeft.computeEntries(left[0], left[1]);
        float[] rightValues = mAxisRight.computeEntries(right[0], right[1]);
        RectF r = new RectF(mViewPortHandler.getContentRect());
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float xRoom = xLabelRoom();
        if (isHorizontal()) {
            if (xTop) r.right -= xRoom; else r.left += xRoom;
            r.top += labelRoom(mAxisLeft, leftValues);
            r.bottom -= labelRoom(mAxisRight, rightValues);
        } else {
            r.left += labelRoom(mAxisLeft, leftValues);
            r.right -= labelRoom(mAxisRight, rightValues);
            if (xTop) r.top += xRoom; else r.bottom -= xRoom;
        }
        r.top += dp(4);
        r.right -= dp(8);
        if (!isHorizontal() && mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float half = widestXLabel() / 2f + dp(2);
            r.left = Math.max(r.left, mViewPortHandler.contentLeft() + half);
            r.right = Math.min(r.right, mViewPortHandler.contentRight() - half);
        }
        mViewPortHandler.setContentRect(r.left, r.top, r.right, r.bottom);

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(r, paint);
        }
        drawGrid(canvas, leftValues);
        canvas.save();
        canvas.clipRect(r.left - dp(12), r.top - dp(20), r.right + dp(12), r.bottom);
        drawData(canvas);
        canvas.restore();
        mXAxisRenderer.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        drawValueAxis(canvas, mAxisLeft, leftValues);
        drawValueAxis(canvas, mAxisRight, rightValues);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(borderColor);
            canvas.drawRect(r, paint);
        }
    }

    private void drawGrid(Canvas canvas, float[] yValues) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        Transformer t = mLeftAxisTransformer;
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            paint.setColor(mXAxis.getGridColor());
            for (float v : mXAxis.computeEntries(t.getXMin(), t.getXMax())) {
                float p = t.xToPixel(v);
                if (isHorizontal()) {
                    canvas.drawLine(mViewPortHandler.contentLeft(), p, mViewPortHandler.contentRight(), p, paint);
                } else {
                    canvas.drawLine(p, mViewPortHandler.contentTop(), p, mViewPortHandler.contentBottom(), paint);
                }
            }
        }
        // Value grid lines come from one axis only, placed by the left transformer; in the library
        // each enabled value axis draws its own grid.
        YAxis axis = valueAxis();
        if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
            paint.setColor(axis.getGridColor());
            for (float v : yValues) {
                float p = t.yToPixel(v);
                if (isHorizontal()) {
                    canvas.drawLine(p, mViewPortHandler.contentTop(), p, mViewPortHandler.contentBottom(), paint);
                } else {
                    canvas.drawLine(mViewPortHandler.contentLeft(), p, mViewPortHandler.contentRight(), p, paint);
                }
            }
        }
    }

    private void drawValueAxis(Canvas canvas, YAxis axis, float[] values) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        if (axis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            paint.setColor(axis.getAxisLineColor());
            if (isHorizontal()) {
                float y = left ? mViewPortHandler.contentTop() : mViewPortHandler.contentBottom();
                canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, paint);
            } else {
                float x = left ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
                canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), paint);
            }
        }
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        Paint p = textPaint(axis);
        boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        for (float v : values) {
            String s = axis.getFormattedLabel(v);
            if (s == null) continue;
            float pos = getTransformer(axis.getAxisDependency()).yToPixel(v);
            if (isHorizontal()) {
                p.setTextAlign(Paint.Align.CENTER);
                float y = left ? mViewPortHandler.contentTop() - dp(axis.getYOffset()) - p.descent()
                        : mViewPortHandler.contentBottom() + dp(axis.getYOffset()) - p.ascent();
                canvas.drawText(s, pos, y, p);
            } else {
                p.setTextAlign(left != inside ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float gap = dp(axis.getXOffset());
                float x = left ? mViewPortHandler.contentLeft() + (inside ? gap : -gap)
                        : mViewPortHandler.contentRight() + (inside ? -gap : gap);
                canvas.drawText(s, x, pos - (p.ascent() + p.descent()) / 2f, p);
            }
        }
    }

    /** Draws the chart's data sets; the content area and transformers are ready. */
    protected abstract void drawData(Canvas canvas);

    protected void drawBars(Canvas canvas, BarData data) {
        float half = data.getBarWidth() / 2f;
        Paint values = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (IBarDataSet set : data.getDataSets()) {
            Transformer t = getTransformer(set.getAxisDependency());
            float base = Math.max(t.getYMin(), 0f);
            values.setTextSize(dp(set.getValueTextSize()));
            values.setColor(set.getValueTextColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                float a = t.xToPixel(e.getX() - half);
                float b = t.xToPixel(e.getX() + half);
                float v0 = t.yToPixel(base);
                float v1 = t.yToPixel(e.getY());
                String label = set.isDrawValuesEnabled() ? set.getValueFormatter().getBarLabel(e) : null;
                if (isHorizontal()) {
                    canvas.drawRect(Math.min(v0, v1), a, Math.max(v0, v1), b, paint);
                    if (label != null) {
                        values.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText(label, Math.max(v0, v1) + dp(3), (a + b) / 2f - (values.ascent() + values.descent()) / 2f, values);
                    }
                } else {
                    canvas.drawRect(a, Math.min(v0, v1), b, Math.max(v0, v1), paint);
                    if (label != null) {
                        values.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(label, (a + b) / 2f, Math.min(v0, v1) - dp(3), values);
                    }
                }
            }
        }
    }

    protected void drawLines(Canvas canvas, LineData data) {
        Paint values = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (LineDataSet set : data.getDataSets()) {
            Transformer t = getTransformer(set.getAxisDependency());
            // The library expects entries already sorted by x and draws them in list order; here a
            // sorted copy is drawn instead.
            List<Entry> entries = new ArrayList<>(set.getValues());
            if (entries.isEmpty()) continue;
            Collections.sort(entries, new Comparator<Entry>() {
                @Override
                public int compare(Entry a, Entry b) {
                    return Float.compare(a.getX(), b.getX());
                }
            });
            Path line = new Path();
            float px = 0, py = 0;
            for (int i = 0; i < entries.size(); i++) {
                float x = t.xToPixel(entries.get(i).getX());
                float y = t.yToPixel(entries.get(i).getY());
                if (i == 0) {
                    line.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER || set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    // Both bezier modes draw the same curve, with control points at the horizontal
                    // midpoint; the library's CUBIC_BEZIER mode bends by the set's cubic intensity
                    // instead.
                    float mid = (px + x) / 2f;
                    line.cubicTo(mid, py, mid, y, x, y);
                } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    line.lineTo(x, py);
                    line.lineTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
                px = x;
                py = y;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                float bottom = mViewPortHandler.contentBottom();
                fill.lineTo(px, bottom);
                fill.lineTo(t.xToPixel(entries.get(0).getX()), bottom);
                fill.close();
                canvas.save();
                canvas.clipPath(fill);
                Drawable d = set.getFillDrawable();
                if (d != null) {
                    RectF r = mViewPortHandler.getContentRect();
                    d.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
                    d.draw(canvas);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getFillColor());
                    // The fill alpha is fixed at 85, the library's default, whatever alpha the set
                    // was given.
                    paint.setAlpha(85);
                    canvas.drawPath(fill, paint);
                    paint.setAlpha(255);
                }
                canvas.restore();
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor());
            canvas.drawPath(line, paint);
            values.setTextAlign(Paint.Align.CENTER);
            values.setTextSize(dp(set.getValueTextSize()));
            values.setColor(set.getValueTextColor());
            for (Entry e : entries) {
                float x = t.xToPixel(e.getX());
                float y = t.yToPixel(e.getY());
                if (set.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2f, paint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(set.getValueFormatter().getPointLabel(e), x, y - dp(set.getCircleRadius() + 3), values);
                }
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float xValue = mLeftAxisTransformer.pixelToX(x, y);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<?> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float d = Math.abs(e.getX() - xValue);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }
}
