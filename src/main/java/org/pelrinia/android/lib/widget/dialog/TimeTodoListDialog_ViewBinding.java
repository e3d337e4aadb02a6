/*
 * Binds five views of a TimeTodoListDialog, found by resource id in a source view, into the
 * dialog's fields, and clears those fields again on unbind. The constructor does every lookup at
 * once. unbind may run only once, because a second call finds target already null and throws.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class TimeTodoListDialog_ViewBinding implements Unbinder {
  private TimeTodoListDialog target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the given class, so
   * the layout must contain all five views with these types.
   */
  public TimeTodoListDialog_ViewBinding(TimeTodoListDialog target, View source) {
    this.target = target;

    target.timeTodoRecyclerView = Utils.findRequiredViewAsType(source, R.id.time_todo_recyclerView, "field 'timeTodoRecyclerView'", SuperRecyclerView.class);
    target.notPlanRl = Utils.findRequiredViewAsType(source, R.id.not_plan_rl, "field 'notPlanRl'", RelativeLayout.class);
    target.timePlanListRl = Utils.findRequiredViewAsType(source, R.id.time_plan_list_rl, "field 'timePlanListRl'", RelativeLayout.class);
    target.timeTodoImg = Utils.findRequiredViewAsType(source, R.id.time_todo_img, "field 'timeTodoImg'", ImageView.class);
    target.timeTodoTv = Utils.findRequiredViewAsType(source, R.id.time_todo_tv, "field 'timeTodoTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeTodoListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call fails at once instead of
    // nulling the fields a second time.
    this.target = null;

    target.timeTodoRecyclerView = null;
    target.notPlanRl = null;
    target.timePlanListRl = null;
    target.timeTodoImg = null;
    target.timeTodoTv = null;
  }
}
