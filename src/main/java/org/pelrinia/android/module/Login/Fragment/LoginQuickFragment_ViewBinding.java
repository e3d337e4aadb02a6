/*
 * Binds LoginQuickFragment's view fields to the views in its layout and routes clicks on eight of
 * them to the fragment's onClick. The constructor looks up each view by id and keeps every
 * clickable view so its listener can be detached later. unbind reverses all of it and clears
 * target first, so a second call throws.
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

public class LoginQuickFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means the bindings are already
   * cleared.
   */
  private LoginQuickFragment target;

  /**
   * This and the seven similar fields keep the clickable views, so that unbind can remove their
   * listeners after the fragment's own fields are nulled.
   */
  private View view2131298566;

  private View view2131298569;

  private View view2131298568;

  private View view2131298803;

  private View view2131298804;

  private View view2131298572;

  private View view2131298575;

  private View view2131298557;

  /**
   * source is the root view searched by id. Each description string names the field, and the
   * method where one applies, for the error raised if an id is missing or has the wrong type.
   */
  public LoginQuickFragment_ViewBinding(final LoginQuickFragment target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are looked up and cast in one call.
    target.mLoginQuickPhone = Utils.findRequiredViewAsType(source, R.id.login_quick_phone, "field 'mLoginQuickPhone'", EditText.class);
    // Clickable views are first found as a plain View, then cast into the field, so the same
    // instance is both stored in the fragment and kept here.
    view = Utils.findRequiredView(source, R.id.login_quick_code_send, "field 'mLoginQuickCodeSend' and method 'onClick'");
    target.mLoginQuickCodeSend = Utils.castView(view, R.id.login_quick_code_send, "field 'mLoginQuickCodeSend'", TextView.class);
    view2131298566 = view;
    // A debouncing listener filters repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view to the single onClick, which tells them apart by
        // id.
        target.onClick(v);
      }
    });
    target.mLoginQuickCode = Utils.findRequiredViewAsType(source, R.id.login_quick_code, "field 'mLoginQuickCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_quick_submit, "field 'mLoginQuickSubmit' and method 'onClick'");
    target.mLoginQuickSubmit = Utils.castView(view, R.id.login_quick_submit, "field 'mLoginQuickSubmit'", LinearLayout.class);
    view2131298569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_quick_register, "field 'mLoginQuickRegister' and method 'onClick'");
    target.mLoginQuickRegister = Utils.castView(view, R.id.login_quick_register, "field 'mLoginQuickRegister'", TextView.class);
    view2131298568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_quick_agreement, "field 'myQuickAgreement' and method 'onClick'");
    target.myQuickAgreement = Utils.castView(view, R.id.my_quick_agreement, "field 'myQuickAgreement'", TextView.class);
    view2131298803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_quick_privacy, "field 'myQuickPrivacy' and method 'onClick'");
    target.myQuickPrivacy = Utils.castView(view, R.id.my_quick_privacy, "field 'myQuickPrivacy'", TextView.class);
    view2131298804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Layout, label, checkbox and spinner views are bound only by type and get no listener.
    target.fragmentNumberAgreementTwo = Utils.findRequiredViewAsType(source, R.id.fragment_number_agreement_two, "field 'fragmentNumberAgreementTwo'", RelativeLayout.class);
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", TextView.class);
    target.loginCheck = Utils.findRequiredViewAsType(source, R.id.login_check, "field 'loginCheck'", CheckBox.class);
    target.loginQuickSubmitLoading = Utils.findRequiredViewAsType(source, R.id.login_quick_submit_loading, "field 'loginQuickSubmitLoading'", AVLoadingIndicatorView.class);
    target.loginQuickSubmitTv = Utils.findRequiredViewAsType(source, R.id.login_quick_submit_tv, "field 'loginQuickSubmitTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_select_area, "field 'loginSelectArea' and method 'onClick'");
    target.loginSelectArea = Utils.castView(view, R.id.login_select_area, "field 'loginSelectArea'", LinearLayout.class);
    view2131298572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_voice_code, "field 'loginVoiceCode' and method 'onClick'");
    target.loginVoiceCode = Utils.castView(view, R.id.login_voice_code, "field 'loginVoiceCode'", TextView.class);
    view2131298575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loginVoiceCodeLay = Utils.findRequiredViewAsType(source, R.id.login_voice_code_lay, "field 'loginVoiceCodeLay'", LinearLayout.class);
    target.loginSelectAreaTv = Utils.findRequiredViewAsType(source, R.id.login_select_area_tv, "field 'loginSelectAreaTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_help_tv, "field 'loginHelpTv' and method 'onClick'");
    target.loginHelpTv = Utils.castView(view, R.id.login_help_tv, "field 'loginHelpTv'", TextView.class);
    view2131298557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Throws if the bindings were already cleared. Otherwise it detaches target, nulls each bound
   * field in the fragment, then removes the listeners.
   */
  @Override
  public void unbind() {
    LoginQuickFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginQuickPhone = null;
    target.mLoginQuickCodeSend = null;
    target.mLoginQuickCode = null;
    target.mLoginQuickSubmit = null;
    target.mLoginQuickRegister = null;
    target.myQuickAgreement = null;
    target.myQuickPrivacy = null;
    target.fragmentNumberAgreementTwo = null;
    target.loginTv = null;
    target.loginCheck = null;
    target.loginQuickSubmitLoading = null;
    target.loginQuickSubmitTv = null;
    target.loginSelectArea = null;
    target.loginVoiceCode = null;
    target.loginVoiceCodeLay = null;
    target.loginSelectAreaTv = null;
    target.loginHelpTv = null;

    // The anonymous listeners hold the fragment passed to the constructor. Clearing them releases
    // that reference from each view.
    view2131298566.setOnClickListener(null);
    view2131298566 = null;
    view2131298569.setOnClickListener(null);
    view2131298569 = null;
    view2131298568.setOnClickListener(null);
    view2131298568 = null;
    view2131298803.setOnClickListener(null);
    view2131298803 = null;
    view2131298804.setOnClickListener(null);
    view2131298804 = null;
    view2131298572.setOnClickListener(null);
    view2131298572 = null;
    view2131298575.setOnClickListener(null);
    view2131298575 = null;
    view2131298557.setOnClickListener(null);
    view2131298557 = null;
  }
}
