/*
 * Binds CrowdRequestActivity's toolbar, reason field and counter from the window's decor view and
 * routes taps on the send button to the no-argument onClick(). unbind() clears those fields and
 * removes the listener, and it throws if it is called twice.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class CrowdRequestActivity_ViewBinding implements Unbinder {
  private CrowdRequestActivity target;

  private View viewSendJoinCrowdVerify;

  public CrowdRequestActivity_ViewBinding(CrowdRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws at once if the layout lacks the ID or holds another view type.
   */
  public CrowdRequestActivity_ViewBinding(final CrowdRequestActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.verifyMsg = Utils.findRequiredViewAsType(source, R.id.verify_msg, "field 'verifyMsg'", EditText.class);
    target.verifyMsgNum = Utils.findRequiredViewAsType(source, R.id.verify_msg_num, "field 'verifyMsgNum'", TextView.class);
    // Only the send button gets a click listener; its view is kept so unbind() can detach it.
    view = Utils.findRequiredView(source, R.id.send_join_crowd_verify, "method 'onClick'");
    viewSendJoinCrowdVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded because the activity's onClick() takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CrowdRequestActivity target = this.target;
    // A cleared target means unbind() already ran, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.mToolbar = null;
    target.verifyMsg = null;
    target.verifyMsgNum = null;

    // Removing the listener drops the button's reference to the activity.
    viewSendJoinCrowdVerify.setOnClickListener(null);
    viewSendJoinCrowdVerify = null;
  }
}
