/*
 * Shows crowd member rows with a nickname and a circular avatar, and tags the row whose getRole is
 * 1 with the owner label. It keeps no listeners or state beyond the list handed to its base
 * adapter.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Crowd.Model.CrowdUserListBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class CrowdAdminListAdapter extends SuperBaseAdapter<CrowdUserListBean> {
    public CrowdAdminListAdapter(Context context, List<CrowdUserListBean> list) {
        super(context, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CrowdUserListBean userListBean, int position) {
        TextView ownerTagTv =holder.getView(R.id.item_owner_tag);
        ImageView avatarImg =holder.getView(R.id.item_admin_avatar);
        holder.setText(R.id.item_admin_nickname,userListBean.getNickname());
        // Takes its context from the avatar view, because this adapter stores none.
        ImageLoader.getSingleton().displayCircleImage(avatarImg.getContext(),userListBean.getAvatar(),avatarImg);
        // Only role 1 shows the tag; every other role hides it, which also resets recycled rows.
        if (userListBean.getRole()==1){
            ownerTagTv.setVisibility(View.VISIBLE);
        }else {
            ownerTagTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getItemViewLayoutId(int viewType, CrowdUserListBean model) {
        return R.layout.item_crowd_admin_list;
    }
}
