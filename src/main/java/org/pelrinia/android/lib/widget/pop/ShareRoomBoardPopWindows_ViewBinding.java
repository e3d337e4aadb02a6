/*
 * Connects a ShareRoomBoardPopWindows to its inflated layout. Five share rows become target
 * fields, and each sends clicks through its own debouncing listener to target.onClick, where the
 * single-click aspect and onClickBody take over. The cancel text and the root layout are only
 * assigned, which is why the popup's constructor attaches its own cancel listener. unbind nulls
 * the fields, detaches the listeners and works only once.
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

public class ShareRoomBoardPopWindows_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so it doubles as the flag that rejects a second call.
   */
  private ShareRoomBoardPopWindows target;

  private View shareWechatLayView;

  private View shareCircleLayView;

  private View shareQqLayView;

  /**
   * Each row view is kept here so unbind can remove its listener even after the target's field has
   * been nulled.
   */
  private View shareFriendsLayView;

  private View shareCrowdLayView;

  public ShareRoomBoardPopWindows_ViewBinding(final ShareRoomBoardPopWindows target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id, or a view that is not a LinearLayout, throws during
    // construction with a message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.share_wechat_lay, "field 'shareWechatLay' and method 'onClick'");
    target.shareWechatLay = Utils.castView(view, R.id.share_wechat_lay, "field 'shareWechatLay'", LinearLayout.class);
    shareWechatLayView = view;
    // The anonymous listener captures target, which is why the constructor parameter is final and
    // why unbind must detach the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_circle_lay, "field 'shareCircleLay' and method 'onClick'");
    target.shareCircleLay = Utils.castView(view, R.id.share_circle_lay, "field 'shareCircleLay'", LinearLayout.class);
    shareCircleLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_lay, "field 'shareQqLay' and method 'onClick'");
    target.shareQqLay = Utils.castView(view, R.id.share_qq_lay, "field 'shareQqLay'", LinearLayout.class);
    shareQqLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_friends_lay, "field 'shareFriendsLay' and method 'onClick'");
    target.shareFriendsLay = Utils.castView(view, R.id.share_friends_lay, "field 'shareFriendsLay'", LinearLayout.class);
    shareFriendsLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_crowd_lay, "field 'shareCrowdLay' and method 'onClick'");
    target.shareCrowdLay = Utils.castView(view, R.id.share_crowd_lay, "field 'shareCrowdLay'", LinearLayout.class);
    shareCrowdLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views get no click listener from this binding.
    target.popShareCancle = Utils.findRequiredViewAsType(source, R.id.pop_share_cancle, "field 'popShareCancle'", TextView.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShareRoomBoardPopWindows target = this.target;
    // Calling unbind a second time throws IllegalStateException, because the first call already
    // set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareWechatLay = null;
    target.shareCircleLay = null;
    target.shareQqLay = null;
    target.shareFriendsLay = null;
    target.shareCrowdLay = null;
    target.popShareCancle = null;
    target.lay = null;

    // Removing each listener breaks the link from that row view back to the popup.
    shareWechatLayView.setOnClickListener(null);
    shareWechatLayView = null;
    shareCircleLayView.setOnClickListener(null);
    shareCircleLayView = null;
    shareQqLayView.setOnClickListener(null);
    shareQqLayView = null;
    shareFriendsLayView.setOnClickListener(null);
    shareFriendsLayView = null;
    shareCrowdLayView.setOnClickListener(null);
    shareCrowdLayView = null;
  }
}
