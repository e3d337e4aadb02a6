/*
 * Binds each room item into a row with four seat images, a popularity count and a join label, and
 * reports taps on the row to a listener by adapter position. convert fills the seats from the
 * item's member list, alternates the row's colours by position parity, and attaches a click
 * handler. getItemViewLayoutId gives every row the same item_bbs_room layout. The listener must be
 * supplied through setSelectListener before a row is tapped, because the handler calls it
 * directly.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zj.singclick.SingleClick;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Attention.Model.BbsRoomBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class BbsListRoomAdapter extends SuperBaseAdapter<BbsRoomBean> {

    private Context context;

    public BbsListRoomAdapter(Context context, List<BbsRoomBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, BbsRoomBean body, int position) {

        ImageView seat1 = (ImageView) holder.getView(R.id.bbs_room_seat1);
        ImageView seat2 = (ImageView) holder.getView(R.id.bbs_room_seat2);
        ImageView seat3 = (ImageView) holder.getView(R.id.bbs_room_seat3);
        ImageView seat4 = (ImageView) holder.getView(R.id.bbs_room_seat4);

        // Seats are filled in order from the first members' avatars as circular images, and every
        // seat without a member gets the bbs_room_seat drawable. Each branch sets all four seats,
        // so a reused row never keeps an avatar from an item it showed before. A null or empty
        // list leaves all four empty, and members past the fourth are not shown: three members
        // fill seats 1 to 3, and seat 4 shows the empty seat.
        if (body.getMember() != null && body.getMember().size() > 0) {

            if (body.getMember().size() == 1) {
                ImageLoader.getSingleton().displayCircleImage(context, body.getMember().get(0).getAvatar(), seat1);
                seat2.setImageResource(R.drawable.bbs_room_seat);
                seat3.setImageResource(R.drawable.bbs_room_seat);
                seat4.setImageResource(R.drawable.bbs_room_seat);
            } else if (body.getMember().size() == 2) {
                ImageLoader.getSingleton().displayCircleImage(context, body.getMember().get(0).getAvatar(), seat1);
                ImageLoader.getSingleton().displayCircleImage(context, body.getMember().get(1).getAvatar(), seat2);
                seat3.setImageResource(R.drawable.bbs_room_seat);
                seat4.setImageResource(R.drawable.bbs_room_seat);
            } else if (body.getMember().size() == 3) {
                ImageLoader.getSingleton().displayCircleImage(context, body.getMember().get(0).getAvatar(), seat1);
                ImageLoader.getSingleton().displayCircleImage(context, body.getMember().get(1).getAvatar(), seat2);
                ImageLoader.getSingleton().displayCircleImage(context, body.getMember().get(2).getAvatar(), seat3);
                seat4.setImageResource(R.drawable.bbs_room_seat);
            } else if (body.getMember().size() >= 4) {
                ImageLoader.getSingleton().displayCircleImage(context, body.getMember().get(0).getAvatar(), seat1);
                ImageLoader.getSingleton().displayCircleImage(context, body.getMember().get(1).getAvatar(), seat2);
                ImageLoader.getSingleton().displayCircleImage(context, body.getMember().get(2).getAvatar(), seat3);
                ImageLoader.getSingleton().displayCircleImage(context, body.getMember().get(3).getAvatar(), seat4);
            }

        } else {
            seat1.setImageResource(R.drawable.bbs_room_seat);
            seat2.setImageResource(R.drawable.bbs_room_seat);
            seat3.setImageResource(R.drawable.bbs_room_seat);
            seat4.setImageResource(R.drawable.bbs_room_seat);
        }

        LinearLayout relativeLayout = (LinearLayout) holder.getView(R.id.bbs_room_lay);
        // The handler captures the position passed to this bind and reports that index, not the
        // item itself, to selectListener.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                selectListener.select(position);
            }
        });
        TextView joinTV = (TextView) holder.getView(R.id.bbs_room_join);


        // Even positions (0, 2, …) get the first background colour and the shape_f0970f_9 join
        // background. Odd positions get the second pair, so row colours alternate down the list.
        if (position % 2 == 0) {
            relativeLayout.setBackgroundColor(Color.parseColor("#FFF2D5"));
            joinTV.setBackgroundResource(R.drawable.shape_f0970f_9);
        } else {
            relativeLayout.setBackgroundColor(Color.parseColor("#D6FFE9"));
            joinTV.setBackgroundResource(R.drawable.shape_075362_9);
        }

        // The popularity value is turned into a string by concatenation before it is shown.
        holder.setText(R.id.bbs_room_hot_num, body.getPopularity_value() + "");
    }

    @Override
    protected int getItemViewLayoutId(int position, BbsRoomBean item) {
        return R.layout.item_bbs_room;
    }

    public interface SelectListener {
        void select(int pos);
    }

    /**
     * Package-private and null until setSelectListener is called. Every row's handler reads it at
     * click time, so replacing it also changes where taps on rows that are already bound go.
     */
    BbsListRoomAdapter.SelectListener selectListener;

    public void setSelectListener(BbsListRoomAdapter.SelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
