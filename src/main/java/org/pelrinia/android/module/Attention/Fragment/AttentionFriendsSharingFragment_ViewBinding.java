/*
 * Looks up the fragment's SuperRecyclerView in the inflated layout and stores it in the fragment's
 * field. unbind clears that field again. A second unbind throws.
 */
package org.pelrinia.android.module.Attention.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class AttentionFriendsSharingFragment_ViewBinding implements Unbinder {
    private AttentionFriendsSharingFragment target;

    public AttentionFriendsSharingFragment_ViewBinding(AttentionFriendsSharingFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a
        // SuperRecyclerView, so a bad layout fails at bind time rather than on first use.
        target.attentionFriendsSharingRecyclerview = Utils.findRequiredViewAsType(source, R.id.attention_friends_sharing_recyclerview, "field 'attentionFriendsSharingRecyclerview'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
        AttentionFriendsSharingFragment target = this.target;
        // Reading target into a local first lets the method test it and still clear the fragment's
        // field after this.target is set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.attentionFriendsSharingRecyclerview = null;
        }
    }
}
