/*
 * Binds each room member to a ranked row in a report list. Each row shows a one-based rank, the
 * avatar and the nickname, colours the first four ranks and shows a role badge for them, and shows
 * one of two icons from the member's selection flag. Tapping the icon passes the row position to
 * the listener given through setReportListener, so the caller decides what selecting means and
 * changes the data. The listener must be set before any icon can be tapped, because the click
 * handler calls it directly.
 */
package org.pelrinia.android.module.Room.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.module.Room.Model.RoomLiveMember;
import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.imageloader.ImageLoader;

public class LiveReportUserAdapter extends SuperBaseAdapter<RoomLiveMember> {

    /**
     * Kept for the Glide and ImageLoader calls in convert.
     */
    private Context context;

    /**
     * Typed by the nested callback interface; stays null until setReportListener is called.
     */
    private reportListener reportListener;

    public LiveReportUserAdapter(Context context, List<RoomLiveMember> data) {
        super(context, data);
        this.context = context;
    }

    /**
     * Runs for each bound row. Views are recycled, so every branch sets the border colour, rank
     * colour and badge visibility. A row reused from the top four then never keeps that styling.
     */
    @Override
    protected void convert(BaseViewHolder holder, RoomLiveMember item, int position) {
        CircleImageView live_user_pop_avatar = holder.getView(R.id.item_live_user_pop_avatar);
        TextView live_user_pop_sort = holder.getView(R.id.item_live_user_pop_sort);
        TextView live_user_pop_userrole = holder.getView(R.id.item_live_user_pop_userrole);

        // Gives a one-based rank, e.g. position 0 shows "1" and position 4 shows "5".
        // Concatenating with "" makes a String, since TextView.setText(int) would treat the number
        // as a resource id.
        live_user_pop_sort.setText(position + 1 + "");

        // Positions 0 to 3 each get their own border and rank colour, badge background and badge
        // text, and make the badge visible again in case the recycled view had hidden it.
        if (position == 0) {
            live_user_pop_userrole.setText("学委");
            live_user_pop_avatar.setBorderColor(Color.parseColor("#F25E65"));
            live_user_pop_sort.setTextColor(Color.parseColor("#F25E65"));
            live_user_pop_userrole.setBackgroundResource(R.drawable.live_menber_one);
            live_user_pop_userrole.setVisibility(View.VISIBLE);
        } else if(position == 1){
            live_user_pop_avatar.setBorderColor(Color.parseColor("#F68522"));
            live_user_pop_sort.setTextColor(Color.parseColor("#F68522"));
            live_user_pop_userrole.setBackgroundResource(R.drawable.live_menber_two);
            live_user_pop_userrole.setText("2号");
            live_user_pop_userrole.setVisibility(View.VISIBLE);
        }else if(position == 2){
            live_user_pop_avatar.setBorderColor(Color.parseColor("#FFBD0E"));
            live_user_pop_sort.setTextColor(Color.parseColor("#FFBD0E"));
            live_user_pop_userrole.setBackgroundResource(R.drawable.live_menber_three);
            live_user_pop_userrole.setText("3号");
            live_user_pop_userrole.setVisibility(View.VISIBLE);
        }else if(position == 3){
            live_user_pop_avatar.setBorderColor(Color.parseColor("#0EB2FF"));
            live_user_pop_sort.setTextColor(Color.parseColor("#0EB2FF"));
            live_user_pop_userrole.setBackgroundResource(R.drawable.live_menber_four);
            live_user_pop_userrole.setText("4号");
            live_user_pop_userrole.setVisibility(View.VISIBLE);
        } else {
            // Position 4 and later get a white border, a grey rank and no badge; GONE also removes
            // the badge's space from the layout.
            live_user_pop_avatar.setBorderColor(Color.parseColor("#ffffff"));
            live_user_pop_sort.setTextColor(Color.parseColor("#999999"));
            live_user_pop_userrole.setVisibility(View.GONE);
        }


        // The same drawable is used as placeholder and error image, so a failed or missing avatar
        // still shows an icon. skipMemoryCache keeps each bind from reading Glide's memory cache.
        GlideApp.with(context).load(item.getAvatar())
                .skipMemoryCache(true)
                .error(R.drawable.living_sys_icon)
                .placeholder(R.drawable.living_sys_icon)
                .dontAnimate()
                .into(live_user_pop_avatar);
        // ImageLoader's circular display is also requested for the same avatar URL and the same
        // view.
        ImageLoader.getSingleton().displayCircleImage(context, item.getAvatar(), live_user_pop_avatar);
        holder.setText(R.id.item_live_user_pop_nickname, item.getNickname());

        ImageView report_select = holder.getView(R.id.room_report_select);
        // A flag of 0 shows the unselected icon; any other value shows the selected one.
        if (item.getIsSelct() == 0) {
            report_select.setImageResource(R.drawable.room_report_select);
        } else {
            report_select.setImageResource(R.drawable.room_report_selected);
        }

        // A new listener replaces the old one on every bind, so the position it captures is the
        // one this view was last bound to.
        report_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportListener.onReport(position);
            }
        });

    }

    @Override
    protected int getItemViewLayoutId(int viewType, RoomLiveMember item) {
        return R.layout.item_live_report_user;
    }

    /**
     * Callback that receives the adapter position of the tapped selection icon.
     */
    public interface reportListener {
        void onReport(int position);
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setReportListener(reportListener reportListener) {
        this.reportListener = reportListener;
    }
}
