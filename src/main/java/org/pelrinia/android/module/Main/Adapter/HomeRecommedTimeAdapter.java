/*
 * Binds recommended study sessions. Each row shows the name, a participant count, the elapsed time
 * as HH:MM:SS capped at the planned length, and an alternating style by position parity. A looping
 * fade animation on a dot is stored in the dot's tag, so each new bind can cancel the previous
 * one. A row tap passes the bind-time position to selectListener when one is set.
 */
package org.pelrinia.android.module.Main.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.florent37.viewanimator.ViewAnimator;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.DecimalFormat;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Main.Model.HomeRecommendTime;

public class HomeRecommedTimeAdapter extends SuperBaseAdapter<HomeRecommendTime> {

    private Context context;
    private SelectListener selectListener;
    private int sec;

    public HomeRecommedTimeAdapter(Context context, List<HomeRecommendTime> lists) {
        super(context, lists);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeRecommendTime item, int position) {
        RelativeLayout item_together_stydy_lay = holder.getView(R.id.together_stydy_lay);
        View item_together_stydy_time_dot = holder.getView(R.id.together_stydy_time_dot);

        holder.setText(R.id.together_stydy_title, item.getName())
                .setText(R.id.together_stydy_time_num, item.getTotal_nums() + "人在学");
        TextView item_together_stydy_time_tv = holder.getView(R.id.together_stydy_time_tv);

        // Elapsed minutes become seconds. The value is capped at the planned length so the timer
        // never shows more than the plan.
        int elapsedSeconds = item.getOnging_minute() * 60;
        int planSeconds = item.getPlan_minute() * 60;
        if(elapsedSeconds > planSeconds){
            elapsedSeconds = planSeconds;
        }

        // Hours, minutes and seconds are each padded to two digits: 125 elapsed minutes give 7500
        // s, shown as 02:05:00.
        item_together_stydy_time_tv.setText((new DecimalFormat("00").format(elapsedSeconds / 60 / 60) + ":" + new DecimalFormat("00").format(elapsedSeconds % 3600 / 60) + ":" + new DecimalFormat("00").format(elapsedSeconds % 60)));
        // Even positions use the first background, colour and dot style, and odd positions the
        // second, so adjacent rows alternate.
        if(position % 2 == 0){
            item_together_stydy_lay.setBackgroundResource(R.drawable.bbs_time_bg1);
            item_together_stydy_time_tv.setTextColor(Color.parseColor("#3370FF"));
            item_together_stydy_time_dot.setBackgroundResource(R.drawable.dot_toghter_time3);
        }else{
            item_together_stydy_lay.setBackgroundResource(R.drawable.bbs_time_bg2);
            item_together_stydy_time_tv.setTextColor(Color.parseColor("#F0970F"));
            item_together_stydy_time_dot.setBackgroundResource(R.drawable.dot_toghter_time1);
        }

        // The dot fades out and back over 3 s and repeats without end. A new animation is started
        // on every bind, after cancelling the one from the previous bind.
        Object oldAnimator = item_together_stydy_time_dot.getTag(R.id.together_stydy_time_dot);
        if (oldAnimator instanceof ViewAnimator) {
            ((ViewAnimator) oldAnimator).cancel();
        }
        // The tag is keyed by the dot's view id, and the stored ViewAnimator is what the check
        // above reads on the next bind.
        item_together_stydy_time_dot.setTag(R.id.together_stydy_time_dot, ViewAnimator.animate(item_together_stydy_time_dot)
                .alpha(1, 0, 1)
                .repeatCount(-1)
                .duration(3000)
                .start());

        item_together_stydy_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectListener!=null){
                    // The position captured at bind time is passed on, so it can be stale if items
                    // move without a rebind.
                    selectListener.select(position);
                }
            }
        });
    }

    public void setSelectListener(HomeRecommedTimeAdapter.SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface SelectListener {
        void select(int i);
    }

    @Override
    protected int getItemViewLayoutId(int position, HomeRecommendTime item) {
        return R.layout.item_home_recommend_time;
    }
}
