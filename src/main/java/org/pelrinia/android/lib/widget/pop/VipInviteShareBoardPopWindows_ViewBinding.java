/*
 * Connects a VipInviteShareBoardPopWindows instance to its inflated layout. The constructor looks
 * up seven views by id and stores them in the target's fields. It sends clicks on the five share
 * rows to the target's single onClick method. unbind reverses this by nulling the target's fields
 * and removing those click listeners, and it may run only once per binding.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class VipInviteShareBoardPopWindows_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call detects that the binding is already
   * released.
   */
  private VipInviteShareBoardPopWindows target;

  /**
   * Each share row is kept here as well as on the target, so unbind can still remove its listener
   * after the target's fields are nulled.
   */
  private View shareWechatLayView;
  private View shareCircleLayView;
  private View shareQqLayView;
  private View shareUrlLayView;
  private View shareFriendsLayView;

  public VipInviteShareBoardPopWindows_ViewBinding(VipInviteShareBoardPopWindows target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception whose message names the field and method if the layout has no view
    // with this id, so a layout that drops a row breaks construction instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.share_wechat_lay, "field 'shareWechatLay' and method 'onClick'");
    target.shareWechatLay = Utils.castView(view, R.id.share_wechat_lay, "field 'shareWechatLay'", LinearLayout.class);
    shareWechatLayView = view;
    // All five share rows call the same target.onClick, so the target must tell them apart by the
    // clicked view. The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_circle_lay, "field 'shareCircleLay' and method 'onClick'");
    target.shareCircleLay = Utils.castView(view, R.id.share_circle_lay, "field 'shareCircleLay'", LinearLayout.class);
    shareCircleLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_lay, "field 'shareQqLay' and method 'onClick'");
    target.shareQqLay = Utils.castView(view, R.id.share_qq_lay, "field 'shareQqLay'", LinearLayout.class);
    shareQqLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_url_lay, "field 'shareUrlLay' and method 'onClick'");
    target.shareUrlLay = Utils.castView(view, R.id.share_url_lay, "field 'shareUrlLay'", LinearLayout.class);
    shareUrlLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_friends_lay, "field 'shareFriendsLay' and method 'onClick'");
    target.shareFriendsLay = Utils.castView(view, R.id.share_friends_lay, "field 'shareFriendsLay'", LinearLayout.class);
    shareFriendsLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The cancel text and the root layout are only looked up and typed. This binding attaches no
    // click listener to them, so they need no cleanup beyond nulling.
    target.popShareCancle = Utils.findRequiredViewAsType(source, R.id.pop_share_cancle, "field 'popShareCancle'", TextView.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VipInviteShareBoardPopWindows target = this.target;
    // A second unbind throws here instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareWechatLay = null;
    target.shareCircleLay = null;
    target.shareQqLay = null;
    target.shareUrlLay = null;
    target.shareFriendsLay = null;
    target.popShareCancle = null;
    target.lay = null;

    // Each listener captures the target, so it is removed before the view reference is dropped,
    // and the views no longer point back to the popup.
    shareWechatLayView.setOnClickListener(null);
    shareWechatLayView = null;
    shareCircleLayView.setOnClickListener(null);
    shareCircleLayView = null;
    shareQqLayView.setOnClickListener(null);
    shareQqLayView = null;
    shareUrlLayView.setOnClickListener(null);
    shareUrlLayView = null;
    shareFriendsLayView.setOnClickListener(null);
    shareFriendsLayView = null;
  }
}
