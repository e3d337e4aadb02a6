/*
 * Wires the week fragment's view fields to views in its inflated layout, and clears them again.
 * The constructor looks up each field by resource id through findRequiredViewAsType, which throws
 * when a view is missing or has another type, naming the field from its description string. unbind
 * nulls every field and the stored target, and a second call throws IllegalStateException.
 */
package org.pelrinia.android.module.User.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class WeekRecordFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what marks the bindings as cleared.
   */
  private WeekRecordFragment target;

  @UiThread
  public WeekRecordFragment_ViewBinding(WeekRecordFragment target, View source) {
    this.target = target;

    target.recordBarChart = Utils.findRequiredViewAsType(source, R.id.record_bar_chart, "field 'recordBarChart'", BarChart.class);
    target.recordDataRl = Utils.findRequiredViewAsType(source, R.id.record_data_rl, "field 'recordDataRl'", SuperRecyclerView.class);
    target.dayRecord = Utils.findRequiredViewAsType(source, R.id.day_record, "field 'dayRecord'", TextView.class);
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'durationTv'", TextView.class);
    target.frequencyTv = Utils.findRequiredViewAsType(source, R.id.frequency_tv, "field 'frequencyTv'", TextView.class);
    target.averageTv = Utils.findRequiredViewAsType(source, R.id.average_tv, "field 'averageTv'", TextView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
    target.weekDayRecordTv = Utils.findRequiredViewAsType(source, R.id.week_day_record_tv, "field 'weekDayRecordTv'", TextView.class);
    target.weekHourRecord = Utils.findRequiredViewAsType(source, R.id.week_hour_record, "field 'weekHourRecord'", TextView.class);
    target.durationImage = Utils.findRequiredViewAsType(source, R.id.duration_image, "field 'durationImage'", ImageView.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must still call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    WeekRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeated unbind fails at the check above instead of
    // running again.
    this.target = null;

    // Once these are null, fragment code that still touches the views gets null, so it must not
    // run after unbind.
    target.recordBarChart = null;
    target.recordDataRl = null;
    target.dayRecord = null;
    target.durationTv = null;
    target.frequencyTv = null;
    target.averageTv = null;
    target.loadinglayout = null;
    target.nestedScroll = null;
    target.weekDayRecordTv = null;
    target.weekHourRecord = null;
    target.durationImage = null;
  }
}
