/*
 * Connects IdAuthenticationActivity's fields to views in its layout and routes row clicks to
 * onClick. The constructor finds each view by id and stores it in the activity's field. For the
 * account, help and security rows it also keeps the view and attaches a debouncing listener that
 * calls target.onClick. unbind reverses this: it nulls the fields and detaches the three
 * listeners, and it may run only once.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class IdAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private IdAuthenticationActivity target;

  /**
   * The three clickable rows are kept so unbind can remove their listeners.
   */
  private View view7f0909a6;

  private View view7f0909a7;

  private View view7f0909a9;

  public IdAuthenticationActivity_ViewBinding(IdAuthenticationActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public IdAuthenticationActivity_ViewBinding(final IdAuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or has the wrong type, naming the field in
    // its message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.myHllowYou = Utils.findRequiredViewAsType(source, R.id.my_hllow_you, "field 'myHllowYou'", TextView.class);
    target.myIdauthenticationName = Utils.findRequiredViewAsType(source, R.id.my_idauthentication_name, "field 'myIdauthenticationName'", TextView.class);
    // Found as a plain View first, so the same instance both fills the field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.my_authentication_account_id, "field 'myAuthenticationAccountId' and method 'onClick'");
    target.myAuthenticationAccountId = Utils.castView(view, R.id.my_authentication_account_id, "field 'myAuthenticationAccountId'", RelativeLayout.class);
    view7f0909a6 = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still pending, then
    // forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_authentication_help_id, "field 'myAuthenticationHelpId' and method 'onClick'");
    target.myAuthenticationHelpId = Utils.castView(view, R.id.my_authentication_help_id, "field 'myAuthenticationHelpId'", RelativeLayout.class);
    view7f0909a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_authentication_security_id, "field 'myAuthenticationSecurityId' and method 'onClick'");
    target.myAuthenticationSecurityId = Utils.castView(view, R.id.my_authentication_security_id, "field 'myAuthenticationSecurityId'", RelativeLayout.class);
    view7f0909a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The mechanism row is bound without a listener, so its clicks never reach onClick.
    target.myAuthenticationMechanismId = Utils.findRequiredViewAsType(source, R.id.my_authentication_mechanism_id, "field 'myAuthenticationMechanismId'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IdAuthenticationActivity target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.myHllowYou = null;
    target.myIdauthenticationName = null;
    target.myAuthenticationAccountId = null;
    target.myAuthenticationHelpId = null;
    target.myAuthenticationSecurityId = null;
    target.myAuthenticationMechanismId = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // activity.
    view7f0909a6.setOnClickListener(null);
    view7f0909a6 = null;
    view7f0909a7.setOnClickListener(null);
    view7f0909a7 = null;
    view7f0909a9.setOnClickListener(null);
    view7f0909a9 = null;
  }
}
