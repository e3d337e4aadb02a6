/*
 * Butter Knife binding for UserLikeFragment that finds the recycler list and its surrounding
 * LinearLayout in the root view, stores both in the fragment, and clears both on unbind.
 */
package org.pelrinia.android.module.User.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class UserLikeFragment_ViewBinding implements Unbinder {
  private UserLikeFragment target;

  public UserLikeFragment_ViewBinding(UserLikeFragment target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if its id is missing or the view has
    // another type.
    target.userLikeRecyclerview = Utils.findRequiredViewAsType(source, R.id.user_like_recyclerview, "field 'userLikeRecyclerview'", SuperRecyclerView.class);
    target.userLikeLay = Utils.findRequiredViewAsType(source, R.id.user_like_lay, "field 'userLikeLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserLikeFragment target = this.target;
    // Because target is set to null here, unbind can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userLikeRecyclerview = null;
    target.userLikeLay = null;
  }
}
