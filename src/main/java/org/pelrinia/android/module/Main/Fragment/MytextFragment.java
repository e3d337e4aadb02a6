/*
 * An activity that shows a grid calendar, toasts whichever date is tapped, and loads a fixed list
 * of marked days into it. onCreate inflates fragment_mytext and then calls initview, which needs
 * that layout to contain a GridCalendarView with id gridMonthView.
 */
package org.pelrinia.android.module.Main.Fragment;

import android.app.Activity;
import android.os.Bundle;

import com.dsw.calendar.component.MonthView;
import com.dsw.calendar.entity.CalendarInfo;
import com.dsw.calendar.views.GridCalendarView;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;

/**
 * Extends Activity rather than a fragment class, so it is started through an Intent and needs its
 * own manifest entry.
 */
public class MytextFragment extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_mytext);

        initview();
    }

    /**
     * Must run after setContentView; otherwise findViewById returns null and setDateClick throws a
     * NullPointerException.
     */
    private void initview(){
        //获得CalendarView
        GridCalendarView gridCalendarView = (GridCalendarView) findViewById(R.id.gridMonthView);

//日期点击事件
        gridCalendarView.setDateClick(new MonthView.IDateClick() {
            @Override
            public void onClickOnDate(int year, int month, int day) {
                // Joins the three values with dashes exactly as the calendar passes them, without
                // padding.
                ToastView.toast(MytextFragment.this, "点击了" + year + "-" + month + "-" + day);
            }
        });

        // Nine entries in a single month: the first five use the four-argument constructor, and
        // the last four pass an extra integer.
        List<CalendarInfo> list = new ArrayList<CalendarInfo>();
        list.add(new CalendarInfo(2021, 7, 4,"1200"));
        list.add(new CalendarInfo(2021, 7, 6,"1200"));
        list.add(new CalendarInfo(2021, 7, 12,"1200"));
        list.add(new CalendarInfo(2021, 7, 16,"1200"));
        list.add(new CalendarInfo(2021, 7, 28,"1200"));

        list.add(new CalendarInfo(2021, 7, 1,"1200", 1));
        list.add(new CalendarInfo(2021, 7, 11,"1200", 1));
        list.add(new CalendarInfo(2021, 7, 19,"1200", 2));
        list.add(new CalendarInfo(2021, 7, 21,"1200", 1));
        gridCalendarView.setCalendarInfos(list);
    }
}
