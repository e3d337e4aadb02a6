/*
 * Adapter that lists address results. Each row shows a title and shows a selection mark only for
 * the item flagged as selected.
 */
package org.pelrinia.android.module.push.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.push.Model.SelectAddress;

public class SearchAddressAdapter extends SuperBaseAdapter<SelectAddress> {
    private Context context;
    private int user_attention;
    private boolean chack = false;

    public SearchAddressAdapter(Context context, List<SelectAddress> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectAddress item, int position) {

        // Set on every bind so reused rows never keep an older title.
        holder.setText(R.id.search_address_title, item.getTitle());
        ImageView imageView = holder.getView(R.id.search_address_select);
        // A flag of 1 shows the mark. Any other value hides it with GONE, so it takes no space in
        // the row and leaves no mark behind in reused rows.
        if (item.getIsSelect() == 1) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        TextView desc = holder.getView(R.id.search_address_desc);

    }

    @Override
    protected int getItemViewLayoutId(int position, SelectAddress item) {
        // Every row uses the same layout whatever its position or item.
        return R.layout.item_search_address;
    }

}
