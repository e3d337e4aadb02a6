/*
 * Gives every TagListBean row the item_room_tag layout and stores a tag click listener whose type
 * comes from RoomTagListAdapter.
 */
package org.pelrinia.android.module.Ask.Adapter;

import android.content.Context;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Ask.Model.TagListBean;

public class AskTeacherBoxAdapter extends SuperBaseAdapter<TagListBean> {
    public AskTeacherBoxAdapter(Context context, List<TagListBean> data) {
        super(context,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TagListBean item, int position) {

    }

    @Override
    protected int getItemViewLayoutId(int viewType, TagListBean item) {
        return R.layout.item_room_tag;
    }

    //设置回调监听
    private RoomTagListAdapter.askTagOnClickListener askTagOnClickListener;
    public void setAskTagOnClickListener(RoomTagListAdapter.askTagOnClickListener askTagOnClickListener) {
        this.askTagOnClickListener = askTagOnClickListener;
    }

    /**
     * Has the same askTag(int) method as RoomTagListAdapter's interface, yet the setter above
     * takes RoomTagListAdapter's type, so an implementation of this interface cannot be passed to
     * it.
     */
    public interface askTagOnClickListener{
        void askTag(int position);
    }
}
