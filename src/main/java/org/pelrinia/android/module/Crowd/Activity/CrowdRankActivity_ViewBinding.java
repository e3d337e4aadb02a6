/*
 * Binds CrowdRankActivity's tab strip and pager from the window's decor view and sends clicks on
 * the back control to onClick(View). unbind() clears those fields and the listener, and it throws
 * if called twice.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.pelrinia.android.R;

public class CrowdRankActivity_ViewBinding implements Unbinder {
  private CrowdRankActivity target;

  private View viewFriendRankBackRl;

  public CrowdRankActivity_ViewBinding(CrowdRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Missing or wrongly typed views throw here, before initData() uses them.
   */
  public CrowdRankActivity_ViewBinding(final CrowdRankActivity target, View source) {
    this.target = target;

    View view;
    target.friendRankTabLayout = Utils.findRequiredViewAsType(source, R.id.friend_rank_tablayout, "field 'friendRankTabLayout'", MagicIndicator.class);
    target.friendRankViewPager = Utils.findRequiredViewAsType(source, R.id.friend_rank_viewpager, "field 'friendRankViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.friend_rank_back_rl, "method 'onClick'");
    viewFriendRankBackRl = view;
    // Repeat taps are first filtered by this debouncing listener, then again by SingleClickAspect
    // inside onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CrowdRankActivity target = this.target;
    // Rejects a second unbind() because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendRankTabLayout = null;
    target.friendRankViewPager = null;

    // Detaching the listener drops the back control's reference to the activity.
    viewFriendRankBackRl.setOnClickListener(null);
    viewFriendRankBackRl = null;
  }
}
