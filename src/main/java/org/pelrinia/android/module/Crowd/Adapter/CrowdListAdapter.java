/*
 * Binds each CrowdOpenBean to a row of the item_crowd_list layout inside a SuperBaseAdapter list.
 * convert fills in the name, the studying count, the member count and the join-type text, and
 * shows or hides the introduction. It then picks one avatar display: the group's own avatar in a
 * circle view when its URL is set, otherwise a grid of up to nine member avatars, otherwise
 * neither. The grid draws each cell through the shared adapter field, which loads each thumbnail
 * as a circle image. Each branch sets the text or visibility of the views it covers, so a reused
 * row keeps nothing from an earlier item.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.shinichi.library.bean.ImageInfo;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.ImageModel;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.NineGridImageView.GridImageView;
import org.pelrinia.android.lib.widget.NineGridImageView.NineGridImageView;
import org.pelrinia.android.lib.widget.NineGridImageView.NineGridImageViewAdapter;
import org.pelrinia.android.module.Crowd.Model.CrowdOpenBean;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;

public class CrowdListAdapter extends SuperBaseAdapter<CrowdOpenBean> {

    private AccountManager accountManager;
    private Random rd;

    public CrowdListAdapter(Context context, List<CrowdOpenBean> data) {
        super(context, data);
        accountManager = AccountManager.getInstance(context);
        rd = new Random();
    }

    @Override
    protected void convert(BaseViewHolder holder, CrowdOpenBean item, int position) {
        // An empty or null name writes an empty string, so a recycled row does not keep the
        // previous group's name.
        if (!TextUtils.isEmpty(item.getName())) {
            holder.setText(R.id.item_crowd_name, item.getName());
        } else {
            holder.setText(R.id.item_crowd_name, "");
        }
        // The count and the suffix are joined as text, so a count of 12 shows as "12人学习中".
        holder.setText(R.id.study_num, item.getCurrent_study_sum() + "人学习中");
        // Shown as current/maximum: 8 members out of 50 gives "8/50".
        holder.setText(R.id.crowd_user_num, item.getNow_count() + "/" + item.getMax_count());
        // 需要特殊处理
        TextView typeView = (TextView) holder.getView(R.id.join_crowd_type);
        // Join type 2 maps to the invitation label and 1 to the verification label. Any other
        // value, such as 0 or 3, maps to the free-join label.
        if (item.getJoin_type() == 2) {
            typeView.setText("邀请加入");
        } else if (item.getJoin_type() == 1) {
            typeView.setText("需要验证");
        } else {
            typeView.setText("自由加入");
        }
        // 简介如果没有就不显示
        TextView introduceView = (TextView) holder.getView(R.id.crowd_introduce);
        if (!TextUtils.isEmpty(item.getIntroduce())) {
            introduceView.setVisibility(View.VISIBLE);
            introduceView.setText(item.getIntroduce());
        } else {
            // INVISIBLE rather than GONE keeps the space the introduction takes in the layout,
            // even with no text.
            introduceView.setVisibility(View.INVISIBLE);
        }
        // 需要处理九宫格图片
        NineGridImageView headerView = (NineGridImageView) holder.getView(R.id.item_grid_crowd_header);
        CircleImageView circleHeaderView = (CircleImageView) holder.getView(R.id.item_crowd_header);
        // The group's own avatar URL takes priority over member avatars, and the circle view and
        // grid are toggled so only one is visible.
        if (!TextUtils.isEmpty(item.getCrowds_avatar())) {
            //当网络头像有值的时候，网络显示
            circleHeaderView.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.GONE);
            ImageLoader.getSingleton().displayCircleImage(circleHeaderView.getContext(), item.getCrowds_avatar(), circleHeaderView);
        } else {
            //当网络头像为空的时候,查看成员的头像显示
            if (item.getGet_member_avatar() != null && item.getGet_member_avatar().size() > 0) {
                circleHeaderView.setVisibility(View.GONE);
                headerView.setVisibility(View.VISIBLE);
                // adapter is set by a field initializer, so it already holds its value when
                // convert runs, even though it is declared further down.
                headerView.setAdapter(adapter);
                List<ImageModel> imageModels = new ArrayList<>();
                List<ImageInfo> imageInfos = new ArrayList<>();
                // At most nine member avatars are shown. With 12 members, len is min(12, 9) = 9
                // and indexes 0 to 8 are used; with 4 members, all four are used.
                for (int i = 0, len = Math.min(item.getGet_member_avatar().size(), 9); i < len; i++) {
                    ImageModel model = new ImageModel();
                    model.setThumb(item.getGet_member_avatar().get(i).getAvatar());
                    imageModels.add(model);
                    ImageInfo mImageInfo = new ImageInfo();
                    // The same avatar URL serves as both thumbnail and origin URL, and imageInfos
                    // stays index-aligned with imageModels.
                    mImageInfo.setThumbnailUrl(item.getGet_member_avatar().get(i).getAvatar());
                    mImageInfo.setOriginUrl(item.getGet_member_avatar().get(i).getAvatar());
                    imageInfos.add(mImageInfo);
                }
                headerView.setImagesData(imageModels, 0, imageInfos, item.getName());
            } else {
                circleHeaderView.setVisibility(View.GONE);
                headerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, CrowdOpenBean item) {
        return R.layout.item_crowd_list;
    }

    private NineGridImageViewAdapter<String> adapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, GridImageView imageView, ImageModel t) {
            // Each grid cell loads its model's thumb URL as a circular image into that cell's
            // view.
            ImageLoader.getSingleton().displayCircleImage(context, t.getThumb(), imageView);
        }

        @Override
        protected void onItemImageClick(Context context, ImageView imageView, int index, List<ImageInfo> imageInfos, String t) {
        }

        @Override
        protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<ImageInfo> imageInfos) {
            return true;
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }
    };


}
