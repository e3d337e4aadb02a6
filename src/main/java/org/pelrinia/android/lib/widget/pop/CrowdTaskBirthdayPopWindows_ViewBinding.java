/*
 * Connects a CrowdTaskBirthdayPopWindows to its inflated layout. The constructor finds the two
 * text views and the date picker by id, puts them in the target's fields, and sends clicks on both
 * text views to the target's onClick. unbind undoes this once; tvNoView and tvOkView are kept here
 * so the listeners can still be detached after the target's fields are nulled.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class CrowdTaskBirthdayPopWindows_ViewBinding implements Unbinder {
  private CrowdTaskBirthdayPopWindows target;

  private View tvNoView;
  private View tvOkView;

  public CrowdTaskBirthdayPopWindows_ViewBinding(final CrowdTaskBirthdayPopWindows target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks this id, so the layout must contain tv_no; the
    // message names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_no, "field 'tvNo' and method 'onClick'");
    target.tvNo = Utils.castView(view, R.id.tv_no, "field 'tvNo'", TextView.class);
    tvNoView = view;
    // The debouncing listener filters out repeated rapid clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.datepicker = Utils.findRequiredViewAsType(source, R.id.datepicker, "field 'datepicker'", DatePicker.class);
  }

  @Override
  public void unbind() {
    CrowdTaskBirthdayPopWindows target = this.target;
    // A second unbind fails here, before it can reach the view references that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNo = null;
    target.tvOk = null;
    target.datepicker = null;

    tvNoView.setOnClickListener(null);
    tvNoView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
