/*
 * Assigns SendOutFragment's recycler and loading-layout fields from the views in source. unbind
 * clears the target and those fields, and may run only once.
 */
package org.pelrinia.android.module.User.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class SendOutFragment_ViewBinding implements Unbinder {
  private SendOutFragment target;

  public SendOutFragment_ViewBinding(SendOutFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw.
    target.giftCardRe = Utils.findRequiredViewAsType(source, R.id.gift_card_re, "field 'giftCardRe'", SuperRecyclerView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    SendOutFragment target = this.target;
    if (target == null) {
      // Reached on a second unbind, when target is already null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.giftCardRe = null;
    target.loadinglayout = null;
  }
}
