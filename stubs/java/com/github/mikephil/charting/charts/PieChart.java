// Stand-in for MPAndroidChart's PieChart (not served by any reachable registry): draws one slice
// per entry, an optional hole with centre text, entry labels and values. Written from the
// app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private int holeColor = Color.WHITE;
    private float transparentCircleRadius = 55f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSizePx = 36f;
    private float centerTextRadiusPercent = 100f;
    private Typeface centerTextTypeface = Typeface.DEFAULT;
    private float centerTextOffsetX;
    private float centerTextOffsetY;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private float entryLabelTextSize = 13f;
    private int entryLabelColor = Color.WHITE;
    private Typeface entryLabelTypeface = Typeface.DEFAULT;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** Radius of the hole in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setCenterTextSizePixels(float size) {
        centerTextSizePx = size;
    }

    public void setCenterTextRadiusPercent(float percent) {
        // This value is stored only, and the centre text is never wrapped, unlike MPAndroidChart,
        // which lays the text out within this percentage of the hole.
        centerTextRadiusPercent = percent;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
    }

    /** Offset of the centre text in dp. */
    public void setCenterTextOffset(float x, float y) {
        centerTextOffsetX = x;
        centerTextOffsetY = y;
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        // This value is stored only, so a drag never turns the pie here, unlike MPAndroidChart,
        // where drag rotation is on by default.
        rotationEnabled = enabled;
    }

    /** With this on, values are drawn as their percentage of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        entryLabelTextSize = sizeDp;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        entryLabelTypeface = typeface;
    }

    private float total(PieDataSet set) {
        float sum = 0;
        for (int i = 0; i < set.getEntryCount(); i++) sum += Math.abs(set.getEntryForIndex(i).getY());
        return sum;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float sum = total(set);
        if (sum <= 0) {
            return;
        }
        RectF area = mViewPortHandler.getContentRect();
        boolean outside = set.isDrawValuesEnabled() && set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float radius = Math.min(area.width(), area.height()) / 2f;
        if (outside) {
            radius /= 1f + Math.min(0.8f, set.getValueLinePart1Length() * 0.5f + set.getValueLinePart2Length() * 0.2f);
        }
        float cx = area.centerX();
        float cy = area.centerY();
        circle.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(circle, angle, sweep, true, paint);
            // The slice space is painted as a white line on each slice's start edge, unlike
            // MPAndroidChart, which leaves an empty gap between slices.
            if (set.getSliceSpace() > 0 && set.getEntryCount() > 1) {
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(dp(set.getSliceSpace()));
                double a = Math.toRadians(angle);
                canvas.drawLine(cx, cy, cx + radius * (float) Math.cos(a), cy + radius * (float) Math.sin(a), paint);
            }
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setAlpha(255);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
            if (drawCenterText && centerText.length() > 0) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.setTextSize(centerTextSizePx);
                mTextPaint.setColor(centerTextColor);
                mTextPaint.setTypeface(centerTextTypeface);
                // The text is drawn as one line from toString(), so line breaks and spans are not
                // laid out as MPAndroidChart lays them out.
                canvas.drawText(centerText.toString(), cx + dp(centerTextOffsetX),
                        cy + dp(centerTextOffsetY) - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
            }
        }
        drawTexts(canvas, set, sum, cx, cy, radius);
    }

    private void drawTexts(Canvas canvas, PieDataSet set, float sum, float cx, float cy, float radius) {
        Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(dp(entryLabelTextSize));
        labelPaint.setColor(entryLabelColor);
        labelPaint.setTypeface(entryLabelTypeface);
        Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextSize(dp(set.getValueTextSize()));
        valuePaint.setColor(set.getValueTextColor());
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1));
        float inner = drawHole ? radius * holeRadius / 100f : 0f;
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getY()) / sum * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            float labelR = inner + (radius - inner) * 0.55f;
            boolean valueOutside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            // Entry labels set to OUTSIDE_SLICE are not drawn at all, unlike MPAndroidChart, which
            // places them outside the slice beside the value lines.
            if (drawEntryLabels && e.getLabel() != null && set.getXValuePosition() == PieDataSet.ValuePosition.INSIDE_SLICE) {
                canvas.drawText(e.getLabel(), cx + labelR * cos, cy + labelR * sin
                        - (labelPaint.ascent() + labelPaint.descent()) / 2f, labelPaint);
            }
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues ? Math.abs(e.getY()) / sum * 100f : e.getY();
                String text = set.getValueFormatter().getPieLabel(value, e);
                if (valueOutside) {
                    int lineColor = set.isUsingSliceColorAsValueLineColor() ? set.getColor(i)
                            : set.isUseValueColorForLine() ? set.getValueTextColor() : set.getValueLineColor();
                    linePaint.setColor(lineColor);
                    float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                    float r2 = radius * (1f + set.getValueLinePart1Length() * 0.5f);
                    float x1 = cx + r1 * cos, y1 = cy + r1 * sin;
                    float x2 = cx + r2 * cos, y2 = cy + r2 * sin;
                    float x3 = x2 + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length() * 0.2f;
                    canvas.drawLine(x1, y1, x2, y2, linePaint);
                    canvas.drawLine(x2, y2, x3, y2, linePaint);
                    valuePaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    canvas.drawText(text, x3 + (cos >= 0 ? dp(2) : -dp(2)),
                            y2 - (valuePaint.ascent() + valuePaint.descent()) / 2f, valuePaint);
                } else {
                    valuePaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, cx + labelR * cos, cy + labelR * sin - valuePaint.ascent(), valuePaint);
                }
            }
            angle += sweep;
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData.getDataSet();
        float sum = total(set);
        float dx = x - circle.centerX();
        float dy = y - circle.centerY();
        if (sum <= 0 || Math.hypot(dx, dy) > circle.width() / 2f) {
            return null;
        }
        float touch = (float) Math.toDegrees(Math.atan2(dy, dx));
        float rel = ((touch - rotationAngle) % 360f + 360f) % 360f;
        float acc = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            acc += Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f;
            if (rel <= acc) {
                return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
            }
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        int i = (int) h.getX();
        PieDataSet set = mData.getDataSet();
        return i >= 0 && i < set.getEntryCount() ? set.getEntryForIndex(i) : null;
    }
}
