/*
 * Binds a StudyCrowdInfoActivity's views and clicks for the study crowd info screen. The
 * constructor looks up the tab indicator and view pager into the activity's fields. It then
 * attaches a debouncing click listener to three layouts, and each listener forwards the clicked
 * view to target.onClick. unbind reverses this by clearing the activity fields and listeners and
 * dropping its own references, and it works only once per binding.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ViewPager;

public class StudyCrowdInfoActivity_ViewBinding implements Unbinder {
  private StudyCrowdInfoActivity target;
  private View view;
  private View view2;
  private View view3;

  public StudyCrowdInfoActivity_ViewBinding(StudyCrowdInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public StudyCrowdInfoActivity_ViewBinding(StudyCrowdInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given type; the quoted text names the field in that error.
    target.studyCrowdTabLayout = Utils.findRequiredViewAsType(source, R.id.study_crowd_tablayout, "field 'studyCrowdTabLayout'", MagicIndicator.class);
    target.studyCrowdViewpager = Utils.findRequiredViewAsType(source, R.id.study_crowd_viewpager, "field 'studyCrowdViewpager'", ViewPager.class);
    // All three layouts share target.onClick, so the activity tells them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.study_crowd_back_lay, "method 'onClick'");
    this.view = view;
      // The debouncing listener filters rapid repeat clicks and only then calls doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
      });
    view2 = Utils.findRequiredView(source, R.id.study_crowd_setting_lay, "method 'onClick'");
    this.view2 = view2;
      view2.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
      });
    view3 = Utils.findRequiredView(source, R.id.study_crowd_task_lay, "method 'onClick'");
    this.view3 = view3;
      view3.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
      });
  }

  @Override
  public void unbind() {
    StudyCrowdInfoActivity target = this.target;
    // A second unbind reaches this throw, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

    target.studyCrowdTabLayout = null;
    target.studyCrowdViewpager = null;

      // Removing the listeners drops the anonymous classes that hold the activity, so these views
      // no longer keep it reachable.
      this.view.setOnClickListener(null);
      this.view = null;
      this.view2.setOnClickListener(null);
      this.view2 = null;
      this.view3.setOnClickListener(null);
      this.view3 = null;
  }
}
