/*
 * Shows selectable tags: each row's tag view is marked selected from the item and reports its
 * position to an optional askTagOnClickListener when tapped. The adapter never changes isSelected
 * itself, so the listener's owner must update the items and refresh the list for the highlight to
 * move.
 */
package org.pelrinia.android.module.Ask.Adapter;

import android.content.Context;
import android.view.View;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Ask.Model.TagListBean;

public class RoomTagListAdapter extends SuperBaseAdapter<TagListBean> {
    public RoomTagListAdapter(Context context, List<TagListBean> data) {
        super(context, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, final TagListBean item, final int position) {
        holder.setText(R.id.item_room_tag, item.getTag_name());
            holder.getView(R.id.item_room_tag).setSelected(item.isSelected());
            // The listener field is read at click time, so a listener set after binding still
            // receives taps.
            holder.getView(R.id.item_room_tag).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (askTagOnClickListener != null) {
                        askTagOnClickListener.askTag(position);
                    }
                }
            });

    }

    @Override
    protected int getItemViewLayoutId(int viewType, TagListBean item) {
        return R.layout.item_room_tag;
    }

    //设置回调监听
    private askTagOnClickListener askTagOnClickListener;

    public interface askTagOnClickListener {
        void askTag(int position);
    }

    public void setAskTagOnClickListener(askTagOnClickListener askTagOnClickListener) {
        this.askTagOnClickListener = askTagOnClickListener;
    }
}
