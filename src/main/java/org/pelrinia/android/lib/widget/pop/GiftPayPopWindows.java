/*
 * Offers a full-width payment choice popup with two pay rows and a cancel row. A pay-row tap
 * reports a type to the listener: 0 for gift_ali_pay, 1 for gift_wx_pay. It leaves the popup open,
 * while cancel dismisses it. Showing dims the host window to 30% alpha, and dismiss restores it.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelrinia.android.R;

public class GiftPayPopWindows extends PopupWindow {

  @BindView(R.id.gift_ali_pay)
  LinearLayout giftAliPay;
  @BindView(R.id.gift_wx_pay)
  LinearLayout giftWxPay;
  @BindView(R.id.gift_cancle)
  LinearLayout giftCancle;

  private View mMenuView;
  private Activity context;
  /**
   * Stays null until setSendGiftListener is called, so a pay tap before that throws
   * NullPointerException.
   */
  private payGiftListener payGiftListener;


  public GiftPayPopWindows(final Activity context) {
    super(context);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mMenuView = inflater.inflate(R.layout.pop_pay_gif, null);
    ButterKnife.bind(this, mMenuView);
    setContentView(mMenuView);
    this.context = context;
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
    this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // Focusable so the popup takes input; with the background set, back presses and outside
    // touches close it through dismiss.
    this.setFocusable(true);
    this.setAnimationStyle(R.style.pop_Animation);

  }

  /**
   * Dims the host activity's window to 30% alpha before showing; dismiss puts it back.
   */
  @Override
  public void showAtLocation(View parent, int gravity, int x, int y) {
    WindowManager.LayoutParams params = context.getWindow().getAttributes();
    params.alpha = 0.3f;
    params.height = WindowManager.LayoutParams.MATCH_PARENT;
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    context.getWindow().setAttributes(params);
    super.showAtLocation(parent, gravity, x, y);
  }


  /**
   * Resets the host window alpha to 1 on every close path.
   */
  @Override
  public void dismiss() {
    WindowManager.LayoutParams params = context.getWindow().getAttributes();
    params.alpha = 1f;
    params.height = WindowManager.LayoutParams.MATCH_PARENT;
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    context.getWindow().setAttributes(params);
    super.dismiss();
  }

  @OnClick({R.id.gift_ali_pay, R.id.gift_wx_pay, R.id.gift_cancle})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.gift_ali_pay:
        // Pay rows only report the choice; closing after payment is left to the listener.
        payGiftListener.sendGift(0);
        break;
      case R.id.gift_wx_pay:
        payGiftListener.sendGift(1);
        break;
      case R.id.gift_cancle:
        GiftPayPopWindows.this.dismiss();
        break;
      default:
        break;
    }
  }

  /**
   * Must be called before any pay row is tapped; a later call replaces the previous listener.
   */
  public void setSendGiftListener(payGiftListener payGiftListener) {
    this.payGiftListener = payGiftListener;
  }

  public interface payGiftListener {
    void sendGift(int payType);
  }
}
