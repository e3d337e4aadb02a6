/*
 * Links the fragment's view fields to views in the inflated layout and unlinks them again. The
 * constructor looks up each id in source, requires the view to exist with the given type, and
 * stores it in the matching field. unbind nulls those fields and drops the fragment reference, so
 * it can run only once.
 */
package org.pelrinia.android.module.User.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class TotalRecordFragment_ViewBinding implements Unbinder {
    private TotalRecordFragment target;

    public TotalRecordFragment_ViewBinding(TotalRecordFragment target, View source) {
        this.target = target;

        // The quoted field name goes into the error that is raised when the view is missing or has
        // another type.
        target.recordBarChart = Utils.findRequiredViewAsType(source, R.id.record_bar_chart, "field 'recordBarChart'", BarChart.class);
        target.totalDayRecord = Utils.findRequiredViewAsType(source, R.id.total_day_record, "field 'totalDayRecord'", TextView.class);
        target.totalDayRecordTv = Utils.findRequiredViewAsType(source, R.id.total_day_record_tv, "field 'totalDayRecordTv'", TextView.class);
        target.totalHourRecord = Utils.findRequiredViewAsType(source, R.id.total_hour_record, "field 'totalHourRecord'", TextView.class);
        target.totalRecordDataRl = Utils.findRequiredViewAsType(source, R.id.total_record_data_rl, "field 'totalRecordDataRl'", SuperRecyclerView.class);
        target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
        target.durationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'durationTv'", TextView.class);
        target.frequencyTv = Utils.findRequiredViewAsType(source, R.id.frequency_tv, "field 'frequencyTv'", TextView.class);
        target.averageTv = Utils.findRequiredViewAsType(source, R.id.average_tv, "field 'averageTv'", TextView.class);
    }

    @Override
    public void unbind() {
        TotalRecordFragment target = this.target;
        // A second unbind fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call reaches the check above.
        this.target = null;

        target.recordBarChart = null;
        target.totalDayRecord = null;
        target.totalDayRecordTv = null;
        target.totalHourRecord = null;
        target.totalRecordDataRl = null;
        target.loadinglayout = null;
        target.durationTv = null;
        target.frequencyTv = null;
        target.averageTv = null;
    }
}
