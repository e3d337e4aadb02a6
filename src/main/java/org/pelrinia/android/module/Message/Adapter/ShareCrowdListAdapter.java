/*
 * Binds each CrowdResultBean to the item_crowd_list layout: name, number of people studying,
 * member count against the limit, a join-type label and the introduction. For the header, it shows
 * the crowd avatar if there is one. Otherwise it shows a nine-grid of up to nine member avatars
 * through the shared NineGridImageViewAdapter, and if there are no members it shows no header
 * image.
 */
package org.pelrinia.android.module.Message.Adapter;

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
import org.pelrinia.android.module.Crowd.Model.CrowdMemberAvatarBean;
import org.pelrinia.android.module.Main.Model.CrowdResultBean;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;

/**
 * 学圈列表适配器
 */
public class ShareCrowdListAdapter extends SuperBaseAdapter<CrowdResultBean> {
    private AccountManager accountManager;
    /**
     * One grid adapter instance is shared by every row. It loads each cell's thumb as a circular
     * image; its click handler does nothing, and long clicks are reported as handled by returning
     * true.
     */
    private NineGridImageViewAdapter<String> adapter = new NineGridImageViewAdapter<String>() {
        protected void onDisplayImage (Context context, GridImageView imageView, ImageModel imageModel){
            ImageLoader.getSingleton().displayCircleImage(context, imageModel.getThumb(), imageView);
        }

        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }

        protected void onItemImageClick(Context context, ImageView imageView, int i, List<ImageInfo> list, String s){

        }

        protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<ImageInfo> list) {
            return true;
        }
    };
    private Random rd;

    @Override
    protected int getItemViewLayoutId(int position, CrowdResultBean item) {
        return R.layout.item_crowd_list;
    }

    public ShareCrowdListAdapter(Context context, List<CrowdResultBean> mDatas) {
        super(context, mDatas);
        accountManager = AccountManager.getInstance(context);
        rd = new Random();
    }


    @Override
    protected void convert(BaseViewHolder holder, CrowdResultBean item, int position) {
        if(!TextUtils.isEmpty(item.getName())) {
            holder.setText(R.id.item_crowd_name, item.getName());
        }
        // Numbers are joined straight into text; for example, now 12 and max 50 gives '12/50'.
        holder.setText(R.id.study_num, item.getCurrent_study_sum() + "人学习中");
        holder.setText(R.id.crowd_user_num, item.getNow_count() + "/" + item.getMax_count());
        TextView join_crowd_type = (TextView) holder.getView(R.id.join_crowd_type);

        // Join type 2 is invite-only and 1 needs approval. Any other value, including 0 or an
        // unknown code, is shown as free to join.
        if (item.getJoin_type() == 2) {
            join_crowd_type.setText("邀请加入");
        } else if (item.getJoin_type() == 1) {
            join_crowd_type.setText("需要验证");
        } else {
            join_crowd_type.setText("自由加入");
        }

        TextView crowdIntroduce = (TextView) holder.getView(R.id.crowd_introduce);
        if (!TextUtils.isEmpty(item.getIntroduce())) {
            crowdIntroduce.setVisibility(View.VISIBLE);
            crowdIntroduce.setText(item.getIntroduce());
        } else {
            // INVISIBLE rather than GONE keeps the space the introduction would take, whether or
            // not the crowd has one.
            crowdIntroduce.setVisibility(View.INVISIBLE);
        }
//        头像设置
        NineGridImageView gridView = (NineGridImageView) holder.getView(R.id.item_grid_crowd_header);
        CircleImageView circleImageView = (CircleImageView) holder.getView(R.id.item_crowd_header);

        // A crowd avatar takes priority over the member grid, and only one of the two views is
        // shown. With no avatar and no members, neither image is shown.
        if (!TextUtils.isEmpty(item.getCrowds_avatar())) {
            circleImageView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);

            // Loads with the image view's own context, since this adapter stores none.
            ImageLoader.getSingleton().displayCircleImage(circleImageView.getContext(), item.getCrowds_avatar(), circleImageView);
        } else {
            if (item.getGet_member_avatar() != null && item.getGet_member_avatar().size() > 0) {
                circleImageView.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                List<ImageModel> datas = new ArrayList<>();
                List<ImageInfo> dataFs = new ArrayList<>();
                // Caps the grid at nine cells; for example, 14 members give 9 thumbnails and 4
                // members give 4.
                int size = Math.min(item.getGet_member_avatar().size(), 9);
                gridView.setAdapter(adapter);
                for (int i = 0; i < size; i++) {
                    // Each avatar URL goes into two lists kept in step: ImageModel for the grid's
                    // thumbnails, and ImageInfo, with the same URL as both thumbnail and original,
                    // for previews.
                    ImageModel model = new ImageModel();
                    model.setThumb(item.getGet_member_avatar().get(i).getAvatar());
                    datas.add(model);

                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(item.getGet_member_avatar().get(i).getAvatar());
                    info.setOriginUrl(item.getGet_member_avatar().get(i).getAvatar());
                    dataFs.add(info);
                }
                gridView.setImagesData(datas, 0, dataFs, item.getName());
            } else {
                // INVISIBLE keeps the header's space, so rows without any picture line up with the
                // others.
                circleImageView.setVisibility(View.INVISIBLE);
                gridView.setVisibility(View.GONE);
            }
        }

    }
}
