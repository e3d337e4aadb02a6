/*
 * Connects AbolecenForgetPwdActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id under the given root, casts it to the field's type and
 * assigns it to the activity. For the send button, the code field and the confirm view, it also
 * installs a debouncing listener that forwards to the activity's onClick. unbind reverses this by
 * nulling the fields and detaching the listeners, and it can run only once.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jyn.vcview.YouthVerificationCodeView;

import org.pelrinia.android.R;

public class AbolecenForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value means the bindings are gone and makes a second unbind
   * throw.
   */
  private AbolecenForgetPwdActivity target;

  /**
   * Clickable views are held here so their listeners can still be removed after the activity's
   * fields are set to null.
   */
  private View forgetPwdSendView;

  private View forgetPwdEdView;

  private View fragmentNumberSignView;

  @UiThread
  public AbolecenForgetPwdActivity_ViewBinding(AbolecenForgetPwdActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbolecenForgetPwdActivity_ViewBinding(final AbolecenForgetPwdActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException, and the description string
    // names the field in the message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.forgetPwdTv = Utils.findRequiredViewAsType(source, R.id.forget_pwd_tv, "field 'forgetPwdTv'", TextView.class);
    // Looking the view up untyped and then casting it keeps the plain View for the listener,
    // alongside the typed field.
    view = Utils.findRequiredView(source, R.id.forget_pwd_send, "field 'forgetPwdSend' and method 'onClick'");
    target.forgetPwdSend = Utils.castView(view, R.id.forget_pwd_send, "field 'forgetPwdSend'", TextView.class);
    forgetPwdSendView = view;
    // Drops further clicks until a re-enable posted to the main thread has run, then calls the
    // activity's onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd_ed, "field 'forgetPwdEd' and method 'onClick'");
    target.forgetPwdEd = Utils.castView(view, R.id.forget_pwd_ed, "field 'forgetPwdEd'", EditText.class);
    forgetPwdEdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.abolescentModifyTv = Utils.findRequiredViewAsType(source, R.id.abolescent_modify_tv, "field 'abolescentModifyTv'", YouthVerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.fragment_number_sign, "field 'fragmentNumberSign' and method 'onClick'");
    target.fragmentNumberSign = Utils.castView(view, R.id.fragment_number_sign, "field 'fragmentNumberSign'", TextView.class);
    fragmentNumberSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AbolecenForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.forgetPwdTv = null;
    target.forgetPwdSend = null;
    target.forgetPwdEd = null;
    target.abolescentModifyTv = null;
    target.fragmentNumberSign = null;

    // The anonymous listeners capture the activity, so removing them keeps the views from holding
    // it after unbind.
    forgetPwdSendView.setOnClickListener(null);
    forgetPwdSendView = null;
    forgetPwdEdView.setOnClickListener(null);
    forgetPwdEdView = null;
    fragmentNumberSignView.setOnClickListener(null);
    fragmentNumberSignView = null;
  }
}
