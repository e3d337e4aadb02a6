/*
 * Binds MyFriendsBean rows with the friend's sex icon, nickname and circular avatar. Each
 * send-message button gets a FriendsClickListener holding this adapter and the row position. A
 * tap, once SingleClickAspect lets it through, ends in sendMsgListener.refuse(position). The
 * callback is stored through the method also named sendMsgListener and is read directly by
 * FriendsClickListener.
 */
package org.pelrinia.android.module.User.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Model.MyFriendsBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class MyFriendsAdapter extends SuperBaseAdapter<MyFriendsBean> {
    private Context context;
    private int user_attention = 1;
    private int mIm_id;
    private LinearLayout mFriendsLl;

    public MyFriendsAdapter(Context context, List<MyFriendsBean> data) {
        super(context, data);
        this.context = context;
    }

    /**
     * Package-visible because FriendsClickListener.handleClick reads it. It stays null until
     * sendMsgListener(...) is called.
     */
    sendMsgListener sendMsgListener;

    @Override
    protected int getItemViewLayoutId(int position, MyFriendsBean item) {
        return R.layout.item_my_friends;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyFriendsBean item, final int position) {
        // Items with a null user are skipped, so their row gets no data or listener.
        if (item.getUser() != null) {
            ImageView friend_sex = holder.getView(R.id.friends_sex);
            // Made visible first because the holder may come from a row that hid it; sex values
            // other than 1 or 2 hide it again.
            friend_sex.setVisibility(View.VISIBLE);
            if (item.getUser().getSex() == 1) {
                friend_sex.setImageResource(R.drawable.men_vip_rl);
            } else if(item.getUser().getSex() == 2) {
                friend_sex.setImageResource(R.drawable.women_vip_rl);
            }else {
                friend_sex.setVisibility(View.GONE);
            }
            holder.setText(R.id.friends_text, item.getUser().getNickname());
            ImageView friends_image = holder.getView(R.id.friends_image);
            ImageLoader.getSingleton().displayCircleImage(context, item.getUser().getAvatar(), friends_image);
            mFriendsLl = holder.getView(R.id.friends_ll);
            TextView send_msg_btn = holder.getView(R.id.send_msg_btn);
            send_msg_btn.setOnClickListener(new FriendsClickListener(this,position));
        }
    }

    public void sendMsgListener(sendMsgListener sendMsgListener) {
        this.sendMsgListener = sendMsgListener;
    }


    public interface sendMsgListener {
        abstract void refuse(int position);

    }
}
