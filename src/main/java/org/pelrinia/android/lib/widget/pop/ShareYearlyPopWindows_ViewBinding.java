/*
 * Connects the share popup's layout to its ShareYearlyPopWindows target. The constructor finds
 * each required view in the source tree, stores three of them in the target's fields, and wires
 * four of them to the target's single onClick method through debouncing listeners. The view
 * references kept here let unbind detach those listeners later. unbind must run at most once;
 * afterwards the target holds no views.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class ShareYearlyPopWindows_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ShareYearlyPopWindows target;

  /**
   * Kept only so unbind can remove this view's click listener; the other three view fields serve
   * the same purpose.
   */
  private View view7f090dd3;

  private View view7f090db3;

  private View view7f090dbd;

  private View view7f090dc9;

  public ShareYearlyPopWindows_ViewBinding(ShareYearlyPopWindows target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent, so a layout lacking
    // any of these ids fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.share_wechat_lay, "field 'shareWechatLay' and method 'onClick'");
    target.shareWechatLay = Utils.castView(view, R.id.share_wechat_lay, "field 'shareWechatLay'", LinearLayout.class);
    view7f090dd3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_circle_lay, "field 'shareCircleLay' and method 'onClick'");
    target.shareCircleLay = Utils.castView(view, R.id.share_circle_lay, "field 'shareCircleLay'", LinearLayout.class);
    view7f090db3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The cancel text is bound as a field only and gets no listener here, so any click handling
    // for it is up to the target.
    target.popShareCancle = Utils.findRequiredViewAsType(source, R.id.pop_share_cancle, "field 'popShareCancle'", TextView.class);
    // The push and save rows get a listener but no field, so the target can tell them apart only
    // by the clicked view passed to onClick.
    view = Utils.findRequiredView(source, R.id.share_push_lay, "method 'onClick'");
    view7f090dbd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_save_lay, "method 'onClick'");
    view7f090dc9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShareYearlyPopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so a repeat call throws even if a later step fails.
    this.target = null;

    target.shareWechatLay = null;
    target.shareCircleLay = null;
    target.popShareCancle = null;

    // Removing each listener also drops the anonymous listener's reference to the target.
    view7f090dd3.setOnClickListener(null);
    view7f090dd3 = null;
    view7f090db3.setOnClickListener(null);
    view7f090db3 = null;
    view7f090dbd.setOnClickListener(null);
    view7f090dbd = null;
    view7f090dc9.setOnClickListener(null);
    view7f090dc9 = null;
  }
}
