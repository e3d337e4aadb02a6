/*
 * Binds CrowdTaskTipPopWindows to its layout. It stores the count label and the member
 * RecyclerView in the target's fields, and forwards clicks on task_tip_cancel and task_tip to the
 * target's onClick. This runs inside the popup's constructor, so both fields are set before the
 * adapter setup and the network callback use them. unbind clears the fields and listeners once and
 * throws on a repeat call.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class CrowdTaskTipPopWindows_ViewBinding implements Unbinder {
  private CrowdTaskTipPopWindows target;

  private View taskTipCancelView;
  private View taskTipView;

  public CrowdTaskTipPopWindows_ViewBinding(final CrowdTaskTipPopWindows target, View source) {
    this.target = target;

    View view;
    target.noCompleteNum = Utils.findRequiredViewAsType(source, R.id.no_complete_num, "field 'noCompleteNum'", TextView.class);
    target.taskTipRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_tip_recyclerView, "field 'taskTipRecyclerView'", RecyclerView.class);
    // Cancel and confirm are click sources only, so their views are kept here just so unbind can
    // detach the listeners.
    view = Utils.findRequiredView(source, R.id.task_tip_cancel, "method 'onClick'");
    taskTipCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_tip, "method 'onClick'");
    taskTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CrowdTaskTipPopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noCompleteNum = null;
    target.taskTipRecyclerView = null;

    taskTipCancelView.setOnClickListener(null);
    taskTipCancelView = null;
    taskTipView.setOnClickListener(null);
    taskTipView = null;
  }
}
