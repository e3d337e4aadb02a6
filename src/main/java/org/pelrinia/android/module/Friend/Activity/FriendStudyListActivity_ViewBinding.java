/*
 * Connects FriendStudyListActivity to its layout by looking up the toolbar, title, RecyclerView
 * and LoadingLayout by id into the activity's fields. No click handlers are bound here. unbind
 * clears the four fields once, so the view tree no longer holds the activity.
 */
package org.pelrinia.android.module.Friend.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class FriendStudyListActivity_ViewBinding implements Unbinder {
  private FriendStudyListActivity target;

  public FriendStudyListActivity_ViewBinding(FriendStudyListActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity has set
    // its content layout.
    this(target, target.getWindow().getDecorView());
  }

  public FriendStudyListActivity_ViewBinding(FriendStudyListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong class, so a broken layout
    // fails here rather than later with a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.friendStudyRecyclerView = Utils.findRequiredViewAsType(source, R.id.friend_study_recyclerView, "field 'friendStudyRecyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    FriendStudyListActivity target = this.target;
    // Unbinding twice is reported as an error instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.friendStudyRecyclerView = null;
    target.loadingLayout = null;
  }
}
