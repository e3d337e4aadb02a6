/*
 * Binds exam calendar cards: formatted exam date with weekday, title, number of people preparing,
 * whole days left, and a background image loaded through Glide. A card tap passes its position to
 * the SelectListener. Exam times are Unix seconds, and the static helpers turn such a seconds
 * string into a local date string.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zj.singclick.SingleClick;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Attention.Model.BbsCalendarBean;
import org.melrodor.mvp.GlideApp;

public class BbsListCalendarAdapter extends SuperBaseAdapter<BbsCalendarBean> {
    /**
     * Seconds in one day, 86400, the divisor for days remaining.
     */
    private int day = 24 * 60 * 60;
    private Context context;
    SelectListener selectListener;
    public BbsListCalendarAdapter(Context context, List<BbsCalendarBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, BbsCalendarBean item) {
        return R.layout.item_bbs_calendar;
    }

    @Override
    protected void convert(BaseViewHolder holder, BbsCalendarBean item, final int position) {
        TextView bbs_calendar_date = holder.getView(R.id.bbs_calendar_date);
        bbs_calendar_date.setText(getStrTime(item.getExamination_time() + "") + "  " + item.getWeek());
        // Days left are exam seconds minus now in seconds, divided by 86400 with integer
        // truncation: 2.5 days ahead shows 2, and past exams give 0 or a negative number.
        holder.setText(R.id.bbs_calendar_title, item.getTitle())
                .setText(R.id.bbs_calendar_num,item.getNums()+"人正在备考")
                .setText(R.id.bbs_calendar_day,
                        (item.getExamination_time() - System.currentTimeMillis() / 1000) / day + "");
        ImageView imageView = holder.getView(R.id.bbs_calendar_bg);
        GlideApp.with(context).load(item.getExamination_img()).into(imageView);
        RelativeLayout relativeLayout = holder.getView(R.id.bbs_calendar_lay);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                // Only the position is passed; the host looks up the item itself.
                selectListener.select(position);
            }
        });
    }
    /**
     * Must be set before cards are tapped, since onClick calls it directly.
     */
    public void setSelectListener(SelectListener selectListener){
        this.selectListener=selectListener;
    }
    public interface SelectListener {
        void select(int position);
    }
    /**
     * Parses seconds, multiplies by 1000 for Date's milliseconds, and formats with the default
     * time zone, giving year/month/day hour:minute. A non-numeric string throws
     * NumberFormatException.
     */
    public static String getStrTime(String strTime) {
        String sd = "yyyy/MM/dd HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(sd);
        long l = Long.valueOf(strTime);
        String times = sdf.format(new Date(l * 1000));
        return times;
    }
    /**
     * Same conversion as getStrTime but with the date part only.
     */
    public static String getStrTime1(String strTime) {
        String sd = "yyyy/MM/dd";
        SimpleDateFormat sdf = new SimpleDateFormat(sd);
        long l = Long.valueOf(strTime);
        String times = sdf.format(new Date(l * 1000));
        return times;
    }
}
