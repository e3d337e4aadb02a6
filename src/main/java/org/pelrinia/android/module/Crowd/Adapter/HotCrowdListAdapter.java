/*
 * Binds each open crowd into a list row showing its avatar, occupancy, join rule, name and
 * introduction. convert picks one of three avatar states per row: the crowd's own image in the
 * circular view, a nine-cell grid of member avatars drawn through the shared adapter field, or an
 * emptied circular view. Every branch sets the visibility of both avatar views, because rows are
 * recycled and would otherwise keep the previous crowd's state. The text fields are also always
 * written, even when empty, for the same reason.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.shinichi.library.bean.ImageInfo;

import com.bumptech.glide.Glide;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.ImageModel;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.NineGridImageView.GridImageView;
import org.pelrinia.android.lib.widget.NineGridImageView.NineGridImageView;
import org.pelrinia.android.lib.widget.NineGridImageView.NineGridImageViewAdapter;
import org.pelrinia.android.module.Crowd.Model.CrowdOpenBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class HotCrowdListAdapter extends SuperBaseAdapter<CrowdOpenBean> {
    private Context context;

    public HotCrowdListAdapter(Context context, List<CrowdOpenBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, CrowdOpenBean item) {
        return R.layout.item_hot_crowd_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, CrowdOpenBean crowdOpenBean, int position) {

        // Both avatar views sit in the same row layout, and only one of them is made visible
        // below.
        NineGridImageView gridView = (NineGridImageView) holder.getView(R.id.item_grid_crowd_header);
        CircleImageView avatarView = (CircleImageView) holder.getView(R.id.item_crowd_header);
        // A crowd image takes priority; member avatars are used only when it is null or empty.
        if (!TextUtils.isEmpty(crowdOpenBean.getCrowds_avatar())) {
            avatarView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            ImageLoader.getSingleton().displayCircleImage(avatarView.getContext(), crowdOpenBean.getCrowds_avatar(), avatarView);

        } else {
            // A null or empty member list falls through to the blank branch, so the grid is never
            // shown with zero cells.
            if (crowdOpenBean.getGet_member_avatar() != null && crowdOpenBean.getGet_member_avatar().size() > 0) {

                avatarView.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);

                // Every row reuses the single adapter field, so all grids load their images the
                // same way.
                gridView.setAdapter(adapter);

                List<ImageModel> imageModels = new ArrayList<>();
                List<ImageInfo> imageInfo = new ArrayList<>();
                // Caps the grid at nine cells: 12 members give maxSize 9, while 4 members give 4.
                int maxSize = Math.min(crowdOpenBean.getGet_member_avatar().size() , 9);
                for (int i = 0; i < maxSize; i++) {
                    ImageModel imageModel = new ImageModel();
                    // Two parallel lists are built from the same URL: ImageModel feeds the grid
                    // thumbnails, and ImageInfo carries the same URL as thumbnail and origin.
                    // Index i in one list therefore matches index i in the other.
                    imageModel.setThumb(crowdOpenBean.getGet_member_avatar().get(i).getAvatar());
                    imageModels.add(imageModel);
                    ImageInfo imageInfo1 = new ImageInfo();
                    imageInfo1.setThumbnailUrl(crowdOpenBean.getGet_member_avatar().get(i).getAvatar());
                    imageInfo1.setOriginUrl(crowdOpenBean.getGet_member_avatar().get(i).getAvatar());
                    imageInfo.add(imageInfo1);
                }
                gridView.setImagesData(imageModels, 0, imageInfo, crowdOpenBean.getName());
            } else {
                avatarView.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
                // Cancels any pending Glide load and drops the drawable, so a recycled row does
                // not show another crowd's avatar.
                Glide.with(avatarView.getContext()).clear(avatarView);
                avatarView.setImageDrawable(null);
            }
        }
        // Shows occupancy as current/max, so 8 members out of 50 gives "8/50".
        holder.setText(R.id.crowd_num, crowdOpenBean.getNow_count() + "/" + crowdOpenBean.getMax_count());
        // Join type 2 means join by invitation and 1 means verification is needed. Any other
        // value, including 0 or an unexpected code, falls through to free joining.
        if (crowdOpenBean.getJoin_type() == 2) {
            holder.setText(R.id.crowd_join_type, "邀请加入");
        } else if (crowdOpenBean.getJoin_type() == 1) {
            holder.setText(R.id.crowd_join_type, "需要验证");
        } else {
            holder.setText(R.id.crowd_join_type, "自由加入");
        }

        if (!TextUtils.isEmpty(crowdOpenBean.getName())) {
            holder.setText(R.id.item_crowd_name, crowdOpenBean.getName());
        } else {
            // Writing an empty string, rather than skipping the call, clears a name left over from
            // a recycled row.
            holder.setText(R.id.item_crowd_name, "");
        }
        TextView itemCrowdInfo = (TextView) holder.getView(R.id.item_crowd_info);
        if (!TextUtils.isEmpty(crowdOpenBean.getIntroduce())) {
            itemCrowdInfo.setVisibility(View.VISIBLE);
            itemCrowdInfo.setText(crowdOpenBean.getIntroduce());
        } else {
            // INVISIBLE rather than GONE keeps the introduction's space, so the row height does
            // not depend on whether a crowd has one.
            itemCrowdInfo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Created once per adapter and shared by every row's grid; each cell loads its ImageModel
     * thumb as a circular image.
     */
    private NineGridImageViewAdapter<String> adapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, GridImageView imageView, ImageModel model) {
            ImageLoader.getSingleton().displayCircleImage(context, model.getThumb(), imageView);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }

        @Override
        protected void onItemImageClick(Context context, ImageView imageView, int index, List<ImageInfo> imageViews, String s) {

        }

        @Override
        protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<ImageInfo> imageViews) {
            return true;
        }
    };
}
