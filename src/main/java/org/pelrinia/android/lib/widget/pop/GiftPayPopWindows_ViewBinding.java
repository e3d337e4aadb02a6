/*
 * Looks up the popup's three rows in source, stores each in its field, and sends every row's taps
 * to onViewClicked. Each view is also kept here so unbind can clear the fields and detach the
 * listeners; unbind works only once.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class GiftPayPopWindows_ViewBinding implements Unbinder {
  private GiftPayPopWindows target;

  private View giftAliPayView;
  private View giftWxPayView;
  private View giftCancleView;

  @UiThread
  public GiftPayPopWindows_ViewBinding(final GiftPayPopWindows target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // LinearLayout. The quoted text names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.gift_ali_pay, "field 'giftAliPay' and method 'onViewClicked'");
    target.giftAliPay = Utils.castView(view, R.id.gift_ali_pay, "field 'giftAliPay'", LinearLayout.class);
    // The reference is needed so unbind can remove this row's listener later.
    giftAliPayView = view;
    // The debouncing listener drops a rapid repeat tap, so one press reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_wx_pay, "field 'giftWxPay' and method 'onViewClicked'");
    target.giftWxPay = Utils.castView(view, R.id.gift_wx_pay, "field 'giftWxPay'", LinearLayout.class);
    giftWxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_cancle, "field 'giftCancle' and method 'onViewClicked'");
    target.giftCancle = Utils.castView(view, R.id.gift_cancle, "field 'giftCancle'", LinearLayout.class);
    giftCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftPayPopWindows target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftAliPay = null;
    target.giftWxPay = null;
    target.giftCancle = null;

    // Detaches the listeners so the rows no longer call into the released popup.
    giftAliPayView.setOnClickListener(null);
    giftAliPayView = null;
    giftWxPayView.setOnClickListener(null);
    giftWxPayView = null;
    giftCancleView.setOnClickListener(null);
    giftCancleView = null;
  }
}
