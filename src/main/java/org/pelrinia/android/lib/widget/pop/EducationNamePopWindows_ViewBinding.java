/*
 * Connects an EducationNamePopWindows instance to the views inside its content layout. The
 * constructor looks up each required view by id and casts it into the target's field. The edit
 * field and both buttons also get a debouncing click listener that forwards to target.onClick.
 * unbind reverses this by clearing the target's fields and detaching the three listeners, and it
 * can run only once per binding.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class EducationNamePopWindows_ViewBinding implements Unbinder {
  private EducationNamePopWindows target;

  /**
   * Kept so unbind can detach the click listener after the target's own field has been cleared.
   */
  private View modifyNameTvView;

  private View modifyNameNoView;

  private View modifyNameYesView;

  public EducationNamePopWindows_ViewBinding(EducationNamePopWindows target, View source) {
    this.target = target;

    // If an id is absent from source, findRequiredView throws an exception naming the field, so a
    // layout missing any of these ids stops construction.
    View view;
    view = Utils.findRequiredView(source, R.id.modify_name_tv, "field 'modifyNameTv' and method 'onClick'");
    target.modifyNameTv = Utils.castView(view, R.id.modify_name_tv, "field 'modifyNameTv'", EditText.class);
    modifyNameTvView = view;
    // The edit field and both buttons all call the same target.onClick, which has to tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_name_no, "field 'modifyNameNo' and method 'onClick'");
    target.modifyNameNo = Utils.castView(view, R.id.modify_name_no, "field 'modifyNameNo'", TextView.class);
    modifyNameNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_name_yes, "field 'modifyNameYes' and method 'onClick'");
    target.modifyNameYes = Utils.castView(view, R.id.modify_name_yes, "field 'modifyNameYes'", TextView.class);
    modifyNameYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lay is only looked up and cast; no listener is attached to it.
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EducationNamePopWindows target = this.target;
    // this.target doubles as the bound flag, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modifyNameTv = null;
    target.modifyNameNo = null;
    target.modifyNameYes = null;
    target.lay = null;

    modifyNameTvView.setOnClickListener(null);
    modifyNameTvView = null;
    modifyNameNoView.setOnClickListener(null);
    modifyNameNoView = null;
    modifyNameYesView.setOnClickListener(null);
    modifyNameYesView = null;
  }
}
