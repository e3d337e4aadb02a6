/*
 * Links UseOfFragment's four view fields to views in the inflated layout and unlinks them. The
 * constructor requires each id to exist in source with the given type. unbind nulls the fields and
 * the stored fragment, so a second call throws.
 */
package org.pelrinia.android.module.User.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class UseOfFragment_ViewBinding implements Unbinder {
    private UseOfFragment target;

    public UseOfFragment_ViewBinding(UseOfFragment target, View source) {
        this.target = target;

        // The quoted field name appears in the error when this view is missing or has another
        // type.
        target.useRecycler = Utils.findRequiredViewAsType(source, R.id.use_recycler, "field 'useRecycler'", SuperRecyclerView.class);
        target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
        target.useOfTime = Utils.findRequiredViewAsType(source, R.id.use_of_time, "field 'useOfTime'", TextView.class);
        target.useOfbt = Utils.findRequiredViewAsType(source, R.id.use_of_bt, "field 'useOfbt'", TextView.class);
    }

    @Override
    public void unbind() {
        UseOfFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeat unbind fails at the check above.
        this.target = null;

        target.useRecycler = null;
        target.loadinglayout = null;
        target.useOfTime = null;
        target.useOfbt = null;
    }
}
