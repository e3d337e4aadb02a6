/*
 * Wires the friend fragment's views into its fields: the constructor looks up the recycler view
 * and the refresh layout by ID in the source view, and unbind clears them again so the fragment
 * stops holding its views.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.pelrinia.android.R;

public class FriendFragment_ViewBinding implements Unbinder {
  private FriendFragment target;

  @UiThread
  public FriendFragment_ViewBinding(FriendFragment target, View source) {
    this.target = target;

    target.homeFriendsRecyclerview = Utils.findRequiredViewAsType(source, R.id.home_friends_recyclerview, "field 'homeFriendsRecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendFragment target = this.target;
    // A second unbind call fails here, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeFriendsRecyclerview = null;
    target.refreshLayout = null;
  }
}
