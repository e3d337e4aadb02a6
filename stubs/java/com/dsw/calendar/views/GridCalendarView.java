// Stand-in for the calendar library's GridCalendarView (com.dsw.calendar, not served by any
// reachable registry): a header with the month and arrows to the months before and after, over a
// MonthView. Written from the app's callers.
package com.dsw.calendar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dsw.calendar.component.MonthView;
import com.dsw.calendar.entity.CalendarInfo;

import java.util.List;

public class GridCalendarView extends LinearLayout {
    private final MonthView monthView;
    private final TextView title;

    public GridCalendarView(Context context) {
        this(context, null);
    }

    public GridCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        TextView prev = arrow("<", -1);
        TextView next = arrow(">", 1);
        title = new TextView(context);
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        header.addView(prev);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthView = new MonthView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showTitle();
    }

    private TextView arrow(String text, final int step) {
        TextView v = new TextView(getContext());
        v.setText(text);
        v.setTextSize(18);
        int p = (int) (12 * getResources().getDisplayMetrics().density);
        v.setPadding(p, p / 2, p, p / 2);
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int m = monthView.getMonth() + step;
                int y = monthView.getYear();
                if (m < 1) {
                    m = 12;
                    y--;
                } else if (m > 12) {
                    m = 1;
                    y++;
                }
                monthView.setMonth(y, m);
                showTitle();
            }
        });
        return v;
    }

    private void showTitle() {
        title.setText(monthView.getYear() + "-" + monthView.getMonth());
    }

    public void setDateClick(MonthView.IDateClick dateClick) {
        monthView.setDateClick(dateClick);
    }

    public void setCalendarInfos(List<CalendarInfo> infos) {
        monthView.setCalendarInfos(infos);
    }
}
