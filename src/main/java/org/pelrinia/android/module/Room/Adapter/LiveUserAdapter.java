/*
 * Binds live room users to a row of avatars loaded with Glide, and marks the first four positions
 * with a coloured border and a numbered badge image.
 */
package org.pelrinia.android.module.Room.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.module.Room.Model.LiveUserBean;
import org.melrodor.mvp.GlideApp;

public class LiveUserAdapter extends SuperBaseAdapter<LiveUserBean> {

    /**
     * Kept for the Glide load in convert.
     */
    private Context context;

    public LiveUserAdapter(Context context, List<LiveUserBean> data) {
        super(context, data);
        this.context = context;
    }

    /**
     * Every branch sets both the border and the badge, so a recycled view never shows the styling
     * of its previous position.
     */
    @Override
    protected void convert(BaseViewHolder holder, LiveUserBean item, int position) {
        CircleImageView header_ig = (CircleImageView) holder.getView(R.id.item_live_user_header_ig);
        ImageView header_sort = holder.getView(R.id.item_live_user_header_sort);

        // Only positions 0 to 3 get a border colour and badge here. Positions 4 and above get a
        // transparent border and no badge.
        if (position == 0) {
            header_ig.setBorderColor(Color.parseColor("#f25e65"));

            header_sort.setImageResource(R.drawable.live_user_avater1);
        } else if (position == 1) {
            header_ig.setBorderColor(Color.parseColor("#f68522"));
            header_sort.setImageResource(R.drawable.live_user_avater2);
        } else if (position == 2) {
            header_ig.setBorderColor(Color.parseColor("#ffbd0e"));
            header_sort.setImageResource(R.drawable.live_user_avater3);
        }else if (position == 3) {
            header_ig.setBorderColor(Color.parseColor("#0eb2ff"));
            header_sort.setImageResource(R.drawable.live_user_avater4);
        } else {
            header_ig.setBorderColor(Color.TRANSPARENT);
            // Clearing the drawable removes a badge left by an earlier top-four bind of this view.
            header_sort.setImageDrawable(null);
        }
        // The placeholder shows while the avatar loads. skipMemoryCache stops each bind from
        // reading Glide's memory cache.
        GlideApp.with(context).load(item.getAvatar())
                .skipMemoryCache(true)
                .placeholder(R.drawable.avatar_placeholder_icon)
                .into(header_ig);
    }

    /**
     * All items use one layout, whatever the view type.
     */
    @Override
    protected int getItemViewLayoutId(int viewType, LiveUserBean item) {
        return R.layout.item_live_user_header;
    }
}
