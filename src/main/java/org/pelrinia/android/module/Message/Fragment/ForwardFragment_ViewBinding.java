/*
 * Binds and releases the two views that ForwardFragment uses. The constructor looks each view up
 * by ID in the given root view and stores it in the fragment's field, and unbind sets those fields
 * back to null.
 */
package org.pelrinia.android.module.Message.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class ForwardFragment_ViewBinding implements Unbinder {
  private ForwardFragment target;

  public ForwardFragment_ViewBinding(ForwardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type, so a layout
    // without either view fails here rather than on first use.
    target.forwardRecyclerview = Utils.findRequiredViewAsType(source, R.id.forward_recyclerview, "field 'forwardRecyclerview'", SuperRecyclerView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    ForwardFragment target = this.target;
    // target is cleared before the fragment's fields, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forwardRecyclerview = null;
    target.loadinglayout = null;
  }
}
