package org.pelrinia.android.module.Timing.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class TimingTodoFragment$TimingTodoFooterViewHolder_ViewBinding implements Unbinder {
  private TimingTodoFragment.TimingTodoFooterViewHolder target;

  private View view7f0903d5;

  private View view7f0911cd;

  public TimingTodoFragment$TimingTodoFooterViewHolder_ViewBinding(final TimingTodoFragment.TimingTodoFooterViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Only a field, with no listener, so it is not kept in a view field for unbind.
    target.vipCreateTimeTodoLay = Utils.findRequiredViewAsType(source, R.id.vip_create_Time_todo_lay, "field 'vipCreateTimeTodoLay'", LinearLayout.class);
    // Looked up once and used both for the typed createTimeTodoImg field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.create_time_todo_img, "field 'createTimeTodoImg' and method 'onClick'");
    target.createTimeTodoImg = Utils.castView(view, R.id.create_time_todo_img, "field 'createTimeTodoImg'", ImageView.class);
    view7f0903d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The vip view only handles clicks and gets no holder field, so view7f0911cd is the only
    // reference that unbind can use to clear its listener.
    view = Utils.findRequiredView(source, R.id.vip, "method 'onClick'");
    view7f0911cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimingTodoFragment.TimingTodoFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipCreateTimeTodoLay = null;
    target.createTimeTodoImg = null;

    // Removing the listeners ends the views' references to the holder that the anonymous classes
    // captured.
    view7f0903d5.setOnClickListener(null);
    view7f0903d5 = null;
    view7f0911cd.setOnClickListener(null);
    view7f0911cd = null;
  }
}
