/*
 * Connects GiftCateActivity's nine @BindView fields to the views with matching ids and clears them
 * again, in the form ButterKnife generates. The one-argument constructor searches the activity
 * window's decor view, and the two-argument one searches any root the caller gives.
 * findRequiredViewAsType stops with an error naming the field when an id is missing or the view
 * has another type, so the layout must hold all nine ids with these types.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class GiftCateActivity_ViewBinding implements Unbinder {
  private GiftCateActivity target;

  public GiftCateActivity_ViewBinding(GiftCateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiftCateActivity_ViewBinding(GiftCateActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.giftCateImage = Utils.findRequiredViewAsType(source, R.id.gift_cate_image, "field 'giftCateImage'", ImageView.class);
    target.giftCateTv = Utils.findRequiredViewAsType(source, R.id.gift_cate_tv, "field 'giftCateTv'", TextView.class);
    target.giftCateWebview = Utils.findRequiredViewAsType(source, R.id.gift_cate_webview, "field 'giftCateWebview'", WebView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.giftCateTime = Utils.findRequiredViewAsType(source, R.id.gift_cate_time, "field 'giftCateTime'", TextView.class);
    target.integralLay = Utils.findRequiredViewAsType(source, R.id.integral_lay, "field 'integralLay'", NestedScrollView.class);
    target.giftCateBt = Utils.findRequiredViewAsType(source, R.id.gift_cate_bt, "field 'giftCateBt'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftCateActivity target = this.target;
    // unbind may run once; a second call finds target already cleared and throws, and after the
    // first call all nine fields are null, so the activity must not touch them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.giftCateImage = null;
    target.giftCateTv = null;
    target.giftCateWebview = null;
    target.loadinglayout = null;
    target.giftCateTime = null;
    target.integralLay = null;
    target.giftCateBt = null;
  }
}
