/*
 * Connects CrowdNoticeModifyActivity to its layout: the constructor looks up the views by ID,
 * stores them in the activity's fields and routes clicks on the publish button to onClick(View).
 * unbind() undoes this by clearing those fields and removing the click listener, and it throws if
 * it is called a second time.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;

import org.pelrinia.android.R;

/**
 * Holds the target activity and the click-bound view so unbind() can detach exactly what the
 * constructor attached.
 */
public class CrowdNoticeModifyActivity_ViewBinding implements Unbinder {
  private CrowdNoticeModifyActivity target;

  private View viewPushCrowdNotice;

  /**
   * Uses the window's decor view as the search root, so all bound IDs must exist somewhere in the
   * activity's content.
   */
  public CrowdNoticeModifyActivity_ViewBinding(CrowdNoticeModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CrowdNoticeModifyActivity_ViewBinding(final CrowdNoticeModifyActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the ID is missing or the view has another type,
    // so a layout change surfaces here rather than as a null later.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.crowdNoticeContent = Utils.findRequiredViewAsType(source, R.id.crowd_notice_content, "field 'crowdNoticeContent'", EditText.class);
    target.isDialogShowNotice = Utils.findRequiredViewAsType(source, R.id.is_dialog_show_notice, "field 'isDialogShowNotice'", SwitchButton.class);
    target.isSureSwitch = Utils.findRequiredViewAsType(source, R.id.is_sure_switch, "field 'isSureSwitch'", SwitchButton.class);
    target.isSendNewMember = Utils.findRequiredViewAsType(source, R.id.is_send_new_member, "field 'isSendNewMember'", SwitchButton.class);
    // The publish button is kept in a field only so unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.push_crowd_notice, "method 'onClick'");
    viewPushCrowdNotice = view;
    // DebouncingOnClickListener ignores rapid repeat taps before forwarding the view to
    // onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CrowdNoticeModifyActivity target = this.target;
    // A null target means unbind() already ran; a second call is rejected instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.mToolbar = null;
    target.crowdNoticeContent = null;
    target.isDialogShowNotice = null;
    target.isSureSwitch = null;
    target.isSendNewMember = null;

    // Removing the listener drops the button's reference to the activity.
    viewPushCrowdNotice.setOnClickListener(null);
    viewPushCrowdNotice = null;
  }
}
