/*
 * Connects FriendRankListActivity to its layout: it looks up the tab strip and the pager by id,
 * and wires a debounced click on the back area to the activity's onClick. unbind reverses this
 * exactly once, clearing the fields and the listener so the view tree no longer holds the
 * activity.
 */
package org.pelrinia.android.module.Friend.Activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.pelrinia.android.R;

public class FriendRankListActivity_ViewBinding implements Unbinder {
  private FriendRankListActivity target;

  private View friendRankBackRlView;

  public FriendRankListActivity_ViewBinding(FriendRankListActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public FriendRankListActivity_ViewBinding(final FriendRankListActivity target, View source) {
    this.target = target;

    View view;
    target.friendRankTabLayout = Utils.findRequiredViewAsType(source, R.id.friend_rank_tablayout, "field 'friendRankTabLayout'", MagicIndicator.class);
    target.friendRankViewPager = Utils.findRequiredViewAsType(source, R.id.friend_rank_viewpager, "field 'friendRankViewPager'", ViewPager.class);
    // This view is kept in a field only so unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.friend_rank_back_rl, "method 'onClick'");
    friendRankBackRlView = view;
    // The debouncing listener ignores rapid repeated taps, so finish() is not triggered several
    // times by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FriendRankListActivity target = this.target;
    // A second unbind call throws instead of failing silently, because target was already set to
    // null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendRankTabLayout = null;
    target.friendRankViewPager = null;

    friendRankBackRlView.setOnClickListener(null);
    friendRankBackRlView = null;
  }
}
