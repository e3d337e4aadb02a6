/*
 * Wires the header holder's cancel row to its onClick: the constructor looks up the required view
 * in the header and attaches a debouncing click listener, and unbind detaches that listener and
 * drops both references.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class UserFriendListPopWindows$UserFriendHeaderViewHolder_ViewBinding implements Unbinder {
  private UserFriendListPopWindows.UserFriendHeaderViewHolder target;

  private View view2131296991;

  public UserFriendListPopWindows$UserFriendHeaderViewHolder_ViewBinding(final UserFriendListPopWindows.UserFriendHeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel_user_friend_ll, "method 'onClick'");
    view2131296991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserFriendListPopWindows.UserFriendHeaderViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296991.setOnClickListener(null);
    view2131296991 = null;
  }
}
