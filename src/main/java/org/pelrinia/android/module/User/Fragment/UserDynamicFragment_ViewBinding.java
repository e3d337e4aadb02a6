/*
 * Butter Knife binding that fills UserDynamicFragment's single user_dynamic_recycler field from
 * the given root view and nulls it again on unbind.
 */
package org.pelrinia.android.module.User.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class UserDynamicFragment_ViewBinding implements Unbinder {
  private UserDynamicFragment target;

  public UserDynamicFragment_ViewBinding(UserDynamicFragment target, View source) {
    this.target = target;

    // Lookup fails with an exception naming the field if the layout lacks this id or it is not a
    // SuperRecyclerView.
    target.userDynamicRecycler = Utils.findRequiredViewAsType(source, R.id.user_dynamic_recycler, "field 'userDynamicRecycler'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserDynamicFragment target = this.target;
    // Nulling target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userDynamicRecycler = null;
  }
}
