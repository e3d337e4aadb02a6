/*
 * Connects BuyRoomFragment to its inflated layout. The constructor finds each view in source,
 * stores it in the fragment's fields and routes three clicks to onViewClicked. unbind undoes all
 * of it. The view fields keep the clickable views so their listeners can be removed again.
 */
package org.pelrinia.android.module.Vip.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.library.banner.BannerLayout;

import org.pelrinia.android.R;

public class BuyRoomFragment_ViewBinding implements Unbinder {
  private BuyRoomFragment target;

  private View view2131296880;

  private View view2131296879;

  private View view2131296886;

  /**
   * findRequiredView and findRequiredViewAsType fail with the quoted description when an id is
   * absent from source, so the layout must contain all six ids.
   */
  public BuyRoomFragment_ViewBinding(final BuyRoomFragment target, View source) {
    this.target = target;

    View view;
    target.homeCardBanner = Utils.findRequiredViewAsType(source, R.id.home_card_banner, "field 'homeCardBanner'", BannerLayout.class);
    target.buyVipShopRecycler = Utils.findRequiredViewAsType(source, R.id.buy_vip_shop_recycler, "field 'buyVipShopRecycler'", RecyclerView.class);
    target.buyVipPrivilegeRecyclerview = Utils.findRequiredViewAsType(source, R.id.buy_vip_privilege_recyclerview, "field 'buyVipPrivilegeRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.buy_room_pay_rule, "field 'buyRoomPayRule' and method 'onViewClicked'");
    target.buyRoomPayRule = Utils.castView(view, R.id.buy_room_pay_rule, "field 'buyRoomPayRule'", TextView.class);
    view2131296880 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after one it has just
    // delivered, so a quick double tap opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_create_room_rule, "field 'buyCreateRoomRule' and method 'onViewClicked'");
    target.buyCreateRoomRule = Utils.castView(view, R.id.buy_create_room_rule, "field 'buyCreateRoomRule'", TextView.class);
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // buy_submit has no field in the fragment; its view is kept only so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.buy_submit, "method 'onViewClicked'");
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyRoomFragment target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeCardBanner = null;
    target.buyVipShopRecycler = null;
    target.buyVipPrivilegeRecyclerview = null;
    target.buyRoomPayRule = null;
    target.buyCreateRoomRule = null;

    // Removing the listeners drops the references the views hold back to the fragment.
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
  }
}
