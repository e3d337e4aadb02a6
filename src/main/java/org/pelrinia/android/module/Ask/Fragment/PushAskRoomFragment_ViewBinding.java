/*
 * Binds the publishing fragment's list and loading-layout fields to the views with the matching
 * ids in the inflated layout. unbind sets both fields back to null, so the fragment must not use
 * them after unbinding.
 */
package org.pelrinia.android.module.Ask.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class PushAskRoomFragment_ViewBinding implements Unbinder {
    private PushAskRoomFragment target;

    public PushAskRoomFragment_ViewBinding(PushAskRoomFragment target, View source) {
        this.target = target;

        // Throws at bind time if the layout lacks the id or the view has another type.
        target.pushAskRoomRecyclerView = Utils.findRequiredViewAsType(source, R.id.push_ask_room_recyclerView, "field 'pushAskRoomRecyclerView'", SuperRecyclerView.class);
        target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        PushAskRoomFragment target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pushAskRoomRecyclerView = null;
        target.loadinglayout = null;
    }
}
