/*
 * Wires the three menu layouts in the given root view to CustomInputFragment.onClick and later
 * undoes that wiring. The constructor looks up each required view, keeps it in a field and
 * installs ButterKnife's debouncing listener, which forwards the click. unbind clears the fragment
 * reference and every listener, and may run only once.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class CustomInputFragment_ViewBinding implements Unbinder {
  private CustomInputFragment target;

  private View photoLayout;

  private View cameraLayout;

  private View videoLayout;

  public CustomInputFragment_ViewBinding(final CustomInputFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; this text names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.chat_input_photo_lay, "method 'onClick'");
    photoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_input_camera_lay, "method 'onClick'");
    cameraLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_input_video_lay, "method 'onClick'");
    videoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    photoLayout.setOnClickListener(null);
    photoLayout = null;
    cameraLayout.setOnClickListener(null);
    cameraLayout = null;
    videoLayout.setOnClickListener(null);
    videoLayout = null;
  }
}
