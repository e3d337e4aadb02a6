/*
 * Binds each answer-scope string to the tag text of one cell, and every cell uses the same
 * item_room_tag layout.
 */
package org.pelrinia.android.module.Ask.Adapter;

import android.content.Context;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;

/**
 * The answer-scope choices of AskScopeOfAnswerActivity, one tag per cell.
 */
public class AskScopeOfAnswerListAdapter extends SuperBaseAdapter<String> {
    public AskScopeOfAnswerListAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item, int position) {
        // The string is shown as given; this adapter keeps no selection state.
        holder.setText(R.id.item_room_tag, item);
    }

    @Override
    protected int getItemViewLayoutId(int position, String item) {
        return R.layout.item_room_tag;
    }
}
