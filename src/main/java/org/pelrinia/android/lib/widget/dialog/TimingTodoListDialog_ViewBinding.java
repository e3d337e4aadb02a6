/*
 * Fills the dialog's seven view fields from the inflated menu layout by id and type, and clears
 * them on unbind. It registers no listeners; the dialog sets its click handlers itself in its
 * constructor.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class TimingTodoListDialog_ViewBinding implements Unbinder {
  private TimingTodoListDialog target;

  public TimingTodoListDialog_ViewBinding(TimingTodoListDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // so a layout mismatch fails at bind time rather than as a later null field.
    target.timeTodoRecyclerView = Utils.findRequiredViewAsType(source, R.id.time_todo_recyclerView, "field 'timeTodoRecyclerView'", SuperRecyclerView.class);
    target.notPlanRl = Utils.findRequiredViewAsType(source, R.id.not_plan_rl, "field 'notPlanRl'", RelativeLayout.class);
    target.timePlanListRl = Utils.findRequiredViewAsType(source, R.id.time_plan_list_rl, "field 'timePlanListRl'", RelativeLayout.class);
    target.timeTodoImg = Utils.findRequiredViewAsType(source, R.id.time_todo_img, "field 'timeTodoImg'", ImageView.class);
    target.timeTodoTv = Utils.findRequiredViewAsType(source, R.id.time_todo_tv, "field 'timeTodoTv'", TextView.class);
    target.timeTodoRl = Utils.findRequiredViewAsType(source, R.id.time_todo_rl, "field 'timeTodoRl'", RelativeLayout.class);
    target.createTimeTodoLay = Utils.findRequiredViewAsType(source, R.id.create_time_todo_lay, "field 'createTimeTodoLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TimingTodoListDialog target = this.target;
    // Only one unbind is allowed; a second finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every one of these dialog fields reads as null.
    target.timeTodoRecyclerView = null;
    target.notPlanRl = null;
    target.timePlanListRl = null;
    target.timeTodoImg = null;
    target.timeTodoTv = null;
    target.timeTodoRl = null;
    target.createTimeTodoLay = null;
  }
}
