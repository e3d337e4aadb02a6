/*
 * Binds each RoomOfficialBean to one row of the room list. Each row shows the title, the open and
 * close times, the creator's avatar, an under-age badge, up to four member avatars, and either the
 * popularity count or a lock icon. It also shows a row of tag chips. Views come from a recycled
 * holder, so every visual branch sets both of its states, and the tag container is emptied before
 * it is rebuilt. getStrTime is a separate static formatter for timestamp strings given in seconds.
 */
package org.pelrinia.android.module.Room.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.module.Room.Model.RoomOfficialBean;
import org.melrodor.mvp.GlideApp;

/**
 * The adapter supplies a single row layout, and convert writes every field of that row from the
 * item on each bind.
 */
public class CreateRoomListAdapter extends SuperBaseAdapter<RoomOfficialBean> {
    /**
     * This context is kept for Glide requests, for creating the tag TextViews and for reading
     * dimension resources inside convert.
     */
    private Context context;
    private TextView mRoom_list_btn;
    public CreateRoomListAdapter(Context context, List<RoomOfficialBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, RoomOfficialBean item) {
        // Every position uses the same layout, whatever the item.
        return R.layout.item_room_create_list;
    }


    @Override
    protected void convert(BaseViewHolder holder, RoomOfficialBean item, int position) {
        // The time text is the open and close values joined by a hyphen, so "08:00" and "22:00"
        // display as "08:00-22:00".
        holder.setText(R.id.room_list_title,item.getName()).setText(R.id.room_list_time,item.getOpen_time()+"-"+item.getClose_time());
        CircleImageView member_avater1=(CircleImageView) holder.getView(R.id.member_avater1);
        CircleImageView member_avater2=(CircleImageView) holder.getView(R.id.member_avater2);
        CircleImageView member_avater3=(CircleImageView) holder.getView(R.id.member_avater3);
        CircleImageView member_avater4=(CircleImageView) holder.getView(R.id.member_avater4);
        ImageView member_avater1_main=(ImageView) holder.getView(R.id.member_avater1_main);
        CircleImageView room_list_create_avater=(CircleImageView) holder.getView(R.id.room_list_create_avater);
        // The creator avatar loads with no placeholder, and getCreate_user() must not be null, or
        // convert throws a NullPointerException.
        GlideApp.with(context)
                .load(item.getCreate_user().getAvatar())
                .into(room_list_create_avater);
        ImageView room_list_young=(ImageView) holder.getView(R.id.room_list_young);
        // Only the value 1 shows the badge, and any other value hides it; both branches are needed
        // because a recycled row may still show the previous item's state.
        if (item.getIs_under_age()==1){
            room_list_young.setVisibility(View.VISIBLE);
        }else{
            room_list_young.setVisibility(View.GONE);
        }
        // A null member list and an empty one both take the else branch, which hides the main
        // avatar marker and resets all four slots.
        if (item.getMember()!=null && item.getMember().size()>0) {
            member_avater1_main.setVisibility(View.VISIBLE);
            // Each branch loads the first N members into slots 1..N and puts the room_list_zuo
            // drawable in the remaining slots. Four or more members fill all four slots, so a room
            // of 6 shows members 0 to 3 and leaves out 4 and 5.
            if (item.getMember().size()== 1) {
                GlideApp.with(context).load(item.getMember().get(0).getAvatar())
                        .placeholder(R.drawable.avatar_placeholder_icon).into(member_avater1);
                member_avater2.setImageResource(R.drawable.room_list_zuo);
                member_avater3.setImageResource(R.drawable.room_list_zuo);
                member_avater4.setImageResource(R.drawable.room_list_zuo);
            } else if (item.getMember().size()== 2) {
                GlideApp.with(context).load(item.getMember().get(0).getAvatar())
                        .placeholder(R.drawable.avatar_placeholder_icon).into(member_avater1);
                GlideApp.with(context).load(item.getMember().get(1).getAvatar())
                        .placeholder(R.drawable.avatar_placeholder_icon).into(member_avater2);
                member_avater3.setImageResource(R.drawable.room_list_zuo);
                member_avater4.setImageResource(R.drawable.room_list_zuo);
            } else if (item.getMember().size()== 3) {
                GlideApp.with(context).load(item.getMember().get(0).getAvatar())
                        .placeholder(R.drawable.avatar_placeholder_icon).into(member_avater1);
                GlideApp.with(context).load(item.getMember().get(1).getAvatar())
                        .placeholder(R.drawable.avatar_placeholder_icon).into(member_avater2);
                GlideApp.with(context).load(item.getMember().get(2).getAvatar())
                        .placeholder(R.drawable.avatar_placeholder_icon).into(member_avater3);
                member_avater4.setImageResource(R.drawable.room_list_zuo);
            } else {
                GlideApp.with(context).load(item.getMember().get(0).getAvatar())
                        .placeholder(R.drawable.avatar_placeholder_icon).into(member_avater1);
                GlideApp.with(context).load(item.getMember().get(1).getAvatar())
                        .placeholder(R.drawable.avatar_placeholder_icon).into(member_avater2);
                GlideApp.with(context).load(item.getMember().get(2).getAvatar())
                        .placeholder(R.drawable.avatar_placeholder_icon).into(member_avater3);
                GlideApp.with(context).load(item.getMember().get(3).getAvatar())
                        .placeholder(R.drawable.avatar_placeholder_icon).into(member_avater4);
            }
        }else {
            member_avater1_main.setVisibility(View.GONE);
            // Clearing cancels any Glide load still pending from an earlier bind of this recycled
            // row, so it cannot later overwrite the drawables set just below.
            GlideApp.with(context).clear(member_avater1);
            GlideApp.with(context).clear(member_avater2);
            GlideApp.with(context).clear(member_avater3);
            GlideApp.with(context).clear(member_avater4);
            member_avater1.setImageResource(R.drawable.room_list_zuo);
            member_avater2.setImageResource(R.drawable.room_list_zuo);
            member_avater3.setImageResource(R.drawable.room_list_zuo);
            member_avater4.setImageResource(R.drawable.room_list_zuo);
        }
        TextView room_list_hot_num=(TextView) holder.getView(R.id.room_list_hot_num);
        // The number is turned into a String first, because TextView.setText(int) would treat the
        // value as a string resource id.
        room_list_hot_num.setText(item.getPopularity_value()+"");
        ImageView room_list_lock=(ImageView) holder.getView(R.id.room_list_lock);
        LinearLayout room_list_hot_lay=(LinearLayout) holder.getView(R.id.room_list_hot_lay);
        // When the lock flag is 1, the lock icon replaces the popularity block; any other value
        // shows the popularity block and hides the icon.
        if (item.getIs_lock()==1){
            room_list_lock.setVisibility(View.VISIBLE);
            room_list_hot_lay.setVisibility(View.GONE);
        }else{
            room_list_lock.setVisibility(View.GONE);
            room_list_hot_lay.setVisibility(View.VISIBLE);

        }

        LinearLayout room_list_tag_lay=(LinearLayout) holder.getView(R.id.room_list_tag_lay);
        // Tag chips are created anew on each bind, so the container is emptied first; without
        // this, a recycled row would keep piling up chips from the items it showed before.
        room_list_tag_lay.removeAllViews();

        // The identity chip is always added first, using the identity name when present and the
        // fixed fallback text when getIdentity() is null.
        TextView roomList_tag1 = new TextView(context);
        if(item.getIdentity()!=null) {
            roomList_tag1.setText(item.getIdentity().getNameX());
        }else {
            roomList_tag1.setText("未知");
        }
        roomList_tag1.setBackgroundResource(R.drawable.bg_create_room_tag_identity);
        roomList_tag1.setTextColor(Color.parseColor("#F0970F"));
        roomList_tag1.setTextSize(11);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // getDimension returns pixels as a float, and the cast truncates them, giving a left
        // margin plus horizontal and vertical padding in whole pixels.
        lp1.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_4);
        roomList_tag1.setPadding((int) context.getResources().getDimension(R.dimen.dp_12),
                (int) context.getResources().getDimension(R.dimen.dp_3),
                (int) context.getResources().getDimension(R.dimen.dp_12),
                (int) context.getResources().getDimension(R.dimen.dp_3));
        roomList_tag1.setLayoutParams(lp1);
        room_list_tag_lay.addView(roomList_tag1);
        if (item.getTag()!=null && item.getTag().size()>0) {
            for (int i=0;i<item.getTag().size();i++) {
                // A tag whose name is null or empty is skipped, because TextUtils.isEmpty is true
                // for both, so it adds no blank chip.
                if (TextUtils.isEmpty(item.getTag().get(i).getNameX())==false) {
                    TextView textView = new TextView(context);
                    textView.setText(item.getTag().get(i).getNameX());
                    textView.setBackgroundResource(R.drawable.bg_create_room_tag_study);
                    textView.setTextColor(Color.parseColor("#3370FF"));
                    textView.setTextSize(11);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_4);
                    textView.setPadding((int) context.getResources().getDimension(R.dimen.dp_12),
                            (int) context.getResources().getDimension(R.dimen.dp_3),
                            (int) context.getResources().getDimension(R.dimen.dp_12),
                            (int) context.getResources().getDimension(R.dimen.dp_3));
                    textView.setLayoutParams(lp);
                    room_list_tag_lay.addView(textView);
                }
            }
        }


    }



    /**
     * Parses a seconds-since-epoch string and formats it as "yyyy-MM-dd HH:mm" in the device's
     * default time zone. A null or non-numeric input makes Long.valueOf throw
     * NumberFormatException.
     */
    public static String getStrTime(String cc_time) {
        String re_StrTime = null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long lcc_time = Long.valueOf(cc_time);
        // Date expects milliseconds, so the seconds are multiplied by 1000; for example "60"
        // becomes 60000 ms, one minute after the epoch.
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));

        return re_StrTime;
    }

}
