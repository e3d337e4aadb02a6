/*
 * Connects TimeUserInfoPopWinows' fifteen view fields to the views with matching ids in the popup
 * layout. On the four clickable views (report, attention status, friends status, home) it installs
 * a DebouncingOnClickListener that forwards the tapped view to target.onClick, which tells the
 * four apart by id. Each of those four views is also kept in a field of its own, so unbind can
 * detach its listener. A missing id or a wrong view type fails while binding, with a message that
 * names the field.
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

public class TimeUserInfoPopWinows_ViewBinding implements Unbinder {
  private TimeUserInfoPopWinows target;

  private View reportView;

  private View attentionStatusView;

  private View friendsStatusView;

  private View homeView;

  @UiThread
  public TimeUserInfoPopWinows_ViewBinding(final TimeUserInfoPopWinows target, View source) {
    this.target = target;

    // A scratch reference reused for each clickable lookup, so the same view can be cast into the
    // field and also stored for unbind.
    View view;
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
    target.liveUserInfoLay = Utils.findRequiredViewAsType(source, R.id.live_user_info_lay, "field 'liveUserInfoLay'", LinearLayout.class);
    target.liveUserInfoNum = Utils.findRequiredViewAsType(source, R.id.live_user_info_num, "field 'liveUserInfoNum'", LinearLayout.class);
    // Bound without a cast, since the field is declared as a plain View.
    target.liveUserInfoLine = Utils.findRequiredView(source, R.id.live_user_info_line, "field 'liveUserInfoLine'");
    target.liveUserInfoAvatar = Utils.findRequiredViewAsType(source, R.id.live_user_info_avatar, "field 'liveUserInfoAvatar'", CircleImageView.class);
    // The description string names both the field and the handler method, so a missing id reports
    // both.
    view = Utils.findRequiredView(source, R.id.live_user_info_report, "field 'liveUserInfoReport' and method 'onClick'");
    target.liveUserInfoReport = Utils.castView(view, R.id.live_user_info_report, "field 'liveUserInfoReport'", LinearLayout.class);
    // Kept only so unbind can remove this listener later.
    reportView = view;
    // The debouncing listener drops rapid repeat taps before forwarding one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    attentionStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_user_info_friends_status, "field 'liveUserInfoFriendsStatus' and method 'onClick'");
    target.liveUserInfoFriendsStatus = Utils.castView(view, R.id.live_user_info_friends_status, "field 'liveUserInfoFriendsStatus'", TextView.class);
    friendsStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_user_info_home, "field 'liveUserInfoHome' and method 'onClick'");
    target.liveUserInfoHome = Utils.castView(view, R.id.live_user_info_home, "field 'liveUserInfoHome'", TextView.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Works only once: target is nulled first, so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    TimeUserInfoPopWinows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen fields are cleared, so the popup holds no views after unbinding.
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

    // Detaching each listener breaks the link from the views back to the popup, since every
    // listener captures target.
    reportView.setOnClickListener(null);
    reportView = null;
    attentionStatusView.setOnClickListener(null);
    attentionStatusView = null;
    friendsStatusView.setOnClickListener(null);
    friendsStatusView = null;
    homeView.setOnClickListener(null);
    homeView = null;
  }
}
