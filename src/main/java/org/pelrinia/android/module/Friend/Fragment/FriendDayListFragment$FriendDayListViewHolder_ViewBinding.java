/*
 * Attaches the nine views of the rank header card to a FriendDayListViewHolder and detaches them
 * again. The constructor finds each view by id under the given root and casts it to its field's
 * type. unbind nulls the same fields and drops the holder, so a discarded header's views are no
 * longer held through it.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;

import org.pelrinia.android.R;

public class FriendDayListFragment$FriendDayListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private FriendDayListFragment.FriendDayListViewHolder target;

  @UiThread
  public FriendDayListFragment$FriendDayListViewHolder_ViewBinding(FriendDayListFragment.FriendDayListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, so the
    // header layout must contain all nine ids.
    target.friendRankImg = Utils.findRequiredViewAsType(source, R.id.friend_rank_img, "field 'friendRankImg'", ImageView.class);
    target.friendRankTv = Utils.findRequiredViewAsType(source, R.id.friend_rank_tv, "field 'friendRankTv'", TextView.class);
    target.friendRankAvatar = Utils.findRequiredViewAsType(source, R.id.friend_rank_avatar, "field 'friendRankAvatar'", ImageView.class);
    target.friendRankNickname = Utils.findRequiredViewAsType(source, R.id.friend_rank_nickname, "field 'friendRankNickname'", TextView.class);
    target.friendRankTime = Utils.findRequiredViewAsType(source, R.id.friend_rank_time, "field 'friendRankTime'", TextView.class);
    target.friendRankTimeUnit = Utils.findRequiredViewAsType(source, R.id.friend_rank_time_unit, "field 'friendRankTimeUnit'", TextView.class);
    target.friendRankMinute = Utils.findRequiredViewAsType(source, R.id.friend_rank_minute, "field 'friendRankMinute'", TextView.class);
    target.friendRankMinuteUnit = Utils.findRequiredViewAsType(source, R.id.friend_rank_minute_unit, "field 'friendRankMinuteUnit'", TextView.class);
    target.friendTargetFlow = Utils.findRequiredViewAsType(source, R.id.friend_target_flow, "field 'friendTargetFlow'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendDayListFragment.FriendDayListViewHolder target = this.target;
    // A second unbind fails at once instead of nulling fields on a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same set the constructor filled, so a binding never leaves one of
    // them behind.
    target.friendRankImg = null;
    target.friendRankTv = null;
    target.friendRankAvatar = null;
    target.friendRankNickname = null;
    target.friendRankTime = null;
    target.friendRankTimeUnit = null;
    target.friendRankMinute = null;
    target.friendRankMinuteUnit = null;
    target.friendTargetFlow = null;
  }
}
