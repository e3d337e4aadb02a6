/*
 * Fills the four view fields of NoteDraftListActivity by looking up their ids under a root view,
 * and nulls them again on unbind.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class NoteDraftListActivity_ViewBinding implements Unbinder {
  private NoteDraftListActivity target;

  public NoteDraftListActivity_ViewBinding(NoteDraftListActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NoteDraftListActivity_ViewBinding(NoteDraftListActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field from its description string, if the id is absent or the
    // view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.noteDraftRecyclerView = Utils.findRequiredViewAsType(source, R.id.note_draft_recyclerView, "field 'noteDraftRecyclerView'", SuperRecyclerView.class);
    target.noDataRl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'noDataRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NoteDraftListActivity target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.noteDraftRecyclerView = null;
    target.noDataRl = null;
  }
}
