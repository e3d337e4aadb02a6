/*
 * Binds each comment bean to a single row layout, writing the comment text and the commenter's
 * name, with no click handling attached.
 */
package org.pelrinia.android.module.User.Adapter;

import android.content.Context;
import android.text.TextUtils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Attention.Model.AttentionCommentBean;

public class UserDynamicCommentAdapter extends SuperBaseAdapter<AttentionCommentBean> {


    public UserDynamicCommentAdapter(Context context, List<AttentionCommentBean> listData) {
        super(context, listData);
    }

    @Override
    protected void convert(BaseViewHolder holder, AttentionCommentBean model, int position) {
        // Content is set on every bind, so a recycled row never keeps an earlier comment's text.
        holder.setText(R.id.user_comment_content, model.getContent());
        // The name is written, with a full-width colon appended, only when a user with a non-empty
        // nickname exists; otherwise the name view is cleared.
        if (model.getUser() != null && !TextUtils.isEmpty(model.getUser().getNickname())) {
            holder.setText(R.id.user_comment_name, model.getUser().getNickname() + "：");
        } else {
            holder.setText(R.id.user_comment_name, "");
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, AttentionCommentBean item) {
        // Every row uses the same layout whatever its position, so convert can expect both text
        // views to exist.
        return R.layout.item_user_dynamic_comments;
    }
}
