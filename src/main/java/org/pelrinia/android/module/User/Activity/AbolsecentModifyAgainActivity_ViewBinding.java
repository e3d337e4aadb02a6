/*
 * Connects AbolsecentModifyAgainActivity's four bound fields to views found under a root view, and
 * nulls those fields again on unbind.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jyn.vcview.YouthVerificationCodeView;

import org.pelrinia.android.R;

public class AbolsecentModifyAgainActivity_ViewBinding implements Unbinder {
  private AbolsecentModifyAgainActivity target;

  @UiThread
  public AbolsecentModifyAgainActivity_ViewBinding(AbolsecentModifyAgainActivity target) {
    // With no root given, it searches the activity window's decor view, so the whole layout is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbolsecentModifyAgainActivity_ViewBinding(AbolsecentModifyAgainActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the quoted field in the message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", androidx.appcompat.widget.Toolbar.class);
    target.abolescentModifyTv = Utils.findRequiredViewAsType(source, R.id.abolescent_modify_tv, "field 'abolescentModifyTv'", YouthVerificationCodeView.class);
    target.abolescentModifyBt = Utils.findRequiredViewAsType(source, R.id.abolescent_modify_bt, "field 'abolescentModifyBt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbolsecentModifyAgainActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.abolescentModifyTv = null;
    target.abolescentModifyBt = null;
  }
}
