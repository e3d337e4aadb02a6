/*
 * Fills the footer holder's friend-count TextView from the footer view and clears it again in
 * unbind.
 */
package org.pelrinia.android.module.Friend.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class FriendBookActivity$FriendBookFooterViewHolder_ViewBinding implements Unbinder {
  private FriendBookActivity.FriendBookFooterViewHolder target;

  public FriendBookActivity$FriendBookFooterViewHolder_ViewBinding(
      FriendBookActivity.FriendBookFooterViewHolder target, View source) {
    this.target = target;

    // Throws if the footer layout has no friend_num_tv TextView.
    target.friendNumTv = Utils.findRequiredViewAsType(source, R.id.friend_num_tv, "field 'friendNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendBookActivity.FriendBookFooterViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendNumTv = null;
  }
}
