/*
 * Connects AskRoomStartTimePopWindows to its inflated layout. It finds the title, picker and two
 * button views, stores them in the popup's fields and sends clicks on both buttons to the popup's
 * onClick. ButterKnife.bind in the popup's constructor creates it. unbind detaches both click
 * listeners, clears the fields and may run only once.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Other.Activity.PickView;

public class AskRoomStartTimePopWindows_ViewBinding implements Unbinder {
  private AskRoomStartTimePopWindows target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View sureView;
  private View cancelView;

  public AskRoomStartTimePopWindows_ViewBinding(final AskRoomStartTimePopWindows target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is absent from the layout; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_sexdialog_sure, "field 'tvSexdialogSure' and method 'onClick'");
    target.tvSexdialogSure = Utils.castView(view, R.id.tv_sexdialog_sure, "field 'tvSexdialogSure'", TextView.class);
    sureView = view;
    // The debouncing listener drops clicks that arrive before the previous click has been handled
    // on the main thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sexdialog_cancel, "field 'tvSexdialogCancel' and method 'onClick'");
    target.tvSexdialogCancel = Utils.castView(view, R.id.tv_sexdialog_cancel, "field 'tvSexdialogCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pvPickView = Utils.findRequiredViewAsType(source, R.id.pvPickView, "field 'pvPickView'", PickView.class);
  }

  @Override
  public void unbind() {
    AskRoomStartTimePopWindows target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSexdialogSure = null;
    target.tvDialogTitle = null;
    target.tvSexdialogCancel = null;
    target.pvPickView = null;

    sureView.setOnClickListener(null);
    sureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
