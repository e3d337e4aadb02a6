/*
 * Shows each tag from a tag search as a row with the tag's name and an action label that depends
 * on the tag's type. The adapter base takes the layout from getItemViewLayoutId and fills it in
 * convert. getStrTime is a static helper that formats a timestamp in seconds as a date string.
 */
package org.pelrinia.android.module.Room.Adapter;

import android.content.Context;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Room.Model.HotTagBean;

public class SearchRoomTagAdapter extends SuperBaseAdapter<HotTagBean> {

    private Context context;

    /**
     * Declared but never assigned or read in this class.
     */
    private TextView mRoom_list_btn;

    public SearchRoomTagAdapter(Context context, List<HotTagBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HotTagBean item, int position) {
        holder.setText(R.id.room_search_tag_tv, item.getName());
        // Type 0 gets the label "点击添加" ("click to add"). Every other type value gets "创建新标签"
        // ("create new tag"), so there are only these two labels.
        if(item.getType() == 0){
            holder.setText(R.id.room_search_tag_type, "点击添加");
        }else {
            holder.setText(R.id.room_search_tag_type, "创建新标签");
        }
    }

    /**
     * Long.valueOf throws NumberFormatException on null or non-numeric input. The seconds are
     * multiplied by 1000 (for example "90" becomes 90000 ms) and formatted in the device's default
     * time zone.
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
    protected int getItemViewLayoutId(int position, HotTagBean item) {
        // Every tag row uses this layout, whatever the item's type is.
        return R.layout.item_search_room_tag;
    }
}
