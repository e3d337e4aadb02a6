/*
 * Connects a FriendsHeaderViewHolder to its inflated header view: the constructor looks up the
 * required views, stores the recycler view in the holder, and routes debounced clicks on the
 * look-all view to the holder's onClick. unbind reverses these steps.
 */
package org.pelrinia.android.module.Friend.Activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class FriendsListActivity$FriendsHeaderViewHolder_ViewBinding implements Unbinder {
  private FriendsListActivity.FriendsHeaderViewHolder target;

  private View lookAllView;

  public FriendsListActivity$FriendsHeaderViewHolder_ViewBinding(final FriendsListActivity.FriendsHeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.studyFriendsRecyclerView = Utils.findRequiredViewAsType(source, R.id.study_friends_recyclerView, "field 'studyFriendsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.look_all, "method 'onClick'");
    lookAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FriendsListActivity.FriendsHeaderViewHolder target = this.target;
    // unbind sets target to null, so a second call throws; call it at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studyFriendsRecyclerView = null;

    // Removing the listener drops the anonymous listener's reference to the holder before the view
    // reference is cleared.
    lookAllView.setOnClickListener(null);
    lookAllView = null;
  }
}
