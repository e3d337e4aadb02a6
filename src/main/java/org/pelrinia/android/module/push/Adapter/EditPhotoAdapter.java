/*
 * Adapter that shows each UploadImage as a thumbnail, loaded with Glide from its source. A frame
 * is drawn around the items marked as selected.
 */
package org.pelrinia.android.module.push.Adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.push.Model.UploadImage;
import org.melrodor.mvp.GlideApp;

public class EditPhotoAdapter extends SuperBaseAdapter<UploadImage> {
    /**
     * Kept for the Glide request in convert.
     */
    private Context context;
    private int to_uid;
    private int user_attention;

    public EditPhotoAdapter(Context context, List<UploadImage> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, UploadImage item, int position) {
        ImageView img = holder.getView(R.id.item_edit_photo_img);
        // Starting a new load into a reused ImageView replaces the request left from the item it
        // showed before.
        GlideApp.with(context).load(item.getSrc()).into(img);

        RelativeLayout linearLayout = holder.getView(R.id.item_edit_photo_lay);
        // Only the value 1 gets the frame; 0 or any other value clears it. The else branch matters
        // because rows are reused, and a reused row would keep the previous item's frame without
        // it.
        if (item.getIsSelect() == 1) {
            linearLayout.setBackgroundResource(R.drawable.bg_edit_photo_select);
        } else {
            linearLayout.setBackground(null);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, UploadImage item) {
        return R.layout.item_edit_photo_img;
    }

}
