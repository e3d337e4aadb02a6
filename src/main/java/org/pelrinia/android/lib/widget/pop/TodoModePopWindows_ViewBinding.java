package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class TodoModePopWindows_ViewBinding implements Unbinder {
  private TodoModePopWindows target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View todoNormalModeView;

  private View todoXiguanModeView;

  private View todoTargetModeView;

  public TodoModePopWindows_ViewBinding(final TodoModePopWindows target, View source) {
    this.target = target;

    target.todoModeLl = Utils.findRequiredViewAsType(source, R.id.todo_mode_ll, "field 'todoModeLl'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.todo_normal_mode_ll, "method 'onClick'");
    todoNormalModeView = view;
    // ButterKnife's debouncing listener filters out a rapid repeat click before onClick is called,
    // and onClick then filters clicks again through SingleClickAspect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.todo_xiguan_mode_ll, "method 'onClick'");
    todoXiguanModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.todo_target_mode_ll, "method 'onClick'");
    todoTargetModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TodoModePopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.todoModeLl = null;

    // Listeners are removed before the references are dropped so that the buttons no longer call
    // into the released popup.
    todoNormalModeView.setOnClickListener(null);
    todoNormalModeView = null;
    todoXiguanModeView.setOnClickListener(null);
    todoXiguanModeView = null;
    todoTargetModeView.setOnClickListener(null);
    todoTargetModeView = null;
  }
}
