/*
 * Adapter that shows each filter effect as a row with its name and icon.
 */
package org.pelrinia.android.module.push.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.push.Model.Filter_Effect_Info;

public class PhotoFilterAdapter extends SuperBaseAdapter<Filter_Effect_Info> {
    private Context context;
    private int to_uid;
    private int user_attention;

    public PhotoFilterAdapter(Context context, List<Filter_Effect_Info> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Filter_Effect_Info item, int position) {
        // Sets the label text on every bind, since a reused row still shows the previous item's
        // name.
        holder.setText(R.id.title, item.getName());
        ImageView imageView = holder.getView(R.id.effect_img);
        // getIconId is passed directly to setImageResource, so it must be a drawable resource id.
        // An invalid id fails when the row is bound.
        imageView.setImageResource(item.getIconId());
    }

    @Override
    protected int getItemViewLayoutId(int position, Filter_Effect_Info item) {
        return R.layout.item_edit_photo_filter;
    }

}
