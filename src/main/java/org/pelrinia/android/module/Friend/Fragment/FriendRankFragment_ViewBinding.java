/*
 * Connects the ranking fragment's recycler view and see-all layout to its fields, and routes
 * clicks on that layout to the fragment's onClick through a debouncing listener that ignores rapid
 * repeat taps. unbind nulls the fields, detaches the listener and drops the target, and throws if
 * called twice.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class FriendRankFragment_ViewBinding implements Unbinder {
  private FriendRankFragment target;

  /**
   * Kept apart from the target's field so unbind can still reach the view after clearing
   * lookAllRankLl and detach its listener.
   */
  private View lookAllRankView;

  @UiThread
  public FriendRankFragment_ViewBinding(final FriendRankFragment target, View source) {
    this.target = target;

    target.friendRankRecyclerview = Utils.findRequiredViewAsType(source, R.id.friend_rank_recyclerview, "field 'friendRankRecyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.look_all_rank_ll, "field 'lookAllRankLl' and method 'onClick'");
    target.lookAllRankLl = Utils.castView(view, R.id.look_all_rank_ll, "field 'lookAllRankLl'", LinearLayout.class);
    lookAllRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
          target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendRankRecyclerview = null;
    target.lookAllRankLl = null;

    // Removing the listener stops the view from calling a fragment that is no longer bound.
    lookAllRankView.setOnClickListener(null);
    lookAllRankView = null;
  }
}
