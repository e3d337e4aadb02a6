/*
 * Looks up the topic fragment's recycler view and loading layout by id when the view is bound;
 * unbind nulls them so the fragment drops its view references.
 */
package org.pelrinia.android.module.Search.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class SearchsTopicFragment_ViewBinding implements Unbinder {
  private SearchsTopicFragment target;

  public SearchsTopicFragment_ViewBinding(SearchsTopicFragment target, View source) {
    this.target = target;

    // Binding fails at once if either id is missing or the view has another type.
    target.myTopicUserRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_topic_user_recyclerview, "field 'myTopicUserRecyclerview'", SuperRecyclerView.class);
    target.myTopicUserLoading = Utils.findRequiredViewAsType(source, R.id.my_topic_user_loading, "field 'myTopicUserLoading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    SearchsTopicFragment target = this.target;
    // Bindings can be cleared only once; a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTopicUserRecyclerview = null;
    target.myTopicUserLoading = null;
  }
}
