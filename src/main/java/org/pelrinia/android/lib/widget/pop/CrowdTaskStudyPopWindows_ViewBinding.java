/*
 * Binds CrowdTaskStudyPopWindows to its inflated layout. It puts the confirm and cancel
 * containers, the title text view and the PickView into the target's fields, and sends clicks on
 * the confirm and cancel containers to the target's onClick. Each lookup throws if its id is
 * missing, so the layout must provide all four views. unbind nulls the target's fields, detaches
 * both listeners, and throws if it is called a second time.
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

public class CrowdTaskStudyPopWindows_ViewBinding implements Unbinder {
  private CrowdTaskStudyPopWindows target;

  private View tvSexdialogSureView;
  private View tvSexdialogCancelView;

  public CrowdTaskStudyPopWindows_ViewBinding(final CrowdTaskStudyPopWindows target, View source) {
    this.target = target;

    View view;
    // This view is both a bound field and a click source, so it is looked up once, cast to
    // RelativeLayout, and kept for detaching its listener later.
    view = Utils.findRequiredView(source, R.id.tv_sexdialog_sure, "field 'tvSexdialogSure' and method 'onClick'");
    target.tvSexdialogSure = Utils.castView(view, R.id.tv_sexdialog_sure, "field 'tvSexdialogSure'", RelativeLayout.class);
    tvSexdialogSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sexdialog_cancel, "field 'tvSexdialogCancel' and method 'onClick'");
    target.tvSexdialogCancel = Utils.castView(view, R.id.tv_sexdialog_cancel, "field 'tvSexdialogCancel'", RelativeLayout.class);
    tvSexdialogCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The popup's constructor uses this wheel right after binding, so it must be set before bind
    // returns.
    target.pvPickView = Utils.findRequiredViewAsType(source, R.id.pvPickView, "field 'pvPickView'", PickView.class);
  }

  @Override
  public void unbind() {
    CrowdTaskStudyPopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSexdialogSure = null;
    target.tvDialogTitle = null;
    target.tvSexdialogCancel = null;
    target.pvPickView = null;

    tvSexdialogSureView.setOnClickListener(null);
    tvSexdialogSureView = null;
    tvSexdialogCancelView.setOnClickListener(null);
    tvSexdialogCancelView = null;
  }
}
