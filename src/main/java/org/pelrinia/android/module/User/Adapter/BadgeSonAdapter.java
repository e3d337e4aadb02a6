/*
 * Binds MyLearningBadgeInfo items into item_badge_son rows. Each row gets the item's title and one
 * of two images loaded with Glide. Which image is loaded depends only on getIs_get(), so the
 * adapter keeps no per-row state beyond the context passed in.
 */
package org.pelrinia.android.module.User.Adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Model.MyLearningBadgeInfo;
import org.melrodor.mvp.GlideApp;

public class BadgeSonAdapter extends SuperBaseAdapter<MyLearningBadgeInfo> {
    /**
     * Kept for GlideApp.with in convert, which ties each image load to this context.
     */
    private Context context;

    private TextView mRoom_list_btn;

    public BadgeSonAdapter(Context context, List<MyLearningBadgeInfo> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, MyLearningBadgeInfo item) {
        return R.layout.item_badge_son;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyLearningBadgeInfo item, int position) {
        ImageView mBadge_son_image = holder.getView(R.id.badge_son_image);
        holder.setText(R.id.badge_son_title, item.getTitle());
        // A getIs_get() of 0 picks getImg(); any other value, such as 1, picks getImage(). Both
        // branches use the same request options, so only the source URL differs, and the chosen
        // accessor must return a non-null object.
        if (item.getIs_get() == 0) {
            GlideApp.with(context)
                    .load(item.getImg().getUrl())
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontAnimate()
                    .into(mBadge_son_image);

        } else {
            GlideApp.with(context)
                    .load(item.getImage().getUrl())
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontAnimate()
                    .into(mBadge_son_image);

        }
    }
}
