/*
 * Binds weekly exam entries to list rows. Each row gets a background image, a title, the exam date
 * with its weekday, and one status: a day countdown, an ended message or an unknown-time message.
 * The choice between ended and countdown compares each exam time with nowTime, so setNowTime
 * should be called before the rows bind. Two static helpers turn an epoch-seconds string into
 * display text, one with clock time and one without.
 */
package org.pelrinia.android.module.Message.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Message.Model.WeeklyExaminationListBean;
import org.pelrinia.android.module.calendar.ToComputeUtils;
import org.melrodor.mvp.GlideApp;

public class StudyWeeklyAdapter extends SuperBaseAdapter<WeeklyExaminationListBean> {
    private Context context;
    private int day = 24 * 60 * 60;
    /**
     * Current time in epoch seconds, set only through setNowTime. It stays 0 until that call, so
     * until then any exam with a positive time counts as not yet ended.
     */
    private int nowTime;
    String[] img ={
        "https://static.example/app-static/image/calender/calender_bg1.png",
        "https://static.example/app-static/image/calender/calender_bg2.png",
        "https://static.example/app-static/image/calender/calender_bg3.png",
        "https://static.example/app-static/image/calender/calender_bg3.png",
         "https://static.example/app-static/image/calender/calender_bg5.png"};


    public StudyWeeklyAdapter(Context context, List<WeeklyExaminationListBean> mData) {
        super(context, mData);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, WeeklyExaminationListBean item) {
        return R.layout.item_calender_all_test;
    }

    @Override
    protected void convert(BaseViewHolder holder, WeeklyExaminationListBean item, int position) {
        ImageView calender_bg = holder.getView(R.id.calender_bg);
        // Glide loads the exam image into the background view whichever branch below runs.
        GlideApp.with(context)
                .load(item.getExamination_img())
                .into(calender_bg);

        holder.setText(R.id.calender_all_test_title, item.getTitle())
                .setText(R.id.calender_all_test_date, getStrTime("" +item.getExamination_time())+ "  "+item.getWeek());
        TextView  calender_all_test_day_num = holder.getView(R.id.calender_all_test_day_num);
        TextView  calender_all_test_date = holder.getView(R.id.calender_all_test_date);
        RelativeLayout  calender_all_test_day_lay = holder.getView(R.id.calender_all_test_day_lay);
        TextView  calender_all_test_end = holder.getView(R.id.calender_all_test_end);
        // An unknown time replaces both the date text and the status label with the same message
        // and hides the countdown layout.
        if (item.getIs_specific()==2){
            calender_all_test_date.setText("考试时间未知");
            calender_all_test_day_lay.setVisibility(View.GONE);
            calender_all_test_end.setText("考试时间未知");
            calender_all_test_end.setVisibility(View.VISIBLE);
        }else {
            // When is_unified is 2 the date is shown without clock time, through getStrTime1. Any
            // other value shows the date with HH:mm, through getStrTime.
            if (item.getIs_unified()==2){
                calender_all_test_date.setText(getStrTime1("" +item.getExamination_time())+ "  "+item.getWeek());
                // The comparison is strictly greater, so an exam whose time equals nowTime still
                // shows the countdown.
                if (nowTime>item.getExamination_time()){
                    calender_all_test_day_lay.setVisibility(View.GONE);
                    calender_all_test_end.setText("考试已结束");
                    calender_all_test_end.setVisibility(View.VISIBLE);
                }else {
                    calender_all_test_end.setVisibility(View.GONE);
                    calender_all_test_day_lay.setVisibility(View.VISIBLE);
                    // The day figure is whatever ToComputeUtils.getComputeDay returns when given
                    // the exam time first and nowTime second.
                    calender_all_test_day_num.setText(""+ToComputeUtils.getComputeDay(item.getExamination_time(),nowTime));
                }
            }else {
                calender_all_test_date.setText(getStrTime("" +item.getExamination_time())+ "  "+item.getWeek());
                if (nowTime>item.getExamination_time()){
                    calender_all_test_day_lay.setVisibility(View.GONE);
                    calender_all_test_end.setText("考试已结束");
                    calender_all_test_end.setVisibility(View.VISIBLE);
                }else {
                    calender_all_test_end.setVisibility(View.GONE);
                    calender_all_test_day_lay.setVisibility(View.VISIBLE);
                    calender_all_test_day_num.setText(""+ToComputeUtils.getComputeDay(item.getExamination_time(),nowTime));

                }
            }
        }
    }

    /**
     * convert reads this value on every bind, so set it before the list is bound or refreshed.
     */
    public void setNowTime(int nowTime){
        this.nowTime = nowTime;
    }

    //    需要被转成时间的String
    public static String getStrTime(String cc_time) {
        String re_StrTime = null;
        // Parses the string as epoch seconds and multiplies by 1000 to get milliseconds. For
        // example, "1291778220" becomes 1291778220000 ms, which is then formatted as yyyy/MM/dd
        // HH:mm in the device's default time zone. Non-numeric text makes Long.valueOf throw
        // NumberFormatException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // 例如：cc_time=1291778220
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }

    //    需要被转成时间的String
    public static String getStrTime1(String cc_time) {
        String re_StrTime = null;
        // Same conversion as getStrTime, but only the date is shown, as yyyy/MM/dd.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        // 例如：cc_time=1291778220
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }
}
