/*
 * Connects a ShareBoardImgPopWindows to views in an inflated layout. The constructor fills six of
 * the popup's fields and routes clicks on five share layouts to its onClick. Each clicked view is
 * also kept here, so unbind can remove the listeners after clearing the popup's fields. Call
 * unbind at most once; a second call throws IllegalStateException.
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

public class ShareBoardImgPopWindows_ViewBinding implements Unbinder {
  private ShareBoardImgPopWindows target;

  private View shareWechatLayView;
  private View shareCircleLayView;
  private View shareQqLayView;
  private View shareFriendsLayView;
  /**
   * The popup has no field for the crowd layout, so this is the only reference to it; it is kept
   * solely so unbind can remove its listener.
   */
  private View shareCrowdLayView;

  public ShareBoardImgPopWindows_ViewBinding(final ShareBoardImgPopWindows target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found under source; castView on the next line also checks that the
    // view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.share_wechat_lay, "field 'shareWechatLay' and method 'onClick'");
    target.shareWechatLay = Utils.castView(view, R.id.share_wechat_lay, "field 'shareWechatLay'", LinearLayout.class);
    shareWechatLayView = view;
    // Every listener forwards to the same onClick, where the view id picks the action.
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
    // These two views get no listener from this class.
    target.popShareCancle = Utils.findRequiredViewAsType(source, R.id.pop_share_cancle, "field 'popShareCancle'", TextView.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
    // The view is only looked up, not cast, because nothing on the popup receives it.
    view = Utils.findRequiredView(source, R.id.share_crowd_lay, "method 'onClick'");
    shareCrowdLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareBoardImgPopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Six fields are cleared; the crowd layout has no field, so it is not among them.
    target.shareWechatLay = null;
    target.shareCircleLay = null;
    target.shareQqLay = null;
    target.shareFriendsLay = null;
    target.popShareCancle = null;
    target.lay = null;

    // Listeners are removed through the views held here, including the crowd layout.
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
