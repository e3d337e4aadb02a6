/*
 * Fills the four bound view fields of EducationIdentityPopWindows from its inflated layout and
 * routes taps on the confirm and cancel text views to its onClick. unbind clears the fields and
 * detaches both listeners. Only those two views get listeners. The title and the picker wheel are
 * stored for the popup's own use, so the wheel's selection reaches the popup through its own
 * listener and not through this binding.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Other.Activity.PickView;

public class EducationIdentityPopWindows_ViewBinding implements Unbinder {
  private EducationIdentityPopWindows target;

  private View view7f091107;

  private View view7f091106;

  public EducationIdentityPopWindows_ViewBinding(EducationIdentityPopWindows target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, and castView throws if the view is not a TextView. The message
    // names both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.tv_sexdialog_sure, "field 'tvSexdialogSure' and method 'onClick'");
    target.tvSexdialogSure = Utils.castView(view, R.id.tv_sexdialog_sure, "field 'tvSexdialogSure'", TextView.class);
    view7f091107 = view;
    // Debounced, so a fast double tap on confirm reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only, with no click handler.
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sexdialog_cancel, "field 'tvSexdialogCancel' and method 'onClick'");
    target.tvSexdialogCancel = Utils.castView(view, R.id.tv_sexdialog_cancel, "field 'tvSexdialogCancel'", TextView.class);
    view7f091106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Type-checked as PickView, and throws if the layout's view at this id is another type.
    target.pvPickView = Utils.findRequiredViewAsType(source, R.id.pvPickView, "field 'pvPickView'", PickView.class);
  }

  @Override
  public void unbind() {
    // Uses a local copy so the popup's fields can be nulled after this.target is cleared. A second
    // unbind throws.
    EducationIdentityPopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSexdialogSure = null;
    target.tvDialogTitle = null;
    target.tvSexdialogCancel = null;
    target.pvPickView = null;

    // Removes the forwarding listeners so the views stop referencing the popup.
    view7f091107.setOnClickListener(null);
    view7f091107 = null;
    view7f091106.setOnClickListener(null);
    view7f091106 = null;
  }
}
