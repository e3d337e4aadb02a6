/*
 * Binds the four header views of CrowdUserListActivity.CrowdAdminHeaderViewHolder and releases
 * them again. The constructor looks up each id under the given source view, casts it and stores it
 * in the holder's field. unbind clears the same four fields.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class CrowdUserListActivity$CrowdAdminHeaderViewHolder_ViewBinding implements Unbinder {
  private CrowdUserListActivity.CrowdAdminHeaderViewHolder target;

  public CrowdUserListActivity$CrowdAdminHeaderViewHolder_ViewBinding(
      CrowdUserListActivity.CrowdAdminHeaderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent under source or the view is not of the
    // given class, and the quoted field name appears in that error. Each lookup therefore needs a
    // matching id in the header layout.
    target.crowdUserSearch = Utils.findRequiredViewAsType(source, R.id.crowd_user_search, "field 'crowdUserSearch'", EditText.class);
    target.searchTipLl = Utils.findRequiredViewAsType(source, R.id.search_tip_ll, "field 'searchTipLl'", LinearLayout.class);
    target.crowdAdminNum = Utils.findRequiredViewAsType(source, R.id.crowd_admin_num, "field 'crowdAdminNum'", TextView.class);
    target.crowdAdminRecyclerView = Utils.findRequiredViewAsType(source, R.id.crowd_admin_recyclerView, "field 'crowdAdminRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CrowdUserListActivity.CrowdAdminHeaderViewHolder target = this.target;
    // unbind may run only once: a second call finds target already null and throws, because the
    // reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crowdUserSearch = null;
    target.searchTipLl = null;
    target.crowdAdminNum = null;
    target.crowdAdminRecyclerView = null;
  }
}
