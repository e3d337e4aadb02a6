/*
 * Looks up the title text, toolbar, result list and loading layout of a SearchResultActivity by
 * resource id and stores them on its fields, with no click handlers bound; the single-argument
 * constructor searches from the window's decor view, and unbind clears the four fields once,
 * throwing if it is called again.
 */
package org.pelrinia.android.module.Search.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    // The field named mTitieTv is filled from the toolbar_title id; a missing or mistyped view
    // throws here.
    target.mTitieTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitieTv'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.searchResultRecyclerview = Utils.findRequiredViewAsType(source, R.id.search_result_recyclerview, "field 'searchResultRecyclerview'", SuperRecyclerView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.search_result_loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitieTv = null;
    target.mToolbar = null;
    target.searchResultRecyclerview = null;
    target.loadinglayout = null;
  }
}
