/*
 * Wires the ten annotated fields of PerfectInformationActivity to views found under a source view.
 * It also attaches click handlers to the three clickable views, each forwarding to target.onClick.
 * Construction looks up every field's view and throws on a missing or wrongly typed one. unbind
 * nulls the fields, detaches the listeners and may run only once.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Other.Activity.CircleImageView;

public class PerfectInformationActivity_ViewBinding implements Unbinder {
  private PerfectInformationActivity target;

  /**
   * The three clickable views are also kept here so unbind can clear their listeners after the
   * target's fields are nulled.
   */
  private View toolbarTitleBesidesView;

  private View perfectInformationImageView;

  private View perfectInformationBtnView;

  @UiThread
  public PerfectInformationActivity_ViewBinding(PerfectInformationActivity target) {
    // Uses the window's decor view as the root, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInformationActivity_ViewBinding(final PerfectInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if the view is missing; the cast
    // then checks its type.
    view = Utils.findRequiredView(source, R.id.toolbar_title_besides, "field 'toolbarTitleBesides' and method 'onClick'");
    target.toolbarTitleBesides = Utils.castView(view, R.id.toolbar_title_besides, "field 'toolbarTitleBesides'", TextView.class);
    toolbarTitleBesidesView = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted one until its re-enable
    // post has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar has no click handler, so it is looked up and typed in a single step.
    target.toolbarBesides = Utils.findRequiredViewAsType(source, R.id.toolbar_besides, "field 'toolbarBesides'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.perfect_information_image, "field 'perfectInformationImage' and method 'onClick'");
    target.perfectInformationImage = Utils.castView(view, R.id.perfect_information_image, "field 'perfectInformationImage'", RelativeLayout.class);
    perfectInformationImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.perfectInformationUsername = Utils.findRequiredViewAsType(source, R.id.perfect_information_username, "field 'perfectInformationUsername'", EditText.class);
    target.perfectInformationTv = Utils.findRequiredViewAsType(source, R.id.perfect_information_tv, "field 'perfectInformationTv'", TextView.class);
    target.perfectInformationSign = Utils.findRequiredViewAsType(source, R.id.perfect_information_sign, "field 'perfectInformationSign'", EditText.class);
    target.perfectInformationTvv = Utils.findRequiredViewAsType(source, R.id.perfect_information_tvv, "field 'perfectInformationTvv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.perfect_information_btn, "field 'perfectInformationBtn' and method 'onClick'");
    target.perfectInformationBtn = Utils.castView(view, R.id.perfect_information_btn, "field 'perfectInformationBtn'", Button.class);
    perfectInformationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.perfectAvater = Utils.findRequiredViewAsType(source, R.id.perfect_avater, "field 'perfectAvater'", CircleImageView.class);
    target.perfectCamera = Utils.findRequiredViewAsType(source, R.id.perfect_camera, "field 'perfectCamera'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInformationActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleBesides = null;
    target.toolbarBesides = null;
    target.perfectInformationImage = null;
    target.perfectInformationUsername = null;
    target.perfectInformationTv = null;
    target.perfectInformationSign = null;
    target.perfectInformationTvv = null;
    target.perfectInformationBtn = null;
    target.perfectAvater = null;
    target.perfectCamera = null;

    // Listeners are removed from the kept views, since the target's fields are already null.
    toolbarTitleBesidesView.setOnClickListener(null);
    toolbarTitleBesidesView = null;
    perfectInformationImageView.setOnClickListener(null);
    perfectInformationImageView = null;
    perfectInformationBtnView.setOnClickListener(null);
    perfectInformationBtnView = null;
  }
}
