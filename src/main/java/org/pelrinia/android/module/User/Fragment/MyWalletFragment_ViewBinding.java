/*
 * Sets MyWalletFragment's recycler and loading-layout fields from the views in source. unbind
 * drops the target and nulls both fields, and it works only once.
 */
package org.pelrinia.android.module.User.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class MyWalletFragment_ViewBinding implements Unbinder {
  private MyWalletFragment target;

  public MyWalletFragment_ViewBinding(MyWalletFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.walletRecycler = Utils.findRequiredViewAsType(source, R.id.wallet_recycler, "field 'walletRecycler'", SuperRecyclerView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    MyWalletFragment target = this.target;
    // A repeated unbind throws, since target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.walletRecycler = null;
    target.loadinglayout = null;
  }
}
