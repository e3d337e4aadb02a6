/*
 * Connects the fields of LiveUserInfoPopWinows to views in its inflated layout and routes clicks
 * to its onClick. The constructor looks up each view by id, casts it to the field's type and
 * stores it in the target. For four views it also installs a debounced click listener that
 * forwards to target.onClick, and it keeps those views. unbind clears the target's fields, removes
 * those listeners and marks itself cleared, so a second call throws.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;

public class LiveUserInfoPopWinows_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private LiveUserInfoPopWinows target;

  /**
   * These four views are kept only so that unbind can remove the click listeners installed on
   * them.
   */
  private View reportClickView;
  private View attentionStatusClickView;
  private View friendsStatusClickView;
  private View homeClickView;

  @UiThread
  public LiveUserInfoPopWinows_ViewBinding(LiveUserInfoPopWinows target, View source) {
    this.target = target;

    // Reused for each clickable view. Each one follows the same order: find the view, cast it into
    // the target field, remember it, then attach the listener.
    View view;
    // Throws if the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
    target.liveUserInfoLay = Utils.findRequiredViewAsType(source, R.id.live_user_info_lay, "field 'liveUserInfoLay'", LinearLayout.class);
    target.liveUserInfoNum = Utils.findRequiredViewAsType(source, R.id.live_user_info_num, "field 'liveUserInfoNum'", LinearLayout.class);
    target.liveUserInfoLine = Utils.findRequiredView(source, R.id.live_user_info_line, "field 'liveUserInfoLine'");
    target.liveUserInfoAvatar = Utils.findRequiredViewAsType(source, R.id.live_user_info_avatar, "field 'liveUserInfoAvatar'", CircleImageView.class);
    // The message names both the field and the onClick method, because this view serves both.
    view = Utils.findRequiredView(source, R.id.live_user_info_report, "field 'liveUserInfoReport' and method 'onClick'");
    target.liveUserInfoReport = Utils.castView(view, R.id.live_user_info_report, "field 'liveUserInfoReport'", LinearLayout.class);
    reportClickView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap on the follow button reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view; onClick then picks its action from that view's id.
        target.onClick(p0);
      }
    });
    target.liveUserInfoNickname = Utils.findRequiredViewAsType(source, R.id.live_user_info_nickname, "field 'liveUserInfoNickname'", TextView.class);
    target.liveUserInfoSex = Utils.findRequiredViewAsType(source, R.id.live_user_info_sex, "field 'liveUserInfoSex'", ImageView.class);
    target.liveUserInfoVip = Utils.findRequiredViewAsType(source, R.id.live_user_info_vip, "field 'liveUserInfoVip'", ImageView.class);
    target.liveUserInfoAttentionNum = Utils.findRequiredViewAsType(source, R.id.live_user_info_attention_num, "field 'liveUserInfoAttentionNum'", TextView.class);
    target.liveUserInfoFanNum = Utils.findRequiredViewAsType(source, R.id.live_user_info_fan_num, "field 'liveUserInfoFanNum'", TextView.class);
    target.liveUserInfoLikeNum = Utils.findRequiredViewAsType(source, R.id.live_user_info_like_num, "field 'liveUserInfoLikeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_user_info_attention_status, "field 'liveUserInfoAttentionStatus' and method 'onClick'");
    target.liveUserInfoAttentionStatus = Utils.castView(view, R.id.live_user_info_attention_status, "field 'liveUserInfoAttentionStatus'", TextView.class);
    attentionStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_user_info_friends_status, "field 'liveUserInfoFriendsStatus' and method 'onClick'");
    target.liveUserInfoFriendsStatus = Utils.castView(view, R.id.live_user_info_friends_status, "field 'liveUserInfoFriendsStatus'", TextView.class);
    friendsStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_user_info_home, "field 'liveUserInfoHome' and method 'onClick'");
    target.liveUserInfoHome = Utils.castView(view, R.id.live_user_info_home, "field 'liveUserInfoHome'", TextView.class);
    homeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveUserInfoPopWinows target = this.target;
    // A second unbind call fails here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the bindings count as released even though the field
    // clearing follows.
    this.target = null;

    // The target's view fields are nulled so it stops holding the inflated views.
    target.lay = null;
    target.liveUserInfoLay = null;
    target.liveUserInfoNum = null;
    target.liveUserInfoLine = null;
    target.liveUserInfoAvatar = null;
    target.liveUserInfoReport = null;
    target.liveUserInfoNickname = null;
    target.liveUserInfoSex = null;
    target.liveUserInfoVip = null;
    target.liveUserInfoAttentionNum = null;
    target.liveUserInfoFanNum = null;
    target.liveUserInfoLikeNum = null;
    target.liveUserInfoAttentionStatus = null;
    target.liveUserInfoFriendsStatus = null;
    target.liveUserInfoHome = null;

    // Removing the listeners releases the anonymous classes that refer to the target; each
    // remembered view is then set to null.
    reportClickView.setOnClickListener(null);
    reportClickView = null;
    attentionStatusClickView.setOnClickListener(null);
    attentionStatusClickView = null;
    friendsStatusClickView.setOnClickListener(null);
    friendsStatusClickView = null;
    homeClickView.setOnClickListener(null);
    homeClickView = null;
  }
}
