/*
 * Looks up MyWalletDetalsActivity's twelve views under a root view and stores them in the
 * activity's fields. Only the doubt row gets a debounced click listener, which calls the
 * activity's no-argument onClick. unbind may be called once; it nulls those fields and detaches
 * that listener.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class MyWalletDetalsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  private MyWalletDetalsActivity target;

  /**
   * Keeps the doubt row so its listener can still be removed after the activity field is cleared.
   */
  private View view7f0904a6;

  public MyWalletDetalsActivity_ViewBinding(MyWalletDetalsActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletDetalsActivity_ViewBinding(final MyWalletDetalsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when its id is absent, so
    // a layout change that drops a view fails here, not later with a null field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.detalsImage = Utils.findRequiredViewAsType(source, R.id.detals_image, "field 'detalsImage'", ImageView.class);
    target.detalsProductName = Utils.findRequiredViewAsType(source, R.id.detals_product_name, "field 'detalsProductName'", TextView.class);
    target.detalsNumber = Utils.findRequiredViewAsType(source, R.id.detals_number, "field 'detalsNumber'", TextView.class);
    target.detalsStateTv = Utils.findRequiredViewAsType(source, R.id.detals_state_tv, "field 'detalsStateTv'", TextView.class);
    target.datalsExplainTv = Utils.findRequiredViewAsType(source, R.id.datals_explain_tv, "field 'datalsExplainTv'", TextView.class);
    target.detalsTimeTv = Utils.findRequiredViewAsType(source, R.id.detals_time_tv, "field 'detalsTimeTv'", TextView.class);
    target.detalsWayTv = Utils.findRequiredViewAsType(source, R.id.detals_way_tv, "field 'detalsWayTv'", TextView.class);
    target.detalsOddTv = Utils.findRequiredViewAsType(source, R.id.detals_odd_tv, "field 'detalsOddTv'", TextView.class);
    target.detalsLl = Utils.findRequiredViewAsType(source, R.id.detals_ll, "field 'detalsLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.detals_doubt_rl, "field 'detalsDoubtRl' and method 'onClick'");
    // castView also throws if the doubt row is not a RelativeLayout.
    target.detalsDoubtRl = Utils.castView(view, R.id.detals_doubt_rl, "field 'detalsDoubtRl'", RelativeLayout.class);
    view7f0904a6 = view;
    // The debouncing listener ignores further clicks until the main thread runs its re-enable
    // step, so a quick double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because the activity's onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletDetalsActivity target = this.target;
    // Nulling target before clearing anything makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.detalsImage = null;
    target.detalsProductName = null;
    target.detalsNumber = null;
    target.detalsStateTv = null;
    target.datalsExplainTv = null;
    target.detalsTimeTv = null;
    target.detalsWayTv = null;
    target.detalsOddTv = null;
    target.detalsLl = null;
    target.detalsDoubtRl = null;

    // The listener is removed through the held reference, since detalsDoubtRl on the activity was
    // just set to null.
    view7f0904a6.setOnClickListener(null);
    view7f0904a6 = null;
  }
}
