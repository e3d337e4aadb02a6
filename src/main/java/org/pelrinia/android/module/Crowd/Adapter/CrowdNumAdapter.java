/*
 * Binds each CrowdMemberResultBean to an item_crowd_num row with a circular avatar and a nickname,
 * and routes avatar taps to a listener the caller supplies. Each bind attaches a fresh
 * UserClickListener that holds this adapter, the item and its position. On a click it reads
 * onToUserInfoListener from the adapter, so a listener set after binding still receives later
 * taps.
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
import org.pelrinia.android.module.Crowd.Model.CrowdMemberResultBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class CrowdNumAdapter extends SuperBaseAdapter<CrowdMemberResultBean> {
    /**
     * Kept from the constructor and used as the context for avatar loads.
     */
    private Context context;

    public CrowdNumAdapter(Context context, List<CrowdMemberResultBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CrowdMemberResultBean item, int position) {
        // 头像
        ImageView imageView = holder.getView(R.id.crowd_user_avatar);
        if (!TextUtils.isEmpty(item.getAvatar())) {
            ImageLoader.getSingleton().displayCircleImage(context, item.getAvatar(), imageView);
        } else {
            // Cancels any load left on this reused view before its drawable is cleared.
            Glide.with(imageView.getContext()).clear(imageView);
            imageView.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(item.getNickname())) {
            holder.setText(R.id.crowd_user_name, item.getNickname());
        } else {
            holder.setText(R.id.crowd_user_name, "");
        }

        // A new listener replaces the old one on each bind, so the captured item and position
        // match the row's latest bind.
        imageView.setOnClickListener(new UserClickListener(this, item, position));
    }

    /**
     * Package-private so UserClickListener can read it. It stays null until set, and while it is
     * null, taps do nothing.
     */
    onToUserInfoListener onToUserInfoListener;

    public void setOnToUserInfoListener(CrowdNumAdapter.onToUserInfoListener onToUserInfoListener) {
        this.onToUserInfoListener = onToUserInfoListener;
    }

    /*点击图片到个人信息的回掉*/
    public interface onToUserInfoListener {
        void onToUserInfo(View view, CrowdMemberResultBean item, int position);
    }

    @Override
    protected int getItemViewLayoutId(int position, CrowdMemberResultBean item) {
        return R.layout.item_crowd_num;
    }
}
