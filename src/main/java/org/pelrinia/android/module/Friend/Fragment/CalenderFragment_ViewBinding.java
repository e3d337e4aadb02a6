/*
 * Binds CalenderFragment's recycler view and no-data panel from the inflated layout by resource
 * ID, and unbind clears both fields so the fragment no longer holds the views.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class CalenderFragment_ViewBinding implements Unbinder {
    private CalenderFragment target;

    public CalenderFragment_ViewBinding(CalenderFragment target, View source) {
        this.target = target;

        // Throws at bind time if either ID is missing from the layout or points to a view of a
        // different type.
        target.calenderRecyclerView = Utils.findRequiredViewAsType(source, R.id.calender_recyclerView, "field 'calenderRecyclerView'", SuperRecyclerView.class);
        target.noDataRl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'noDataRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CalenderFragment target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.calenderRecyclerView = null;
        target.noDataRl = null;
    }
}
