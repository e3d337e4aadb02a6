/*
 * Connects FriendListActivity to its layout by looking up the toolbar, its title and the results
 * list by id and storing them in the activity's fields. unbind clears those fields again and may
 * run only once per binding.
 */
package org.pelrinia.android.module.Friend.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class FriendListActivity_ViewBinding implements Unbinder {
  private FriendListActivity target;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  public FriendListActivity_ViewBinding(FriendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendListActivity_ViewBinding(FriendListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.friendRecyclerView = Utils.findRequiredViewAsType(source, R.id.friend_recyclerView, "field 'friendRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    FriendListActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.friendRecyclerView = null;
  }
}
