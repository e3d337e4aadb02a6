/*
 * Binds friends to item_user_friend_list rows: a circular avatar, nickname, selection icon and a
 * flow of small chips built in code. The chips go in a fixed order: an optional sex chip, an
 * optional identity chip, then at most three target chips. The flow is emptied at the start of
 * every bind. Each chip is a LinearLayout 16dp high with a rounded background and a 5dp right
 * margin that holds one icon or one text.
 */
package org.pelrinia.android.module.Friend.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class UserFriendListAdapter extends SuperBaseAdapter<FriendStudyListBean> {
    public UserFriendListAdapter(Context context, List<FriendStudyListBean> items) {
        super(context, items);
    }

    @Override
    protected void convert(BaseViewHolder holder, FriendStudyListBean item, int position) {
        ImageView avatar = holder.getView(R.id.item_friend_avatar);
        // The adapter keeps no Context field, so the avatar view's own context is passed to the
        // image loader.
        ImageLoader.getSingleton().displayCircleImage(avatar.getContext(), item.getAvatar(), avatar);
        holder.setText(R.id.item_friend_nickname, item.getNickname());
        ImageView selectorImg = holder.getView(R.id.item_friend_selector);
        // Only 1 selects the filled icon; any other value shows the empty one.
        if (item.getIsSelect() == 1) {
            selectorImg.setImageResource(R.drawable.crowd_friends_selected_icon);
        } else {
            selectorImg.setImageResource(R.drawable.crowd_friends_unselected_icon);
        }

        FlowLayout friend_target_flow = holder.getView(R.id.friend_target_flow);
        // Rows are recycled, so the chips from an earlier bind are removed before new ones are
        // added.
        friend_target_flow.removeAllViews();

        // The flow's context is used to create every chip view below.
        Context context = friend_target_flow.getContext();
        if (item.getSex() != 0) {//显示性别
            LinearLayout sex_linear = new LinearLayout(context);
            sex_linear.setOrientation(LinearLayout.HORIZONTAL);
            sex_linear.setGravity(Gravity.CENTER);
            sex_linear.setBackgroundResource(R.drawable.shape_f8f6f9_8dp);

            LinearLayout.LayoutParams sex_linear_p = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    (int) context.getResources().getDimension(R.dimen.dp_16));
            sex_linear_p.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
            sex_linear.setLayoutParams(sex_linear_p);

            ImageView sex_img = new ImageView(context);
            // A sex of 1 or 2 picks an icon. Any other non-zero value still adds the chip, but it
            // has no image.
            if (item.getSex() == 1) {
                sex_img.setBackgroundResource(R.drawable.my_center_man);
            } else if (item.getSex() == 2) {
                sex_img.setBackgroundResource(R.drawable.my_center_women);
            }
            // The icon is a 10.5dp square with 5dp on each side, which sets the chip's width
            // because the chip wraps its content.
            LinearLayout.LayoutParams sex_img_p = new LinearLayout.LayoutParams(
                    (int) context.getResources().getDimension(R.dimen.dp_10_5),
                    (int) context.getResources().getDimension(R.dimen.dp_10_5));
            sex_img_p.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
            sex_img_p.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
            sex_img.setLayoutParams(sex_img_p);

            sex_linear.addView(sex_img);
            friend_target_flow.addView(sex_linear);
            friend_target_flow.setVisibility(View.VISIBLE);
        }

        // TextUtils.isEmpty treats null and "" alike, so both skip the identity chip.
        if (!TextUtils.isEmpty(item.getIdentity())) {
            LinearLayout identity_linear = new LinearLayout(context);
            identity_linear.setOrientation(LinearLayout.HORIZONTAL);
            identity_linear.setGravity(Gravity.CENTER);
            identity_linear.setBackgroundResource(R.drawable.shape_f8f6f9_8dp);

            LinearLayout.LayoutParams identity_linear_p = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    (int) context.getResources().getDimension(R.dimen.dp_16));
            identity_linear_p.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
            identity_linear.setLayoutParams(identity_linear_p);

            TextView identity_tv = new TextView(context);
            identity_tv.setText(item.getIdentity());
            identity_tv.setTextColor(Color.parseColor("#1F1F1F"));
            identity_tv.setTextSize(10);
            LinearLayout.LayoutParams identity_tv_p = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 8.5dp side margins pad the text inside the rounded chip, because the TextView
            // itself has no padding.
            identity_tv_p.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_8_5);
            identity_tv_p.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_8_5);
            identity_tv.setLayoutParams(identity_tv_p);

            identity_linear.addView(identity_tv);
            friend_target_flow.addView(identity_linear);
            friend_target_flow.setVisibility(View.VISIBLE);
        }

        if (item.getTarget() != null && item.getTarget().size() > 0) {
            // At most three target chips are shown. For example, 5 targets give 3 chips, and 2
            // targets give 2.
            int temp = Math.min(item.getTarget().size(), 3);
            for (int i = 0; i < temp; i++) {
                LinearLayout target_linear = new LinearLayout(context);
                target_linear.setOrientation(LinearLayout.HORIZONTAL);
                target_linear.setGravity(Gravity.CENTER);
                target_linear.setBackgroundResource(R.drawable.shape_f8f6f9_8dp);

                LinearLayout.LayoutParams target_linear_p = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        (int) context.getResources().getDimension(R.dimen.dp_16));
                target_linear_p.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
                target_linear.setLayoutParams(target_linear_p);

                TextView target_tv = new TextView(context);
                // Chips follow the order of the target list, so the first three entries are the
                // ones shown.
                target_tv.setText(item.getTarget().get(i).getName());
                target_tv.setTextColor(Color.parseColor("#1F1F1F"));
                target_tv.setTextSize(10);
                LinearLayout.LayoutParams target_tv_p = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                target_tv_p.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_8_5);
                target_tv_p.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_8_5);
                target_tv.setLayoutParams(target_tv_p);

                target_linear.addView(target_tv);
                friend_target_flow.addView(target_linear);
            }
            // The flow is made visible once after the loop, as in the sex and identity branches,
            // whenever at least one target chip was added.
            friend_target_flow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, FriendStudyListBean item) {
        return R.layout.item_user_friend_list;
    }
}
