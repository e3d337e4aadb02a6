/*
 * Binds each dialing-code entry to one row layout, showing its name and its code with a leading
 * plus sign; for example, a tel of 86 is shown as +86.
 */
package org.pelrinia.android.module.Login.Adapter;

import android.content.Context;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Login.Model.AreaBen;

public class SelectAreaAdapter extends SuperBaseAdapter<AreaBen> {

    public SelectAreaAdapter(Context context, List<AreaBen> areaBens) {
        super(context, areaBens);
    }

    @Override
    protected int getItemViewLayoutId(int position, AreaBen application) {
        return R.layout.item_select_area;
    }

    @Override
    protected void convert(BaseViewHolder holder, AreaBen areaBen, int position) {
        // Marks the holder as non-recyclable, so each bound row keeps its own view instead of
        // having it reused for another position.
        holder.setIsRecyclable(false);
        holder.setText(R.id.select_area_name, areaBen.getName())
                .setText(R.id.select_area_code, "+"+areaBen.getTel());
    }
}
