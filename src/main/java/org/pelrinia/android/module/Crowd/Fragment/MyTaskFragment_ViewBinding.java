/*
 * Butter Knife binding for MyTaskFragment. The constructor assigns the my_task_recyclerView and
 * loadinglayout views from the root view to the fragment's fields, failing if either is absent or
 * of the wrong type. unbind clears them and the target, and a repeated unbind throws
 * IllegalStateException.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class MyTaskFragment_ViewBinding implements Unbinder {
  private MyTaskFragment target;

  public MyTaskFragment_ViewBinding(MyTaskFragment target, View source) {
    this.target = target;

    target.myTaskRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_task_recyclerView, "field 'myTaskRecyclerView'", SuperRecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    MyTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTaskRecyclerView = null;
    target.loadingLayout = null;
  }
}
