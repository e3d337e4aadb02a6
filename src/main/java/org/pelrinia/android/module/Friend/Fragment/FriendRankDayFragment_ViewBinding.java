/*
 * Looks up this fragment's tab indicator and view pager by ID in the source view and assigns them
 * to its fields; unbind nulls both fields and drops the target reference.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.pelrinia.android.R;

public class FriendRankDayFragment_ViewBinding implements Unbinder {
  private FriendRankDayFragment target;

  @UiThread
  public FriendRankDayFragment_ViewBinding(FriendRankDayFragment target, View source) {
    this.target = target;

    target.friendRankDayTabLayout = Utils.findRequiredViewAsType(source, R.id.friend_rank_day_tabLayout, "field 'friendRankDayTabLayout'", MagicIndicator.class);
    target.friendRankDayViewPager = Utils.findRequiredViewAsType(source, R.id.friend_rank_day_viewpager, "field 'friendRankDayViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendRankDayFragment target = this.target;
    // Clearing the target first means a repeat unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendRankDayTabLayout = null;
    target.friendRankDayViewPager = null;
  }
}
