/*
 * Connects the views of a LoginPwdFragment's layout to that fragment's fields and sends their
 * clicks to it. The constructor looks up each required view in the source hierarchy, casts it to
 * the field's type and assigns it to the target. For clickable views it also keeps its own
 * reference and attaches a debouncing listener that forwards to target.onClick. unbind undoes
 * this: it clears the target's fields, then detaches each listener and drops the kept references.
 * It works once per binding, and a second call throws.
 */
package org.pelrinia.android.module.Login.Fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import org.pelrinia.android.R;

public class LoginPwdFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; set to null by unbind, which also marks the
   * binding as already cleared.
   */
  private LoginPwdFragment target;

  /**
   * This and the other view7f fields hold the views that got click listeners; unbind nulls the
   * target's fields first, so these copies are what it uses afterwards to detach the listeners.
   */
  private View view7f0905bb;

  private View view7f0905b9;

  private View view7f0905b8;

  private View view7f0905ba;

  private View view7f0905bc;

  private View view7f090901;

  private View view7f090903;

  private View view7f0909eb;

  private View view7f0909ec;

  private View view7f090909;

  private View view7f09090c;

  private View view7f0908fd;

  /**
   * Every id looked up here must exist in source with a compatible type; otherwise the Utils
   * lookup or cast fails with an exception whose message includes the description string, such as
   * "field 'fragmentNumberPwd' and method 'onClick'".
   */
  public LoginPwdFragment_ViewBinding(final LoginPwdFragment target, View source) {
    this.target = target;

    // One local is reused per lookup so the same found view can be both cast into the target's
    // field and stored in this class's own field.
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_number_pwd, "field 'fragmentNumberPwd' and method 'onClick'");
    target.fragmentNumberPwd = Utils.castView(view, R.id.fragment_number_pwd, "field 'fragmentNumberPwd'", EditText.class);
    view7f0905bb = view;
    // Each listener captures the final target parameter, so the view keeps a path to the fragment
    // until unbind removes it; all twelve clickable views call the same onClick, which has to tell
    // them apart by clickedView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Same find, cast, keep and listen sequence as above, repeated for each clickable view down to
    // loginHelpTv.
    view = Utils.findRequiredView(source, R.id.fragment_number_forgetpassword, "field 'fragmentNumberForgetpassword' and method 'onClick'");
    target.fragmentNumberForgetpassword = Utils.castView(view, R.id.fragment_number_forgetpassword, "field 'fragmentNumberForgetpassword'", TextView.class);
    view7f0905b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_number_agreement_two, "field 'fragmentNumberAgreementTwo' and method 'onClick'");
    target.fragmentNumberAgreementTwo = Utils.castView(view, R.id.fragment_number_agreement_two, "field 'fragmentNumberAgreementTwo'", RelativeLayout.class);
    view7f0905b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_number_mobile, "field 'fragmentNumberMobile' and method 'onClick'");
    target.fragmentNumberMobile = Utils.castView(view, R.id.fragment_number_mobile, "field 'fragmentNumberMobile'", EditText.class);
    view7f0905ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_number_register, "field 'fragmentNumberRegister' and method 'onClick'");
    target.fragmentNumberRegister = Utils.castView(view, R.id.fragment_number_register, "field 'fragmentNumberRegister'", TextView.class);
    view7f0905bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The closed and open eye layouts both forward to onClick, the same as every other clickable
    // view here.
    view = Utils.findRequiredView(source, R.id.login_pwd_eye_close, "field 'loginPwdEyeClose' and method 'onClick'");
    target.loginPwdEyeClose = Utils.castView(view, R.id.login_pwd_eye_close, "field 'loginPwdEyeClose'", RelativeLayout.class);
    view7f090901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_pwd_eye_open, "field 'loginPwdEyeOpen' and method 'onClick'");
    target.loginPwdEyeOpen = Utils.castView(view, R.id.login_pwd_eye_open, "field 'loginPwdEyeOpen'", RelativeLayout.class);
    view7f090903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_login_agreement, "field 'myLoginAgreement' and method 'onClick'");
    target.myLoginAgreement = Utils.castView(view, R.id.my_login_agreement, "field 'myLoginAgreement'", TextView.class);
    view7f0909eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_login_privacy, "field 'myLoginPrivacy' and method 'onClick'");
    target.myLoginPrivacy = Utils.castView(view, R.id.my_login_privacy, "field 'myLoginPrivacy'", TextView.class);
    view7f0909ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These four views get only a typed lookup and no listener, so they have no view7f field and
    // unbind just nulls them on the target.
    target.loginCheck = Utils.findRequiredViewAsType(source, R.id.login_check, "field 'loginCheck'", CheckBox.class);
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", TextView.class);
    target.loginQuickSubmitLoading = Utils.findRequiredViewAsType(source, R.id.login_quick_submit_loading, "field 'loginQuickSubmitLoading'", AVLoadingIndicatorView.class);
    target.loginQuickSubmitTv = Utils.findRequiredViewAsType(source, R.id.login_quick_submit_tv, "field 'loginQuickSubmitTv'", TextView.class);
    // loginQuickSubmit is cast to LinearLayout; a different container type for this id in the
    // layout would make castView fail.
    view = Utils.findRequiredView(source, R.id.login_quick_submit, "field 'loginQuickSubmit' and method 'onClick'");
    target.loginQuickSubmit = Utils.castView(view, R.id.login_quick_submit, "field 'loginQuickSubmit'", LinearLayout.class);
    view7f090909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // loginSelectAreaTv is bound without a listener, while its neighbour loginSelectArea below
    // receives clicks.
    target.loginSelectAreaTv = Utils.findRequiredViewAsType(source, R.id.login_select_area_tv, "field 'loginSelectAreaTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_select_area, "field 'loginSelectArea' and method 'onClick'");
    target.loginSelectArea = Utils.castView(view, R.id.login_select_area, "field 'loginSelectArea'", LinearLayout.class);
    view7f09090c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // loginHelpTv is the last clickable view, and its listener is the last one unbind detaches.
    view = Utils.findRequiredView(source, R.id.login_help_tv, "field 'loginHelpTv' and method 'onClick'");
    target.loginHelpTv = Utils.castView(view, R.id.login_help_tv, "field 'loginHelpTv'", TextView.class);
    view7f0908fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field into a local so the field can be cleared before the fragment's views are
    // released.
    LoginPwdFragment target = this.target;
    // A second unbind, or an unbind after the first one, reaches this guard because the field was
    // nulled on the earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so a repeated call fails at the guard instead of touching
    // views that were already detached.
    this.target = null;

    // Nulling all seventeen bound fields drops the fragment's references to this view hierarchy;
    // the order has no effect because each assignment is independent.
    target.fragmentNumberPwd = null;
    target.fragmentNumberForgetpassword = null;
    target.fragmentNumberAgreementTwo = null;
    target.fragmentNumberMobile = null;
    target.fragmentNumberRegister = null;
    target.loginPwdEyeClose = null;
    target.loginPwdEyeOpen = null;
    target.myLoginAgreement = null;
    target.myLoginPrivacy = null;
    target.loginCheck = null;
    target.loginTv = null;
    target.loginQuickSubmitLoading = null;
    target.loginQuickSubmitTv = null;
    target.loginQuickSubmit = null;
    target.loginSelectAreaTv = null;
    target.loginSelectArea = null;
    target.loginHelpTv = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // captured target; after that, the kept reference is dropped.
    view7f0905bb.setOnClickListener(null);
    view7f0905bb = null;
    view7f0905b9.setOnClickListener(null);
    view7f0905b9 = null;
    view7f0905b8.setOnClickListener(null);
    view7f0905b8 = null;
    view7f0905ba.setOnClickListener(null);
    view7f0905ba = null;
    view7f0905bc.setOnClickListener(null);
    view7f0905bc = null;
    view7f090901.setOnClickListener(null);
    view7f090901 = null;
    view7f090903.setOnClickListener(null);
    view7f090903 = null;
    view7f0909eb.setOnClickListener(null);
    view7f0909eb = null;
    view7f0909ec.setOnClickListener(null);
    view7f0909ec = null;
    view7f090909.setOnClickListener(null);
    view7f090909 = null;
    view7f09090c.setOnClickListener(null);
    view7f09090c = null;
    view7f0908fd.setOnClickListener(null);
    view7f0908fd = null;
  }
}
