/*
 * Attaches the fragment's ranking list view, found by id under the fragment's root view, and
 * detaches it on unbind. Each binding can be unbound only once, and a second call throws.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class FriendDayListFragment_ViewBinding implements Unbinder {
  private FriendDayListFragment target;

  @UiThread
  public FriendDayListFragment_ViewBinding(FriendDayListFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or holds a view of another type there.
    target.friendStudyRankRecyclerView = Utils.findRequiredViewAsType(source, R.id.friend_study_rank_recyclerview, "field 'friendStudyRankRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendDayListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendStudyRankRecyclerView = null;
  }
}
