/*
 * Binds and unbinds the two views that SearchsUserFragment marks with @BindView, looking each one
 * up by id inside the source view.
 */
package org.pelrinia.android.module.Search.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class SearchsUserFragment_ViewBinding implements Unbinder {
  private SearchsUserFragment target;

  public SearchsUserFragment_ViewBinding(SearchsUserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the string
    // names the field in that error.
    target.searchUserRecyclerview = Utils.findRequiredViewAsType(source, R.id.searchs_user_recyclerview, "field 'searchUserRecyclerview'", SuperRecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    SearchsUserFragment target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchUserRecyclerview = null;
    target.loadingLayout = null;
  }
}
