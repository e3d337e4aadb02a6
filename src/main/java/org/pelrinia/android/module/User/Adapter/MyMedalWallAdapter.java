/*
 * Binds each medal wall entry to an item_my_medal_wall row. The title goes into the text view, and
 * Glide loads one of the entry's two images into the ImageView. The load is scaled with fitCenter
 * and keeps the fetched source data in the disk cache. It also skips the transition animation, so
 * a recycled row switches images without a fade.
 */
package org.pelrinia.android.module.User.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Model.MyMedalWallList;
import org.melrodor.mvp.GlideApp;

public class MyMedalWallAdapter extends SuperBaseAdapter<MyMedalWallList> {
    private Context context;

    /**
     * The context is reused for each Glide request made in convert.
     */
    public MyMedalWallAdapter(Context context, List<MyMedalWallList> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyMedalWallList item, int position) {
        ImageView mImageView = holder.getView(R.id.medal_wall_image);
        holder.setText(R.id.badge_son_title, item.getTitle());
        // is_get picks which of the two medal images is shown
        if (item.getIs_get() == 0) {
            GlideApp.with(context)
                    .load(item.getImg().getUrl())
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontAnimate()
                    .into(mImageView);
        }else {
            GlideApp.with(context)
                    .load(item.getImage().getUrl())
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontAnimate()
                    .into(mImageView);
        }
    }


    @Override
    protected int getItemViewLayoutId(int position, MyMedalWallList item) {
        return R.layout.item_my_medal_wall;
    }
}
