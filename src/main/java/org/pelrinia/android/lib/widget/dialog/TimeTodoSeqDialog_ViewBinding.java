/*
 * Binds the TimeTodoSeqDialog views by id into its fields and routes clicks on the no and yes
 * buttons to onViewClicked, then undoes all of this in unbind. The no and yes views are also kept
 * here, so unbind can detach their click listeners after the dialog's fields are nulled. unbind
 * may run once only; a second call throws.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.swipemenu.SwipeMenuRecyclerView;

import org.pelrinia.android.R;

public class TimeTodoSeqDialog_ViewBinding implements Unbinder {
  private TimeTodoSeqDialog target;

  private View messageTipNoView;
  private View messageTipYesView;

  /**
   * Searches the dialog window's decor view, so the dialog's content view must already be set when
   * this runs.
   */
  public TimeTodoSeqDialog_ViewBinding(TimeTodoSeqDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimeTodoSeqDialog_ViewBinding(final TimeTodoSeqDialog target, View source) {
    this.target = target;

    target.timeTodoSeqRecyclerview = Utils.findRequiredViewAsType(source, R.id.time_todo_seq_recyclerview, "field 'timeTodoSeqRecyclerview'", SwipeMenuRecyclerView.class);
    View view;
    // The view is found as a plain View first, so the same reference can be cast into the field
    // and also kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.message_tip_no, "field 'messageTipNo' and method 'onViewClicked'");
    target.messageTipNo = Utils.castView(view, R.id.message_tip_no, "field 'messageTipNo'", TextView.class);
    messageTipNoView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on a button
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_tip_yes, "field 'messageTipYes' and method 'onViewClicked'");
    target.messageTipYes = Utils.castView(view, R.id.message_tip_yes, "field 'messageTipYes'", TextView.class);
    messageTipYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.notPlanRl = Utils.findRequiredViewAsType(source, R.id.not_plan_rl, "field 'notPlanRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TimeTodoSeqDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTodoSeqRecyclerview = null;
    target.messageTipNo = null;
    target.messageTipYes = null;
    target.notPlanRl = null;

    // Removing the listeners stops these views from calling into the dialog after it has been
    // unbound.
    messageTipNoView.setOnClickListener(null);
    messageTipNoView = null;
    messageTipYesView.setOnClickListener(null);
    messageTipYesView = null;
  }
}
