/*
 * Adapter that lists stickers. Every row gets the same fixed background color and the sticker's
 * drawable resource.
 */
package org.pelrinia.android.module.push.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.push.Model.Filter_Sticker_Info;

public class PhotoStickerAdapter extends SuperBaseAdapter<Filter_Sticker_Info> {
    private Context context;
    private int to_uid;
    private int user_attention;

    public PhotoStickerAdapter(Context context, List<Filter_Sticker_Info> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Filter_Sticker_Info item, int position) {
        RelativeLayout sticker_layout = holder.getView(R.id.sticker_layout);
        ImageView sticker_img = holder.getView(R.id.sticker_img);
        // The color string is parsed again on every bind. It is a constant, so every row gets the
        // same background.
        sticker_layout.setBackgroundColor(Color.parseColor("#3b3f49"));
        // getDrawableId must be a drawable resource id, because it goes directly to
        // setImageResource.
        sticker_img.setImageResource(item.getDrawableId());
    }

    @Override
    protected int getItemViewLayoutId(int position, Filter_Sticker_Info item) {
        return R.layout.item_edit_photo_sticker;
    }

}
