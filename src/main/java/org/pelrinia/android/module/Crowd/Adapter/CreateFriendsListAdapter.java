/*
 * Binds friend rows for choosing friends, each with a nickname, a circular avatar and a selected
 * or unselected marker taken from getIsSelect. When getIs_join_crowd is 1, the row shows a
 * no-click marker and cannot be tapped. Other rows report taps with their position through the
 * listener given to setOnSelectListener. The marker follows the bean, so a tap changes it only
 * after the caller updates the bean and rebinds.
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

public class CreateFriendsListAdapter extends SuperBaseAdapter<FriendStudyListBean> {
    private Context context;
    /**
     * Typed as InviteFriendsAdapter's listener interface, so the setter takes that type.
     */
    InviteFriendsAdapter.onSelectListener onSelectListener;

    public CreateFriendsListAdapter(Context context, List<FriendStudyListBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, FriendStudyListBean friendStudyListBean, int position) {


        // Empty text is written explicitly so recycled rows drop a previous nickname.
        if (!TextUtils.isEmpty(friendStudyListBean.getNickname())) {
            holder.setText(R.id.item_friends_name, friendStudyListBean.getNickname());
        } else {
            holder.setText(R.id.item_friends_name, "");
        }

        ImageView avatarImg = holder.getView(R.id.item_friends_avatar);
        if (!TextUtils.isEmpty(friendStudyListBean.getAvatar())) {
            ImageLoader.getSingleton().displayCircleImage(context, friendStudyListBean.getAvatar(), avatarImg);
        } else {
            // Clearing the Glide request and drawable keeps a recycled row from showing an old
            // avatar when this friend has none.
            Glide.with(avatarImg.getContext()).clear(avatarImg);
            avatarImg.setImageDrawable(null);
        }

        ImageView selectorImg = holder.getView(R.id.item_friends_selector);
        // Only the value 1 counts as selected; any other value shows the unselected icon.
        if (friendStudyListBean.getIsSelect() == 1) {

            selectorImg.setImageResource(R.drawable.crowd_friends_selected_icon);
        } else {

            selectorImg.setImageResource(R.drawable.crowd_friends_unselected_icon);
        }
        // This check runs after the selection icon is set, so its icon wins; for example, isSelect
        // 1 with is_join_crowd 1 shows the no-click icon.
        if (friendStudyListBean.getIs_join_crowd() == 1) {
            // A non-clickable row delivers no taps, even if a listener from an earlier bind is
            // still attached.
            holder.getView(R.id.item_friend_lay).setClickable(false);
            selectorImg.setImageResource(R.drawable.crowd_friend_no_click);
        } else {
            // Clickability is restored here because a recycled holder may come from a row that was
            // disabled.
            holder.getView(R.id.item_friend_lay).setClickable(true);
            holder.getView(R.id.item_friend_lay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(view, position);
                    }
                }
            });
        }

    }


    public interface onSelectListener {
        void onSelect(View v, int position);

    }

    public void setOnSelectListener(InviteFriendsAdapter.onSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, FriendStudyListBean model) {
        return R.layout.item_create_friends_list;

    }
}
