// Stand-in for MPAndroidChart's Chart (not served by any reachable registry): a View that holds
// chart data and draws it plainly with Canvas. Written from the app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private float extraLeft, extraTop, extraRight, extraBottom;
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean dragDecelerationEnabled = true;
    private OnChartValueSelectedListener selectionListener;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    /** A text paint with the size, colour and typeface of the given component. */
    protected Paint textPaint(ComponentBase component) {
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(dp(component.getTextSize()));
        mTextPaint.setColor(component.getTextColor());
        mTextPaint.setTypeface(component.getTypeface() == null ? Typeface.DEFAULT : component.getTypeface());
        return mTextPaint;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** Extra room in dp around the drawing. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * Stored but never read, as is the deceleration flag below: the chart does not drag, so
     * nothing decelerates.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        dragDecelerationEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /**
     * Only redraws: unlike the library, which animates the values along y over durationMillis,
     * nothing moves and the duration is ignored.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(dp(12));
            mTextPaint.setColor(noDataTextColor);
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        float legendRoom = legendHeight();
        mViewPortHandler.setContentRect(getPaddingLeft() + dp(extraLeft), getPaddingTop() + dp(extraTop),
                getWidth() - getPaddingRight() - dp(extraRight),
                getHeight() - getPaddingBottom() - dp(extraBottom) - legendRoom);
        drawChart(canvas);
        drawLegend(canvas, legendRoom);
        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            Paint p = textPaint(description);
            p.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(description.getXOffset()),
                    getHeight() - getPaddingBottom() - dp(description.getYOffset()), p);
        }
    }

    private boolean hasLegendEntries() {
        if (!legend.isEnabled() || legend.getForm() == Legend.LegendForm.NONE) {
            return false;
        }
        for (IDataSet<?> set : mData.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private float legendHeight() {
        return hasLegendEntries() ? dp(legend.getTextSize()) * 1.6f : 0f;
    }

    /**
     * Draws a filled square for every legend form except NONE, in one row at the bottom left; the
     * library draws the chosen form, such as a circle or line, and honours the legend's position
     * and alignment.
     */
    private void drawLegend(Canvas canvas, float room) {
        if (room <= 0) {
            return;
        }
        Paint p = textPaint(legend);
        float size = dp(legend.getTextSize());
        float x = getPaddingLeft() + dp(legend.getXOffset());
        float y = getHeight() - getPaddingBottom() - room / 2f;
        Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (IDataSet<?> set : mData.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            mark.setColor(set.getColor());
            canvas.drawRect(x, y - size / 2f, x + size, y + size / 2f, mark);
            x += size * 1.4f;
            canvas.drawText(set.getLabel(), x, y - (p.ascent() + p.descent()) / 2f, p);
            x += p.measureText(set.getLabel()) + size;
        }
    }

    /** Draws the data into mViewPortHandler's content area, which the subclass may shrink first. */
    protected abstract void drawChart(Canvas canvas);

    /** The value under a touch point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected Entry getEntryForHighlight(Highlight h) {
        IDataSet<?> set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX()) {
                return e;
            }
        }
        return null;
    }

    /**
     * A tap only reports the nearest entry to the listener; unlike the library, nothing is
     * highlighted on the chart and there is no drag or zoom.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (highlightPerTap && selectionListener != null && !isEmpty()) {
                Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                Entry e = h == null ? null : getEntryForHighlight(h);
                if (e != null) {
                    selectionListener.onValueSelected(e, h);
                } else {
                    selectionListener.onNothingSelected();
                }
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
