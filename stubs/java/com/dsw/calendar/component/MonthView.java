// Stand-in for the calendar library's MonthView (com.dsw.calendar, not served by any reachable
// registry): one month as a grid of days from Sunday, with each day's note under its number; a tap
// on a day goes to IDateClick. Written from the app's callers.
package com.dsw.calendar.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.dsw.calendar.entity.CalendarInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthView extends View {

    public interface IDateClick {
        /** month runs 1 to 12. */
        void onClickOnDate(int year, int month, int day);
    }

    private int year;
    private int month;
    private int selectedDay = -1;
    private List<CalendarInfo> infos = new ArrayList<>();
    private IDateClick dateClick;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MonthView(Context context) {
        super(context);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    /** Shows the given month, 1 to 12. */
    public void setMonth(int year, int month) {
        this.year = year;
        this.month = month;
        selectedDay = -1;
        invalidate();
    }

    public void setCalendarInfos(List<CalendarInfo> infos) {
        this.infos = infos == null ? new ArrayList<CalendarInfo>() : infos;
        invalidate();
    }

    public void setDateClick(IDateClick dateClick) {
        this.dateClick = dateClick;
    }

    private int firstColumn() {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private CalendarInfo infoFor(int day) {
        for (CalendarInfo info : infos) {
            if (info.year == year && info.month == month && info.day == day) {
                return info;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(w, resolveSize(w * 6 / 7, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float cw = getWidth() / 7f;
        float ch = getHeight() / 6f;
        int first = firstColumn();
        for (int day = 1; day <= daysInMonth(); day++) {
            int cell = first + day - 1;
            float cx = (cell % 7) * cw + cw / 2f;
            float top = (cell / 7) * ch;
            if (day == selectedDay) {
                paint.setColor(Color.rgb(255, 230, 15));
                canvas.drawCircle(cx, top + ch / 2f, Math.min(cw, ch) * 0.45f, paint);
            }
            CalendarInfo info = infoFor(day);
            paint.setTextSize(15 * density);
            paint.setColor(info != null && info.rest == 1 ? Color.rgb(230, 60, 60) : Color.rgb(31, 31, 31));
            canvas.drawText(String.valueOf(day), cx, top + ch * 0.45f, paint);
            if (info != null && info.des != null) {
                paint.setTextSize(10 * density);
                paint.setColor(info.rest == 2 ? Color.rgb(60, 120, 230) : Color.GRAY);
                canvas.drawText(info.des, cx, top + ch * 0.8f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int col = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) (event.getY() / (getHeight() / 6f));
            int day = row * 7 + col - firstColumn() + 1;
            if (day >= 1 && day <= daysInMonth()) {
                selectedDay = day;
                invalidate();
                if (dateClick != null) {
                    dateClick.onClickOnDate(year, month, day);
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
