/*
 * Shows a list of plain strings. Each string is bound as the title text of one item_face_back_type
 * row.
 */
package org.pelrinia.android.module.Message.Adapter;

import android.content.Context;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;

public class FaceBackTypeAdapter extends SuperBaseAdapter<String> {
    private Context context;

    public FaceBackTypeAdapter(Context context, List<String> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, String item) {
        return R.layout.item_face_back_type;
    }

    @Override
    protected void convert(BaseViewHolder holder, String dataBean, int position) {
        // The string is used as the title without formatting.
        holder.setText(R.id.face_back_type_title, dataBean);
    }
}
