/*
 * Wires the year fragment's view fields to views in its inflated layout, and clears them again.
 * Each field is looked up by resource id through findRequiredViewAsType, which throws when a view
 * is missing or has another type, using the description string to name the field. unbind nulls the
 * fields and the stored target, and a second call throws IllegalStateException.
 */
package org.pelrinia.android.module.User.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class YearRecordFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null value marks the bindings as cleared.
   */
  private YearRecordFragment target;

  @UiThread
  public YearRecordFragment_ViewBinding(YearRecordFragment target, View source) {
    this.target = target;

    target.recordBarChart = Utils.findRequiredViewAsType(source, R.id.record_bar_chart, "field 'recordBarChart'", BarChart.class);
    target.yearDayRecord = Utils.findRequiredViewAsType(source, R.id.year_day_record, "field 'yearDayRecord'", TextView.class);
    target.yearDayRecordTv = Utils.findRequiredViewAsType(source, R.id.year_day_record_tv, "field 'yearDayRecordTv'", TextView.class);
    target.yearHourRecord = Utils.findRequiredViewAsType(source, R.id.year_hour_record, "field 'yearHourRecord'", TextView.class);
    target.yearRecordDataRl = Utils.findRequiredViewAsType(source, R.id.year_record_data_rl, "field 'yearRecordDataRl'", SuperRecyclerView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'durationTv'", TextView.class);
    target.frequencyTv = Utils.findRequiredViewAsType(source, R.id.frequency_tv, "field 'frequencyTv'", TextView.class);
    target.averageTv = Utils.findRequiredViewAsType(source, R.id.average_tv, "field 'averageTv'", TextView.class);
  }

  /**
   * Marked CallSuper, so an overriding unbind must still call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    YearRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    // After this, fragment code that reaches these views gets null.
    target.recordBarChart = null;
    target.yearDayRecord = null;
    target.yearDayRecordTv = null;
    target.yearHourRecord = null;
    target.yearRecordDataRl = null;
    target.loadinglayout = null;
    target.durationTv = null;
    target.frequencyTv = null;
    target.averageTv = null;
  }
}
