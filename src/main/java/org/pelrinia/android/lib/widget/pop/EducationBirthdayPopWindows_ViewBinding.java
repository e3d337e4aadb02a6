/*
 * Binds the cancel and OK text views and the date picker of EducationBirthdayPopWindows to its
 * fields. It forwards taps on the two text views to its onClick method and clears all of this in
 * unbind. The constructor is where the popup's fields get their views, so they stay null until
 * binding has run.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class EducationBirthdayPopWindows_ViewBinding implements Unbinder {
  private EducationBirthdayPopWindows target;

  private View view7f0910f4;

  private View view7f0910f5;

  public EducationBirthdayPopWindows_ViewBinding(EducationBirthdayPopWindows target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_no, "field 'tvNo' and method 'onClick'");
    target.tvNo = Utils.castView(view, R.id.tv_no, "field 'tvNo'", TextView.class);
    view7f0910f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view7f0910f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The date picker is only stored in a field. It gets no click listener, because its changes
    // come through the callback set up in the popup.
    target.datepicker = Utils.findRequiredViewAsType(source, R.id.datepicker, "field 'datepicker'", DatePicker.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local so its fields can still be nulled after this.target is cleared,
    // which is what guards against a second unbind.
    EducationBirthdayPopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNo = null;
    target.tvOk = null;
    target.datepicker = null;

    // Detaches the forwarding listeners so the views no longer hold the popup through them.
    view7f0910f4.setOnClickListener(null);
    view7f0910f4 = null;
    view7f0910f5.setOnClickListener(null);
    view7f0910f5 = null;
  }
}
