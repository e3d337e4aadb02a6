/*
 * Binds each string with the platform's simple_list_item_1 layout, the same layout at every
 * position, so all rows share one view type. convert writes the item into that layout's text1
 * view.
 */
package org.pelrinia.android.module.Friend.Adapter;

import android.content.Context;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * The rows of AutoCompleteAdapter's dropdown: one line of text each.
 */
public class AutoSimpleAdapter extends SuperBaseAdapter<String> {

    public AutoSimpleAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item, int position) {
        holder.setText(android.R.id.text1, item);
    }

    @Override
    protected int getItemViewLayoutId(int position, String item) {
        return android.R.layout.simple_list_item_1;
    }
}
