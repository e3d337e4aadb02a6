/*
 * Binds the header holder's required no-data layout from the source view into the holder, and
 * unbind clears that field again. A second unbind throws, because target is already null by then.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class StudyCrowdActivity$StudyCrowdHeaderViewHolder_ViewBinding implements Unbinder {
    private StudyCrowdActivity.StudyCrowdHeaderViewHolder target;


    public StudyCrowdActivity$StudyCrowdHeaderViewHolder_ViewBinding(StudyCrowdActivity.StudyCrowdHeaderViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if source has no such id or the view found is not a
        // RelativeLayout.
        target.noDataRl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'noDataRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        StudyCrowdActivity.StudyCrowdHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noDataRl = null;
    }
}
