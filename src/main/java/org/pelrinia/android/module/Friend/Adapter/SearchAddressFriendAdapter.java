/*
 * Shows SelectAddressInfo entries as a plain list, one title per row, using the search-address
 * item layout.
 */
package org.pelrinia.android.module.Friend.Adapter;

import android.content.Context;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Friend.Model.SelectAddressInfo;

public class SearchAddressFriendAdapter extends SuperBaseAdapter<SelectAddressInfo> {

    public SearchAddressFriendAdapter(Context context, List<SelectAddressInfo> items) {
        super(context, items);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectAddressInfo item, int position) {
        TextView title = holder.getView(R.id.address_title);
        // The title is set as returned; a null title leaves the TextView showing empty text.
        title.setText(item.getTitle());
    }

    @Override
    protected int getItemViewLayoutId(int position, SelectAddressInfo item) {
        return R.layout.item_search_address_friend;
    }
}
