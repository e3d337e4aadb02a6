/*
 * Fills one list row per room, showing a cover image, name, opening hours, free-seat count and an
 * introduction. convert loads the cover with Glide and falls back to a default drawable when there
 * is no URL. When the item has no introduction, it puts in fixed text instead. getStrTime turns a
 * timestamp in seconds into a date string.
 */
package org.pelrinia.android.module.Room.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Room.Model.RoomListList;

public class RoomListAdapter extends SuperBaseAdapter<RoomListList> {

    private Context context;

    /**
     * Each convert call overwrites this field, so it only ever holds the button of the row bound
     * last.
     */
    private TextView mRoom_list_btn;

    public RoomListAdapter(Context context, List<RoomListList> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomListList item, int position) {

        ImageView room_list_image = holder.getView(R.id.room_list_image);

        mRoom_list_btn = holder.getView(R.id.room_list_btn);

        TextView room_list_label = holder.getView(R.id.room_list_label);

        // When a URL is present, bg_morentu is shown while loading and again if the load fails.
        // With no URL the drawable itself is loaded. Using the application context ties these
        // requests to the application's lifecycle rather than to a screen.
        if (!TextUtils.isEmpty(item.getUrl())) {
            Glide.with(context.getApplicationContext()).load(item.getUrl()).placeholder(R.drawable.bg_morentu).error(R.drawable.bg_morentu).into(room_list_image);
        } else {
            Glide.with(context.getApplicationContext()).load(R.drawable.bg_morentu).into(room_list_image);
        }

        String open_time = item.getOpen_time();
        String close_time = item.getClose_time();
        // The "" + prefix turns a null introduction into the literal text "null". The check below
        // relies on this.
        holder.setText(R.id.room_list_name, item.getName())
                .setText(R.id.room_list_time, "开放时间：" + open_time + "~" + close_time)
                .setText(R.id.room_list_vacancy, item.getVacancy_num() + "个空位")
                .setText(R.id.room_list_label, "" + item.getIntroduction());

        // Matches both a null introduction and an introduction that is itself the text "null", and
        // shows the default line "答疑时间到一起加油" instead.
        if (room_list_label.getText().toString().equals("null")) {
            holder.setText(R.id.room_list_label, "答疑时间到一起加油");
        }
    }

    /**
     * Throws NumberFormatException for null or non-numeric input. The value is taken as seconds,
     * times 1000 gives milliseconds (for example "90" becomes 90000 ms), and the result is
     * formatted in the device's default time zone.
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


    @Override
    protected int getItemViewLayoutId(int position, RoomListList item) {
        return R.layout.item_room_list;
    }
}
