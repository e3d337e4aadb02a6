/*
 * Binds each AttentionCommentBean to an item_attention_comments row in a SuperBaseAdapter list.
 * The comment body is passed through SmileUtils into a spannable TextView, and the author's
 * nickname fills a separate label.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.content.Context;
import android.text.Spannable;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.SmileUtils;
import org.pelrinia.android.module.Attention.Model.AttentionCommentBean;

public class AttentionCommentAdapter extends SuperBaseAdapter<AttentionCommentBean> {

    /**
     * Kept from the constructor because convert needs a Context for SmileUtils.getSmiledText.
     */
    private Context context;

    public AttentionCommentAdapter(Context context, List<AttentionCommentBean> list) {
        super(context,list);
        this.context = context;
    }
    @Override
    protected int getItemViewLayoutId(int position, AttentionCommentBean item) {
        return R.layout.item_attention_comments;
    }

    @Override
    protected void convert(BaseViewHolder holder, AttentionCommentBean data, final int position) {
        // The span goes straight onto the TextView with BufferType.SPANNABLE instead of through
        // holder.setText, so the spans returned by SmileUtils stay attached.
        Spannable span = SmileUtils.getSmiledText(context, data.getContent());
        TextView textView = holder.getView(R.id.item_attention_comment_comment);
        textView.setText(span, TextView.BufferType.SPANNABLE);
        // The nickname is written only when both user and nickname are non-null, with a full-width
        // colon appended; otherwise this view is cleared.
        if(data.getUser() != null && data.getUser().getNickname()!= null){
            holder.setText(R.id.item_attention_comment_user,data.getUser().getNickname()+"：");
        } else {
            holder.setText(R.id.item_attention_comment_user,"");
        }
    }
}
