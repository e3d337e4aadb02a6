/*
 * Binds AddressFragment's search field and recycler view from the inflated layout by resource ID,
 * and unbind clears those two fields again so the fragment stops holding the views.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class AddressFragment_ViewBinding implements Unbinder {
    private AddressFragment target;

    public AddressFragment_ViewBinding(AddressFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing from the layout or the view has
        // another type, so a layout change fails at bind time.
        target.addressSearch = Utils.findRequiredViewAsType(source, R.id.address_search, "field 'addressSearch'", EditText.class);
        target.addressRecyclerView = Utils.findRequiredViewAsType(source, R.id.address_recyclerView, "field 'addressRecyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
        AddressFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addressSearch = null;
        target.addressRecyclerView = null;
    }
}
