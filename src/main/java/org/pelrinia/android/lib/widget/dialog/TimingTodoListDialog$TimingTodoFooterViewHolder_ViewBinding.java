/*
 * Binds the footer holder's two view fields from its inflated layout and points both clickable
 * views at the holder's onClick; unbind reverses this. The constructor must run before any holder
 * field is read, and unbind can succeed only once per binding.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class TimingTodoListDialog$TimingTodoFooterViewHolder_ViewBinding implements Unbinder {
  private TimingTodoListDialog.TimingTodoFooterViewHolder target;

  private View view2131297237;

  private View view2131300813;

  public TimingTodoListDialog$TimingTodoFooterViewHolder_ViewBinding(final TimingTodoListDialog.TimingTodoFooterViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with the description string in its message; the
    // view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.create_time_todo_img, "field 'createTimeTodoImg' and method 'onClick'");
    target.createTimeTodoImg = Utils.castView(view, R.id.create_time_todo_img, "field 'createTimeTodoImg'", ImageView.class);
    view2131297237 = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.vipCreateTimeTodoLay = Utils.findRequiredViewAsType(source, R.id.vip_create_Time_todo_lay, "field 'vipCreateTimeTodoLay'", LinearLayout.class);
    // The vip view has no field on the holder; it is kept only so its click listener can be
    // cleared.
    view = Utils.findRequiredView(source, R.id.vip, "method 'onClick'");
    view2131300813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TimingTodoListDialog.TimingTodoFooterViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createTimeTodoImg = null;
    target.vipCreateTimeTodoLay = null;

    view2131297237.setOnClickListener(null);
    view2131297237 = null;
    view2131300813.setOnClickListener(null);
    view2131300813 = null;
  }
}
