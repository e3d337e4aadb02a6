// Stand-in for CalendarView (com.haibin.calendarview, not served by any reachable registry): one
// month of days from Sunday with the selected day marked; a tap selects a day and goes to the
// click listener, and scrollToPre/scrollToNext change the month. Written from the app's callers.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A plain View drawing one month grid; the library's CalendarView is a FrameLayout that pages
 * months, so swiping changes nothing here.
 */
public class CalendarView extends View {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface onClickListener {
        void onClick();
    }

    private static final String[] WEEK = {"S", "M", "T", "W", "T", "F", "S"};
    private int year;
    private int month;
    private final Calendar selected = new Calendar();
    private OnMonthChangeListener monthChangeListener;
    private onClickListener clickListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        year = now.get(java.util.Calendar.YEAR);
        month = now.get(java.util.Calendar.MONTH) + 1;
        selected.setYear(year);
        selected.setMonth(month);
        selected.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnClickListener(onClickListener listener) {
        clickListener = listener;
    }

    public void scrollToPre() {
        moveMonth(-1);
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    /**
     * Moves one month at once with no animation and no limit on the year; the library pages its
     * month view and stops at the ends of its set year range.
     */
    private void moveMonth(int step) {
        month += step;
        if (month < 1) {
            month = 12;
            year--;
        } else if (month > 12) {
            month = 1;
            year++;
        }
        invalidate();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private int firstColumn() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(w, resolveSize(w, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float cw = getWidth() / 7f;
        float ch = getHeight() / 7f;
        paint.setTextSize(12 * density);
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], i * cw + cw / 2f, ch * 0.6f, paint);
        }
        paint.setTextSize(15 * density);
        int first = firstColumn();
        for (int day = 1; day <= daysInMonth(); day++) {
            int cell = first + day - 1;
            float cx = (cell % 7) * cw + cw / 2f;
            float cy = (cell / 7 + 1) * ch + ch / 2f;
            boolean isSelected = selected.getYear() == year && selected.getMonth() == month && selected.getDay() == day;
            if (isSelected) {
                paint.setColor(Color.rgb(255, 230, 15));
                canvas.drawCircle(cx, cy, Math.min(cw, ch) * 0.42f, paint);
            }
            paint.setColor(Color.rgb(31, 31, 31));
            canvas.drawText(String.valueOf(day), cx, cy - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int col = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) (event.getY() / (getHeight() / 7f)) - 1;
            int day = row * 7 + col - firstColumn() + 1;
            if (row >= 0 && day >= 1 && day <= daysInMonth()) {
                selected.setYear(year);
                selected.setMonth(month);
                selected.setDay(day);
                invalidate();
                if (clickListener != null) {
                    clickListener.onClick();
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
