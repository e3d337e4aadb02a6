/*
 * Butter Knife binding for HomeWorkListPushFragment. The constructor finds the loading layout and
 * the recycler view by id in the given root view and assigns them to the fragment's fields,
 * throwing if either is missing or of the wrong type. unbind clears those fields and the stored
 * target, so a second unbind throws.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class HomeWorkListPushFragment_ViewBinding implements Unbinder {
  private HomeWorkListPushFragment target;

  public HomeWorkListPushFragment_ViewBinding(HomeWorkListPushFragment target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
    target.homeWorkPushRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_work_push_recyclerView, "field 'homeWorkPushRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeWorkListPushFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.homeWorkPushRecyclerView = null;
  }
}
