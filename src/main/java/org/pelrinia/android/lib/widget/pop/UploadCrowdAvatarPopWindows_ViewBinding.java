/*
 * Binds the avatar popup's grid field and attaches debouncing click listeners to the close,
 * picture and camera rows, each forwarding to onClick; ButterKnife.bind finds this class by name.
 * unbind clears the field and listeners and throws if called twice.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class UploadCrowdAvatarPopWindows_ViewBinding implements Unbinder {
  private UploadCrowdAvatarPopWindows target;

  private View closeRlView;

  private View pictureLlView;

  private View cameraLlView;

  public UploadCrowdAvatarPopWindows_ViewBinding(UploadCrowdAvatarPopWindows target, View source) {
    this.target = target;

    View view;
    target.crowdAvatarRecyclerView = Utils.findRequiredViewAsType(source, R.id.crowd_avatar_recyclerView, "field 'crowdAvatarRecyclerView'", RecyclerView.class);
    // These rows have no field; each view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.close_rl, "method 'onClick'");
    closeRlView = view;
    // Quick repeated taps are dropped, so one tap reports once and closes the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.picture_ll, "method 'onClick'");
    pictureLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_ll, "method 'onClick'");
    cameraLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadCrowdAvatarPopWindows target = this.target;
    // Throws on a second call, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crowdAvatarRecyclerView = null;

    // Removing listeners stops taps from reaching the popup after unbinding.
    closeRlView.setOnClickListener(null);
    closeRlView = null;
    pictureLlView.setOnClickListener(null);
    pictureLlView = null;
    cameraLlView.setOnClickListener(null);
    cameraLlView = null;
  }
}
