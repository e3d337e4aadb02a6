/*
 * Connects the activity's annotated fields to views found under a root view and routes clicks on
 * the submit layout to the activity's onViewClicked. The constructor performs every lookup and
 * registers the listener, and unbind later clears the fields and detaches that listener. The
 * binding keeps the activity and the clicked view so unbind can undo exactly what the constructor
 * set up.
 */
package org.pelrinia.android.module.calendar.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class CalendarClockActivity_ViewBinding implements Unbinder {
    private CalendarClockActivity target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View view7f0902af;

    public CalendarClockActivity_ViewBinding(CalendarClockActivity target) {
        // Searches the activity's decor view, so every id must exist in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public CalendarClockActivity_ViewBinding(final CalendarClockActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the id to be present with the stated type; the quoted text names
        // the field in the error raised otherwise.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.calendarClockRecyclerview = Utils.findRequiredViewAsType(source, R.id.calendar_clock_recyclerview, "field 'calendarClockRecyclerview'", RecyclerView.class);
        target.calenderEditSubmit = Utils.findRequiredViewAsType(source, R.id.calender_edit_submit, "field 'calenderEditSubmit'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.calender_edit_submit_lay, "field 'calenderEditSubmitLay' and method 'onViewClicked'");
        target.calenderEditSubmitLay = Utils.castView(view, R.id.calender_edit_submit_lay, "field 'calenderEditSubmitLay'", RelativeLayout.class);
        view7f0902af = view;
        // The debouncing listener suppresses rapid repeat taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CalendarClockActivity target = this.target;
        // The target is nulled on the first call, so a second unbind is detected and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbarTitle = null;
        target.mToolbar = null;
        target.calendarClockRecyclerview = null;
        target.calenderEditSubmit = null;
        target.calenderEditSubmitLay = null;

        // Detaching the listener drops its hold on the activity, which the anonymous listener
        // captures.
        view7f0902af.setOnClickListener(null);
        view7f0902af = null;
    }
}
