/*
 * Connects the find_friends_img view inside a header view to AttentionFriendsViewHolder.onClick
 * through a DebouncingOnClickListener, and undoes that in unbind. The constructor does the lookup
 * and attaches the listener; unbind clears both references and detaches the listener.
 */
package org.pelrinia.android.module.Attention.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class AttentionFriendsSharingFragment$AttentionFriendsViewHolder_ViewBinding implements Unbinder {
    private AttentionFriendsSharingFragment.AttentionFriendsViewHolder target;
    /**
     * Kept only so unbind can remove the click listener from the same view later.
     */
    private View view2131297669;

    public AttentionFriendsSharingFragment$AttentionFriendsViewHolder_ViewBinding(final AttentionFriendsSharingFragment.AttentionFriendsViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the header has no find_friends_img, so a layout without it
        // fails at bind time.
        view = Utils.findRequiredView(source, R.id.find_friends_img, "method 'onClick'");
        this.view2131297669 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one already set target to null.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Detaching the listener releases the anonymous class that holds the view holder.
            this.view2131297669.setOnClickListener(null);
            this.view2131297669 = null;
        }
    }
}
