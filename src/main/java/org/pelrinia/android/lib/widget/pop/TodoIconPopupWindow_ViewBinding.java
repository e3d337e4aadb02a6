package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class TodoIconPopupWindow_ViewBinding implements Unbinder {
  private TodoIconPopupWindow target;

  public TodoIconPopupWindow_ViewBinding(TodoIconPopupWindow target, View source) {
    this.target = target;

    // Both views are required. A missing id or wrong type fails binding with the field name in the
    // message.
    target.todoIconRecyclerView = Utils.findRequiredViewAsType(source, R.id.todo_icon_recyclerView, "field 'todoIconRecyclerView'", RecyclerView.class);
    target.todoIconLl = Utils.findRequiredViewAsType(source, R.id.todo_icon_ll, "field 'todoIconLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TodoIconPopupWindow target = this.target;
    // A second unbind throws because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.todoIconRecyclerView = null;
    target.todoIconLl = null;
  }
}
