/*
 * Binds one FriendStudyListBean per row of a friends-studying list and picks a placeholder layout
 * or a full friend layout by item type. For full rows, convert fills the avatar, nickname, target
 * name, study-type label and icon, the join button's state and the recommend badge. It also
 * attaches an AvatarClickListener and a TogetherRoomClickListener, which read this adapter's
 * context and onTogetherRoomListener fields directly. The host registers onTogetherRoomListener
 * through the setter; while it is null, join taps do nothing.
 */
package org.pelrinia.android.module.Friend.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class FriendStudyAdapter extends SuperBaseAdapter<FriendStudyListBean> {

    /**
     * Used for image loading and by the avatar listener, which casts it to Activity.
     */
    Context context;

    public FriendStudyAdapter(Context context, List<FriendStudyListBean> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, FriendStudyListBean item, int viewType) {

        // Only type 0 is bound here; a type-1 placeholder row has nothing filled, and other types
        // get the friend layout without being bound.
        if (item.getItemType() == 0) {

            ImageView friendStudyAvater = holder.getView(R.id.friend_study_avater);
            ImageLoader.getSingleton().displayCircleImage(context, item.getAvatar(), friendStudyAvater);

            // A null or empty nickname writes an empty string, so a recycled row does not keep the
            // previous friend's text.
            if (!TextUtils.isEmpty(item.getNickname())) {
                holder.setText(R.id.friend_study_nickname, item.getNickname());
            } else {
                holder.setText(R.id.friend_study_nickname, "");
            }

            TextView textView = holder.getView(R.id.friend_target_tv);
            if (!TextUtils.isEmpty(item.getName())) {
                textView.setText(item.getName());
            } else {
                textView.setText("");
            }

            ImageView timeTypeImg = holder.getView(R.id.time_type_img);
            TextView timeTypeTv = holder.getView(R.id.time_type_tv);
            //计时类型
            if (item.getType() == 1){   //自习室入房
                holder.getView(R.id.together_room).setVisibility(View.VISIBLE);
                timeTypeTv.setText("视频学习");
                timeTypeImg.setImageResource(R.drawable.timing_room_icon);
            } else if (item.getType() == 2) {   //计时入房
                holder.getView(R.id.together_room).setVisibility(View.VISIBLE);
                timeTypeTv.setText("计时学习");
                timeTypeImg.setImageResource(R.drawable.timing_up_icon);
            } else {
                timeTypeTv.setText("");
                timeTypeImg.setImageDrawable(null);
            }

            // A value of 0 hides and disables the join button; any other value shows and enables
            // it.
            if (item.getIs_now_study() == 0){
                holder.getView(R.id.together_room).setVisibility(View.INVISIBLE);
                holder.getView(R.id.together_room).setEnabled(false);
            } else {
                holder.getView(R.id.together_room).setVisibility(View.VISIBLE);
                holder.getView(R.id.together_room).setEnabled(true);
            }

            // New listeners are created on each bind, each capturing this row's item, so a
            // recycled view reports the item last bound to it.
            holder.getView(R.id.friend_study_avater).setOnClickListener(new AvatarClickListener(this, item));

            //一起入房
            holder.getView(R.id.together_room).setOnClickListener(new TogetherRoomClickListener(this, item));

            ImageView recommendFriendImg = holder.getView(R.id.recommend_friend_img);
            // Only 1 shows the recommend badge; any other value removes it from the layout with
            // GONE.
            if (item.getIs_recomond() == 1){
                recommendFriendImg.setVisibility(View.VISIBLE);
            } else {
                recommendFriendImg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, FriendStudyListBean item) {
        // Type 1 maps to the placeholder layout; every other type, including 0, gets the friend
        // layout.
        if (item.getItemType() == 1) {
            return R.layout.item_placeholder_study;
        } else {
            return R.layout.item_friend_study;
        }
    }

    /**
     * Read directly by TogetherRoomClickListener at tap time; may be null.
     */
    onTogetherRoomListener onTogetherRoomListener;

    public void setOnTogetherRoomListener(FriendStudyAdapter.onTogetherRoomListener onTogetherRoomListener) {
        this.onTogetherRoomListener = onTogetherRoomListener;
    }

    public interface onTogetherRoomListener {
        void onTogetherRoom(FriendStudyListBean item);
    }
}
