/*
 * Finds the toolbar, the title and the version text for AboutMyActivity. It also attaches a
 * debouncing click listener to each of the three layout rows. Every listener forwards the clicked
 * view to target.onClick, so one switch there handles all three rows. The row views are kept in
 * fields so that unbind can detach their listeners.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class AboutMyActivity_ViewBinding implements Unbinder {
  private AboutMyActivity target;

  /**
   * Holds the about_my_lay row so that unbind can remove its listener; the two fields below do the
   * same for the agreement row and the privacy row.
   */
  private View view7f090048;

  private View view7f091151;

  private View view7f090b55;

  @UiThread
  public AboutMyActivity_ViewBinding(AboutMyActivity target) {
    // With no root given, it searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMyActivity_ViewBinding(final AboutMyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", androidx.appcompat.widget.Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.settingUpdateCode = Utils.findRequiredViewAsType(source, R.id.setting_update_code, "field 'settingUpdateCode'", TextView.class);
    // findRequiredView throws if the row is missing from the layout, and names the bound method in
    // the message.
    view = Utils.findRequiredView(source, R.id.about_my_lay, "method 'onClick'");
    view7f090048 = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another click it
    // has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_lay, "method 'onClick'");
    view7f091151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_info_lay, "method 'onClick'");
    view7f090b55 = view;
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
    AboutMyActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.settingUpdateCode = null;

    // Removing the listeners stops the rows from keeping a reference to the activity after
    // unbinding.
    view7f090048.setOnClickListener(null);
    view7f090048 = null;
    view7f091151.setOnClickListener(null);
    view7f091151 = null;
    view7f090b55.setOnClickListener(null);
    view7f090b55 = null;
  }
}
