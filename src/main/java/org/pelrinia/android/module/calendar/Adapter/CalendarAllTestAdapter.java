/*
 * Binds each exam entry in a list to a card row. Each row gets the entry's background image and
 * title, a formatted exam date, and either a day countdown or a fixed notice. Two flag fields
 * choose the date format and whether the exam time is known. The countdown compares the exam time
 * with nowTime, which the caller supplies through setNowTime and which is zero until then. Exam
 * times are seconds since the epoch, since the static formatters multiply by 1000 before building
 * a Date.
 */
package org.pelrinia.android.module.calendar.Adapter;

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
import org.pelrinia.android.module.calendar.Model.AllCalenderBean;
import org.pelrinia.android.module.calendar.ToComputeUtils;
import org.melrodor.mvp.GlideApp;

public class CalendarAllTestAdapter extends SuperBaseAdapter<AllCalenderBean> {

    private Context context;
    /**
     * Current time in epoch seconds, compared directly with each entry's exam time. Rows bound
     * before setNowTime is called see zero, so their exams count as upcoming.
     */
    private int nowTime;
    private int day = 24*60*60;
    String[] img = {"https://static.example/app-static/image/calender/calender_bg1.png",
            "https://static.example/app-static/image/calender/calender_bg2.png",
            "https://static.example/app-static/image/calender/calender_bg3.png",
            "https://static.example/app-static/image/calender/calender_bg3.png",
            "https://static.example/app-static/image/calender/calender_bg5.png"};
    public CalendarAllTestAdapter(Context context, List<AllCalenderBean> list) {
        super(context, list);
        this.context=context;

    }

    @Override
    protected int getItemViewLayoutId(int i, AllCalenderBean allCalenderBean) {
        return R.layout.item_calender_all_test;
    }

    @Override
    protected void convert(BaseViewHolder holder, AllCalenderBean model, int position) {

        ImageView bgImage=holder.getView(R.id.calender_bg);
        GlideApp.with(context).load(model.getExamination_img()).into(bgImage);
        // Whichever branch below runs sets date_text again, so the date written here is replaced.
        holder.setText(R.id.calender_all_test_title, model.getTitle())
                .setText(R.id.calender_all_test_date,
                        getStrTime("" + model.getExamination_time()) + "  " + model.getWeek());
        TextView day_num =holder.getView(R.id.calender_all_test_day_num);
        TextView date_text=holder.getView(R.id.calender_all_test_date);
        RelativeLayout day_lay=holder.getView(R.id.calender_all_test_day_lay);
        TextView end_tv = holder.getView(R.id.calender_all_test_end);

        // Is_specific equal to 2 is checked before is_unified. In that case the date is replaced
        // by a fixed unknown-time notice and the countdown block is hidden.
        if(model.getIs_specific()==2){
            date_text.setText("考试时间未知");
            day_lay.setVisibility(View.GONE);
            end_tv.setText("考试时间未知");
            end_tv.setVisibility(View.VISIBLE);
        }else if(model.getIs_unified()==2){
            date_text.setText(getStrTime1("" + model.getExamination_time()) + "  " + model.getWeek());


            // An exam time equal to nowTime still counts as upcoming, and only a strictly earlier
            // one is shown as ended. Every branch sets both views' visibility because recycled
            // rows keep whatever the previous item set.
            if(nowTime>model.getExamination_time()){
                day_lay.setVisibility(View.GONE);
                end_tv.setText("考试已结束");
                end_tv.setVisibility(View.VISIBLE);
            }else {
                end_tv.setVisibility(View.GONE);
                day_lay.setVisibility(View.VISIBLE);

                int computeDay = ToComputeUtils.getComputeDay(model.getExamination_time(), nowTime);
                day_num.setText(""+computeDay);
            }
        }else{
            date_text.setText(getStrTime("" + model.getExamination_time()) + "  " + model.getWeek());

            if(nowTime>model.getExamination_time()){
                day_lay.setVisibility(View.GONE);
                end_tv.setText("考试已结束");
                end_tv.setVisibility(View.VISIBLE);
            }else {
                end_tv.setVisibility(View.GONE);
                day_lay.setVisibility(View.VISIBLE);

                int computeDay = ToComputeUtils.getComputeDay(model.getExamination_time(), nowTime);
                day_num.setText(""+computeDay);
            }
        }


    }

    public void setNowTime(int nowTime){
        this.nowTime=nowTime;
    }

    /**
     * Formats epoch seconds, given as a decimal string, as year/month/day hour:minute in the
     * device's default time zone; for example "90" becomes 90000 ms after the epoch. Long.valueOf
     * throws NumberFormatException on non-numeric text, and the callers here build the string from
     * a number.
     */
    public static String getStrTime(String cc_time) {
        String re_StrTime = null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");

        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));

        return re_StrTime;
    }

    /**
     * Same conversion as getStrTime, but without the time of day.
     */
    public static String getStrTime1(String cc_time) {
        String re_StrTime = null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");

        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));

        return re_StrTime;
    }
}
