/*
 * Binds and releases GiveThumbsFragment's two views. The constructor finds each view by ID under
 * the given root view and assigns it to the fragment's field, and unbind drops the fragment
 * reference and clears those fields.
 */
package org.pelrinia.android.module.Message.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class GiveThumbsFragment_ViewBinding implements Unbinder {
  private GiveThumbsFragment target;

  public GiveThumbsFragment_ViewBinding(GiveThumbsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is absent or the view has another type, so a
    // layout missing either view fails at binding time.
    target.giveThumbsRecyclerview = Utils.findRequiredViewAsType(source, R.id.give_thumbs_recyclerview, "field 'giveThumbsRecyclerview'", SuperRecyclerView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    GiveThumbsFragment target = this.target;
    // The target reference is cleared first, so a repeated unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giveThumbsRecyclerview = null;
    target.loadinglayout = null;
  }
}
