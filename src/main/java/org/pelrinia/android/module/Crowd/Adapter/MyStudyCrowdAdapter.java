/*
 * Renders each of the user's study crowds as a card. The card shows the name, how many members are
 * studying now, occupancy, join rule, introduction and an avatar area. The avatar area shows
 * either the crowd's own circular image or a grid of all member avatars. When there are no images
 * at all, the avatar is blanked and hidden but still keeps its space. Text fields are written on
 * every bind so recycled rows never keep stale values.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.gridimagview.GridImageViewAdapter;
import org.pelrinia.android.lib.widget.gridimagview.GridView;
import org.pelrinia.android.module.Main.Model.CrowdResultBean;
import org.melrodor.mvp.imageloader.ImageLoader;

/**
 * 用户群等
 */

public class MyStudyCrowdAdapter extends SuperBaseAdapter<CrowdResultBean> {

    public MyStudyCrowdAdapter(Context context, List<CrowdResultBean> data) {
        super(context, data);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, CrowdResultBean item) {
        return R.layout.item_user_crowd;
    }

    private int[] Colors = new int[]{
            R.drawable.bg_todo_color1,
            R.drawable.bg_todo_color2,
            R.drawable.bg_todo_color3
    };
    @Override
    protected void convert(BaseViewHolder holder, CrowdResultBean crowdDetailBean, int position) {
        RelativeLayout infoLay = (RelativeLayout) holder.getView(R.id.item_info_lay);
        //设置群名称
        if (!TextUtils.isEmpty(crowdDetailBean.getName())) {
            holder.setText(R.id.item_crowd_name, crowdDetailBean.getName());
        } else {
            // An empty string clears a name left over from a recycled row.
            holder.setText(R.id.item_crowd_name, "");
        }
        //学习其他人数
        holder.setText(R.id.study_num,crowdDetailBean.getCurrent_study_sum()+"人学习中");
        //群人数
        holder.setText(R.id.crowd_user_num,crowdDetailBean.getNow_count()+"/"+crowdDetailBean.getMax_count());

        TextView joinCrowdType = (TextView) holder.getView(R.id.join_crowd_type);
        // Join type 2 means invitation and 1 means verification. Any other value falls through to
        // free joining.
        if (crowdDetailBean.getJoin_type() == 2){
            joinCrowdType.setText("邀请加入");
        }else if(crowdDetailBean.getJoin_type() == 1){
            joinCrowdType.setText("需要验证");
        }else {
            joinCrowdType.setText("自由加入");
        }

        TextView crowdIntroduce = (TextView) holder.getView(R.id.crowd_introduce);
        if(!TextUtils.isEmpty(crowdDetailBean.getIntroduce())){
            crowdIntroduce.setVisibility(View.VISIBLE);
            crowdIntroduce.setText(crowdDetailBean.getIntroduce());
        }else {
            // INVISIBLE keeps the introduction's space, so card height does not depend on whether
            // a crowd has one.
            crowdIntroduce.setVisibility(View.INVISIBLE);
        }

        //群头像
        GridView gridView = (GridView) holder.getView(R.id.item_grid_crowd_header);
        ImageView avatarView = (ImageView) holder.getView(R.id.item_crowd_header);
        // A crowd image takes priority; member avatars are used only when it is null or empty.
        if (!TextUtils.isEmpty(crowdDetailBean.getCrowds_avatar())) {
            avatarView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            ImageLoader.getSingleton().displayCircleImage(avatarView.getContext(), crowdDetailBean.getCrowds_avatar(), avatarView);
        } else {
            // A new grid adapter is made on each bind that reaches this branch, loading each
            // member URL as a circular image.
            GridImageViewAdapter<String> delegate = new GridImageViewAdapter<String>() {
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, String image) {
                    ImageLoader.getSingleton().displayCircleImage(context, image, imageView);
                }
            };

            // A null or empty list skips the grid and goes to the blank branch.
            if (crowdDetailBean.getGet_member_avatar() != null && crowdDetailBean.getGet_member_avatar().size() > 0) {
                avatarView.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                //适配器传入
                gridView.setAdapter(delegate);
                List<String> images = new ArrayList<>();
                // Every member URL is passed with no nine-item cap, so the number of cells drawn
                // is left to GridView.
                for (int i = 0; i < crowdDetailBean.getGet_member_avatar().size(); i++) {
                    images.add(crowdDetailBean.getGet_member_avatar().get(i).getAvatar());
                }
                gridView.setImagesData(images);
            } else {
                // The drawable is dropped first, so a recycled view keeps no old avatar, and then
                // the view is hidden but still holds its space.
                avatarView.setImageDrawable(null);
                avatarView.setVisibility(View.INVISIBLE);
                gridView.setVisibility(View.GONE);
            }
        }
    }
}
