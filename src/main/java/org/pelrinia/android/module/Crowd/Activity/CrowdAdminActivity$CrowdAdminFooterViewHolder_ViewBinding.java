/*
 * Wires the add-admin button in a CrowdAdminFooterViewHolder's layout to the holder's onClick, and
 * unwires it on unbind. The found view is kept in view7f0900bd so unbind can later detach the
 * listener.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class CrowdAdminActivity$CrowdAdminFooterViewHolder_ViewBinding implements Unbinder {
  private CrowdAdminActivity.CrowdAdminFooterViewHolder target;

  private View view7f0900bd;

  @UiThread
  public CrowdAdminActivity$CrowdAdminFooterViewHolder_ViewBinding(CrowdAdminActivity.CrowdAdminFooterViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_crowd_admin, "method 'onClick'");
    view7f0900bd = view;
    // DebouncingOnClickListener drops rapid repeat taps before doClick forwards to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener stops the view from holding on to the holder.
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
  }
}
