/*
 * Binds the header view holder's list with ButterKnife. The constructor finds the view with id
 * header_attention_user_recyclerview in the source view and stores it on the target; that lookup
 * fails if the view is missing or is not a RecyclerView. unbind clears the field and drops the
 * target, so a second call throws.
 */
package org.pelrinia.android.module.Attention.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class AttentionUserFragment$AttentionUserHeaderViewHolder_ViewBinding implements Unbinder {
    private AttentionUserFragment.AttentionUserHeaderViewHolder target;

    public AttentionUserFragment$AttentionUserHeaderViewHolder_ViewBinding(AttentionUserFragment.AttentionUserHeaderViewHolder target, View source) {
        this.target = target;

        target.headerAttentionUserRecyclerview = Utils.findRequiredViewAsType(source, R.id.header_attention_user_recyclerview, "field 'headerAttentionUserRecyclerview'", RecyclerView.class);
    }
    @CallSuper
    @Override
    public void unbind() {
        AttentionUserFragment.AttentionUserHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerAttentionUserRecyclerview = null;

    }
}
