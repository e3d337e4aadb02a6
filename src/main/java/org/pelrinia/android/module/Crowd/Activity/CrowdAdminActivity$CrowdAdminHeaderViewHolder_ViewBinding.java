/*
 * Fills a CrowdAdminHeaderViewHolder's owner avatar, owner name and admin count fields from its
 * inflated header view, and clears them on unbind. Each lookup fails, naming the field, if the id
 * is absent or the view has another type.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class CrowdAdminActivity$CrowdAdminHeaderViewHolder_ViewBinding implements Unbinder {
  private CrowdAdminActivity.CrowdAdminHeaderViewHolder target;

  @UiThread
  public CrowdAdminActivity$CrowdAdminHeaderViewHolder_ViewBinding(CrowdAdminActivity.CrowdAdminHeaderViewHolder target,
      View source) {
    this.target = target;

    // The source here is the header view passed to ButterKnife.bind, not a window.
    target.crowdOwnerAvatar = Utils.findRequiredViewAsType(source, R.id.crowd_owner_avatar, "field 'crowdOwnerAvatar'", ImageView.class);
    target.crowdOwnerName = Utils.findRequiredViewAsType(source, R.id.crowd_owner_name, "field 'crowdOwnerName'", TextView.class);
    target.crowdOwnerNum = Utils.findRequiredViewAsType(source, R.id.crowd_owner_num, "field 'crowdOwnerNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdAdminActivity.CrowdAdminHeaderViewHolder target = this.target;
    // Reading the field into a local first lets the fields be cleared after target is nulled. A
    // repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crowdOwnerAvatar = null;
    target.crowdOwnerName = null;
    target.crowdOwnerNum = null;
  }
}
