/*
 * Connects ShareBoardPopWindows to the views of its inflated layout. The constructor looks up each
 * required view by id, casts it into the matching target field, and gives each of the five share
 * rows a debouncing listener that forwards to target.onClick. It keeps its own references to those
 * rows so unbind can detach the listeners after clearing the target's fields. It is constructed
 * when ButterKnife.bind(this, view) runs; unbind may succeed only once, because a second call
 * throws IllegalStateException.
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

public class ShareBoardPopWindows_ViewBinding implements Unbinder {
  private ShareBoardPopWindows target;

  /**
   * Kept only so unbind can remove the click listeners after the target's fields are already null.
   */
  private View shareWechatLayView;
  private View shareCircleLayView;
  private View shareQqLayView;
  private View shareUrlLayView;
  private View shareFriendsLayView;

  public ShareBoardPopWindows_ViewBinding(final ShareBoardPopWindows target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.share_wechat_lay, "field 'shareWechatLay' and method 'onClick'");
    target.shareWechatLay = Utils.castView(view, R.id.share_wechat_lay, "field 'shareWechatLay'", LinearLayout.class);
    shareWechatLayView = view;
    // The debouncing listener ignores a repeated tap that arrives before the first one has been
    // handled, so a fast double tap triggers one share, not two.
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
    // These two views are bound as fields only, with no listener; the cancel click is handled by
    // the listener set in the popup's constructor.
    target.popShareCancle = Utils.findRequiredViewAsType(source, R.id.pop_share_cancle, "field 'popShareCancle'", TextView.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and then the field is cleared, so a repeated call fails the
    // null check instead of nulling the fields twice.
    ShareBoardPopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareWechatLay = null;
    target.shareCircleLay = null;
    target.shareQqLay = null;
    target.shareUrlLay = null;
    target.shareFriendsLay = null;
    target.popShareCancle = null;
    target.lay = null;

    // Detaching the listeners stops the row views from holding the popup after unbind.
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
