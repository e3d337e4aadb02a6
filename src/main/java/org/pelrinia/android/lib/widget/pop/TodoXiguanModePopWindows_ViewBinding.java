package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class TodoXiguanModePopWindows_ViewBinding implements Unbinder {
  private TodoXiguanModePopWindows target;

  private View todoCloseLay;

  private View todoSaveLay;

  private View completeCountLl;

  private View addTipTimeImg;

  /**
   * Each lookup throws if the id is missing from the layout or the view has the wrong type. A
   * layout that lacks any of these views therefore fails as soon as the pop-up is built.
   */
  public TodoXiguanModePopWindows_ViewBinding(final TodoXiguanModePopWindows target, View source) {
    this.target = target;

    View view;
    target.todoXiguanlModeLl = Utils.findRequiredViewAsType(source, R.id.todo_xiguan_mode_ll, "field 'todoXiguanlModeLl'", LinearLayout.class);
    target.completeCount = Utils.findRequiredViewAsType(source, R.id.complete_count, "field 'completeCount'", EditText.class);
    target.completeUnit = Utils.findRequiredViewAsType(source, R.id.complete_unit, "field 'completeUnit'", TextView.class);
    target.addTipTimeRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_tip_time_recyclerView, "field 'addTipTimeRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.todo_close_lay, "method 'onClick'");
    todoCloseLay = view;
    // Debouncing listeners ignore further clicks until the main thread re-enables them, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.todo_save_lay, "method 'onClick'");
    todoSaveLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_count_ll, "method 'onClick'");
    completeCountLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tip_time_img, "method 'onClick'");
    addTipTimeImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TodoXiguanModePopWindows target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.todoXiguanlModeLl = null;
    target.completeCount = null;
    target.completeUnit = null;
    target.addTipTimeRecyclerView = null;

    // Clearing the listeners stops these views from holding a reference to the pop-up.
    todoCloseLay.setOnClickListener(null);
    todoCloseLay = null;
    todoSaveLay.setOnClickListener(null);
    todoSaveLay = null;
    completeCountLl.setOnClickListener(null);
    completeCountLl = null;
    addTipTimeImg.setOnClickListener(null);
    addTipTimeImg = null;
  }
}
