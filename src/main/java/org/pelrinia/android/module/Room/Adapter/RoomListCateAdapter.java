/*
 * Binds each room of a category into a row with four avatar slots, an open-hours label and a
 * pulsing dot. Avatars come from the item's user list through the shared ImageLoader as circles,
 * and any slot with no user gets the room_cate drawable. Each bind also restarts an endless alpha
 * animation on the dot. The running animator is stored in the dot's view tag, so a recycled row
 * can cancel the animator it started before.
 */
package org.pelrinia.android.module.Room.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.florent37.viewanimator.ViewAnimator;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Room.Model.RoomCateUser;
import org.pelrinia.android.module.Room.Model.RoomListCateList;
import org.melrodor.mvp.imageloader.ImageLoader;

public class RoomListCateAdapter extends SuperBaseAdapter<RoomListCateList.RoomBean> {

    private Context context;

    public RoomListCateAdapter(Context context, List<RoomListCateList.RoomBean> data) {
        super(context, data);
        this.context = context;
        // Also assigns the list to the base class's mData field after the super constructor has
        // received it.
        this.mData = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomListCateList.RoomBean item, int position) {
        ImageView list_cate_image_one = holder.getView(R.id.list_cate_image_one);
        ImageView list_cate_image_two = holder.getView(R.id.list_cate_image_two);
        ImageView list_cate_image_three = holder.getView(R.id.list_cate_image_three);
        ImageView list_cate_image_four = holder.getView(R.id.list_cate_image_four);
        TextView room_list_cate_time = holder.getView(R.id.room_list_cate_time);
        TextView list_cate_image_btn = holder.getView(R.id.list_cate_image_btn);
        View dot = holder.getView(R.id.dot);


        // getUser() must not be null, because size() is called on it directly. Counts of 1 to 4
        // fill that many slots in order and set the rest to room_cate. A count of 0, or more than
        // 4, falls to the last branch and shows room_cate in all four slots, with no avatars at
        // all.
        if (item.getUser().size() == 1) {
            ImageLoader.getSingleton().displayCircleImage(context, item.getUser().get(0).getAvatar(), list_cate_image_one);
            list_cate_image_two.setImageResource(R.drawable.room_cate);
            list_cate_image_three.setImageResource(R.drawable.room_cate);
            list_cate_image_four.setImageResource(R.drawable.room_cate);
        } else if (item.getUser().size() == 2) {
            ImageLoader.getSingleton().displayCircleImage(context, item.getUser().get(0).getAvatar(), list_cate_image_one);
            ImageLoader.getSingleton().displayCircleImage(context, item.getUser().get(1).getAvatar(), list_cate_image_two);
            list_cate_image_three.setImageResource(R.drawable.room_cate);
            list_cate_image_four.setImageResource(R.drawable.room_cate);
        } else if (item.getUser().size() == 3) {
            ImageLoader.getSingleton().displayCircleImage(context, item.getUser().get(0).getAvatar(), list_cate_image_one);
            ImageLoader.getSingleton().displayCircleImage(context, item.getUser().get(1).getAvatar(), list_cate_image_two);
            ImageLoader.getSingleton().displayCircleImage(context, item.getUser().get(2).getAvatar(), list_cate_image_three);
            list_cate_image_four.setImageResource(R.drawable.room_cate);
        } else if (item.getUser().size() == 4) {
            ImageLoader.getSingleton().displayCircleImage(context, item.getUser().get(0).getAvatar(), list_cate_image_one);
            ImageLoader.getSingleton().displayCircleImage(context, item.getUser().get(1).getAvatar(), list_cate_image_two);
            ImageLoader.getSingleton().displayCircleImage(context, item.getUser().get(2).getAvatar(), list_cate_image_three);
            ImageLoader.getSingleton().displayCircleImage(context, item.getUser().get(3).getAvatar(), list_cate_image_four);
        } else {
            list_cate_image_one.setImageResource(R.drawable.room_cate);
            list_cate_image_two.setImageResource(R.drawable.room_cate);
            list_cate_image_three.setImageResource(R.drawable.room_cate);
            list_cate_image_four.setImageResource(R.drawable.room_cate);
        }


        // Joins the two times with a tilde, for example "08:00~22:00".
        holder.setText(R.id.room_list_cate_time, item.getOpen_time() + "~" + item.getClose_time());

        // A repeat count of -1 loops forever: alpha goes 1 to 0 to 1 every 1500 ms. Each bind
        // cancels the dot's earlier animation before starting a new one.
        Object running = dot.getTag(R.id.dot);
        // On a view's first bind the tag is null, so instanceof is false and nothing is cancelled.
        if (running instanceof ViewAnimator) {
            ((ViewAnimator) running).cancel();
        }
        // R.id.dot is an application resource id, which setTag(int, Object) requires as a key. The
        // value stored is whatever start() returns, and the next bind of this view reads it back
        // to cancel it.
        dot.setTag(R.id.dot, ViewAnimator.animate(dot).alpha(1, 0, 1).repeatCount(-1).duration(1500).start());
    }

    @Override
    protected int getItemViewLayoutId(int position, RoomListCateList.RoomBean item) {
        // Every position uses the same row layout.
        return R.layout.item_room_list_cate_avatar;
    }
}
