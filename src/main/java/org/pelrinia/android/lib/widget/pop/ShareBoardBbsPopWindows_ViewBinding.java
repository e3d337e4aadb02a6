/*
 * Connects a ShareBoardBbsPopWindows to views in an inflated layout. The constructor finds each
 * required view, stores it in the matching field on the target, and routes clicks on seven share
 * layouts to the target's onClick. Each of those seven views is also kept in a private field of
 * this class, so unbind can still detach its listener after the target's fields are nulled. Call
 * unbind at most once, after the constructor has run.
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

public class ShareBoardBbsPopWindows_ViewBinding implements Unbinder {
  /**
   * Popup whose fields this binding fills; it becomes null in unbind, which is how a repeated
   * unbind is detected.
   */
  private ShareBoardBbsPopWindows target;

  /**
   * Kept apart from the target's own fields so unbind does not depend on the target still holding
   * these views.
   */
  private View shareWechatLayView;
  private View shareCircleLayView;
  private View shareQqLayView;
  private View shareUrlLayView;
  private View shareFriendsLayView;
  private View shareAppLayView;
  private View shareCrowdLayView;

  public ShareBoardBbsPopWindows_ViewBinding(final ShareBoardBbsPopWindows target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not present under source, and the description string
    // appears in that error message.
    view = Utils.findRequiredView(source, R.id.share_wechat_lay, "field 'shareWechatLay' and method 'onClick'");
    // castView checks that the view is a LinearLayout; the same object goes into the target field
    // and into shareWechatLayView.
    target.shareWechatLay = Utils.castView(view, R.id.share_wechat_lay, "field 'shareWechatLay'", LinearLayout.class);
    shareWechatLayView = view;
    // All seven listeners call the same target.onClick, so the popup tells the layouts apart by
    // view id.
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
    view = Utils.findRequiredView(source, R.id.share_url_lay, "field 'shareUrlLay' and method 'onClick'");
    target.shareUrlLay = Utils.castView(view, R.id.share_url_lay, "field 'shareUrlLay'", LinearLayout.class);
    shareUrlLayView = view;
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
    view = Utils.findRequiredView(source, R.id.share_app_lay, "field 'shareAppLay' and method 'onClick'");
    target.shareAppLay = Utils.castView(view, R.id.share_app_lay, "field 'shareAppLay'", LinearLayout.class);
    shareAppLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel text and lay get no listener here; findRequiredViewAsType does the lookup and the
    // type check in one call.
    target.popShareCancle = Utils.findRequiredViewAsType(source, R.id.pop_share_cancle, "field 'popShareCancle'", TextView.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
    // Each lookup is independent, so binding the crowd layout after the cancel text and lay
    // changes nothing.
    view = Utils.findRequiredView(source, R.id.share_crowd_lay, "field 'shareCrowdLay' and method 'onClick'");
    target.shareCrowdLay = Utils.castView(view, R.id.share_crowd_lay, "field 'shareCrowdLay'", LinearLayout.class);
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
    ShareBoardBbsPopWindows target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareWechatLay = null;
    target.shareCircleLay = null;
    target.shareQqLay = null;
    target.shareUrlLay = null;
    target.shareFriendsLay = null;
    target.shareAppLay = null;
    target.popShareCancle = null;
    target.lay = null;
    target.shareCrowdLay = null;

    // The listeners are removed through the views held here, because the target's fields were
    // nulled just above.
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
    shareAppLayView.setOnClickListener(null);
    shareAppLayView = null;
    shareCrowdLayView.setOnClickListener(null);
    shareCrowdLayView = null;
  }
}
