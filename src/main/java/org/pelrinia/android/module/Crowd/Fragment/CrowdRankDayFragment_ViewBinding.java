/*
 * Binds the day-ranking fragment's tab strip and pager to its fields from the given root view, and
 * clears them on unbind. A missing or wrongly typed view throws IllegalStateException during
 * construction.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.pelrinia.android.R;

public class CrowdRankDayFragment_ViewBinding implements Unbinder {
  private CrowdRankDayFragment target;

  public CrowdRankDayFragment_ViewBinding(CrowdRankDayFragment target, View source) {
    this.target = target;

    target.friendRankDayTabLayout = Utils.findRequiredViewAsType(source, R.id.friend_rank_day_tabLayout, "field 'friendRankDayTabLayout'", MagicIndicator.class);
    target.friendRankDayViewPager = Utils.findRequiredViewAsType(source, R.id.friend_rank_day_viewpager, "field 'friendRankDayViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CrowdRankDayFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendRankDayTabLayout = null;
    target.friendRankDayViewPager = null;
  }
}
