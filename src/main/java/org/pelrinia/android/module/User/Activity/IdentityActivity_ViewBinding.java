/*
 * Connects IdentityActivity's fields to views and routes taps on the four identity images to
 * onClick. The constructor finds each view by id. For each image it also keeps the view and
 * attaches a debouncing listener that calls target.onClick. The toolbar and its title view are
 * bound without listeners. unbind nulls the activity's fields and detaches the four listeners, and
 * it throws if called a second time.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class IdentityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private IdentityActivity target;

  /**
   * The four image views are kept so unbind can remove their listeners.
   */
  private View view7f0906ed;

  private View view7f0906ea;

  private View view7f0906ec;

  private View view7f0906eb;

  public IdentityActivity_ViewBinding(IdentityActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public IdentityActivity_ViewBinding(final IdentityActivity target, View source) {
    this.target = target;

    View view;
    // The title view gets no listener here, so taps on it do not reach onClick.
    target.toolbarTitleBesides = Utils.findRequiredViewAsType(source, R.id.toolbar_title_besides, "field 'toolbarTitleBesides'", TextView.class);
    target.toolbarBesides = Utils.findRequiredViewAsType(source, R.id.toolbar_besides, "field 'toolbarBesides'", Toolbar.class);
    // Found as a plain View first, so the same instance both fills the field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.identity_middle_student, "field 'identityMiddleStudent' and method 'onClick'");
    target.identityMiddleStudent = Utils.castView(view, R.id.identity_middle_student, "field 'identityMiddleStudent'", ImageView.class);
    view7f0906ed = view;
    // The debouncing listener drops taps that arrive while an earlier one is still pending, then
    // forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_college_student, "field 'identityCollegeStudent' and method 'onClick'");
    target.identityCollegeStudent = Utils.castView(view, R.id.identity_college_student, "field 'identityCollegeStudent'", ImageView.class);
    view7f0906ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_go_to_work, "field 'identityGoToWork' and method 'onClick'");
    target.identityGoToWork = Utils.castView(view, R.id.identity_go_to_work, "field 'identityGoToWork'", ImageView.class);
    view7f0906ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_flexible_job, "field 'identityFlexibleJob' and method 'onClick'");
    target.identityFlexibleJob = Utils.castView(view, R.id.identity_flexible_job, "field 'identityFlexibleJob'", ImageView.class);
    view7f0906eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdentityActivity target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleBesides = null;
    target.toolbarBesides = null;
    target.identityMiddleStudent = null;
    target.identityCollegeStudent = null;
    target.identityGoToWork = null;
    target.identityFlexibleJob = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // activity.
    view7f0906ed.setOnClickListener(null);
    view7f0906ed = null;
    view7f0906ea.setOnClickListener(null);
    view7f0906ea = null;
    view7f0906ec.setOnClickListener(null);
    view7f0906ec = null;
    view7f0906eb.setOnClickListener(null);
    view7f0906eb = null;
  }
}
