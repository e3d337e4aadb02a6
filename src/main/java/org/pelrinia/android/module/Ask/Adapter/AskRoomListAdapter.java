/*
 * Lists rooms with title, tag, answer scope, creator, participant count and live status, plus a
 * booking button on each row. Tapping the button first reports the row position to an optional
 * askJoinListener. It then flips the item's is_appt flag and the button's selected state and label
 * at once, without waiting on the listener. Scheduled rooms show their planned start through
 * getStrTime.
 */
package org.pelrinia.android.module.Ask.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.module.Ask.Model.AskRoomListBean;

import pl.droidsonroids.gif.GifImageView;

public class AskRoomListAdapter extends SuperBaseAdapter<AskRoomListBean> {
    /**
     * Callback for the booking button; it receives the adapter position captured when the row was
     * bound.
     */
    public interface askJoinListener{
        void askJoin(int position);
    }
    private askJoinListener askJoinListener;
    public void setaskJoinListener(askJoinListener askJoinListener) {
        this.askJoinListener = askJoinListener;
    }

    public AskRoomListAdapter(Context context, List<AskRoomListBean> data) {
        super(context,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final AskRoomListBean item, final int position) {
        holder.setText(R.id.item_ask_room_name,item.getTitle_name());
        // Tag and creator are each optional; a null one leaves that text view as it was.
        if(item.getTag()!=null){
            holder.setText(R.id.item_ask_room_tag,item.getTag().getTag_name());
        }
        CircleImageView avatar=holder.getView(R.id.item_ask_room_avatar);
        holder.setText(R.id.item_ask_room_stage,item.getScope_of_answer());
        if(item.getCreate_user()!=null){
            holder.setText(R.id.item_ask_room_user_tag,item.getCreate_user().getNickname());
        }
        // When education and creator are present, this replaces the text set just above with the nickname plus
        // two spaces plus the school name.
        if(item.getEducation()!=null&&item.getCreate_user()!=null){
            holder.setText(R.id.item_ask_room_user_tag,item.getCreate_user().getNickname()+"  "+item.getEducation().getSchool_name());
        }
        // Adding an empty string turns the count into text before setText.
        holder.setText(R.id.item_ask_room_people_num,item.getParticipants_nums()+"");
        final TextView itemAskRoomMake=holder.getView(R.id.item_ask_room_make);
        // is_appt 1 means booked (selected, label 已预约); any other value shows the unbooked label
        // 预约.
        if(item.getIs_appt()==1){
            itemAskRoomMake.setSelected(true);
            itemAskRoomMake.setText("已预约");
        }else {
            itemAskRoomMake.setSelected(false);
            itemAskRoomMake.setText("预约");
        }
        itemAskRoomMake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the flip, so it still sees the item's old is_appt
                // value, and a missing listener does not stop the toggle; example: with is_appt 1,
                // a tap runs the listener, then the item becomes 0 and the label reads 预约.
                if (askJoinListener!=null){
                    askJoinListener.askJoin(position);
                }
                if(item.getIs_appt()==1){
                    itemAskRoomMake.setSelected(false);
                    itemAskRoomMake.setText("预约");
                    item.setIs_appt(0);
                }else {
                    itemAskRoomMake.setSelected(true);
                    itemAskRoomMake.setText("已预约");
                    item.setIs_appt(1);
                }
            }
        });
        TextView statusTv=holder.getView(R.id.item_ask_room_status_tv);
        GifImageView statusIcon=holder.getView(R.id.item_ask_room_status_icon);
        // Status 0 shows the planned start with the suffix 开播, shows the booking button and hides
        // the icon; status 1 shows 直播中, hides the booking button and shows the icon.
        if(item.getLive_status()==0){
            statusTv.setText(getStrTime(item.getPlan_start_time()+"")+"开播");
            itemAskRoomMake.setVisibility(View.VISIBLE);
            statusIcon.setVisibility(View.GONE);
            statusIcon.setImageResource(R.drawable.ask_live_icon);
        }else if(item.getLive_status()==1){
            statusTv.setText("直播中");
            itemAskRoomMake.setVisibility(View.GONE);
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.ask_live_icon);
        }else if(item.getLive_status()==2||item.getLive_status()==3){

        }else if(item.getLive_status()==4){

        }
    }

    @Override
    protected int getItemViewLayoutId(int viewType, AskRoomListBean item) {
        return R.layout.item_ask_room_list;
    }
    // 将秒级时间戳格式化为日期时间字符串
    public static String getStrTime(String timeStamp){
        String timeString = null;
        // Unlike the other getStrTime helpers in this package, this pattern drops the year and
        // keeps month/day and 24-hour time; the seconds value is multiplied by 1000 for Date.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
        long  l = Long.valueOf(timeStamp);
        timeString = sdf.format(new Date(l*1000l));
        return timeString;
    }
}
