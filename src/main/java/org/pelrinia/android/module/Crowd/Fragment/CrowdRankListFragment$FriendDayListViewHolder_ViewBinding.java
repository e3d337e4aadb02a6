/*
 * Looks up each header view by id in the source view, casts it to the expected widget type and
 * stores it in the matching field of a FriendDayListViewHolder. unbind clears those fields again.
 * The constructor runs when the holder calls ButterKnife.bind on its inflated header, so every
 * field is set before setDta uses it. Unbinding works only once: the target reference is dropped
 * first, so a second call throws.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;

import org.pelrinia.android.R;

public class CrowdRankListFragment$FriendDayListViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as spent.
   */
  private CrowdRankListFragment.FriendDayListViewHolder target;

  public CrowdRankListFragment$FriendDayListViewHolder_ViewBinding(
      CrowdRankListFragment.FriendDayListViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another type, makes Butter Knife throw
    // with the quoted field name in the message rather than leave the field null.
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
  public void unbind() {
    CrowdRankListFragment.FriendDayListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the header views.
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
