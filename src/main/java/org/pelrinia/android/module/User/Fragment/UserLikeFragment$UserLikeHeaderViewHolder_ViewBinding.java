/*
 * Looks up the four header views of the like list inside the inflated source view and stores them
 * in the holder's fields. Each lookup fails if an id is missing or holds the wrong view type.
 * ButterKnife.bind in the holder's constructor creates this binding, and unbind clears the fields
 * again.
 */
package org.pelrinia.android.module.User.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class UserLikeFragment$UserLikeHeaderViewHolder_ViewBinding implements Unbinder {
  private UserLikeFragment.UserLikeHeaderViewHolder target;

  public UserLikeFragment$UserLikeHeaderViewHolder_ViewBinding(UserLikeFragment.UserLikeHeaderViewHolder target,
      View source) {
    this.target = target;

    target.notLikeImg = Utils.findRequiredViewAsType(source, R.id.not_like_img, "field 'notLikeImg'", ImageView.class);
    target.notLikeRl = Utils.findRequiredViewAsType(source, R.id.not_like_rl, "field 'notLikeRl'", RelativeLayout.class);
    target.notLikeBtn = Utils.findRequiredViewAsType(source, R.id.not_like_btn, "field 'notLikeBtn'", TextView.class);
    target.dynamicPrivateRl = Utils.findRequiredViewAsType(source, R.id.dynamic_private_rl, "field 'dynamicPrivateRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserLikeFragment.UserLikeHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails the null check above and
    // throws.
    this.target = null;

    target.notLikeImg = null;
    target.notLikeRl = null;
    target.notLikeBtn = null;
    target.dynamicPrivateRl = null;
  }
}
