/*
 * Lists friends who can be invited into a group, each with a nickname, avatar and selection icon.
 * convert reads the selection and membership flags from each item. A tap on a selectable row is
 * forwarded with its position to the optional onSelectListener. The adapter never changes isSelect
 * itself.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.melrodor.mvp.imageloader.ImageLoader;

/**
 * 自由创建群--带选择框
 */

public class InviteFriendsAdapter extends SuperBaseAdapter<FriendStudyListBean> {


    public InviteFriendsAdapter(Context context, List<FriendStudyListBean> data) {
        super(context, data);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, FriendStudyListBean item) {
        return R.layout.item_create_friends_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, FriendStudyListBean userBean, int position) {
        if (!TextUtils.isEmpty(userBean.getNickname())) {
            holder.setText(R.id.item_friends_name, userBean.getNickname());
        } else {
            // An empty string clears a nickname left over from a recycled row.
            holder.setText(R.id.item_friends_name, "");
        }

        ImageView ivFace = (ImageView) holder.getView(R.id.item_friends_avatar);
        if (!TextUtils.isEmpty(userBean.getAvatar())) {
            ImageLoader.getSingleton().displayCircleImage(ivFace.getContext(), userBean.getAvatar(), ivFace);
        } else {
            // Cancels any pending load and clears the image, so a recycled row without an avatar
            // shows none.
            Glide.with(ivFace.getContext()).clear(ivFace);
            ivFace.setImageDrawable(null);
        }
        ImageView ivSelect = (ImageView) holder.getView(R.id.item_friends_selector);
        // isSelect equal to 1 shows the selected icon; any other value shows the unselected one.
        if (userBean.getIsSelect() == 1){
            ivSelect.setImageResource(R.drawable.crowd_friends_selected_icon);
        }else {
            ivSelect.setImageResource(R.drawable.crowd_friends_unselected_icon);
        }

        // This check runs after the selection icon is set, so for friends already in the group the
        // disabled icon replaces it and the row stops taking clicks.
        if(userBean.getIs_join_crowd() == 1){
            holder.getView(R.id.item_friend_lay).setClickable(false);
            ivSelect.setImageResource(R.drawable.crowd_friend_no_click);
        }else {
            holder.getView(R.id.item_friend_lay).setClickable(true);
            // A new click listener is attached on each bind so that it captures this row's
            // position. onSelectListener is read at click time, so it may be set after the rows
            // are bound.
            holder.getView(R.id.item_friend_lay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectListener!= null){
                        onSelectListener.onSelect(v,position);
                    }
                }
            });
        }
    }


    /**
     * Stays null until setOnSelectListener is called, and until then taps are ignored.
     */
    onSelectListener onSelectListener;

    public void setOnSelectListener(onSelectListener onSelectListener){
        this.onSelectListener = onSelectListener;
    }

    /**
     * Receives the tapped row view and the position that convert was given for it.
     */
    public interface onSelectListener{
        void onSelect(View view,int pos);
    }
}
