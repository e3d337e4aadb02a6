/*
 * Binds the five-tab ranking fragment's tab strip and pager fields from the given root view, and
 * nulls them on unbind. Construction throws IllegalStateException if either id is missing or has
 * the wrong view class.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.pelrinia.android.R;

public class CrowdRankHourFragment_ViewBinding implements Unbinder {
  private CrowdRankHourFragment target;

  public CrowdRankHourFragment_ViewBinding(CrowdRankHourFragment target, View source) {
    this.target = target;

    target.friendRankTabLayout = Utils.findRequiredViewAsType(source, R.id.friend_rank_tabLayout, "field 'friendRankTabLayout'", MagicIndicator.class);
    target.friendRankViewpager = Utils.findRequiredViewAsType(source, R.id.friend_rank_viewpager, "field 'friendRankViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CrowdRankHourFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendRankTabLayout = null;
    target.friendRankViewpager = null;
  }
}
