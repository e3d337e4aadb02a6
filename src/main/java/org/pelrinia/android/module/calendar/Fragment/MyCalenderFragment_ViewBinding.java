/*
 * Binds MyCalenderFragment's views (both lists, the year text, day count, progress bar, loading
 * overlay, icons and add button) to its fields, and routes taps on the add button to
 * onViewClicked. Each required view is looked up by id in source and cast to its field's type. A
 * missing or mistyped view throws from the ButterKnife Utils lookup, with the field named in the
 * message. initView and setData dereference these fields, so binding has to happen before they
 * run. unbind, allowed once, clears target, nulls every bound field and removes the click
 * listener.
 */
package org.pelrinia.android.module.calendar.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liys.view.LineCentreProView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

//
// 备忘录首页界面
//
public class MyCalenderFragment_ViewBinding implements Unbinder {
    private MyCalenderFragment target;

    /**
     * Kept so unbind can detach the add button's listener.
     */
    private View view7f090091;

    public MyCalenderFragment_ViewBinding(final MyCalenderFragment target, View source) {
        this.target = target;

        View view;
        target.calenderMyTestRecyclerview = Utils.findRequiredViewAsType(source, R.id.calender_my_test_recyclerview, "field 'calenderMyTestRecyclerview'", RecyclerView.class);
        target.calenderMyTestYear = Utils.findRequiredViewAsType(source, R.id.calender_my_test_year, "field 'calenderMyTestYear'", TextView.class);
        target.calenderMyTestDayNum = Utils.findRequiredViewAsType(source, R.id.calender_my_test_day_num, "field 'calenderMyTestDayNum'", TextView.class);
        target.calenderMyTestProgress = Utils.findRequiredViewAsType(source, R.id.calender_my_test_progress, "field 'calenderMyTestProgress'", LineCentreProView.class);
        // Looked up once as a plain View because it serves both the addCustomTest field and the
        // click handler; castView then checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.add_custom_test, "field 'addCustomTest' and method 'onViewClicked'");
        target.addCustomTest = Utils.castView(view, R.id.add_custom_test, "field 'addCustomTest'", ImageView.class);
        view7f090091 = view;
        // The debouncing listener drops a second tap that arrives before the first is handled, so
        // a double tap opens AddCalendarActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
        target.calenderMyTopIcon = Utils.findRequiredViewAsType(source, R.id.calender_my_top_icon, "field 'calenderMyTopIcon'", ImageView.class);
        target.calenderMyTopRecyclerview = Utils.findRequiredViewAsType(source, R.id.calender_my_top_recyclerview, "field 'calenderMyTopRecyclerview'", RecyclerView.class);
        target.calenderMyTestIcon = Utils.findRequiredViewAsType(source, R.id.calender_my_test_icon, "field 'calenderMyTestIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyCalenderFragment target = this.target;
        // A second unbind fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.calenderMyTestRecyclerview = null;
        target.calenderMyTestYear = null;
        target.calenderMyTestDayNum = null;
        target.calenderMyTestProgress = null;
        target.addCustomTest = null;
        target.loadinglayout = null;
        target.calenderMyTopIcon = null;
        target.calenderMyTopRecyclerview = null;
        target.calenderMyTestIcon = null;

        // The listener captures target, so removing it stops the add button from keeping the
        // fragment reachable after unbind.
        view7f090091.setOnClickListener(null);
        view7f090091 = null;
    }
}
