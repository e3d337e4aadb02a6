/*
 * Fills BuyVipFragment's view fields from the given root and wires three clickable views to its
 * handlers; unbind undoes both. Every lookup is required, so the constructor throws if an id is
 * absent from the inflated layout or the view has another type, and the layout must be in place
 * before it runs. unbind may run once, after which the fragment's view fields are null.
 */
package org.pelrinia.android.module.Vip.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.library.banner.BannerLayout;

import org.pelrinia.android.R;

/** The view binding of BuyVipFragment, after its @BindView and @OnClick members (the one it lacked). */
public class BuyVipFragment_ViewBinding implements Unbinder {
  private BuyVipFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners without looking them up
   * again.
   */
  private View viewRule;

  private View viewSubmit;

  private View viewPayRule;

  public BuyVipFragment_ViewBinding(final BuyVipFragment target, View source) {
    this.target = target;

    View view;
    target.homeCardBanner = Utils.findRequiredViewAsType(source, R.id.home_card_banner, "field 'homeCardBanner'", BannerLayout.class);
    target.buyVipPrivilegeTitle = Utils.findRequiredViewAsType(source, R.id.buy_vip_privilege_title, "field 'buyVipPrivilegeTitle'", TextView.class);
    target.buyVipPrivilegeRecyclerview = Utils.findRequiredViewAsType(source, R.id.buy_vip_privilege_recyclerview, "field 'buyVipPrivilegeRecyclerview'", RecyclerView.class);
    target.buyVipShopRecycler = Utils.findRequiredViewAsType(source, R.id.buy_vip_shop_recycler, "field 'buyVipShopRecycler'", RecyclerView.class);
    target.buyVipFuliContent = Utils.findRequiredViewAsType(source, R.id.buy_vip_fuli_content, "field 'buyVipFuliContent'", TextView.class);
    target.buyVipFuliLay = Utils.findRequiredViewAsType(source, R.id.buy_vip_fuli_lay, "field 'buyVipFuliLay'", LinearLayout.class);
    // Each clickable view is found once as a plain View, then cast for the field, so the field and
    // the listener share one instance.
    view = Utils.findRequiredView(source, R.id.buy_vip_rule, "field 'buyVipRule' and method 'onViewClicked'");
    target.buyVipRule = Utils.castView(view, R.id.buy_vip_rule, "field 'buyVipRule'", TextView.class);
    viewRule = view;
    // The debouncing listener drops further taps until the current one has been handled, so rapid
    // repeat taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_submit, "field 'buySubmit' and methods 'onViewClicked' and 'onViewClicked'");
    target.buySubmit = Utils.castView(view, R.id.buy_submit, "field 'buySubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Submit runs both fragment handlers, the View one first and the no-argument one second;
        // reordering these lines reorders their effects.
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_room_pay_rule, "field 'buyRoomPayRule' and method 'onViewClicked'");
    target.buyRoomPayRule = Utils.castView(view, R.id.buy_room_pay_rule, "field 'buyRoomPayRule'", TextView.class);
    viewPayRule = view;
    // The pay-rule view uses the same View-taking handler as the rule and submit views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyVipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.homeCardBanner = null;
    target.buyVipPrivilegeTitle = null;
    target.buyVipPrivilegeRecyclerview = null;
    target.buyVipShopRecycler = null;
    target.buyVipFuliContent = null;
    target.buyVipFuliLay = null;
    target.buyVipRule = null;
    target.buySubmit = null;
    target.buyRoomPayRule = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the fragment.
    viewRule.setOnClickListener(null);
    viewRule = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewPayRule.setOnClickListener(null);
    viewPayRule = null;
  }
}
