/*
 * Binds other rooms to list cards: a banner image through ImageLoader, the title, an open–close
 * time range, and four member avatar slots loaded with Glide. The slots are filled in list order,
 * and room_list_zuo marks each empty slot. getStrTime is a static helper that formats a Unix time
 * in seconds, given as a string; convert does not call it.
 */
package org.pelrinia.android.module.Room.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.module.Room.Model.OtherRoomBean;
import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.imageloader.ImageLoader;

public class OtherRoomAdapter extends SuperBaseAdapter<OtherRoomBean> {

    /**
     * Kept for the ImageLoader and Glide calls in convert.
     */
    private Context context;

    private TextView mRoom_list_btn;

    public OtherRoomAdapter(Context context, List<OtherRoomBean> data) {
        super(context, data);
        this.context = context;
    }

    /**
     * Runs for each bound card. Every slot gets either an avatar or the room_list_zuo image, so a
     * recycled card never shows the previous room's members.
     */
    @Override
    protected void convert(BaseViewHolder holder, OtherRoomBean item, int position) {
        ImageView other_room_banner = holder.getView(R.id.other_room_banner);
        // ImageLoader takes the URL first, then the context, then the target view.
        ImageLoader.getSingleton().displayImage(item.getUrl(), context, other_room_banner);
        holder.setText(R.id.other_room_title, item.getName())
                .setText(R.id.other_room_time, item.getOpen_time() + "-" + item.getClose_time());
        CircleImageView member_avater1 = holder.getView(R.id.member_avater1);
        CircleImageView member_avater2 = holder.getView(R.id.member_avater2);
        CircleImageView member_avater3 = holder.getView(R.id.member_avater3);
        CircleImageView member_avater4 = holder.getView(R.id.member_avater4);
        // Fills the slots in member order and puts room_list_zuo in each unused slot. For example,
        // 3 members load into slots 1 to 3, and slot 4 gets the image.
        if (item.getMember() != null && item.getMember().size() > 0) {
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
            // A null or empty member list resets all four slots to the room_list_zuo image.
            member_avater1.setImageResource(R.drawable.room_list_zuo);
            member_avater2.setImageResource(R.drawable.room_list_zuo);
            member_avater3.setImageResource(R.drawable.room_list_zuo);
            member_avater4.setImageResource(R.drawable.room_list_zuo);
        }
    }

    /**
     * All items use one layout, whatever the view type.
     */
    @Override
    protected int getItemViewLayoutId(int viewType, OtherRoomBean item) {
        return R.layout.item_other_room;
    }

    /**
     * Treats the string as seconds and multiplies by 1000 for Date, e.g. 1291778220 becomes
     * 1291778220000 ms. Output follows the device's default time zone. Null or non-numeric input
     * makes Long.valueOf throw NumberFormatException.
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
