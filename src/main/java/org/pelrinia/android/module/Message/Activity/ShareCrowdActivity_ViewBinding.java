/*
 * Fills the activity's four bound view fields with views found by id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 * Each lookup is required, so a missing id or a view of the wrong type fails at bind time instead
 * of leaving a null field.
 */
package org.pelrinia.android.module.Message.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class ShareCrowdActivity_ViewBinding implements Unbinder {
  private ShareCrowdActivity target;

  @UiThread
  public ShareCrowdActivity_ViewBinding(ShareCrowdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCrowdActivity_ViewBinding(ShareCrowdActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
    target.shareCrowdRecyclerView = Utils.findRequiredViewAsType(source, R.id.share_crowd_recyclerView, "field 'shareCrowdRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCrowdActivity target = this.target;
    // Unbinding a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.loadingLayout = null;
    target.shareCrowdRecyclerView = null;
  }
}
