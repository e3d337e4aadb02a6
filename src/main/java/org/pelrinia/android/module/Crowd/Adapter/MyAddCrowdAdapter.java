/*
 * Shows the crowds the user has joined, each with a name and an avatar area. convert chooses
 * between the crowd's own image, which is loaded through Glide into the circular view, and a grid
 * of up to nine member avatars. If neither is available, it falls back to an emptied circular
 * view. Each branch sets both views' visibility, so recycled rows do not carry over the wrong
 * view.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.gridimagview.GridImageViewAdapter;
import org.pelrinia.android.lib.widget.gridimagview.GridView;
import org.pelrinia.android.module.Main.Model.CrowdResultBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class MyAddCrowdAdapter extends SuperBaseAdapter<CrowdResultBean> {

    public MyAddCrowdAdapter(Context context, List<CrowdResultBean> data) {
        super(context, data);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, CrowdResultBean item) {
        return R.layout.item_my_add_crowd;
    }

    @Override
    protected void convert(BaseViewHolder holder, CrowdResultBean crowdDetailBean, int position) {
        //设置群名称
        holder.setText(R.id.item_crowd_name,crowdDetailBean.getName());
        //群头像
        CircleImageView avatarView = (CircleImageView) holder.getView(R.id.item_crowd_avatar);
        GridView gridView = (GridView) holder.getView(R.id.item_grid_crowd_header);
        // A crowd image takes priority; the member grid is used only when that image is null or
        // empty.
        if(!TextUtils.isEmpty(crowdDetailBean.getCrowds_avatar())){
            gridView.setVisibility(View.GONE);
            avatarView.setVisibility(View.VISIBLE);
            // Both listener callbacks return false, which lets Glide carry on with its normal
            // handling. On success the image goes into the view, and on failure the error is not
            // consumed here.
            Glide.with(avatarView.getContext()).load(crowdDetailBean.getCrowds_avatar()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(avatarView);
        }else {
            // A fresh grid adapter is created on each bind that reaches this branch; it loads each
            // member URL as a circular image.
            GridImageViewAdapter<String> delegate = new GridImageViewAdapter<String>() {
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, String image) {
                    ImageLoader.getSingleton().displayCircleImage(context, image, imageView);
                }
            };

            // A null or empty member list goes to the blank branch instead of showing an empty
            // grid.
            if(crowdDetailBean.getGet_member_avatar()!= null && crowdDetailBean.getGet_member_avatar().size()>0){
                avatarView.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                //适配器传入
                gridView.setAdapter(delegate);
                List<String > images = new ArrayList<>();
                // At most nine member avatars are shown: with 15 members the loop adds indices 0
                // to 8.
                int maxSize = Math.min(crowdDetailBean.getGet_member_avatar().size(),9);
                for (int i = 0; i < maxSize; i++) {
                    images.add(crowdDetailBean.getGet_member_avatar().get(i).getAvatar());
                }
                gridView.setImagesData(images);
            } else {
                gridView.setVisibility(View.GONE);
                avatarView.setVisibility(View.VISIBLE);
                // Cancels any pending load and clears the drawable, so the recycled view does not
                // keep another crowd's avatar.
                Glide.with(avatarView.getContext()).clear(avatarView);
                avatarView.setImageDrawable(null);
            }
        }

    }
}
