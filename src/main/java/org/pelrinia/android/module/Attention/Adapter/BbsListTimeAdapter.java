/*
 * Binds study-session items into rows that show a title, a count of people studying, an
 * elapsed-time clock, up to four avatars and a pulsing dot, and reports row taps to a listener by
 * position. convert derives the clock from the item's ongoing minutes, its base timer and the
 * adapter's sec field, caps it at the planned duration, and formats it as HH:MM:SS. Avatars load
 * through Glide into circular views, and unused slots are hidden. Rows alternate background, clock
 * colour and dot drawable by position parity. The dot's animator is kept in the dot view's tag so
 * each rebind can stop the earlier one.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.florent37.viewanimator.ViewAnimator;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zj.singclick.SingleClick;

import java.text.DecimalFormat;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.module.Attention.Model.BbsTimeBean;
import org.melrodor.mvp.GlideApp;

public class BbsListTimeAdapter extends SuperBaseAdapter<BbsTimeBean> {

    private Context context;
    /**
     * Offset in seconds that convert adds to every row's elapsed time, alongside each item's own
     * ongoing minutes and base timer.
     */
    private int sec;

    public BbsListTimeAdapter(Context context, List<BbsTimeBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, BbsTimeBean body, int position) {

        RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.together_stydy_lay);

        View img = (View) holder.getView(R.id.together_stydy_time_dot);

        holder.setText(R.id.together_stydy_title, body.getName());
        holder.setText(R.id.together_stydy_time_num, body.getTotal_nums() + "人在学");

        TextView timeTV = (TextView) holder.getView(R.id.together_stydy_time_tv);

        // The local sec shadows the field, so the field is read as this.sec. Elapsed seconds are
        // ongoing minutes × 60, plus this.sec, minus the base timer, truncated to an int and
        // capped at plan minutes × 60. For example, 2.5 minutes, this.sec 10 and base timer 40
        // give 150 + 10 − 40 = 120 s; with a one-minute plan the cap lowers that to 60 s.
        int sec = (int) (body.getOnging_minute() * 60.0 + this.sec - body.getBaseTimer());
        if (sec > body.getPlan_minute() * 60) {
            sec = body.getPlan_minute() * 60;
        }

        // Splits the total into whole hours, minutes within the hour and leftover seconds, each
        // zero-padded to two digits. For example, 3725 s gives 1, 125 / 60 = 2 and 5, shown as
        // "01:02:05". Hours above 99 print with more digits.
        String hour = new DecimalFormat("00").format(sec / 3600);
        String min = new DecimalFormat("00").format(sec % 3600 / 60);
        String sec1 = new DecimalFormat("00").format(sec % 60);

        timeTV.setText(hour + ":" + min + ":" + sec1);

        CircleImageView avater1 = (CircleImageView) holder.getView(R.id.together_stydy_time_avater1);
        CircleImageView avater2 = (CircleImageView) holder.getView(R.id.together_stydy_time_avater2);
        CircleImageView avater3 = (CircleImageView) holder.getView(R.id.together_stydy_time_avater3);
        CircleImageView avater4 = (CircleImageView) holder.getView(R.id.together_stydy_time_avater4);

        // Shows one avatar URL per slot for the first four entries. Every branch sets the
        // visibility of all four slots and hides those past the list's size, so a reused row does
        // not show avatars from an earlier item. A null or empty list hides all four.
        if (body.getAvatar() != null && body.getAvatar().size() > 0) {
            if (body.getAvatar().size() >= 4) {
                avater1.setVisibility(View.VISIBLE);
                avater2.setVisibility(View.VISIBLE);
                avater3.setVisibility(View.VISIBLE);
                avater4.setVisibility(View.VISIBLE);
                GlideApp.with(context).load(body.getAvatar().get(0)).into(avater1);
                GlideApp.with(context).load(body.getAvatar().get(1)).into(avater2);
                GlideApp.with(context).load(body.getAvatar().get(2)).into(avater3);
                GlideApp.with(context).load(body.getAvatar().get(3)).into(avater4);
            } else if (body.getAvatar().size() == 3) {
                avater1.setVisibility(View.VISIBLE);
                avater2.setVisibility(View.VISIBLE);
                avater3.setVisibility(View.VISIBLE);
                avater4.setVisibility(View.GONE);

                GlideApp.with(context).load(body.getAvatar().get(0)).into(avater1);
                GlideApp.with(context).load(body.getAvatar().get(1)).into(avater2);
                GlideApp.with(context).load(body.getAvatar().get(2)).into(avater3);
            } else if (body.getAvatar().size() == 2) {
                avater1.setVisibility(View.VISIBLE);
                avater2.setVisibility(View.VISIBLE);
                avater3.setVisibility(View.GONE);
                avater4.setVisibility(View.GONE);

                GlideApp.with(context).load(body.getAvatar().get(0)).into(avater1);
                GlideApp.with(context).load(body.getAvatar().get(1)).into(avater2);
            } else if (body.getAvatar().size() == 1) {
                avater1.setVisibility(View.VISIBLE);
                avater2.setVisibility(View.GONE);
                avater3.setVisibility(View.GONE);
                avater4.setVisibility(View.GONE);

                GlideApp.with(context).load(body.getAvatar().get(0)).into(avater1);
            }
        } else {
            avater1.setVisibility(View.GONE);
            avater2.setVisibility(View.GONE);
            avater3.setVisibility(View.GONE);
            avater4.setVisibility(View.GONE);
        }


        // Even positions get bbs_time_bg1, the first clock colour and dot_toghter_time3. Odd
        // positions get bbs_time_bg2, the second clock colour and dot_toghter_time1.
        if (position % 2 == 0) {
            relativeLayout.setBackgroundResource(R.drawable.bbs_time_bg1);
            timeTV.setTextColor(Color.parseColor("#3370FF"));
            img.setBackgroundResource(R.drawable.dot_toghter_time3);
        } else {
            relativeLayout.setBackgroundResource(R.drawable.bbs_time_bg2);
            timeTV.setTextColor(Color.parseColor("#F0970F"));
            img.setBackgroundResource(R.drawable.dot_toghter_time1);
        }

        // Fades the dot 1 → 0 → 1 over 3000 ms and repeats indefinitely. A new animation is
        // started on each bind, after cancelling the one from the previous bind.
        Object oldAnimator = img.getTag(R.id.together_stydy_time_dot);
        // The tag is keyed by the dot's own view id and holds the animator started on this view's
        // last bind. Without the cancel, a recycled row would run a second endless fade on the
        // same dot alongside the first.
        if (oldAnimator instanceof ViewAnimator) {
            ((ViewAnimator) oldAnimator).cancel();
        }
        img.setTag(R.id.together_stydy_time_dot, ViewAnimator.animate(img)
                .alpha(1, 0, 1)
                .repeatCount(ValueAnimator.INFINITE)
                .duration(3000).start());

        // Reports the position captured at bind time to selectListener, which must already be set
        // through setSelectListener.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                selectListener.select(position);
            }
        });

    }

    @Override
    protected int getItemViewLayoutId(int position, BbsTimeBean item) {
        return R.layout.item_bbs_time;
    }

    public interface SelectListener {
        void select(int pos);
    }

    BbsListTimeAdapter.SelectListener selectListener;

    public void setSelectListener(BbsListTimeAdapter.SelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
