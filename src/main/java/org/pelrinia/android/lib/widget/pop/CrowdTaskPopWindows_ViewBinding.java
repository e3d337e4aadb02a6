/*
 * Binds CrowdTaskPopWindows to its layout: it stores the row container in the target's field and
 * sends clicks on crowd_task_ll and crowd_task_cancel to the target's onClick, which dismisses for
 * either. This runs during ButterKnife.bind in the popup's constructor, before rows are added to
 * the container. unbind clears the field and both listeners and may run only once.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class CrowdTaskPopWindows_ViewBinding implements Unbinder {
  private CrowdTaskPopWindows target;

  private View crowdTaskLlView;
  private View crowdTaskCancelView;

  public CrowdTaskPopWindows_ViewBinding(final CrowdTaskPopWindows target, View source) {
    this.target = target;

    View view;
    target.crowdTaskContentLay = Utils.findRequiredViewAsType(source, R.id.crowd_task_content_lay, "field 'crowdTaskContentLay'", LinearLayout.class);
    // This id is only a click source, so its view is kept here just so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.crowd_task_ll, "method 'onClick'");
    crowdTaskLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.crowd_task_cancel, "method 'onClick'");
    crowdTaskCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CrowdTaskPopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crowdTaskContentLay = null;

    crowdTaskLlView.setOnClickListener(null);
    crowdTaskLlView = null;
    crowdTaskCancelView.setOnClickListener(null);
    crowdTaskCancelView = null;
  }
}
