/*
 * Connects StudyTimingFragment's five view fields to an inflated layout and clears them again. The
 * constructor looks up each id under source and casts the view to the field's type, while unbind
 * nulls the same fields and refuses a second call. No listeners are attached, so there is nothing
 * to detach.
 */
package org.pelrinia.android.module.Main.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ViewPager;

public class StudyTimingFragment_ViewBinding implements Unbinder {
  private StudyTimingFragment target;

  public StudyTimingFragment_ViewBinding(StudyTimingFragment target, View source) {
    this.target = target;

    // Throws if any id is missing or the view has another class. For example, the layout must use
    // org.pelrinia.android.lib.widget.ViewPager, not another ViewPager.
    target.createTodoImg = Utils.findRequiredViewAsType(source, R.id.create_todo_img, "field 'createTodoImg'", ImageView.class);
    target.createTodoLay = Utils.findRequiredViewAsType(source, R.id.create_todo_lay, "field 'createTodoLay'", RelativeLayout.class);
    target.studyTimeTabLayout = Utils.findRequiredViewAsType(source, R.id.study_time_tablayout, "field 'studyTimeTabLayout'", MagicIndicator.class);
    target.studyTimeViewPager = Utils.findRequiredViewAsType(source, R.id.study_time_viewpager, "field 'studyTimeViewPager'", ViewPager.class);
    // statusBar is taken as a plain View with no cast, so any widget class at statusBarView is
    // accepted.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBar'");
  }

  @Override
  public void unbind() {
    StudyTimingFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's fields read null, so its code must not use these views once
    // unbound.
    target.createTodoImg = null;
    target.createTodoLay = null;
    target.studyTimeTabLayout = null;
    target.studyTimeViewPager = null;
    target.statusBar = null;
  }
}
