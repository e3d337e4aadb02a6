/*
 * Binds an EditSchoolActivity's views to its fields and sends clicks on the school, time and major
 * rows and on the submit button to its one onViewClicked(View) handler. The constructor looks up
 * each view by id under a source view, the window's decor view by default, and a missing view or a
 * view of the wrong type makes the lookup throw. It also keeps its own reference to each of the
 * four clickable views so their listeners can be removed later. unbind() may run once after
 * construction: it nulls the target's fields, detaches the four listeners, and throws on a second
 * call.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class EditSchoolActivity_ViewBinding implements Unbinder {
  private EditSchoolActivity target;

  /**
   * Kept apart from the target's field so that unbind() can still reach this view and clear its
   * listener after the target's fields are nulled.
   */
  private View viewProChangeSchool;

  private View viewProChangeTime;

  private View viewProChangeMajor;

  private View viewEditSchoolSubmit;

  /**
   * Binds against the whole window, so the activity's content view must already be set or the
   * required lookups below throw.
   */
  public EditSchoolActivity_ViewBinding(EditSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditSchoolActivity_ViewBinding(final EditSchoolActivity target, View source) {
    this.target = target;

    View view;
    target.editSchoolToolbar = Utils.findRequiredViewAsType(source, R.id.edit_school_toolbar, "field 'editSchoolToolbar'", Toolbar.class);
    target.schoolView = Utils.findRequiredView(source, R.id.school_view, "field 'schoolView'");
    target.proSchoolTv = Utils.findRequiredViewAsType(source, R.id.pro_school_tv, "field 'proSchoolTv'", TextView.class);
    // The description string is used only in the exception message when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.pro_change_school, "field 'proChangeSchool' and method 'onViewClicked'");
    target.proChangeSchool = Utils.castView(view, R.id.pro_change_school, "field 'proChangeSchool'", RelativeLayout.class);
    viewProChangeSchool = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted reset runs, so a
    // fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four clickable views share this handler, which receives the clicked view so it can
        // branch on its id.
        target.onViewClicked(clicked);
      }
    });
    target.timeView = Utils.findRequiredView(source, R.id.time_view, "field 'timeView'");
    target.proTimeTv = Utils.findRequiredViewAsType(source, R.id.pro_time_tv, "field 'proTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pro_change_time, "field 'proChangeTime' and method 'onViewClicked'");
    target.proChangeTime = Utils.castView(view, R.id.pro_change_time, "field 'proChangeTime'", RelativeLayout.class);
    viewProChangeTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.majorView = Utils.findRequiredView(source, R.id.major_view, "field 'majorView'");
    target.proMajorTv = Utils.findRequiredViewAsType(source, R.id.pro_major_tv, "field 'proMajorTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pro_change_major, "field 'proChangeMajor' and method 'onViewClicked'");
    target.proChangeMajor = Utils.castView(view, R.id.pro_change_major, "field 'proChangeMajor'", RelativeLayout.class);
    viewProChangeMajor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_school_submit, "field 'editSchoolSubmit' and method 'onViewClicked'");
    target.editSchoolSubmit = Utils.castView(view, R.id.edit_school_submit, "field 'editSchoolSubmit'", TextView.class);
    viewEditSchoolSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EditSchoolActivity target = this.target;
    // The target reference doubles as the "still bound" flag, so a second unbind() fails here
    // before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSchoolToolbar = null;
    target.schoolView = null;
    target.proSchoolTv = null;
    target.proChangeSchool = null;
    target.timeView = null;
    target.proTimeTv = null;
    target.proChangeTime = null;
    target.majorView = null;
    target.proMajorTv = null;
    target.proChangeMajor = null;
    target.editSchoolSubmit = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, which they capture
    // through the final target parameter.
    viewProChangeSchool.setOnClickListener(null);
    viewProChangeSchool = null;
    viewProChangeTime.setOnClickListener(null);
    viewProChangeTime = null;
    viewProChangeMajor.setOnClickListener(null);
    viewProChangeMajor = null;
    viewEditSchoolSubmit.setOnClickListener(null);
    viewEditSchoolSubmit = null;
  }
}
