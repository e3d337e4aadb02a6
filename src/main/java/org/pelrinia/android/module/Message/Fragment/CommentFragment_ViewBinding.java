/*
 * Binds CommentFragment's loading layout and recycler view from the inflated root into its fields
 * by id, each lookup failing with an exception if the view is absent, and unbind nulls both fields
 * so the fragment no longer holds them.
 */
package org.pelrinia.android.module.Message.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class CommentFragment_ViewBinding implements Unbinder {
    private CommentFragment target;

    public CommentFragment_ViewBinding(CommentFragment target, View source) {
        this.target = target;

        target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
        target.commentRecyclerview = Utils.findRequiredViewAsType(source, R.id.comment_recyclerview, "field 'commentRecyclerview'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
        CommentFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws and the fields are only
        // cleared once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadinglayout = null;
        target.commentRecyclerview = null;
    }
}
