/*
 * Binds the edit screen's annotated view fields to views found under a root view, and routes
 * clicks on the save button and the avatar row to the activity's onClick. unbind reverses this: it
 * nulls the fields, detaches both listeners and forbids a second call.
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
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.gridimagview.GridView;

public class CrowdInfoEditActivity_ViewBinding implements Unbinder {
  private CrowdInfoEditActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f09040f;

  private View view7f091144;

  public CrowdInfoEditActivity_ViewBinding(CrowdInfoEditActivity target) {
    // Uses the window's decor view as the search root for an activity.
    this(target, target.getWindow().getDecorView());
  }

  public CrowdInfoEditActivity_ViewBinding(final CrowdInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the view is missing or has the wrong
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.crowdName = Utils.findRequiredViewAsType(source, R.id.crowd_name, "field 'crowdName'", EditText.class);
    target.crowdInfo = Utils.findRequiredViewAsType(source, R.id.crowd_info, "field 'crowdInfo'", EditText.class);
    target.crowdHeader = Utils.findRequiredViewAsType(source, R.id.crowd_header, "field 'crowdHeader'", GridView.class);
    target.crowdHeaderCircle = Utils.findRequiredViewAsType(source, R.id.crowd_header_circle, "field 'crowdHeaderCircle'", CircleImageView.class);
    target.crowdPublicSwitch = Utils.findRequiredViewAsType(source, R.id.crowd_public_switch, "field 'crowdPublicSwitch'", SwitchButton.class);
    target.crowdJoinType = Utils.findRequiredViewAsType(source, R.id.crowd_join_type, "field 'crowdJoinType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.crowd_info_edit_save, "method 'onClick'");
    view7f09040f = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_crowd_header_rl, "method 'onClick'");
    view7f091144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CrowdInfoEditActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.crowdName = null;
    target.crowdInfo = null;
    target.crowdHeader = null;
    target.crowdHeaderCircle = null;
    target.crowdPublicSwitch = null;
    target.crowdJoinType = null;

    view7f09040f.setOnClickListener(null);
    view7f09040f = null;
    view7f091144.setOnClickListener(null);
    view7f091144 = null;
  }
}
