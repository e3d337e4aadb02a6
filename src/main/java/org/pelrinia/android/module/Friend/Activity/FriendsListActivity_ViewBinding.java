/*
 * Looks up the toolbar, title, loading layout and friend list views of a FriendsListActivity from
 * a root view and stores them in the activity's fields. unbind clears them again. The one-argument
 * constructor uses the window's decor view as that root. Each lookup is required, so a missing id
 * or a view of another type fails at construction. unbind works once; a second call throws
 * IllegalStateException.
 */
package org.pelrinia.android.module.Friend.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class FriendsListActivity_ViewBinding implements Unbinder {
  private FriendsListActivity target;

  public FriendsListActivity_ViewBinding(FriendsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendsListActivity_ViewBinding(FriendsListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
    target.friendsRecyclerView = Utils.findRequiredViewAsType(source, R.id.friends_recyclerView, "field 'friendsRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    FriendsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding stops holding
    // the activity even though the fields are cleared afterwards.
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.loadingLayout = null;
    target.friendsRecyclerView = null;
  }
}
