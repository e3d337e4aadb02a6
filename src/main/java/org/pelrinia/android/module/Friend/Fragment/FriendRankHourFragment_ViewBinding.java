/*
 * Finds the tab strip and the pager in FriendRankHourFragment's inflated layout and assigns them
 * to its fields, then nulls them again on unbind. The constructor fails through Utils if either id
 * is missing or has the wrong type. unbind works only once; a second call throws
 * IllegalStateException.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.pelrinia.android.R;

public class FriendRankHourFragment_ViewBinding implements Unbinder {
  private FriendRankHourFragment target;

  public FriendRankHourFragment_ViewBinding(FriendRankHourFragment target, View source) {
    this.target = target;

    target.friendRankTabLayout = Utils.findRequiredViewAsType(source, R.id.friend_rank_tabLayout, "field 'friendRankTabLayout'", MagicIndicator.class);
    target.friendRankViewpager = Utils.findRequiredViewAsType(source, R.id.friend_rank_viewpager, "field 'friendRankViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FriendRankHourFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind fail fast instead of touching
    // the fragment again.
    this.target = null;

    target.friendRankTabLayout = null;
    target.friendRankViewpager = null;
  }
}
