/*
 * Attaches the fragment's recycler view and loading layout to their views in the inflated layout,
 * and detaches them again on unbind.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class AllTaskFragment_ViewBinding implements Unbinder {
  private AllTaskFragment target;

  /**
   * Each id must be present in source with the given type; the quoted field name appears in the
   * error if not.
   */
  public AllTaskFragment_ViewBinding(AllTaskFragment target, View source) {
    this.target = target;

    target.allTaskRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_task_recyclerView, "field 'allTaskRecyclerView'", SuperRecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    AllTaskFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allTaskRecyclerView = null;
    target.loadingLayout = null;
  }
}
