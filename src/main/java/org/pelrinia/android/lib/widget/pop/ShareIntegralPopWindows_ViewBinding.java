/*
 * Connects a ShareIntegralPopWindows to views found under a source view. Four layouts become
 * target fields, and each routes its clicks through its own debouncing listener to target.onClick.
 * The cancel text and the root layout are only assigned to fields. The constructor does every
 * lookup at once, so the source view must already contain every id, and unbind undoes the work
 * exactly once.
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

public class ShareIntegralPopWindows_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it as its already-cleared flag.
   */
  private ShareIntegralPopWindows target;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after that field
   * has been nulled.
   */
  private View shareWechatLayView;

  private View shareCircleLayView;

  private View shareQqLayView;

  private View shareUrlLayView;

  public ShareIntegralPopWindows_ViewBinding(final ShareIntegralPopWindows target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception Utils throws when the id is missing;
    // castView likewise fails if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.share_wechat_lay, "field 'shareWechatLay' and method 'onClick'");
    target.shareWechatLay = Utils.castView(view, R.id.share_wechat_lay, "field 'shareWechatLay'", LinearLayout.class);
    shareWechatLayView = view;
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
    // Only assigned; this binding attaches no click listener to the cancel view or the root
    // layout.
    target.popShareCancle = Utils.findRequiredViewAsType(source, R.id.pop_share_cancle, "field 'popShareCancle'", TextView.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShareIntegralPopWindows target = this.target;
    // A second unbind finds target already null and throws, because the reference is cleared
    // before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareWechatLay = null;
    target.shareCircleLay = null;
    target.shareQqLay = null;
    target.shareUrlLay = null;
    target.popShareCancle = null;
    target.lay = null;

    // Detaching each listener drops the anonymous class's hold on the target, so the views no
    // longer keep it reachable.
    shareWechatLayView.setOnClickListener(null);
    shareWechatLayView = null;
    shareCircleLayView.setOnClickListener(null);
    shareCircleLayView = null;
    shareQqLayView.setOnClickListener(null);
    shareQqLayView = null;
    shareUrlLayView.setOnClickListener(null);
    shareUrlLayView = null;
  }
}
