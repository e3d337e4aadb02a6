/*
 * Binds a task-tip row: a circular avatar loaded through the shared image loader, the nickname
 * text and the select icon's selected state taken from the item.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskTipList;
import org.melrodor.mvp.imageloader.ImageLoader;

public class CrowdTaskTipAdapter extends SuperBaseAdapter<CrowdTaskTipList> {
    public CrowdTaskTipAdapter(Context context, List<CrowdTaskTipList> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, CrowdTaskTipList item) {
        return R.layout.item_crowd_tip;
    }

    @Override
    protected void convert(BaseViewHolder holder, CrowdTaskTipList item, int position) {
        ImageView avatar = (ImageView) holder.getView(R.id.tip_user_avatar);
        // The avatar view's own context is used for loading, so the adapter keeps no context
        // field.
        ImageLoader.getSingleton().displayCircleImage(avatar.getContext(), item.getAvatar(), avatar);

        holder.setText(R.id.tip_user_nickname,item.getNickname());

        RelativeLayout select_rl = (RelativeLayout) holder.getView(R.id.tip_user_select_rl);
        ImageView select = (ImageView) holder.getView(R.id.tip_user_select);

        // The icon is selected only when isSelect equals 1; any other value clears it, so a reused
        // view never keeps an old selection.
        select.setSelected(item.getIsSelect()==1);
    }


}
