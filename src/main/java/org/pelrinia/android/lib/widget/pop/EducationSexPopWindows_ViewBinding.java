/*
 * Binds an EducationSexPopWindows to its layout. Confirm and cancel get debouncing click listeners
 * that forward to target.onClick, while the title and the picker are only looked up and cast.
 * unbind clears all four target fields, removes both listeners and throws on a second call.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Other.Activity.PickView;

public class EducationSexPopWindows_ViewBinding implements Unbinder {
  private EducationSexPopWindows target;

  private View tvSexdialogSureView;

  private View tvSexdialogCancelView;

  public EducationSexPopWindows_ViewBinding(EducationSexPopWindows target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_sexdialog_sure, "field 'tvSexdialogSure' and method 'onClick'");
    target.tvSexdialogSure = Utils.castView(view, R.id.tv_sexdialog_sure, "field 'tvSexdialogSure'", TextView.class);
    tvSexdialogSureView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's dispatch is
    // released, so a fast double tap on confirm reports once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sexdialog_cancel, "field 'tvSexdialogCancel' and method 'onClick'");
    target.tvSexdialogCancel = Utils.castView(view, R.id.tv_sexdialog_cancel, "field 'tvSexdialogCancel'", TextView.class);
    tvSexdialogCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView checks the type, so a layout whose pvPickView id names a different view class fails
    // with an exception that names the field.
    target.pvPickView = Utils.findRequiredViewAsType(source, R.id.pvPickView, "field 'pvPickView'", PickView.class);
  }

  @Override
  public void unbind() {
    EducationSexPopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSexdialogSure = null;
    target.tvDialogTitle = null;
    target.tvSexdialogCancel = null;
    target.pvPickView = null;

    // Removing the listeners drops the views' references back to the popup that was just cleared.
    tvSexdialogSureView.setOnClickListener(null);
    tvSexdialogSureView = null;
    tvSexdialogCancelView.setOnClickListener(null);
    tvSexdialogCancelView = null;
  }
}
