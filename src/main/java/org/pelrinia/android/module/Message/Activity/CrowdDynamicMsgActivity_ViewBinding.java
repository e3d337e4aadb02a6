/*
 * Binds CrowdDynamicMsgActivity's views with Butter Knife. The constructor finds the four
 * annotated views and the clear button in the source view, and routes clicks on the button through
 * a DebouncingOnClickListener to onClick. unbind nulls them all again.
 */
package org.pelrinia.android.module.Message.Activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class CrowdDynamicMsgActivity_ViewBinding implements Unbinder {
  private CrowdDynamicMsgActivity target;

  private View view7f090344;

  public CrowdDynamicMsgActivity_ViewBinding(CrowdDynamicMsgActivity target) {
    // Uses the window's decor view as the source, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CrowdDynamicMsgActivity_ViewBinding(final CrowdDynamicMsgActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or of another type. The quoted text names
    // the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.crowdDynamicRecyclerView = Utils.findRequiredViewAsType(source, R.id.crowd_dynamic_recyclerView, "field 'crowdDynamicRecyclerView'", RecyclerView.class);
    target.noDataRl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'noDataRl'", RelativeLayout.class);
    view7f090344 = Utils.findRequiredView(source, R.id.clear_all_msg, "method 'onClick'");
    view7f090344.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CrowdDynamicMsgActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.crowdDynamicRecyclerView = null;
    target.noDataRl = null;

    // Removing the listener drops the anonymous listener's reference to target.
    view7f090344.setOnClickListener(null);
    view7f090344 = null;
  }
}
