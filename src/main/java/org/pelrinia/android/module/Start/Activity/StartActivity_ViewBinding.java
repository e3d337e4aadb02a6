/*
 * Connects StartActivity's annotated fields and its single click handler to the views of its
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the activity. Four of the views also get a debouncing listener that forwards to
 * onViewClicked. unbind reverses all of this once, clearing the activity fields and detaching the
 * listeners.
 */
package org.pelrinia.android.module.Start.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CustomVideoView;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View startIconView;
  private View startAdView;
  private View startAdVideoView;
  private View startJumpBtnView;

  /**
   * Without an explicit source view, lookups search the window's decor view, so the layout must
   * already be set.
   */
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string names the field and the
    // method, so the error shows what failed to bind.
    view = Utils.findRequiredView(source, R.id.start_icon_ig, "field 'mStartIconIg' and method 'onViewClicked'");
    target.mStartIconIg = Utils.castView(view, R.id.start_icon_ig, "field 'mStartIconIg'", ImageView.class);
    startIconView = view;
    // DebouncingOnClickListener suppresses clicks that follow one another too quickly, and then
    // forwards the clicked view so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_ad_ig, "field 'mStartAdIg' and method 'onViewClicked'");
    target.mStartAdIg = Utils.castView(view, R.id.start_ad_ig, "field 'mStartAdIg'", ImageView.class);
    startAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_ad_video, "field 'mStartAdVideo' and method 'onViewClicked'");
    target.mStartAdVideo = Utils.castView(view, R.id.start_ad_video, "field 'mStartAdVideo'", CustomVideoView.class);
    startAdVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_jump_btn, "field 'mStartJumpBtn' and method 'onViewClicked'");
    target.mStartJumpBtn = Utils.castView(view, R.id.start_jump_btn, "field 'mStartJumpBtn'", ImageView.class);
    startJumpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The welcome layout has no click handler, so no view reference is kept for unbinding.
    target.layStartWelcome = Utils.findRequiredViewAsType(source, R.id.lay_start_welcome, "field 'layStartWelcome'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    // Unbinding twice throws. Nulling target first means any later call fails, while the local
    // copy is still used to clear the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartIconIg = null;
    target.mStartAdIg = null;
    target.mStartAdVideo = null;
    target.mStartJumpBtn = null;
    target.layStartWelcome = null;

    // Removing the listeners drops their references to the activity.
    startIconView.setOnClickListener(null);
    startIconView = null;
    startAdView.setOnClickListener(null);
    startAdView = null;
    startAdVideoView.setOnClickListener(null);
    startAdVideoView = null;
    startJumpBtnView.setOnClickListener(null);
    startJumpBtnView = null;
  }
}
