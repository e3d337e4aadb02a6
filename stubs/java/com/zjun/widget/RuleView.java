// Stand-in for RuleView (com.zjun.widget, not served by any reachable registry): a horizontal
// ruler of ticks that the user drags; the value under the centre line is the current value.
// Written from the app's callers.
package com.zjun.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;

public class RuleView extends View {

    public interface OnValueChangedListener {
        void onValueChanged(float value, String valueText);
    }

    private float minValue = 0f;
    private float maxValue = 100f;
    private float currentValue = 50f;
    private float perValue = 1f;
    private int perCount = 10;
    private boolean scrollEnabled = true;
    private boolean drawText = true;
    private boolean drawIndicator = true;
    private int lineColor = Color.GRAY;
    private int indicatorColor = Color.rgb(255, 170, 0);
    private OnValueChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float gap;
    private float lastX;

    public RuleView(Context context) {
        this(context, null);
    }

    public RuleView(Context context, AttributeSet attrs) {
        // The attributes reach only View here. RuleView reads its colours, sizes and range from
        // its own XML attributes, and this stub reads none of them.
        super(context, attrs);
        gap = 8 * context.getResources().getDisplayMetrics().density;
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    /** Range, current value, value of one small tick, and small ticks per numbered tick. */
    public void setValue(float minValue, float maxValue, float curValue, float perValue, int perCount) {
        this.minValue = minValue;
        this.maxValue = Math.max(minValue, maxValue);
        this.perValue = perValue <= 0 ? 1f : perValue;
        this.perCount = Math.max(1, perCount);
        this.currentValue = clamp(curValue);
        invalidate();
    }

    /** Sets the highest value and the current value; with notify the listener is told. */
    public void setMaxValue(float maxValue, float curValue, boolean notify) {
        this.maxValue = Math.max(minValue, maxValue);
        this.currentValue = clamp(curValue);
        invalidate();
        if (notify) {
            notifyChange();
        }
    }

    public float getCurrentValue() {
        return currentValue;
    }

    /** The current value with the step's decimals, without a trailing ".0": 90 or 90.5. */
    public String getCurrentValueStr() {
        return new BigDecimal(Float.toString(currentValue)).stripTrailingZeros().toPlainString();
    }

    public void setIsScroll(boolean scroll) {
        scrollEnabled = scroll;
    }

    public void setIsDrawText(boolean draw) {
        drawText = draw;
        invalidate();
    }

    public void setIsDrawIndicator(boolean draw) {
        drawIndicator = draw;
        invalidate();
    }

    /** Colour of the ticks, as "#AARRGGBB". */
    public void setDraLineColor(String color) {
        lineColor = Color.parseColor(color);
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    private float clamp(float v) {
        float steps = Math.round((v - minValue) / perValue);
        float snapped = minValue + steps * perValue;
        snapped = new BigDecimal(Float.toString(snapped)).setScale(
                Math.max(0, new BigDecimal(Float.toString(perValue)).stripTrailingZeros().scale()),
                BigDecimal.ROUND_HALF_UP).floatValue();
        return Math.max(minValue, Math.min(maxValue, snapped));
    }

    private void notifyChange() {
        if (listener != null) {
            listener.onValueChanged(currentValue, getCurrentValueStr());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        float top = getPaddingTop();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        paint.setColor(lineColor);
        paint.setStrokeWidth(dp(1));
        canvas.drawLine(0, top, getWidth(), top, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(12));
        int total = Math.round((maxValue - minValue) / perValue);
        int first = Math.max(0, (int) Math.floor((currentValue - minValue) / perValue - center / gap) - 1);
        int last = Math.min(total, (int) Math.ceil((currentValue - minValue) / perValue + center / gap) + 1);
        for (int i = first; i <= last; i++) {
            float value = minValue + i * perValue;
            float x = center + (value - currentValue) / perValue * gap;
            boolean major = i % perCount == 0;
            paint.setColor(lineColor);
            canvas.drawLine(x, top, x, top + height * (major ? 0.45f : 0.25f), paint);
            if (major && drawText) {
                String label = new BigDecimal(Float.toString(value)).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
                canvas.drawText(label, x, top + height * 0.45f + dp(14), paint);
            }
        }
        if (drawIndicator) {
            paint.setColor(indicatorColor);
            paint.setStrokeWidth(dp(3));
            canvas.drawLine(center, top, center, top + height * 0.6f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollEnabled) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                int steps = (int) (dx / gap);
                if (steps != 0) {
                    lastX += steps * gap;
                    float next = clamp(currentValue - steps * perValue);
                    if (next != currentValue) {
                        currentValue = next;
                        invalidate();
                        notifyChange();
                    }
                }
                return true;
            // Lifting the finger only performs a click. RuleView flings with the release velocity
            // and settles on a tick, but this stub stops at the last whole step dragged.
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
