// Stand-in for CalendarSelectView (com.rich.library, not served by any reachable registry): the
// months of a range, one grid each, in a scrolling list with a confirm button. The first tap picks
// a start day, the second an end day (a day before the start starts again); confirm reports one
// day or the range. Days outside the range are grey and can't be picked. Written from the app's callers.
package com.rich.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;

public class CalendarSelectView extends LinearLayout {
    private final LinearLayout months;
    private DayTimeEntity min;
    private DayTimeEntity max;
    private DayTimeEntity start;
    private DayTimeEntity end;
    private ConfirmSelectDateCallback callback;

    public CalendarSelectView(Context context) {
        this(context, null);
    }

    public CalendarSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ScrollView scroll = new ScrollView(context);
        months = new LinearLayout(context);
        months.setOrientation(VERTICAL);
        scroll.addView(months);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        TextView confirm = new TextView(context);
        confirm.setText("OK");
        confirm.setGravity(Gravity.CENTER);
        confirm.setTextColor(Color.rgb(31, 31, 31));
        confirm.setBackgroundColor(Color.rgb(255, 230, 15));
        int p = (int) (12 * getResources().getDisplayMetrics().density);
        confirm.setPadding(p, p, p, p);
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null || start == null) {
                    return;
                }
                if (end == null) {
                    callback.selectSingleDate(start);
                } else {
                    callback.selectMultDate(start, end);
                }
            }
        });
        addView(confirm, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static DayTimeEntity of(Calendar c) {
        return new DayTimeEntity(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    public void setCalendarRange(Calendar minCal, Calendar maxCal) {
        min = of(minCal);
        max = of(maxCal);
        start = null;
        end = null;
        months.removeAllViews();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(min.year, min.month, 1);
        while (c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH) <= max.year * 12 + max.month) {
            TextView title = new TextView(getContext());
            title.setText(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1));
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 16, 0, 8);
            months.addView(title);
            months.addView(new Month(getContext(), c.get(Calendar.YEAR), c.get(Calendar.MONTH)));
            c.add(Calendar.MONTH, 1);
        }
    }

    public void setConfirmCallback(ConfirmSelectDateCallback callback) {
        this.callback = callback;
    }

    private void pick(DayTimeEntity day) {
        if (start == null || end != null || day.key() < start.key()) {
            start = day;
            end = null;
        } else {
            end = day;
        }
        for (int i = 0; i < months.getChildCount(); i++) {
            months.getChildAt(i).invalidate();
        }
    }

    private class Month extends View {
        private final int year;
        private final int month;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Month(Context context, int year, int month) {
            super(context);
            this.year = year;
            this.month = month;
            paint.setTextAlign(Paint.Align.CENTER);
        }

        private int firstColumn() {
            Calendar c = Calendar.getInstance();
            c.set(year, month, 1);
            return c.get(Calendar.DAY_OF_WEEK) - 1;
        }

        private int days() {
            Calendar c = Calendar.getInstance();
            c.set(year, month, 1);
            return c.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            setMeasuredDimension(w, w * 6 / 7);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cw = getWidth() / 7f;
            float ch = getHeight() / 6f;
            paint.setTextSize(15 * getResources().getDisplayMetrics().density);
            for (int d = 1; d <= days(); d++) {
                int cell = firstColumn() + d - 1;
                float cx = (cell % 7) * cw + cw / 2f;
                float cy = (cell / 7) * ch + ch / 2f;
                long key = new DayTimeEntity(year, month, d).key();
                boolean inRange = key >= min.key() && key <= max.key();
                boolean chosen = start != null && (key == start.key() || (end != null && key >= start.key() && key <= end.key()));
                if (chosen) {
                    paint.setColor(Color.rgb(255, 230, 15));
                    canvas.drawCircle(cx, cy, Math.min(cw, ch) * 0.42f, paint);
                }
                paint.setColor(inRange ? Color.rgb(31, 31, 31) : Color.LTGRAY);
                canvas.drawText(String.valueOf(d), cx, cy - (paint.ascent() + paint.descent()) / 2f, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int col = (int) (event.getX() / (getWidth() / 7f));
                int row = (int) (event.getY() / (getHeight() / 6f));
                int d = row * 7 + col - firstColumn() + 1;
                DayTimeEntity day = new DayTimeEntity(year, month, d);
                if (d >= 1 && d <= days() && day.key() >= min.key() && day.key() <= max.key()) {
                    pick(day);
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
}
