/*
 * Binds a FriendsTimeListActivity's toolbar, title and time-list recycler view from a root view
 * into its fields, and nulls them on unbind. Without an explicit root, the window's decor view is
 * searched. A missing or wrongly typed view fails at construction. A second unbind throws
 * IllegalStateException.
 */
package org.pelrinia.android.module.Friend.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class FriendsTimeListActivity_ViewBinding implements Unbinder {
  private FriendsTimeListActivity target;

  public FriendsTimeListActivity_ViewBinding(FriendsTimeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendsTimeListActivity_ViewBinding(FriendsTimeListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.friendsTimeRecyclerView = Utils.findRequiredViewAsType(source, R.id.friends_time_recyclerView, "field 'friendsTimeRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    FriendsTimeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the later null check catches any repeated unbind.
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.friendsTimeRecyclerView = null;
  }
}
