/*
 * Binds CrowdRecordDialog's five @BindView fields and sends clicks on its close and push views to
 * the dialog's onViewClicked. The two clickable views are looked up only to attach listeners and
 * are not stored on the dialog, so this object keeps them to detach later. unbind releases the
 * fields and listeners once and throws IllegalStateException on a repeat call.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CustomPieChart;

import org.pelrinia.android.R;

public class CrowdRecordDialog_ViewBinding implements Unbinder {
  private CrowdRecordDialog target;

  private View pushCloseRlView;

  private View crowdRecordPushView;

  public CrowdRecordDialog_ViewBinding(CrowdRecordDialog target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CrowdRecordDialog_ViewBinding(final CrowdRecordDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, with the quoted
    // field named in the message.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.crowdRecordChart = Utils.findRequiredViewAsType(source, R.id.crowd_record_chart, "field 'crowdRecordChart'", CustomPieChart.class);
    target.totalStudyTime = Utils.findRequiredViewAsType(source, R.id.total_study_time, "field 'totalStudyTime'", TextView.class);
    target.crowdRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.crowd_record_recyclerView, "field 'crowdRecordRecyclerView'", RecyclerView.class);
    // The description names only the method because no dialog field is bound to this view.
    view = Utils.findRequiredView(source, R.id.push_close_rl, "method 'onViewClicked'");
    pushCloseRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both listeners call the same method, and CrowdRecordDialog.onViewClicked switches on the
        // clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.crowd_record_push, "method 'onViewClicked'");
    crowdRecordPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CrowdRecordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw at the check above.
    this.target = null;

    target.userAvatar = null;
    target.userNickname = null;
    target.crowdRecordChart = null;
    target.totalStudyTime = null;
    target.crowdRecordRecyclerView = null;

    // Removing the listeners drops the dialog reference they capture, so the views no longer keep
    // the dialog reachable.
    pushCloseRlView.setOnClickListener(null);
    pushCloseRlView = null;
    crowdRecordPushView.setOnClickListener(null);
    crowdRecordPushView = null;
  }
}
