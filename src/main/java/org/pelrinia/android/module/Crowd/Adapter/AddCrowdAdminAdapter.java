/*
 * Lists crowd users as admin rows, each with a circular avatar and a nickname. A remove control
 * appears only while isShow is true. Taps on that control go out through onRemoveAdminListener
 * with the row position, and the caller decides what removal does. setShow only changes the flag,
 * so callers must notify the adapter before rows change.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Crowd.Model.CrowdUserModel;
import org.melrodor.mvp.imageloader.ImageLoader;

public class AddCrowdAdminAdapter extends SuperBaseAdapter<CrowdUserModel> {

    private Context context;
    private boolean isShow = false;
    onRemoveAdminListener onRemoveAdminListener;


    public AddCrowdAdminAdapter(Context context, List<CrowdUserModel> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CrowdUserModel crowdUserModel, int position) {
        ImageView avatarImg = holder.getView(R.id.crowd_admin_avatar);
        // A null or empty avatar URL cancels any pending Glide load and clears the drawable, so a
        // recycled holder does not keep the previous row's avatar.
        if (!TextUtils.isEmpty(crowdUserModel.getAvater())) {
            ImageLoader.getSingleton().displayCircleImage(context, crowdUserModel.getAvater(), avatarImg);

        } else {
            Glide.with(avatarImg.getContext()).clear(avatarImg);
            avatarImg.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(crowdUserModel.getNickname())) {

            holder.setText(R.id.crowd_admin_name,crowdUserModel.getNickname());
        } else {
            // Setting empty text rather than skipping stops a recycled row from showing an old
            // nickname.
            holder.setText(R.id.crowd_admin_name, "");
        }

        RelativeLayout removeAdminRl = holder.getView(R.id.remove_admin_rl);
        if (isShow){
            removeAdminRl.setVisibility(View.VISIBLE);
            // The reported position is the one captured when this row was bound.
            removeAdminRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If no listener is registered, a tap on the remove control does nothing.
                    if (onRemoveAdminListener!=null){
                        onRemoveAdminListener.onRemoveAdmin(view,position);
                    }
                }
            });
        }else {
            removeAdminRl.setVisibility(View.GONE);
        }

    }

    /**
     * Only stores the flag; visible rows pick it up on their next bind.
     */
    public void setShow(boolean show) {
        isShow = show;

    }

    public boolean isShow() {
        return isShow;
    }

    public  interface onRemoveAdminListener {
        void onRemoveAdmin(View v, int position);
    }


    public void setOnRemoveAdminListener(org.pelrinia.android.module.Crowd.Adapter.AddCrowdAdminAdapter.onRemoveAdminListener onRemoveAdminListener) {
        this.onRemoveAdminListener = onRemoveAdminListener;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, CrowdUserModel model) {
        return R.layout.item_add_crowd_admin;
    }
}
