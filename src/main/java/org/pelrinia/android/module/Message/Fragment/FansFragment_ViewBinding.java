/*
 * Binds FansFragment's recycler view and loading layout from the inflated root into its fields by
 * id, each lookup failing if the view is absent; unbind nulls both so the fragment no longer holds
 * them.
 */
package org.pelrinia.android.module.Message.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class FansFragment_ViewBinding implements Unbinder {
    private FansFragment target;

    public FansFragment_ViewBinding(FansFragment target, View source) {
        this.target = target;

        target.fansRecyclerview = Utils.findRequiredViewAsType(source, R.id.fans_recyclerview, "field 'fansRecyclerview'", SuperRecyclerView.class);
        target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        FansFragment target = this.target;
        // target is cleared on the first unbind, so calling it a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fansRecyclerview = null;
        target.loadinglayout = null;
    }
}
