/*
 * Binds SearchPostFragment's recycler view, loading layout, participate button and image from the
 * inflated view by id, and unbind clears them again.
 */
package org.pelrinia.android.module.Search.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class SearchPostFragment_ViewBinding implements Unbinder {
  private SearchPostFragment target;

  public SearchPostFragment_ViewBinding(SearchPostFragment target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is missing from the layout or the view has
    // another type, and the message names the field.
    target.topicHotRecyclerview = Utils.findRequiredViewAsType(source, R.id.topic_hot_recyclerview, "field 'topicHotRecyclerview'", SuperRecyclerView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.topicParticiBt = Utils.findRequiredViewAsType(source, R.id.topic_partici_bt, "field 'topicParticiBt'", TextView.class);
    target.topicParticiImage = Utils.findRequiredViewAsType(source, R.id.topic_partici_image, "field 'topicParticiImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchPostFragment target = this.target;
    // A second unbind throws; the target reference is dropped before its fields are nulled, so the
    // binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicHotRecyclerview = null;
    target.loadinglayout = null;
    target.topicParticiBt = null;
    target.topicParticiImage = null;
  }
}
