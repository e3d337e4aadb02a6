/*
 * Butter Knife binding for MyPushTaskFragment. The constructor looks up the recycler view and the
 * loading layout in the given root view and stores them in the fragment's fields, throwing if
 * either is missing or of the wrong type. unbind nulls both fields and the target, so calling it
 * twice throws.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class MyPushTaskFragment_ViewBinding implements Unbinder {
  private MyPushTaskFragment target;

  public MyPushTaskFragment_ViewBinding(MyPushTaskFragment target, View source) {
    this.target = target;

    target.myPushTaskRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_push_task_recyclerView, "field 'myPushTaskRecyclerView'", SuperRecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    MyPushTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myPushTaskRecyclerView = null;
    target.loadingLayout = null;
  }
}
