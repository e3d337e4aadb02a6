/*
 * Binds the views of an AllCalenderFragment layout to that fragment's fields and wires one click
 * handler, then undoes both in unbind. The constructor looks up each required view in source by
 * id, casts it to the field's type and stores it on target. A missing or wrongly typed view makes
 * the ButterKnife Utils lookup throw, with the field named in the message. unbind may run only
 * once: it drops target, nulls each bound field and detaches the click listener.
 */
package org.pelrinia.android.module.calendar.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

//
// 备忘录全部界面
//
public class AllCalenderFragment_ViewBinding implements Unbinder {
    private AllCalenderFragment target;

    /**
     * Kept so unbind can detach the listener set in the constructor.
     */
    private View view7f0900c1;

    public AllCalenderFragment_ViewBinding(final AllCalenderFragment target, View source) {
        this.target = target;

        View view;
        target.allCalenderYearTv = Utils.findRequiredViewAsType(source, R.id.all_calender_year_tv, "field 'allCalenderYearTv'", TextView.class);
        target.allCalenderMonthRecyclerview = Utils.findRequiredViewAsType(source, R.id.all_calender_month_recyclerview, "field 'allCalenderMonthRecyclerview'", RecyclerView.class);
        target.allCalenderDayRecyclerview = Utils.findRequiredViewAsType(source, R.id.all_calender_day_recyclerview, "field 'allCalenderDayRecyclerview'", RecyclerView.class);
        target.allCalenderTestRecyclerview = Utils.findRequiredViewAsType(source, R.id.all_calender_test_recyclerview, "field 'allCalenderTestRecyclerview'", RecyclerView.class);
        target.allCalenderMonthSum = Utils.findRequiredViewAsType(source, R.id.all_calender_month_sum, "field 'allCalenderMonthSum'", TextView.class);
        target.calendarExpendYear = Utils.findRequiredViewAsType(source, R.id.calendar_expend_year, "field 'calendarExpendYear'", ImageView.class);
        // Looked up once as a plain View because it serves both the allCalenderYearLay field and
        // the click handler; castView then checks its type.
        view = Utils.findRequiredView(source, R.id.all_calender_year_lay, "field 'allCalenderYearLay' and method 'onViewClicked'");
        target.allCalenderYearLay = Utils.castView(view, R.id.all_calender_year_lay, "field 'allCalenderYearLay'", LinearLayout.class);
        view7f0900c1 = view;
        // The debouncing listener drops a second tap that arrives before the first is handled, so
        // a double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.allCalenderYearRecyclerview = Utils.findRequiredViewAsType(source, R.id.all_calender_year_recyclerview, "field 'allCalenderYearRecyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AllCalenderFragment target = this.target;
        // A second unbind fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allCalenderYearTv = null;
        target.allCalenderMonthRecyclerview = null;
        target.allCalenderDayRecyclerview = null;
        target.allCalenderTestRecyclerview = null;
        target.allCalenderMonthSum = null;
        target.calendarExpendYear = null;
        target.allCalenderYearLay = null;
        target.allCalenderYearRecyclerview = null;

        // The anonymous listener captures target, so detaching it stops the view from keeping the
        // fragment reachable after unbind.
        view7f0900c1.setOnClickListener(null);
        view7f0900c1 = null;
    }
}
