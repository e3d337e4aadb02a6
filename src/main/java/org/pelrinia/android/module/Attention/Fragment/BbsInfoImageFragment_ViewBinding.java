/*
 * Binds BbsInfoImageFragment's drawee view: the constructor finds it by id and type in the
 * inflated layout and assigns it to the fragment, and unbind clears it. Because unbind nulls
 * target first, a second call throws IllegalStateException.
 */
package org.pelrinia.android.module.Attention.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import org.pelrinia.android.R;

public class BbsInfoImageFragment_ViewBinding implements Unbinder {
  private BbsInfoImageFragment target;

  public BbsInfoImageFragment_ViewBinding(BbsInfoImageFragment target, View source) {
    this.target = target;

    target.bbsInfoFragmentImage = Utils.findRequiredViewAsType(source, R.id.bbs_info_fragment_image, "field 'bbsInfoFragmentImage'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    BbsInfoImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bbsInfoFragmentImage = null;
  }
}
