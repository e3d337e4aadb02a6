/*
 * Binds each room record into one row of a list that shows the room's name, its open hours, up to
 * four member avatars, a lock or popularity area, a pay badge and a row of tag chips. The adapter
 * base calls getItemViewLayoutId to pick the row layout and then convert to fill it; convert only
 * reads the item and the Context kept at construction. Every view is reset on every bind, because
 * recycled rows keep their earlier images, visibility and child views. getStrTime is a static
 * helper that turns a timestamp in seconds into a formatted date string.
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

public class OtherRoomCateAdapter extends SuperBaseAdapter<RoomOfficialBean> {

    /**
     * Used for Glide requests, for creating the tag TextViews and for reading dimension resources
     * during binding.
     */
    private Context context;

    public OtherRoomCateAdapter(Context context, List<RoomOfficialBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomOfficialBean item, int position) {
        // The time line joins the two fields with a dash, so opening "08:00" and closing "22:00"
        // become "08:00-22:00", and a null field shows as "null".
        holder.setText(R.id.room_list_title, item.getName())
                .setText(R.id.room_list_time, item.getOpen_time() + "-" + item.getClose_time());

        CircleImageView member_avater1, member_avater2, member_avater3, member_avater4;
        member_avater1 = holder.getView(R.id.member_avater1);
        member_avater2 = holder.getView(R.id.member_avater2);
        member_avater3 = holder.getView(R.id.member_avater3);
        member_avater4 = holder.getView(R.id.member_avater4);
        ImageView member_avater1_rl = holder.getView(R.id.member_avater1_main);
        ImageView room_list_young = holder.getView(R.id.room_list_young);
        //1代表未成年
        if (item.getIs_under_age() == 1) {
            room_list_young.setVisibility(View.VISIBLE);
        } else {
            room_list_young.setVisibility(View.GONE);
        }
        // A null or empty member list hides the avatar area and clears all four slots. Otherwise
        // slot one always gets the first avatar and each slot past the list's size gets the
        // room_list_zuo drawable, so a recycled row never keeps an avatar from an earlier room.
        if (item.getMember() != null && item.getMember().size() > 0) {
            member_avater1_rl.setVisibility(View.VISIBLE);
            if (item.getMember().size() == 1) {
                GlideApp.with(context).load(item.getMember().get(0).getAvatar()).into(member_avater1);
                member_avater2.setImageResource(R.drawable.room_list_zuo);
                member_avater3.setImageResource(R.drawable.room_list_zuo);
                member_avater4.setImageResource(R.drawable.room_list_zuo);
            } else if (item.getMember().size() == 2) {
                GlideApp.with(context).load(item.getMember().get(0).getAvatar()).into(member_avater1);
                GlideApp.with(context).load(item.getMember().get(1).getAvatar()).into(member_avater2);
                member_avater3.setImageResource(R.drawable.room_list_zuo);
                member_avater4.setImageResource(R.drawable.room_list_zuo);
            } else if (item.getMember().size() == 3) {
                GlideApp.with(context).load(item.getMember().get(0).getAvatar()).into(member_avater1);
                GlideApp.with(context).load(item.getMember().get(1).getAvatar()).into(member_avater2);
                GlideApp.with(context).load(item.getMember().get(2).getAvatar()).into(member_avater3);
                member_avater4.setImageResource(R.drawable.room_list_zuo);
            } else {
                GlideApp.with(context).load(item.getMember().get(0).getAvatar()).into(member_avater1);
                GlideApp.with(context).load(item.getMember().get(1).getAvatar()).into(member_avater2);
                GlideApp.with(context).load(item.getMember().get(2).getAvatar()).into(member_avater3);
                GlideApp.with(context).load(item.getMember().get(3).getAvatar()).into(member_avater4);
            }

        } else {
            member_avater1_rl.setVisibility(View.GONE);
            member_avater1.setImageResource(R.drawable.room_list_zuo);
            member_avater2.setImageResource(R.drawable.room_list_zuo);
            member_avater3.setImageResource(R.drawable.room_list_zuo);
            member_avater4.setImageResource(R.drawable.room_list_zuo);
        }


        TextView popularity_value = holder.getView(R.id.room_list_hot_num);
        ImageView room_list_lock = holder.getView(R.id.room_list_lock);
        LinearLayout room_list_hot_lay = holder.getView(R.id.room_list_hot_lay);

        // When is_lock is 1 the lock icon takes the place of the popularity block; any other value
        // shows the popularity block and hides the lock.
        if (item.getIs_lock() == 1) {
            room_list_lock.setVisibility(View.VISIBLE);
            room_list_hot_lay.setVisibility(View.GONE);
        } else {
            room_list_lock.setVisibility(View.GONE);
            room_list_hot_lay.setVisibility(View.VISIBLE);
        }
        ImageView room_list_pay_tag = holder.getView(R.id.room_list_pay_tag);

        // Only type 2 shows the pay badge; every other type hides it.
        if (item.getType() == 2) {
            room_list_pay_tag.setVisibility(View.VISIBLE);
        } else {
            room_list_pay_tag.setVisibility(View.GONE);
        }

        // Concatenating with "" passes a String to setText. If the getter returns an int, passing
        // it directly would call the setText(int resid) overload and look it up as a resource id.
        popularity_value.setText(item.getPopularity_value() + "");

        LinearLayout room_list_tag_lay = holder.getView(R.id.room_list_tag_lay);
        // Tag chips are built in code, not taken from the layout, so the chips from the row's
        // previous binding must be removed first; otherwise they would pile up each time the view
        // is recycled.
        room_list_tag_lay.removeAllViews();

        TextView tv_iden = new TextView(context);
        // "未知" ("unknown") is the default identity chip when the item has no identity object. So
        // the identity chip is always added and always comes before the tag chips.
        String name = "未知";
        if (item.getIdentity() != null) {
            name = item.getIdentity().getNameX();
            tv_iden.setText(name);
        } else {
            tv_iden.setText(name);
        }

        tv_iden.setBackgroundResource(R.drawable.bg_create_room_tag_identity);
        tv_iden.setTextColor(Color.parseColor("#F0970F"));
        tv_iden.setTextSize(11);
        LinearLayout.LayoutParams tv_iden_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // getDimension returns pixels as a float and the cast truncates. For example, 4dp at a
        // density of 2.625 is 10.5px, which becomes a 10px margin.
        tv_iden_params.leftMargin = (int) (context.getResources().getDimension(R.dimen.dp_4));
        tv_iden.setPadding((int) (context.getResources().getDimension(R.dimen.dp_12)), (int) (context.getResources().getDimension(R.dimen.dp_3)), (int) (context.getResources().getDimension(R.dimen.dp_12)), (int) (context.getResources().getDimension(R.dimen.dp_3)));
        tv_iden.setLayoutParams(tv_iden_params);
        room_list_tag_lay.addView(tv_iden);
        // Tags whose name is null or empty are skipped, so they add no chip. Every other tag gets
        // a blue chip with the same margin and padding as the identity chip.
        if (item.getTag() != null && item.getTag().size() > 0) {
            for (int i = 0; i < item.getTag().size(); i++) {
                if (!TextUtils.isEmpty(item.getTag().get(i).getNameX())) {
                    TextView tv = new TextView(context);
                    tv.setText(item.getTag().get(i).getNameX());
                    tv.setBackgroundResource(R.drawable.bg_create_room_tag_study);
                    tv.setTextColor(Color.parseColor("#3370FF"));
                    tv.setTextSize(11);
                    LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tvParams.leftMargin = (int) (context.getResources().getDimension(R.dimen.dp_4));
                    tv.setPadding((int) (context.getResources().getDimension(R.dimen.dp_12)), (int) (context.getResources().getDimension(R.dimen.dp_3)), (int) (context.getResources().getDimension(R.dimen.dp_12)), (int) (context.getResources().getDimension(R.dimen.dp_3)));
                    tv.setLayoutParams(tvParams);
                    room_list_tag_lay.addView(tv);
                }
            }
        }
    }

    /**
     * Long.valueOf throws NumberFormatException for null or non-numeric input, and a result
     * outside the long range also throws. The value is read as seconds and multiplied by 1000 to
     * get milliseconds (for example "90" becomes 90000 ms). The date is then formatted in the
     * device's default time zone.
     */
    public static String getStrTime(String timeStamp) {
        //timeStamp是个long型的数据，转换类型后就可以得到与时间相关的数据。
        String timeString;
        //首先要定义一个时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //将long型数据传入Date中，并通过sdf的转换，将Date类型的时间转化为string类型
        long l = Long.valueOf(timeStamp);
        timeString = sdf.format(new Date(l * 1000L));
        return timeString;
    }


    /**
     * Every position uses the same row layout, whatever the item is.
     */
    @Override
    protected int getItemViewLayoutId(int position, RoomOfficialBean item) {
        return R.layout.item_room_official_list;
    }
}
