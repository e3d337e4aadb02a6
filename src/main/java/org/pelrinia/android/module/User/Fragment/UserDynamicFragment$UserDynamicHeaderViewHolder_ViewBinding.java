/*
 * Binds the four header views of UserDynamicHeaderViewHolder from an inflated layout. The
 * constructor looks up each view by id in source and stores it in the holder's package-visible
 * field, throwing if a view is missing or of the wrong type. unbind clears those fields so the
 * holder stops referencing the views.
 */
package org.pelrinia.android.module.User.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class UserDynamicFragment$UserDynamicHeaderViewHolder_ViewBinding implements Unbinder {
  private UserDynamicFragment.UserDynamicHeaderViewHolder target;

  public UserDynamicFragment$UserDynamicHeaderViewHolder_ViewBinding(
      UserDynamicFragment.UserDynamicHeaderViewHolder target, View source) {
    this.target = target;

    target.notDynamicImg = Utils.findRequiredViewAsType(source, R.id.not_dynamic_img, "field 'notDynamicImg'", ImageView.class);
    target.notDynamicRl = Utils.findRequiredViewAsType(source, R.id.not_dynamic_rl, "field 'notDynamicRl'", RelativeLayout.class);
    target.notDynamicBtn = Utils.findRequiredViewAsType(source, R.id.not_dynamic_btn, "field 'notDynamicBtn'", TextView.class);
    target.dynamicPrivateRl = Utils.findRequiredViewAsType(source, R.id.dynamic_private_rl, "field 'dynamicPrivateRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserDynamicFragment.UserDynamicHeaderViewHolder target = this.target;
    // unbind may run only once per binding: the first call nulls target, so a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notDynamicImg = null;
    target.notDynamicRl = null;
    target.notDynamicBtn = null;
    target.dynamicPrivateRl = null;
  }
}
