/*
 * Finds CrowdUserListActivity's views by id in the given root and assigns them to its fields. The
 * invite button is both a field and the only clicked view, routed through a debouncing listener to
 * onClick. unbind() clears the fields and detaches that listener, and may run only once.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.letterview.LetterView;

/**
 * Binds CrowdUserListActivity's toolbar, lists and letter index, and its invite button to
 * onClick(View); unbind() clears them.
 */
public class CrowdUserListActivity_ViewBinding implements Unbinder {
  private CrowdUserListActivity target;

  /**
   * Kept only so that unbind can remove the listener after the activity's own inviteMember field
   * is cleared.
   */
  private View viewInviteMember;

  public CrowdUserListActivity_ViewBinding(CrowdUserListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CrowdUserListActivity_ViewBinding(final CrowdUserListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.crowdUserListLay = Utils.findRequiredViewAsType(source, R.id.crowd_user_list_lay, "field 'crowdUserListLay'", RelativeLayout.class);
    // Fetched once as a plain View for the listener, then cast with castView, which throws if
    // invite_member in the layout is not a TextView.
    view = Utils.findRequiredView(source, R.id.invite_member, "field 'inviteMember' and method 'onClick'");
    target.inviteMember = Utils.castView(view, R.id.invite_member, "field 'inviteMember'", TextView.class);
    viewInviteMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.crowdUserRecyclerView = Utils.findRequiredViewAsType(source, R.id.crowd_user_recyclerView, "field 'crowdUserRecyclerView'", RecyclerView.class);
    target.letterView = Utils.findRequiredViewAsType(source, R.id.letterView, "field 'letterView'", LetterView.class);
    target.searchCrowdUserRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_crowd_user_recyclerView, "field 'searchCrowdUserRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CrowdUserListActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.crowdUserListLay = null;
    target.inviteMember = null;
    target.crowdUserRecyclerView = null;
    target.letterView = null;
    target.searchCrowdUserRecyclerView = null;

    // The listener holds the activity, so it is detached as well as the field being cleared.
    viewInviteMember.setOnClickListener(null);
    viewInviteMember = null;
  }
}
