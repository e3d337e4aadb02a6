/*
 * Wires the four clickable views of CrowdToStudyPopWindows to its onClick method and undoes that
 * wiring in unbind. Each view is looked up once in the inflated layout, kept in a field and given
 * a listener that forwards the tapped view, so onClick can switch on its id.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class CrowdToStudyPopWindows_ViewBinding implements Unbinder {
  private CrowdToStudyPopWindows target;

  /**
   * Kept so that unbind can detach the listener from this view.
   */
  private View view7f090f39;

  private View view7f090fc9;

  private View view7f090fef;

  private View view7f090fcd;

  public CrowdToStudyPopWindows_ViewBinding(CrowdToStudyPopWindows target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id. The text names the method that needs the
    // view, which makes the error message readable.
    view = Utils.findRequiredView(source, R.id.task_tip_cancel, "method 'onClick'");
    view7f090f39 = view;
    // The debouncing listener drops a second tap that arrives right after the first, so one quick
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timing_todo_ll, "method 'onClick'");
    view7f090fef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timing_ll, "method 'onClick'");
    view7f090fc9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timing_room_ll, "method 'onClick'");
    view7f090fcd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the views' references to the popup through the anonymous
    // listeners.
    view7f090f39.setOnClickListener(null);
    view7f090f39 = null;
    view7f090fef.setOnClickListener(null);
    view7f090fef = null;
    view7f090fc9.setOnClickListener(null);
    view7f090fc9 = null;
    view7f090fcd.setOnClickListener(null);
    view7f090fcd = null;
  }
}
