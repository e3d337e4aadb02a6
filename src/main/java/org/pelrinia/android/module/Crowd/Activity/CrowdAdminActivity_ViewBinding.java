/*
 * Binds a CrowdAdminActivity's toolbar, title, list and edit button into its fields and routes
 * clicks on the edit button to the activity's onClick. The button view is kept in view7f0900bc so
 * unbind can detach its listener after clearing the fields. A second unbind throws.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class CrowdAdminActivity_ViewBinding implements Unbinder {
  private CrowdAdminActivity target;

  private View view7f0900bc;

  @UiThread
  public CrowdAdminActivity_ViewBinding(CrowdAdminActivity target) {
    // Searches the whole window, so it can only run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrowdAdminActivity_ViewBinding(final CrowdAdminActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.crowdAdminRecyclerView = Utils.findRequiredViewAsType(source, R.id.crowd_admin_recyclerView, "field 'crowdAdminRecyclerView'", RecyclerView.class);
    // The edit button is looked up once and serves both as the crowdAdminModify field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.crowd_admin_modify, "field 'crowdAdminModify' and method 'onClick'");
    target.crowdAdminModify = Utils.castView(view, R.id.crowd_admin_modify, "field 'crowdAdminModify'", TextView.class);
    view7f0900bc = view;
    // Rapid repeat taps are dropped before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdAdminActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.crowdAdminRecyclerView = null;
    target.crowdAdminModify = null;

    // Removing the listener stops the view from holding on to the activity.
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
  }
}
