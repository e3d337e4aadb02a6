package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class TodoNormalModePopWindows_ViewBinding implements Unbinder {
  private TodoNormalModePopWindows target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View todoCloseLayView;

  private View todoSaveLayView;

  private View addTipTimeImgView;

  public TodoNormalModePopWindows_ViewBinding(final TodoNormalModePopWindows target, View source) {
    this.target = target;

    target.todoNormalModeLl = Utils.findRequiredViewAsType(source, R.id.todo_normal_mode_ll, "field 'todoNormalModeLl'", LinearLayout.class);
    target.addTipTimeRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_tip_time_recyclerView, "field 'addTipTimeRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.todo_close_lay, "method 'onClick'");
    todoCloseLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.todo_save_lay, "method 'onClick'");
    todoSaveLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tip_time_img, "method 'onClick'");
    addTipTimeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TodoNormalModePopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are cleared and listeners removed so the popup's views no longer call into
    // the released target.
    target.todoNormalModeLl = null;
    target.addTipTimeRecyclerView = null;

    todoCloseLayView.setOnClickListener(null);
    todoCloseLayView = null;
    todoSaveLayView.setOnClickListener(null);
    todoSaveLayView = null;
    addTipTimeImgView.setOnClickListener(null);
    addTipTimeImgView = null;
  }
}
