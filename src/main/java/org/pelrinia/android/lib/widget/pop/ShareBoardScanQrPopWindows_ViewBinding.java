/*
 * Connects ShareBoardScanQrPopWindows to its layout. The constructor finds each required view by
 * id, casts it into the target's field, and gives each of the four share rows a debouncing
 * listener that calls target.onClick. Row references are kept so unbind can detach those listeners
 * after nulling the target's fields. It is constructed by ButterKnife.bind in the popup's
 * constructor; a second unbind throws IllegalStateException.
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

public class ShareBoardScanQrPopWindows_ViewBinding implements Unbinder {
  private ShareBoardScanQrPopWindows target;

  /**
   * There is no URL row here; these four references exist only for unbind.
   */
  private View shareWechatLayView;
  private View shareCircleLayView;
  private View shareQqLayView;
  private View shareFriendsLayView;

  public ShareBoardScanQrPopWindows_ViewBinding(final ShareBoardScanQrPopWindows target, View source) {
    this.target = target;

    View view;
    // A missing id throws with this description, which names the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.share_wechat_lay, "field 'shareWechatLay' and method 'onClick'");
    target.shareWechatLay = Utils.castView(view, R.id.share_wechat_lay, "field 'shareWechatLay'", LinearLayout.class);
    shareWechatLayView = view;
    // Debouncing drops a second tap that arrives before the first is handled, so a double tap
    // starts one share.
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
    // Bound as plain fields with no listener; cancel is handled in the popup's constructor.
    target.popShareCancle = Utils.findRequiredViewAsType(source, R.id.pop_share_cancle, "field 'popShareCancle'", TextView.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes a repeated unbind fail the null check.
    ShareBoardScanQrPopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareWechatLay = null;
    target.shareCircleLay = null;
    target.shareQqLay = null;
    target.shareFriendsLay = null;
    target.popShareCancle = null;
    target.lay = null;

    // Removing the listeners releases the popup from the row views.
    shareWechatLayView.setOnClickListener(null);
    shareWechatLayView = null;
    shareCircleLayView.setOnClickListener(null);
    shareCircleLayView = null;
    shareQqLayView.setOnClickListener(null);
    shareQqLayView = null;
    shareFriendsLayView.setOnClickListener(null);
    shareFriendsLayView = null;
  }
}
