/*
 * Binds FriendAddressFragment's recycler view from the inflated layout by resource ID, and unbind
 * sets it back to null.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class FriendAddressFragment_ViewBinding implements Unbinder {
    private FriendAddressFragment target;

    public FriendAddressFragment_ViewBinding(FriendAddressFragment target, View source) {
        this.target = target;

        // Throws at bind time if the ID is missing from the layout or is not a SuperRecyclerView.
        target.addressRecyclerView = Utils.findRequiredViewAsType(source, R.id.address_recyclerView, "field 'addressRecyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
        FriendAddressFragment target = this.target;
        // A repeated unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addressRecyclerView = null;
    }
}
