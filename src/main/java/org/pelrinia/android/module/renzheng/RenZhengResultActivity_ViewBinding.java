/*
 * Binds the RenZhengResultActivity layout's views into the activity's fields and sends clicks on
 * the edit view to its no-argument onViewClicked. The one-argument constructor searches the
 * window's decor view, while the other searches any given root. The edit view is also kept
 * privately so unbind can detach its listener. unbind clears every bound field once; a second call
 * throws.
 */
package org.pelrinia.android.module.renzheng;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class RenZhengResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private RenZhengResultActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View renzhengResultEditView;

  public RenZhengResultActivity_ViewBinding(RenZhengResultActivity target) {
    // The window is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RenZhengResultActivity_ViewBinding(final RenZhengResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the string only names the field in
    // the error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.renzhengBanner = Utils.findRequiredViewAsType(source, R.id.renzheng_banner, "field 'renzhengBanner'", ImageView.class);
    target.renzhengResultStatusIcon = Utils.findRequiredViewAsType(source, R.id.renzheng_result_status_icon, "field 'renzhengResultStatusIcon'", ImageView.class);
    target.renzhengResultStatusTv = Utils.findRequiredViewAsType(source, R.id.renzheng_result_status_tv, "field 'renzhengResultStatusTv'", TextView.class);
    target.renzhengResultStatusDesc = Utils.findRequiredViewAsType(source, R.id.renzheng_result_status_desc, "field 'renzhengResultStatusDesc'", TextView.class);
    target.renzhengResultStatusDate = Utils.findRequiredViewAsType(source, R.id.renzheng_result_status_date, "field 'renzhengResultStatusDate'", TextView.class);
    target.renzhengPrivilegeRecyclerview = Utils.findRequiredViewAsType(source, R.id.renzheng_privilege_recyclerview, "field 'renzhengPrivilegeRecyclerview'", RecyclerView.class);
    target.renzhengResultFailDesc = Utils.findRequiredViewAsType(source, R.id.renzheng_result_fail_desc, "field 'renzhengResultFailDesc'", TextView.class);
    target.renzhengResultFailReason = Utils.findRequiredViewAsType(source, R.id.renzheng_result_fail_reason, "field 'renzhengResultFailReason'", TextView.class);
    // Fetched as a plain View so the same instance can be cast, kept for unbind and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.renzheng_result_edit, "field 'renzhengResultEdit' and method 'onViewClicked'");
    target.renzhengResultEdit = Utils.castView(view, R.id.renzheng_result_edit, "field 'renzhengResultEdit'", TextView.class);
    renzhengResultEditView = view;
    // The debouncing listener suppresses rapid repeat taps on the edit button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only one view is clickable here, so the handler takes no view argument.
        target.onViewClicked();
      }
    });
    // No type cast here, since the field is declared as a plain View.
    target.renzhengPrivilegeLine = Utils.findRequiredView(source, R.id.renzheng_privilege_line, "field 'renzhengPrivilegeLine'");
    target.renzhengPrivilegeTitle = Utils.findRequiredViewAsType(source, R.id.renzheng_privilege_title, "field 'renzhengPrivilegeTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RenZhengResultActivity target = this.target;
    // The target is cleared just below, so any second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.mToolbar = null;
    target.renzhengBanner = null;
    target.renzhengResultStatusIcon = null;
    target.renzhengResultStatusTv = null;
    target.renzhengResultStatusDesc = null;
    target.renzhengResultStatusDate = null;
    target.renzhengPrivilegeRecyclerview = null;
    target.renzhengResultFailDesc = null;
    target.renzhengResultFailReason = null;
    target.renzhengResultEdit = null;
    target.renzhengPrivilegeLine = null;
    target.renzhengPrivilegeTitle = null;

    // Detaching the listener matters because the anonymous listener captures the activity and
    // would keep it reachable from the view.
    renzhengResultEditView.setOnClickListener(null);
    renzhengResultEditView = null;
  }
}
