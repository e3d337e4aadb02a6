/*
 * Lists exam entries below one header row, whose cancel area forwards taps to a registered
 * listener. Each row shows the title, the formatted exam time with its weekday, and an optional
 * block of location, reminder and remarks. It then shows either a day countdown or an ended
 * marker, chosen by comparing the exam time with nowTime, plus a background image sized to the row
 * after layout. setNowTime should be called before rows are bound so the comparison uses a real
 * reference time.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.calendar.Model.MyCalenderBean;
import org.pelrinia.android.module.calendar.ToComputeUtils;
import org.melrodor.mvp.GlideApp;

public class RelationExamAdapter extends SuperBaseAdapter<MyCalenderBean> {

    private int day =24*60*60;
    /**
     * Reference time compared with each item's getExamination_time. It stays 0 until setNowTime is
     * called, so before that every item with a non-negative exam time takes the countdown branch.
     */
    private int nowTime;
    private Context context;

    public RelationExamAdapter(Context context, List<MyCalenderBean> list) {
        super(context, list);

        this.context=context;

        // The header is inflated once per adapter. The listener field is read only when the header
        // is tapped, so setOnItemCancelExamClickListener may be called after construction.
        View headView = LayoutInflater.from(context).inflate(R.layout.item_exam_header, null);
        headView.findViewById(R.id.cancel_relation_exam_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemCancelExamClickListener != null){
                    onItemCancelExamClickListener.onItemCancelExamClick(v);
                }
            }
        });

        /**将HeadView添加到RecycleView中*/
        addHeaderView(headView,0);
    }

    @Override
    protected int getItemViewLayoutId(int position, MyCalenderBean item) {
        return R.layout.item_calender_my_test_normal;
    }

    @Override
    protected void convert(BaseViewHolder holder, final MyCalenderBean item, int position) {

        // The exam time goes through getStrTime, which reads it as seconds, and then two spaces
        // and the weekday are appended.
        holder.setText(R.id.calender_all_test_title,item.getTitle()).setText(R.id.calender_all_test_date,getStrTime(""+item.getExamination_time())+"  "+item.getWeek());

        LinearLayout address = holder.getView(R.id.calender_my_test_address);
        LinearLayout clock = holder.getView(R.id.calender_my_test_clock);
        LinearLayout note = holder.getView(R.id.calender_my_test_note);
        LinearLayout lay_desc = holder.getView(R.id.calender_my_test_desc);


        // The whole description block is hidden only when address, reminder and remarks are all
        // empty. Otherwise each row is shown or hidden on its own. Every branch sets visibility
        // because holders are reused and may still carry an earlier item's state.
        if(TextUtils.isEmpty(item.getAddress()) && TextUtils.isEmpty(item.getRemind_time()) && TextUtils.isEmpty(item.getRemarks())){
            lay_desc.setVisibility(View.GONE);
        }else {
            lay_desc.setVisibility(View.VISIBLE);

            if(TextUtils.isEmpty(item.getAddress())) {
                address.setVisibility(View.GONE);
            }else {
                address.setVisibility(View.VISIBLE);
                holder.setText(R.id.calender_my_test_address_tv,"地点："+item.getAddress());
            }

            if(TextUtils.isEmpty(item.getRemind_time())) {
                clock.setVisibility(View.GONE);
            }else {
                clock.setVisibility(View.VISIBLE);
                holder.setText(R.id.calender_my_test_clock_tv,"提醒："+item.getRemind_time());
            }

            if(TextUtils.isEmpty(item.getRemarks())) {
                note.setVisibility(View.GONE);
            }else {
                note.setVisibility(View.VISIBLE);
                holder.setText(R.id.calender_my_test_note_tv,"备注："+item.getRemarks());
            }

        }

        //is left_week or passed
        LinearLayout left_idd = holder.getView(R.id.calender_all_test_day_lay);
        TextView end = holder.getView(R.id.calender_all_test_end);
        TextView day_num = holder.getView(R.id.calender_all_test_day_num);
        // An exam strictly earlier than nowTime shows the ended view. An exam at exactly nowTime
        // still gets the countdown, whose number comes from ToComputeUtils.getComputeDay.
        if(nowTime > item.getExamination_time()){
            left_idd.setVisibility(View.GONE);
            end.setVisibility(View.VISIBLE);
        }else {
            end.setVisibility(View.GONE);
            left_idd.setVisibility(View.VISIBLE);
            day_num.setText(""+ToComputeUtils.getComputeDay(item.getExamination_time(),nowTime));
        }

        final ImageView bg = holder.getView(R.id.calender_bg);
        final RelativeLayout parnetLay = holder.getView(R.id.my_calendar_parnet_lay);
        // Deferred with post so it runs after the row has been laid out. Before layout, getHeight
        // returns 0 and the background would get no height.
        parnetLay.post(new Runnable() {
            @Override
            public void run() {
                // The background is given the row's measured height and full width, then the exam
                // image is loaded into it.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bg.getLayoutParams();
                layoutParams.height = parnetLay.getHeight();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                GlideApp.with(context)//
                        .load(item.getExamination_img())//
                        .into(bg);//
            }
        });


    }

    /**换算成时间*/
    public static String getStrTime(String cc_time) {
        // Parses the string as whole seconds since the epoch (multiplied by 1000 for Date) and
        // formats it in the default time zone as year/month/day hour:minute. A non-numeric string
        // makes Long.valueOf throw NumberFormatException.
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }



    /**
     * Only rows bound after this call use the new time; rows already on screen keep their old
     * countdown until they are bound again.
     */
    public void setNowTime(int time){
        this.nowTime = time;
    }


    /**点击事件*/
    public interface onItemClickListener{
        void onItemClick(View v,int position);
    }

    public void setOnItemClickListener(onItemClickListener listener){
        this.onItemClickListener = listener;
    }

    onItemClickListener onItemClickListener;


    public interface onItemCancelExamClickListener{
        void onItemCancelExamClick(View v);
    }

    public void setOnItemCancelExamClickListener(onItemCancelExamClickListener listener){
        this.onItemCancelExamClickListener = listener;
    }

    /**
     * Stays null until set; the header click checks for null and then does nothing.
     */
    onItemCancelExamClickListener onItemCancelExamClickListener;



}
