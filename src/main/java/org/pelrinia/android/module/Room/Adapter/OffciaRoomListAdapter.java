/*
 * Binds official rooms to list cards. Each card gets the title and an open–close time range, up to
 * four member avatar slots, the creator's avatar, under-age, paid and lock indicators, a
 * popularity count, and a row of tag chips built in code. Both branches of each check set the
 * view's visibility or image, so a recycled card never keeps the previous room's state. getStrTime
 * is a static helper that formats a Unix time in seconds, given as a string; convert does not call
 * it.
 */
package org.pelrinia.android.module.Room.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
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

public class OffciaRoomListAdapter extends SuperBaseAdapter<RoomOfficialBean> {

    /**
     * Kept for Glide loads, for creating tag TextViews and for reading dimension resources.
     */
    private Context context;

    public OffciaRoomListAdapter(Context context, List<RoomOfficialBean> data) {
        super(context, data);
        this.context = context;
    }

    /**
     * Runs for each bound card and sets every view it touches, since the holder may still show
     * another room.
     */
    @Override
    protected void convert(BaseViewHolder holder, RoomOfficialBean item, int position) {
        // The two time values are joined as strings around a hyphen, so the card shows open and
        // close time as one range.
        holder.setText(R.id.room_list_title, item.getName())
                .setText(R.id.room_list_time, item.getOpen_time() + "-" + item.getClose_time());

        CircleImageView member_avater1 = holder.getView(R.id.member_avater1);
        CircleImageView member_avater2 = holder.getView(R.id.member_avater2);
        CircleImageView member_avater3 = holder.getView(R.id.member_avater3);
        CircleImageView member_avater4 = holder.getView(R.id.member_avater4);
        ImageView member_avater1_main = holder.getView(R.id.member_avater1_main);
        ImageView list_young = holder.getView(R.id.room_list_young);
        // Only a value of 1 shows the under-age badge; any other value hides it.
        if (item.getIs_under_age() == 1) {
            list_young.setVisibility(View.VISIBLE);
        } else {
            list_young.setVisibility(View.GONE);
        }
        // Fills the four slots in order from the member list and puts the room_list_zuo image in
        // any unused slot. For example, 2 members load into slots 1 and 2, and slots 3 and 4 get
        // the image.
        if (item.getMember() != null && item.getMember().size() > 0) {
            // The marker on the first slot shows only when there is at least one member.
            member_avater1_main.setVisibility(View.VISIBLE);
            if (item.getMember().size() == 1) {
                GlideApp.with(context).load(item.getMember().get(0).getAvatar())
                        .placeholder(R.drawable.avatar_placeholder_icon)
                        .skipMemoryCache(true)
                        .into(member_avater1);
                member_avater2.setImageResource(R.drawable.room_list_zuo);
                member_avater3.setImageResource(R.drawable.room_list_zuo);
                member_avater4.setImageResource(R.drawable.room_list_zuo);
            } else if (item.getMember().size() == 2) {
                GlideApp.with(context).load(item.getMember().get(0).getAvatar())
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.avatar_placeholder_icon).into(member_avater1);
                GlideApp.with(context).load(item.getMember().get(1).getAvatar())
                        .placeholder(R.drawable.avatar_placeholder_icon)
                        .skipMemoryCache(true)
                        .into(member_avater2);
                member_avater3.setImageResource(R.drawable.room_list_zuo);
                member_avater4.setImageResource(R.drawable.room_list_zuo);
            } else if (item.getMember().size() == 3) {
                GlideApp.with(context).load(item.getMember().get(0).getAvatar())
                        .placeholder(R.drawable.avatar_placeholder_icon)
                        .skipMemoryCache(true).into(member_avater1);
                GlideApp.with(context).load(item.getMember().get(1).getAvatar())
                        .placeholder(R.drawable.avatar_placeholder_icon)
                        .skipMemoryCache(true).into(member_avater2);
                GlideApp.with(context).load(item.getMember().get(2).getAvatar())
                        .placeholder(R.drawable.avatar_placeholder_icon)
                        .skipMemoryCache(true).into(member_avater3);
                member_avater4.setImageResource(R.drawable.room_list_zuo);
            } else {
                GlideApp.with(context).load(item.getMember().get(0).getAvatar())
                        .placeholder(R.drawable.avatar_placeholder_icon)
                        .skipMemoryCache(true).into(member_avater1);
                GlideApp.with(context).load(item.getMember().get(1).getAvatar())
                        .placeholder(R.drawable.avatar_placeholder_icon)
                        .skipMemoryCache(true).into(member_avater2);
                GlideApp.with(context).load(item.getMember().get(2).getAvatar())
                        .placeholder(R.drawable.avatar_placeholder_icon)
                        .skipMemoryCache(true).into(member_avater3);
                GlideApp.with(context).load(item.getMember().get(3).getAvatar())
                        .placeholder(R.drawable.avatar_placeholder_icon)
                        .skipMemoryCache(true).into(member_avater4);
            }
        } else {
            // A null or empty member list hides the marker and resets all four slots to the
            // room_list_zuo image.
            member_avater1_main.setVisibility(View.GONE);
            member_avater1.setImageResource(R.drawable.room_list_zuo);
            member_avater2.setImageResource(R.drawable.room_list_zuo);
            member_avater3.setImageResource(R.drawable.room_list_zuo);
            member_avater4.setImageResource(R.drawable.room_list_zuo);
        }

        CircleImageView room_list_create_avater = holder.getView(R.id.room_list_create_avater);
        // A room with a creator loads that avatar with a placeholder. Without one, Glide's clear
        // cancels any pending load into this view, so an avatar from the previous room cannot
        // arrive after the placeholder is set.
        if (item.getCreate_user() != null) {
            GlideApp.with(context).load(item.getCreate_user().getAvatar())
                    .placeholder(R.drawable.avatar_placeholder_icon)
                    .skipMemoryCache(true).into(room_list_create_avater);
        } else {
            GlideApp.with(context).clear(room_list_create_avater);
            room_list_create_avater.setImageResource(R.drawable.avatar_placeholder_icon);
        }
        ImageView room_list_pay_tag = holder.getView(R.id.room_list_pay_tag);
        // Only type 2 shows the paid tag.
        if (item.getType() == 2) {
            room_list_pay_tag.setVisibility(View.VISIBLE);
        } else {
            room_list_pay_tag.setVisibility(View.GONE);
        }

        TextView room_list_hot_num = holder.getView(R.id.room_list_hot_num);
        // Concatenating with "" passes a String, since setText(int) would look up a resource id.
        room_list_hot_num.setText(item.getPopularity_value() + "");

        ImageView room_list_lock = holder.getView(R.id.room_list_lock);
        LinearLayout room_list_hot_lay = holder.getView(R.id.room_list_hot_lay);

        // Exactly one of the lock icon and the popularity layout is visible: locked rooms (flag 1)
        // show the lock, all others show popularity.
        if (item.getIs_lock() == 1) {
            room_list_lock.setVisibility(View.VISIBLE);
            room_list_hot_lay.setVisibility(View.GONE);
        } else {
            room_list_lock.setVisibility(View.GONE);
            room_list_hot_lay.setVisibility(View.VISIBLE);
        }

        LinearLayout room_list_tag_lay = holder.getView(R.id.room_list_tag_lay);
        // Chips are added on every bind, so without clearing first a recycled card would pile up
        // chips from earlier rooms.
        room_list_tag_lay.removeAllViews();
        // The identity chip is always added first; a room with no identity gets a fixed fallback
        // label.
        TextView textView = new TextView(context);
        if (item.getIdentity() != null) {
            textView.setText(item.getIdentity().getNameX());
        } else {
            textView.setText("未知");
        }
        textView.setBackgroundResource(R.drawable.bg_create_room_tag_identity);
        textView.setTextColor(Color.parseColor("#F0970F"));
        // TextView.setTextSize(float) reads the value as sp.
        textView.setTextSize(11);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // getDimension returns pixels as a float; the casts cut off the fraction for the margin
        // and padding.
        params1.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_4);
        textView.setPadding((int) context.getResources().getDimension(R.dimen.dp_12),
                (int) context.getResources().getDimension(R.dimen.dp_3),
                (int) context.getResources().getDimension(R.dimen.dp_12),
                (int) context.getResources().getDimension(R.dimen.dp_3));
        textView.setLayoutParams(params1);

        room_list_tag_lay.addView(textView);

        // 添加其他认证
        if (null != item.getTag() && item.getTag().size() > 0) {
            for (int i = 0; i < item.getTag().size(); i++) {
                if (!TextUtils.isEmpty(item.getTag().get(i).getNameX())) {
                    TextView textView1 = new TextView(context);

                    textView1.setText(item.getTag().get(i).getNameX());

                    textView1.setBackgroundResource(R.drawable.bg_create_room_tag_study);
                    textView1.setTextColor(Color.parseColor("#3370FF"));
                    textView1.setTextSize(11);

                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params2.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_4);
                    textView1.setPadding((int) context.getResources().getDimension(R.dimen.dp_12),
                            (int) context.getResources().getDimension(R.dimen.dp_3),
                            (int) context.getResources().getDimension(R.dimen.dp_12),
                            (int) context.getResources().getDimension(R.dimen.dp_3));
                    textView1.setLayoutParams(params2);
                    room_list_tag_lay.addView(textView1);
                }
            }
        }

    }

    /**
     * All items use one layout, whatever the view type.
     */
    @Override
    protected int getItemViewLayoutId(int viewType, RoomOfficialBean item) {
        return R.layout.item_room_official_list;
    }

    /**
     * Parses the string as seconds and multiplies by 1000 for the millisecond Date constructor,
     * e.g. 1291778220 becomes 1291778220000. The result is formatted in the device's default time
     * zone. A null or non-numeric string makes Long.valueOf throw NumberFormatException.
     */
    public static String getStrTime(String cc_time) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String re_StrTime;

        // 例如：cc_time=1291778220
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }
}
