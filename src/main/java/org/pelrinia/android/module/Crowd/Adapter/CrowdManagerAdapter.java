/*
 * Binds each CrowdUserModel to an item_crowd_info_admin row, whose only filled view is a circular
 * avatar loaded from the model's avatar URL through the shared ImageLoader singleton.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Crowd.Model.CrowdUserModel;
import org.melrodor.mvp.imageloader.ImageLoader;

public class CrowdManagerAdapter extends SuperBaseAdapter<CrowdUserModel> {


    public CrowdManagerAdapter(Context context, List<CrowdUserModel> data) {
        super(context, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CrowdUserModel item, int position) {
        // With no avatar URL, no load is started and the image view is cleared.
        ImageView imageView = (ImageView) holder.getView(R.id.crowd_info_admin_avatar);
        if(!TextUtils.isEmpty(item.getAvater())){
            ImageLoader.getSingleton().displayCircleImage(imageView.getContext(),item.getAvater(),imageView);
        } else {
            // Clearing through Glide cancels any request that a previous bind started on this
            // reused view, so a late image from another row cannot land here after the drawable is
            // nulled.
            Glide.with(imageView.getContext()).clear(imageView);
            imageView.setImageDrawable(null);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, CrowdUserModel item) {
        return R.layout.item_crowd_info_admin;
    }
}
