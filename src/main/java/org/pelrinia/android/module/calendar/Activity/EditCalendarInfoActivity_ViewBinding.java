/*
 * Wires EditCalendarInfoActivity's four view fields to views in its layout and routes taps on the
 * submit view to onViewClicked. unbind reverses all of this.
 */
package org.pelrinia.android.module.calendar.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class EditCalendarInfoActivity_ViewBinding implements Unbinder {
  private EditCalendarInfoActivity target;

  /**
   * Kept so unbind can detach the click listener, whose anonymous class holds a reference to the
   * activity.
   */
  private View view7f09051b;

  public EditCalendarInfoActivity_ViewBinding(EditCalendarInfoActivity target) {
    // Looks views up from the window's decor view, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditCalendarInfoActivity_ViewBinding(final EditCalendarInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_tltle, "field 'mTitle'", TextView.class);
    // The required-view lookups throw an exception naming the field if the id is absent or the
    // view has the wrong type. A layout change therefore fails at bind time rather than as a later
    // null.
    view = Utils.findRequiredView(source, R.id.edit_userinfo_submit, "field 'editUserinfoSubmit' and method 'onViewClicked'");
    target.editUserinfoSubmit = Utils.castView(view, R.id.edit_userinfo_submit, "field 'editUserinfoSubmit'", TextView.class);
    view7f09051b = view;
    // Taps pass through DebouncingOnClickListener before reaching onViewClicked, which adds to the
    // activity's own 1500 ms guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_toolbar, "field 'mToolbar'", Toolbar.class);
    target.editUserinfoInfo = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_info, "field 'editUserinfoInfo'", EditText.class);
  }

  @Override
  public void unbind() {
    EditCalendarInfoActivity target = this.target;
    // Unbinding works once. A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.editUserinfoSubmit = null;
    target.mToolbar = null;
    target.editUserinfoInfo = null;

    view7f09051b.setOnClickListener(null);
    view7f09051b = null;
  }
}
