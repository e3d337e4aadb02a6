// Stand-in for MPAndroidChart's XAxisRenderer: draws the x axis line and its labels.
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
    }

    protected static float dp(float v) {
        return v * Resources.getSystem().getDisplayMetrics().density;
    }

    public Paint getPaintAxisLabels() {
        mAxisLabelPaint.setTextSize(dp(mXAxis.getTextSize()));
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface() == null ? Typeface.DEFAULT : mXAxis.getTypeface());
        return mAxisLabelPaint;
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) {
            return;
        }
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        if (mTrans.isHorizontal()) {
            float x = top ? mViewPortHandler.contentRight() : mViewPortHandler.contentLeft();
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint);
        } else {
            float y = top ? mViewPortHandler.contentTop() : mViewPortHandler.contentBottom();
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
        }
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        Paint paint = getPaintAxisLabels();
        float[] values = mXAxis.computeEntries(mTrans.getXMin(), mTrans.getXMax());
        float shift = mXAxis.isCenterAxisLabelsEnabled() && values.length > 1 ? (values[1] - values[0]) / 2f : 0f;
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float offset = dp(mXAxis.getYOffset());
        for (float v : values) {
            float at = v + shift;
            if (at > mTrans.getXMax() + 1e-3f) {
                continue;
            }
            String text = mXAxis.getFormattedLabel(v);
            if (text == null) {
                continue;
            }
            float pos = mTrans.xToPixel(at);
            if (mTrans.isHorizontal()) {
                paint.setTextAlign(top ? Paint.Align.LEFT : Paint.Align.RIGHT);
                float x = top ? mViewPortHandler.contentRight() + dp(mXAxis.getXOffset())
                        : mViewPortHandler.contentLeft() - dp(mXAxis.getXOffset());
                drawLabel(c, text, x, pos - (paint.ascent() + paint.descent()) / 2f, paint);
            } else {
                paint.setTextAlign(Paint.Align.CENTER);
                float y = top ? mViewPortHandler.contentTop() - offset - paint.descent()
                        : mViewPortHandler.contentBottom() + offset - paint.ascent();
                drawLabel(c, text, pos, y, paint);
            }
        }
    }

    /** Draws one label with its first baseline at y. */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, Paint paint) {
        // Draws plain unrotated text at x and y; the library's drawLabel also takes an anchor
        // point and the axis label rotation angle.
        c.drawText(formattedLabel, x, y, paint);
    }
}
