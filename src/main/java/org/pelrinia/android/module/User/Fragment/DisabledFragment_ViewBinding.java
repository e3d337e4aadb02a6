/*
 * Looks up the gift-card recycler view and loading layout by id in the inflated layout and stores
 * them on the fragment, failing if either is missing or of another type. unbind nulls both fields
 * and the target, so it works only once.
 */
package org.pelrinia.android.module.User.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class DisabledFragment_ViewBinding implements Unbinder {
  private DisabledFragment target;

  public DisabledFragment_ViewBinding(DisabledFragment target, View source) {
    this.target = target;

    target.giftCardRe = Utils.findRequiredViewAsType(source, R.id.gift_card_re, "field 'giftCardRe'", SuperRecyclerView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    DisabledFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftCardRe = null;
    target.loadinglayout = null;
  }
}
