/*
 * Binds each row of an admin list to a single layout and fills its avatar view. Rows whose bean
 * has an avatar get a circle-cropped image from the shared image loader; other rows get an empty
 * avatar view.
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
import org.pelrinia.android.module.Crowd.Model.CrowdUserListBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class CrowdInfoAdminAdapter extends SuperBaseAdapter<CrowdUserListBean> {
    public CrowdInfoAdminAdapter(Context context, List<CrowdUserListBean> list) {
        super(context, list);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CrowdUserListBean item, int position) {
        // A null or empty avatar skips the loader entirely, so the image view is cleared instead.
        ImageView imageView = viewHolder.getView(R.id.crowd_info_admin_avatar);
        if (!TextUtils.isEmpty(item.getAvatar())) {
            ImageLoader.getSingleton().displayCircleImage(imageView.getContext(), item.getAvatar(), imageView);
        } else {
            // Cancels any load Glide still has pending for this recycled view, so an earlier row's
            // avatar cannot arrive after the view is emptied.
            Glide.with(imageView.getContext()).clear(imageView);
            imageView.setImageDrawable(null);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, CrowdUserListBean item) {
        // Position and item are ignored; every row uses this same layout.
        return R.layout.item_crowd_info_admin;
    }
}
