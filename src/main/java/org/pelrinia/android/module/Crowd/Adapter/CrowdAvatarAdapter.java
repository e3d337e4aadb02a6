/*
 * Shows default crowd avatars as circle images with a white border, each loaded from the local
 * drawable resource stored in its CrowdAvatarInfo.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.content.Context;
import android.graphics.Color;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.module.Crowd.Model.CrowdAvatarInfo;

public class CrowdAvatarAdapter extends SuperBaseAdapter<CrowdAvatarInfo> {
    public CrowdAvatarAdapter(Context context, List<CrowdAvatarInfo> list) {
        super(context, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CrowdAvatarInfo avatarInfo, int position) {
       CircleImageView  itemCircleAvatar =holder.getView(R.id.item_crowd_avatar);
       // The colour string is opaque white in ARGB form and is reapplied on each bind.
       itemCircleAvatar.setBorderColor(Color.parseColor("#ffffffff"));
       // getDefault_avatar must give a drawable resource id, because it is passed straight to
       // setImageResource rather than loaded from a URL.
       itemCircleAvatar.setImageResource(avatarInfo.getDefault_avatar());
    }

    @Override
    protected int getItemViewLayoutId(int viewType, CrowdAvatarInfo model) {
        return R.layout.item_crowd_avatar;
    }
}
