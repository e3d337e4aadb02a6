/*
 * Binds the booking fragment's list and loading-layout fields to the views with the matching ids
 * in the inflated layout. unbind clears both fields, so the fragment must not touch those views
 * after unbinding.
 */
package org.pelrinia.android.module.Ask.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

//预约房间页面
public class MakeAskRoomFragment_ViewBinding implements Unbinder {
    private MakeAskRoomFragment target;

    public MakeAskRoomFragment_ViewBinding(MakeAskRoomFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks this id, so a layout without either
        // view fails here at bind time.
        target.makeAskRoomRecyclerView = Utils.findRequiredViewAsType(source, R.id.make_ask_room_recyclerView, "field 'makeAskRoomRecyclerView'", SuperRecyclerView.class);
        target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        MakeAskRoomFragment target = this.target;
        // Guards against a repeated unbind, because the first call has already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.makeAskRoomRecyclerView = null;
        target.loadinglayout = null;
    }
}
