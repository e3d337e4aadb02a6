/*
 * Connects BuyTimeFragment to its layout. The constructor finds four views in the source view,
 * stores them in the fragment's fields, and sends clicks on the pay-rule and submit views to
 * onViewClicked. unbind reverses all of this and can run only once.
 */
package org.pelrinia.android.module.Vip.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.library.banner.BannerLayout;

import org.pelrinia.android.R;

public class BuyTimeFragment_ViewBinding implements Unbinder {
  private BuyTimeFragment target;

  /**
   * Kept so unbind can remove the pay-rule click listener.
   */
  private View view7f090270;

  /**
   * Kept so unbind can remove the submit click listener.
   */
  private View view7f090276;

  @UiThread
  public BuyTimeFragment_ViewBinding(final BuyTimeFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing or the view has another type. The
    // description string names the field in that error.
    target.homeCardBanner = Utils.findRequiredViewAsType(source, R.id.home_card_banner, "field 'homeCardBanner'", BannerLayout.class);
    target.buyVipShopRecycler = Utils.findRequiredViewAsType(source, R.id.buy_vip_shop_recycler, "field 'buyVipShopRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.buy_room_pay_rule, "field 'buyRoomPayRule' and method 'onViewClicked'");
    target.buyRoomPayRule = Utils.castView(view, R.id.buy_room_pay_rule, "field 'buyRoomPayRule'", TextView.class);
    view7f090270 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not open two
    // popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_submit, "field 'buySubmit' and method 'onViewClicked'");
    target.buySubmit = Utils.castView(view, R.id.buy_submit, "field 'buySubmit'", TextView.class);
    view7f090276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyTimeFragment target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeCardBanner = null;
    target.buyVipShopRecycler = null;
    target.buyRoomPayRule = null;
    target.buySubmit = null;

    // Removing the listeners means the views no longer keep the fragment reachable through the
    // click callbacks.
    view7f090270.setOnClickListener(null);
    view7f090270 = null;
    view7f090276.setOnClickListener(null);
    view7f090276 = null;
  }
}
