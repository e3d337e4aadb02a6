/*
 * Binds the footer holder's crowd_more_img view to crowdMoreImg and routes its clicks, through a
 * debouncing listener, to the holder's onClick with the clicked view. unbind clears the field and
 * the listener, and throws if called a second time.
 */
package org.pelrinia.android.module.Main.Fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class MyCenterFragment$StudyCrowdFooterViewHolder_ViewBinding implements Unbinder {
  private MyCenterFragment.StudyCrowdFooterViewHolder target;

  private View crowdMoreImgView;

  public MyCenterFragment$StudyCrowdFooterViewHolder_ViewBinding(final MyCenterFragment.StudyCrowdFooterViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.crowd_more_img, "field 'crowdMoreImg' and method 'onClick'");
    target.crowdMoreImg = Utils.castView(view, R.id.crowd_more_img, "field 'crowdMoreImg'", ImageView.class);
    // Kept so unbind can detach the listener from this exact view after target is cleared.
    crowdMoreImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCenterFragment.StudyCrowdFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crowdMoreImg = null;

    crowdMoreImgView.setOnClickListener(null);
    crowdMoreImgView = null;
  }
}
