/*
 * Connects RenZhengActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view by id and assigns it to the target's field. On the four entry
 * layouts it also sets a click listener that forwards to onViewClicked, keeping those views so
 * unbind can later detach the listeners. unbind clears every field and listener and may run only
 * once.
 */
package org.pelrinia.android.module.renzheng;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class RenZhengActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RenZhengActivity target;

  /**
   * Kept only so unbind can remove these four click listeners.
   */
  private View identityLayView;
  private View studyLayView;
  private View vLayView;
  private View mediaLayView;

  public RenZhengActivity_ViewBinding(RenZhengActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RenZhengActivity_ViewBinding(final RenZhengActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // description names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.renzheng_identity_lay, "field 'renzhengIdentityLay' and method 'onViewClicked'");
    target.renzhengIdentityLay = Utils.castView(view, R.id.renzheng_identity_lay, "field 'renzhengIdentityLay'", LinearLayout.class);
    identityLayView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs again,
    // so a quick double tap sends one status request. The clicked view is passed through, which
    // lets onViewClicked switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.renzheng_study_lay, "field 'renzhengStudyLay' and method 'onViewClicked'");
    target.renzhengStudyLay = Utils.castView(view, R.id.renzheng_study_lay, "field 'renzhengStudyLay'", LinearLayout.class);
    studyLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.renzheng_v_lay, "field 'renzhengVLay' and method 'onViewClicked'");
    target.renzhengVLay = Utils.castView(view, R.id.renzheng_v_lay, "field 'renzhengVLay'", LinearLayout.class);
    vLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.renzheng_media_lay, "field 'renzhengMediaLay' and method 'onViewClicked'");
    target.renzhengMediaLay = Utils.castView(view, R.id.renzheng_media_lay, "field 'renzhengMediaLay'", LinearLayout.class);
    mediaLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.renzhengPrivilegeRecyclerview = Utils.findRequiredViewAsType(source, R.id.renzheng_privilege_recyclerview, "field 'renzhengPrivilegeRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RenZhengActivity target = this.target;
    // Calling unbind a second time throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.mToolbar = null;
    target.renzhengIdentityLay = null;
    target.renzhengStudyLay = null;
    target.renzhengVLay = null;
    target.renzhengMediaLay = null;
    target.renzhengPrivilegeRecyclerview = null;

    // Removing the listeners drops their reference to the target activity along with the stored
    // views.
    identityLayView.setOnClickListener(null);
    identityLayView = null;
    studyLayView.setOnClickListener(null);
    studyLayView = null;
    vLayView.setOnClickListener(null);
    vLayView = null;
    mediaLayView.setOnClickListener(null);
    mediaLayView = null;
  }
}
