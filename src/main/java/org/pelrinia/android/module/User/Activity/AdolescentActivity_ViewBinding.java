/*
 * Connects AdolescentActivity's five bound fields to views found under a root view, and nulls
 * those fields again on unbind.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class AdolescentActivity_ViewBinding implements Unbinder {
  private AdolescentActivity target;

  @UiThread
  public AdolescentActivity_ViewBinding(AdolescentActivity target) {
    // With no root given, it searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdolescentActivity_ViewBinding(AdolescentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the quoted field in the message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", androidx.appcompat.widget.Toolbar.class);
    target.abolescentBtn = Utils.findRequiredViewAsType(source, R.id.abolescent_btn, "field 'abolescentBtn'", TextView.class);
    target.modifyPwdBtn = Utils.findRequiredViewAsType(source, R.id.modify_pwd_btn, "field 'modifyPwdBtn'", TextView.class);
    target.abolescentHeadTv = Utils.findRequiredViewAsType(source, R.id.abolescent_head_tv, "field 'abolescentHeadTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdolescentActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.abolescentBtn = null;
    target.modifyPwdBtn = null;
    target.abolescentHeadTv = null;
  }
}
