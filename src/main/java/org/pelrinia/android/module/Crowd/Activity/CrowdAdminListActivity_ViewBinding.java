/*
 * Binds a CrowdAdminListActivity's toolbar, title and recycler view into its fields and clears
 * them on unbind. A lookup fails, naming the field, when a view is missing or has another type.
 * unbind may run only once, as a second call throws.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class CrowdAdminListActivity_ViewBinding implements Unbinder {
  private CrowdAdminListActivity target;

  @UiThread
  public CrowdAdminListActivity_ViewBinding(CrowdAdminListActivity target) {
    // Defaults the search root to the window's decor view, which needs the content view already
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrowdAdminListActivity_ViewBinding(CrowdAdminListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.crowdAdminRecyclerView = Utils.findRequiredViewAsType(source, R.id.crowd_admin_recyclerView, "field 'crowdAdminRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdAdminListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields marks the binding as used up.
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.crowdAdminRecyclerView = null;
  }
}
