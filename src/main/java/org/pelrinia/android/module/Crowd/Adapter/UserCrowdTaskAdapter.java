/*
 * Lists crowd tasks as rows that show the task type, title, completed study time and date range.
 * convert styles a row as cumulative or daily from its task type. It then formats study minutes as
 * hours with one decimal and shows the start and end timestamps as dates. Both formatters are
 * instance fields and are reused on every bind.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskListBean;

/**
 * 群任务
 */

public class UserCrowdTaskAdapter extends SuperBaseAdapter<CrowdTaskListBean> {


    public UserCrowdTaskAdapter(Context context, List<CrowdTaskListBean> data) {
        super(context, data);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, CrowdTaskListBean item) {
        return R.layout.item_user_crowd_task;
    }

    /**
     * Dates print as year.month.day in the device's default time zone.
     */
    private SimpleDateFormat sd = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * One decimal place: 90 minutes gives 1.5 hours, and 95 minutes gives 1.5833, printed as
     * "1.6".
     */
    private DecimalFormat df = new DecimalFormat("0.0");
    @Override
    protected void convert(BaseViewHolder holder, CrowdTaskListBean crowdTask, int position) {

        RelativeLayout taskRL = (RelativeLayout) holder.getView(R.id.item_crowd_task_rl);
        ImageView imageView = (ImageView) holder.getView(R.id.task_type_img);
        // Task type 1 is styled as cumulative; every other value is treated as daily.
        if(crowdTask.getTask_type() == 1){
            //累计
            holder.setText(R.id.task_type_tv,"累计");
            imageView.setImageResource(R.drawable.total_type_task_icon);
            taskRL.setBackgroundResource(R.drawable.shape_eeeeff_8dp);
        }else {
            //每日
            holder.setText(R.id.task_type_tv,"每日");
            imageView.setImageResource(R.drawable.today_type_task_icon);
            taskRL.setBackgroundResource(R.drawable.shape_fffde7_8dp);
        }

        // setText returns the holder, so the calls can be chained. Timestamps are multiplied by
        // 1000 to turn seconds into milliseconds for SimpleDateFormat, and the long literal makes
        // the product long, so large second values do not overflow int.
        holder.setText(R.id.task_title_tv,crowdTask.getName())
                .setText(R.id.task_complete_time_tv,df.format(crowdTask.getCurrent_study_minute()/60.0))
                .setText(R.id.task_time_tv,sd.format(crowdTask.getStart_time()*1000L)+"-"+sd.format(crowdTask.getEnd_time()*1000L));
    }
}
