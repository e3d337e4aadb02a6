/*
 * Connects the footer view holder to its inflated footer layout. It looks up the invitation row,
 * which must exist, and routes that row's clicks through a debouncing listener to the holder's
 * onClick. unbind detaches the listener and drops both references.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class CrowdSettingActivity$CrowdSettingFooterViewHolder_ViewBinding implements Unbinder {
  private CrowdSettingActivity.CrowdSettingFooterViewHolder target;

  private View crowdInvitationView;

  public CrowdSettingActivity$CrowdSettingFooterViewHolder_ViewBinding(final CrowdSettingActivity.CrowdSettingFooterViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.crowd_invitation_ll, "method 'onClick'");
    crowdInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so bindings can be cleared only once
    // per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    crowdInvitationView.setOnClickListener(null);
    crowdInvitationView = null;
  }
}
