/*
 * Binds and releases the MonthRecordFragment view fields. The constructor looks up each id in the
 * given root view, checks its type and writes it into the matching fragment field. unbind sets the
 * same fields back to null.
 */
package org.pelrinia.android.module.User.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class MonthRecordFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are bound; null once unbind has run.
   */
  private MonthRecordFragment target;

  @UiThread
  public MonthRecordFragment_ViewBinding(MonthRecordFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, with a message
    // naming the field.
    target.recordBarChart = Utils.findRequiredViewAsType(source, R.id.record_bar_chart, "field 'recordBarChart'", BarChart.class);
    target.monthDayRecord = Utils.findRequiredViewAsType(source, R.id.month_day_record, "field 'monthDayRecord'", LinearLayout.class);
    target.monthDayRecordTv = Utils.findRequiredViewAsType(source, R.id.month_day_record_tv, "field 'monthDayRecordTv'", TextView.class);
    target.monthHourRecord = Utils.findRequiredViewAsType(source, R.id.month_hour_record, "field 'monthHourRecord'", TextView.class);
    target.monthRecordDataRl = Utils.findRequiredViewAsType(source, R.id.month_record_data_rl, "field 'monthRecordDataRl'", SuperRecyclerView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'durationTv'", TextView.class);
    target.frequencyTv = Utils.findRequiredViewAsType(source, R.id.frequency_tv, "field 'frequencyTv'", TextView.class);
    target.averageTv = Utils.findRequiredViewAsType(source, R.id.average_tv, "field 'averageTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthRecordFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to its views.
    target.recordBarChart = null;
    target.monthDayRecord = null;
    target.monthDayRecordTv = null;
    target.monthHourRecord = null;
    target.monthRecordDataRl = null;
    target.loadinglayout = null;
    target.durationTv = null;
    target.frequencyTv = null;
    target.averageTv = null;
  }
}
