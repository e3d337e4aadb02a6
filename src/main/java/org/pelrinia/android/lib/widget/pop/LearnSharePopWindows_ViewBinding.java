/*
 * Copies the views of the inflated share layout into a LearnSharePopWindows and sends their clicks
 * to its onClick; unbind undoes all of it. ButterKnife.bind in the popup's constructor creates
 * this object, so every bound field is filled before that constructor touches lay or a setter
 * touches shareCrowdLay. Seven rows get listeners and are also kept in private fields, because
 * unbind must detach exactly those listeners. The cancel text and lay are bound as fields only.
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

public class LearnSharePopWindows_ViewBinding implements Unbinder {
  private LearnSharePopWindows target;

  private View wechatLayView;
  private View circleLayView;
  private View qqLayView;
  private View urlLayView;
  private View friendsLayView;
  private View appLayView;
  private View crowdLayView;

  /**
   * Each lookup is required. If the layout lacks one of these ids, binding fails with the quoted
   * field description rather than leaving the field null.
   */
  public LearnSharePopWindows_ViewBinding(LearnSharePopWindows target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share_wechat_lay, "field 'shareWechatLay' and method 'onClick'");
    target.shareWechatLay = Utils.castView(view, R.id.share_wechat_lay, "field 'shareWechatLay'", LinearLayout.class);
    wechatLayView = view;
    // A debounced listener that forwards to target.onClick. All seven rows share that one onClick,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_circle_lay, "field 'shareCircleLay' and method 'onClick'");
    target.shareCircleLay = Utils.castView(view, R.id.share_circle_lay, "field 'shareCircleLay'", LinearLayout.class);
    circleLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_lay, "field 'shareQqLay' and method 'onClick'");
    target.shareQqLay = Utils.castView(view, R.id.share_qq_lay, "field 'shareQqLay'", LinearLayout.class);
    qqLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_url_lay, "field 'shareUrlLay' and method 'onClick'");
    target.shareUrlLay = Utils.castView(view, R.id.share_url_lay, "field 'shareUrlLay'", LinearLayout.class);
    urlLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_friends_lay, "field 'shareFriendsLay' and method 'onClick'");
    target.shareFriendsLay = Utils.castView(view, R.id.share_friends_lay, "field 'shareFriendsLay'", LinearLayout.class);
    friendsLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_app_lay, "field 'shareAppLay' and method 'onClick'");
    target.shareAppLay = Utils.castView(view, R.id.share_app_lay, "field 'shareAppLay'", LinearLayout.class);
    appLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is set here; the popup's constructor attaches dismiss listeners to these two
    // views.
    target.popShareCancle = Utils.findRequiredViewAsType(source, R.id.pop_share_cancle, "field 'popShareCancle'", TextView.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.share_crowd_lay, "field 'shareCrowdLay' and method 'onClick'");
    target.shareCrowdLay = Utils.castView(view, R.id.share_crowd_lay, "field 'shareCrowdLay'", LinearLayout.class);
    crowdLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LearnSharePopWindows target = this.target;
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

    // Removing the listeners drops the views' references back to target through the anonymous
    // listener classes.
    wechatLayView.setOnClickListener(null);
    wechatLayView = null;
    circleLayView.setOnClickListener(null);
    circleLayView = null;
    qqLayView.setOnClickListener(null);
    qqLayView = null;
    urlLayView.setOnClickListener(null);
    urlLayView = null;
    friendsLayView.setOnClickListener(null);
    friendsLayView = null;
    appLayView.setOnClickListener(null);
    appLayView = null;
    crowdLayView.setOnClickListener(null);
    crowdLayView = null;
  }
}
