/*
 * Fills and clears the three view fields of an AttentionFriendsSharingAdapter from a given root
 * view, pairing each field with its layout id.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class AttentionFriendsSharingAdapter_ViewBinding implements Unbinder {
  private AttentionFriendsSharingAdapter target;

  public AttentionFriendsSharingAdapter_ViewBinding(AttentionFriendsSharingAdapter target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.friendsCharingImage = Utils.findRequiredViewAsType(source, R.id.friends_charing_image, "field 'friendsCharingImage'", ImageView.class);
    target.friendsCharingTv = Utils.findRequiredViewAsType(source, R.id.friends_charing_tv, "field 'friendsCharingTv'", TextView.class);
    target.friendsCharingBtn = Utils.findRequiredViewAsType(source, R.id.friends_charing_btn, "field 'friendsCharingBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    AttentionFriendsSharingAdapter target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendsCharingImage = null;
    target.friendsCharingTv = null;
    target.friendsCharingBtn = null;
  }
}
