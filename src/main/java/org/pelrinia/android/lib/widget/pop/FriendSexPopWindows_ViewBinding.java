/*
 * Links a FriendSexPopWindows to its inflated layout by looking up the confirm, title, cancel and
 * picker views by id and assigning them to the popup's fields. Confirm and cancel also get
 * debouncing listeners that pass the clicked view to the popup's onClick, which switches on its
 * id. unbind clears all of this a single time.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Other.Activity.PickView;

public class FriendSexPopWindows_ViewBinding implements Unbinder {
  private FriendSexPopWindows target;

  private View sureView;
  private View cancelView;

  public FriendSexPopWindows_ViewBinding(final FriendSexPopWindows target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_sexdialog_sure, "field 'tvSexdialogSure' and method 'onClick'");
    // castView throws with the quoted description if the view found for this id is not a
    // RelativeLayout.
    target.tvSexdialogSure = Utils.castView(view, R.id.tv_sexdialog_sure, "field 'tvSexdialogSure'", RelativeLayout.class);
    sureView = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so onClick is not entered again while
    // a click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sexdialog_cancel, "field 'tvSexdialogCancel' and method 'onClick'");
    target.tvSexdialogCancel = Utils.castView(view, R.id.tv_sexdialog_cancel, "field 'tvSexdialogCancel'", RelativeLayout.class);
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
    FriendSexPopWindows target = this.target;
    // Calling unbind a second time fails here.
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
