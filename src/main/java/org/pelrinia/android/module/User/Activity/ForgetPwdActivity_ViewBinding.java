/*
 * ButterKnife binding for ForgetPwdActivity. The constructor looks up every bound view by id under
 * a root view, assigns it to the activity field, and gives the four clickable views listeners that
 * forward to target.onClick. unbind reverses all of this, and it may be called only once.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as cleared.
   */
  private ForgetPwdActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners.
   */
  private View view7f0905ae;

  private View view7f0905a8;

  private View view7f0905a9;

  private View view7f0905bd;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the field and the click listener, so it is split into
    // findRequiredView plus castView.
    view = Utils.findRequiredView(source, R.id.forget_pwd_send, "field 'forgetPwdSend' and method 'onClick'");
    target.forgetPwdSend = Utils.castView(view, R.id.forget_pwd_send, "field 'forgetPwdSend'", TextView.class);
    view7f0905ae = view;
    // ButterKnife's debouncing listener forwards the click to the activity, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.forgetPwdEd = Utils.findRequiredViewAsType(source, R.id.forget_pwd_ed, "field 'forgetPwdEd'", EditText.class);
    target.forgetPhonesEnterpassword = Utils.findRequiredViewAsType(source, R.id.forget_phones_enterpassword, "field 'forgetPhonesEnterpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_eye_close, "field 'forgetEyeClose' and method 'onClick'");
    target.forgetEyeClose = Utils.castView(view, R.id.forget_eye_close, "field 'forgetEyeClose'", ImageView.class);
    view7f0905a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_eye_open, "field 'forgetEyeOpen' and method 'onClick'");
    target.forgetEyeOpen = Utils.castView(view, R.id.forget_eye_open, "field 'forgetEyeOpen'", ImageView.class);
    view7f0905a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_number_sign, "field 'fragmentNumberSign' and method 'onClick'");
    target.fragmentNumberSign = Utils.castView(view, R.id.fragment_number_sign, "field 'fragmentNumberSign'", TextView.class);
    view7f0905bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.forgetPwdTv = Utils.findRequiredViewAsType(source, R.id.forget_pwd_tv, "field 'forgetPwdTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field so the activity holds no views after unbinding.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.forgetPwdSend = null;
    target.forgetPwdEd = null;
    target.forgetPhonesEnterpassword = null;
    target.forgetEyeClose = null;
    target.forgetEyeOpen = null;
    target.fragmentNumberSign = null;
    target.forgetPwdTv = null;

    // Removes each listener so the views no longer keep a reference to the activity.
    view7f0905ae.setOnClickListener(null);
    view7f0905ae = null;
    view7f0905a8.setOnClickListener(null);
    view7f0905a8 = null;
    view7f0905a9.setOnClickListener(null);
    view7f0905a9 = null;
    view7f0905bd.setOnClickListener(null);
    view7f0905bd = null;
  }
}
