/*
 * Connects the footer holder of the study group fragment to its inflated view. The constructor
 * finds crowd_more_img, stores it in the holder as an ImageView and sends its clicks, debounced,
 * to the holder's onClick. unbind undoes all of that once.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class StudyCrowdFragment$StudyCrowdFooterViewHolder_ViewBinding implements Unbinder {
  private StudyCrowdFragment.StudyCrowdFooterViewHolder target;

  /**
   * This is kept apart from the holder's field so that unbind can still remove the click listener
   * after it has dropped its holder reference.
   */
  private View crowdMoreImgView;

  @UiThread
  public StudyCrowdFragment$StudyCrowdFooterViewHolder_ViewBinding(final StudyCrowdFragment.StudyCrowdFooterViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.crowd_more_img, "field 'crowdMoreImg' and method 'onClick'");
    target.crowdMoreImg = Utils.castView(view, R.id.crowd_more_img, "field 'crowdMoreImg'", ImageView.class);
    crowdMoreImgView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an accepted one, so a
    // quick burst of taps reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyCrowdFragment.StudyCrowdFooterViewHolder target = this.target;
    // After the first unbind, target is null, so a second call throws here; unbind may run only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crowdMoreImg = null;

    crowdMoreImgView.setOnClickListener(null);
    crowdMoreImgView = null;
  }
}
