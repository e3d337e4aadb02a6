/*
 * Binds the homework list fragment's recycler view and loading layout by id. There are no click
 * listeners. unbind nulls both fields and throws if it is called a second time.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class HomeWorkListFragment_ViewBinding implements Unbinder {

    private HomeWorkListFragment target;

    public HomeWorkListFragment_ViewBinding(HomeWorkListFragment target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is missing from the layout or the
        // view has another type.
        target.homeWordRecyclerview = Utils.findRequiredViewAsType(source, R.id.home_word_recyclerview, "field 'homeWordRecyclerview'", SuperRecyclerView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        HomeWorkListFragment target = this.target;
        // Clearing target first makes a repeated unbind fail here instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeWordRecyclerview = null;
        target.loadingLayout = null;
    }
}
