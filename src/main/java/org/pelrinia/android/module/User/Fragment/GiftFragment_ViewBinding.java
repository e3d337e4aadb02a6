/*
 * Assigns the fragment's recycler view and loading layout from the inflated layout by id, failing
 * if either is absent or of another type. unbind clears both fields and the target, so calling it
 * twice throws.
 */
package org.pelrinia.android.module.User.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class GiftFragment_ViewBinding implements Unbinder {
  private GiftFragment target;

  public GiftFragment_ViewBinding(GiftFragment target, View source) {
    this.target = target;

    target.giftCardRe = Utils.findRequiredViewAsType(source, R.id.gift_card_re, "field 'giftCardRe'", SuperRecyclerView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    GiftFragment target = this.target;
    // Throws when unbind has already run and cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftCardRe = null;
    target.loadinglayout = null;
  }
}
