/*
 * Lists a crowd's admins, each with a circular avatar, a nickname and either an owner or an admin
 * badge. A tap on an avatar goes through CrowdAdminAdapter$1 and the single-click aspect, which
 * report that row's CrowdUserModel to toUserInfoListener. The type given at construction selects
 * the badges: with type 1, the first row is shown as the owner.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Crowd.Model.CrowdUserModel;
import org.melrodor.mvp.imageloader.ImageLoader;

public class CrowdAdminAdapter extends SuperBaseAdapter<CrowdUserModel> {
    private Context context;
    /**
     * Badge mode is fixed at construction; only 1 has special handling, and any other value gives
     * every row the admin badge.
     */
    private int type;
    /**
     * Package-private so that CrowdAdminAdapter$1 can read it when a click proceeds.
     */
    toUserInfoListener toUserInfoListener;


    public CrowdAdminAdapter(Context context, List<CrowdUserModel> list, int type) {
        super(context, list);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, CrowdUserModel crowdUserModel, int position) {
        ImageView imgAvatar = holder.getView(R.id.crowd_admin_avatar);
        // A new listener is attached on each bind, so the captured user always matches the row now
        // shown.
        imgAvatar.setOnClickListener(new CrowdAdminAdapter$1(this, crowdUserModel));
        // There is no empty check here, so the avatar string goes to the loader as is.
        ImageLoader.getSingleton().displayCircleImage(context, crowdUserModel.getAvater(), imgAvatar);

        holder.setText(R.id.crowd_admin_name, crowdUserModel.getNickname());
        ImageView imgOwer =holder.getView(R.id.crowd_owner_img);
        ImageView imgAdmin =holder.getView(R.id.crowd_admin_img);
        // Example: type 1 with three rows shows the owner badge at position 0 and admin badges at
        // positions 1 and 2, while type 0 shows admin badges on all three rows.
        if (type==1){
            if (position==0){
                imgOwer.setVisibility(View.VISIBLE);
                imgAdmin.setVisibility(View.GONE);
            }else {
                imgOwer.setVisibility(View.GONE);
                imgAdmin.setVisibility(View.VISIBLE);
            }
        }else {
            imgOwer.setVisibility(View.GONE);
            imgAdmin.setVisibility(View.VISIBLE);
        }

    }
    public  interface toUserInfoListener {
        void toUserInfo(View v,CrowdUserModel crowdUserModel);
    }

    public void setToUserInfoListener(CrowdAdminAdapter.toUserInfoListener toUserInfoListener) {
        this.toUserInfoListener = toUserInfoListener;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, CrowdUserModel model) {
        return R.layout.item_crowd_admin;
    }
}
