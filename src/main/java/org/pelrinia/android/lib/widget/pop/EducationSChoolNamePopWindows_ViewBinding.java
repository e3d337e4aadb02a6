/*
 * Binds an EducationSChoolNamePopWindows to its content layout. The edit field is only looked up
 * and cast, while the no and yes controls also get debouncing click listeners that forward to
 * target.onClick. unbind clears the three target fields, detaches both listeners and throws if it
 * is called twice.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class EducationSChoolNamePopWindows_ViewBinding implements Unbinder {
  private EducationSChoolNamePopWindows target;

  /**
   * Held so unbind can remove the listener from the view itself once the target's field is nulled.
   */
  private View modifySchoolNoView;

  private View modifySchoolYesView;

  public EducationSChoolNamePopWindows_ViewBinding(EducationSChoolNamePopWindows target,
      View source) {
    this.target = target;

    View view;
    // Only looked up and cast; no listener is attached to the edit field.
    target.modifySchoolTv = Utils.findRequiredViewAsType(source, R.id.modify_school_tv, "field 'modifySchoolTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.modify_school_no, "field 'modifySchoolNo' and method 'onClick'");
    target.modifySchoolNo = Utils.castView(view, R.id.modify_school_no, "field 'modifySchoolNo'", TextView.class);
    modifySchoolNoView = view;
    // The listener captures target, which is why unbind must detach it so the view no longer
    // refers back to the cleared popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_school_yes, "field 'modifySchoolYes' and method 'onClick'");
    target.modifySchoolYes = Utils.castView(view, R.id.modify_school_yes, "field 'modifySchoolYes'", TextView.class);
    modifySchoolYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EducationSChoolNamePopWindows target = this.target;
    // A null this.target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modifySchoolTv = null;
    target.modifySchoolNo = null;
    target.modifySchoolYes = null;

    modifySchoolNoView.setOnClickListener(null);
    modifySchoolNoView = null;
    modifySchoolYesView.setOnClickListener(null);
    modifySchoolYesView = null;
  }
}
