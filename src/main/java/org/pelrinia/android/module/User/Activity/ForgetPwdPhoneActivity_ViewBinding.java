/*
 * ButterKnife binding for ForgetPwdPhoneActivity. It finds four views by id, assigns them to the
 * activity fields, and gives the phone field and the submit view listeners that forward to
 * target.onClick. unbind clears those fields and listeners, and it may run only once.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class ForgetPwdPhoneActivity_ViewBinding implements Unbinder {
  private ForgetPwdPhoneActivity target;

  /**
   * Kept so unbind can detach the listeners it added.
   */
  private View view7f0905aa;

  private View view7f0905b0;

  public ForgetPwdPhoneActivity_ViewBinding(ForgetPwdPhoneActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdPhoneActivity_ViewBinding(final ForgetPwdPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A missing id or wrong view type throws here, so the layout must contain every bound view.
    view = Utils.findRequiredView(source, R.id.forget_phone, "field 'forgetPhone' and method 'onClick'");
    target.forgetPhone = Utils.castView(view, R.id.forget_phone, "field 'forgetPhone'", EditText.class);
    view7f0905aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_sign, "field 'forgetSign' and method 'onClick'");
    target.forgetSign = Utils.castView(view, R.id.forget_sign, "field 'forgetSign'", TextView.class);
    view7f0905b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdPhoneActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.forgetPhone = null;
    target.forgetSign = null;

    view7f0905aa.setOnClickListener(null);
    view7f0905aa = null;
    view7f0905b0.setOnClickListener(null);
    view7f0905b0 = null;
  }
}
