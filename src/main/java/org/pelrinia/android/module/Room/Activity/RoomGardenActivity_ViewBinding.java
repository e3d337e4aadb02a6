/*
 * Binds RoomGardenActivity's toolbar title, toolbar, list and submit view from the given root and
 * sends debounced taps on the submit view to onViewClicked(). The submit view is also stored here
 * so unbind() can remove its listener after clearing the activity's fields; a second unbind()
 * throws IllegalStateException.
 */
package org.pelrinia.android.module.Room.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class RoomGardenActivity_ViewBinding implements Unbinder {
  private RoomGardenActivity target;

  private View submitClickedView;

  public RoomGardenActivity_ViewBinding(RoomGardenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoomGardenActivity_ViewBinding(final RoomGardenActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.selectGardeRecyclerview = Utils.findRequiredViewAsType(source, R.id.select_garde_recyclerview, "field 'selectGardeRecyclerview'", RecyclerView.class);
    // The submit view is looked up uncast so one reference serves both the field cast and the
    // listener; the handler takes no argument, so it cannot tell which view was tapped.
    view = Utils.findRequiredView(source, R.id.select_garde_submit, "field 'selectGardeSubmit' and method 'onViewClicked'");
    target.selectGardeSubmit = Utils.castView(view, R.id.select_garde_submit, "field 'selectGardeSubmit'", TextView.class);
    submitClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RoomGardenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.selectGardeRecyclerview = null;
    target.selectGardeSubmit = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    submitClickedView.setOnClickListener(null);
    submitClickedView = null;
  }
}
