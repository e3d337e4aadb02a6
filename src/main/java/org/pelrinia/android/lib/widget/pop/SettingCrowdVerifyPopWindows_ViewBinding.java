/*
 * ButterKnife binding for SettingCrowdVerifyPopWindows. It fills the three check-mark image fields
 * and sends clicks on the three row views to onClick. It keeps those rows in its own fields,
 * because the popup has no field for them. unbind nulls the image fields and detaches the row
 * listeners.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class SettingCrowdVerifyPopWindows_ViewBinding implements Unbinder {
  private SettingCrowdVerifyPopWindows target;

  private View publicJoinRl;

  private View verifyJoinRl;

  private View closeJoinRl;

  public SettingCrowdVerifyPopWindows_ViewBinding(final SettingCrowdVerifyPopWindows target,
      View source) {
    this.target = target;

    View view;
    target.publicJoinSelected = Utils.findRequiredViewAsType(source, R.id.public_join_selected, "field 'publicJoinSelected'", ImageView.class);
    target.verifyJoinSelected = Utils.findRequiredViewAsType(source, R.id.verify_join_selected, "field 'verifyJoinSelected'", ImageView.class);
    target.closeJoinSelected = Utils.findRequiredViewAsType(source, R.id.close_join_selected, "field 'closeJoinSelected'", ImageView.class);
    // The rows are bound only for their click, so the description names the method and no field.
    view = Utils.findRequiredView(source, R.id.public_join_rl, "method 'onClick'");
    publicJoinRl = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_join_rl, "method 'onClick'");
    verifyJoinRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_join_rl, "method 'onClick'");
    closeJoinRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingCrowdVerifyPopWindows target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicJoinSelected = null;
    target.verifyJoinSelected = null;
    target.closeJoinSelected = null;

    // Clearing the listeners stops the rows from holding the popup through the captured target.
    publicJoinRl.setOnClickListener(null);
    publicJoinRl = null;
    verifyJoinRl.setOnClickListener(null);
    verifyJoinRl = null;
    closeJoinRl.setOnClickListener(null);
    closeJoinRl = null;
  }
}
