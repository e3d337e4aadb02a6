/*
 * Connects WeeklyEntranceActivity's list and toolbar fields to the views found by id, and clears
 * them on unbind.
 */
package org.pelrinia.android.module.Message.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class WeeklyEntranceActivity_ViewBinding implements Unbinder {
  private WeeklyEntranceActivity target;

  public WeeklyEntranceActivity_ViewBinding(WeeklyEntranceActivity target) {
    // The activity's window decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public WeeklyEntranceActivity_ViewBinding(WeeklyEntranceActivity target, View source) {
    this.target = target;

    // Missing ids or views of the wrong type throw immediately, with the field name in the
    // message.
    target.rc_weekly_list = Utils.findRequiredViewAsType(source, R.id.rc_weekly_list, "field 'rc_weekly_list'", SuperRecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    WeeklyEntranceActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_weekly_list = null;
    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
