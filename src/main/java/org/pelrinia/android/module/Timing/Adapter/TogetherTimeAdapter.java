/*
 * Binds group-study rows that show a title, a head count, a running HH:MM:SS timer, up to four
 * member avatars and a pulsing dot, with colours rotating every three rows. The timer combines
 * per-item values with the adapter-wide sec field. Each setSec call stores a new value and rebinds
 * every row through notifyDataSetChanged, so repeated calls make all visible timers advance
 * together. Implementing LoadMoreModule lets the library's load-more support be used with this
 * adapter.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.florent37.viewanimator.ViewAnimator;

import java.text.DecimalFormat;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.module.Timing.Model.TogetherTimeBean;
import org.melrodor.mvp.GlideApp;

public class TogetherTimeAdapter extends BaseMultiItemQuickAdapter<TogetherTimeBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Background colours are indexed by the row position modulo 3, and the text colours and dot
     * drawables in convert follow the same order.
     */
    private String[] colors = {"#FFF2D5", "#D6FFE9", "#EBF0FF"};
    private Activity context;

    public TogetherTimeAdapter(List<TogetherTimeBean> data, Activity context) {
        super(data);
        this.context = context;
        // Only item type 1 is mapped to a layout here, namely item_together_time.
        addItemType(1, R.layout.item_together_time);
    }

    @Override
    protected void convert(BaseViewHolder holder, TogetherTimeBean item) {
        RelativeLayout relativeLayout = holder.getView(R.id.together_stydy_lay);
        View view = holder.getView(R.id.together_stydy_time_dot);
        holder.setText(R.id.together_stydy_title, item.getName())
                .setText(R.id.together_stydy_time_num, item.getTotal_nums() + "人在学");
        TextView textView = holder.getView(R.id.together_stydy_time_tv);
        // Elapsed seconds are the item's ing_time plus the adapter's sec minus the item's base
        // timer, then capped at the planned minutes converted to seconds. For example, ing_time
        // 100, sec 500 and base 200 give 400 s, shown as 00:06:40. With plan_minute 5, the cap of
        // 300 applies and 00:05:00 is shown.
        int s = item.getIng_time() + sec - item.getBaseTimer();
        int i = (int) (item.getPlan_minute() * 60);
        if (s > i) {
            s = i;
        }

        // Hours are not wrapped, so 100 hours prints as 100:00:00, because DecimalFormat("00")
        // only pads to at least two digits.
        textView.setText(new DecimalFormat("00").format(s / 3600) + ":" + new DecimalFormat("00").format(s % 3600 / 60) + ":" + new DecimalFormat("00").format(s % 60));
        CircleImageView imageView1 = holder.getView(R.id.together_stydy_time_avater1);
        CircleImageView imageView2 = holder.getView(R.id.together_stydy_time_avater2);
        CircleImageView imageView3 = holder.getView(R.id.together_stydy_time_avater3);
        CircleImageView imageView4 = holder.getView(R.id.together_stydy_time_avater4);
        // Each branch sets all four views' visibility because rows are recycled. A row would
        // otherwise keep the avatars of the item it showed before. A null or empty list hides all
        // four. Five or more show the first four.
        if (item.getAvatar() != null) {
            if (item.getAvatar().size() > 0) {
                if (item.getAvatar().size() >= 4) {
                    imageView1.setVisibility(View.VISIBLE);
                    imageView2.setVisibility(View.VISIBLE);
                    imageView3.setVisibility(View.VISIBLE);
                    imageView4.setVisibility(View.VISIBLE);
                    // Glide.with(Activity) ties each request to the activity's lifecycle, and the
                    // placeholder fills the view until the image loads, replacing whatever a
                    // recycled row showed.
                    GlideApp.with(context)
                            .load(item.getAvatar().get(0))
                            .placeholder(R.drawable.avatar_placeholder_icon)
                            .into(imageView1);
                    GlideApp.with(context)
                            .load(item.getAvatar().get(1))
                            .placeholder(R.drawable.avatar_placeholder_icon)
                            .into(imageView2);
                    GlideApp.with(context)
                            .load(item.getAvatar().get(2))
                            .placeholder(R.drawable.avatar_placeholder_icon)
                            .into(imageView3);
                    GlideApp.with(context)
                            .load(item.getAvatar().get(3))
                            .placeholder(R.drawable.avatar_placeholder_icon)
                            .into(imageView4);
                } else if (item.getAvatar().size() == 3) {
                    imageView1.setVisibility(View.VISIBLE);
                    imageView2.setVisibility(View.VISIBLE);
                    imageView3.setVisibility(View.VISIBLE);
                    imageView4.setVisibility(View.GONE);

                    GlideApp.with(context)
                            .load(item.getAvatar().get(0))
                            .placeholder(R.drawable.avatar_placeholder_icon)
                            .into(imageView1);
                    GlideApp.with(context)
                            .load(item.getAvatar().get(1))
                            .placeholder(R.drawable.avatar_placeholder_icon)
                            .into(imageView2);
                    GlideApp.with(context)
                            .load(item.getAvatar().get(2))
                            .placeholder(R.drawable.avatar_placeholder_icon)
                            .into(imageView3);
                } else if (item.getAvatar().size() == 2) {
                    imageView1.setVisibility(View.VISIBLE);
                    imageView2.setVisibility(View.VISIBLE);
                    imageView3.setVisibility(View.GONE);
                    imageView4.setVisibility(View.GONE);
                    GlideApp.with(context)
                            .load(item.getAvatar().get(0))
                            .placeholder(R.drawable.avatar_placeholder_icon)
                            .into(imageView1);
                    GlideApp.with(context)
                            .load(item.getAvatar().get(1))
                            .placeholder(R.drawable.avatar_placeholder_icon)
                            .into(imageView2);
                } else if (item.getAvatar().size() == 1) {
                    imageView1.setVisibility(View.VISIBLE);
                    imageView2.setVisibility(View.GONE);
                    imageView3.setVisibility(View.GONE);
                    imageView4.setVisibility(View.GONE);
                    GlideApp.with(context)
                            .load(item.getAvatar().get(0))
                            .placeholder(R.drawable.avatar_placeholder_icon)
                            .into(imageView1);
                }
            } else {
                imageView1.setVisibility(View.GONE);
                imageView2.setVisibility(View.GONE);
                imageView3.setVisibility(View.GONE);
                imageView4.setVisibility(View.GONE);
            }
        } else {
            imageView1.setVisibility(View.GONE);
            imageView2.setVisibility(View.GONE);
            imageView3.setVisibility(View.GONE);
            imageView4.setVisibility(View.GONE);
        }
        // Row colours cycle by adapter position. Remainder 0 uses the first text colour, colors[0]
        // and dot_toghter_time1; remainder 1 uses the second set; any other remainder uses the
        // third. Position 7 has remainder 1 and gets the second set. Every branch sets all three,
        // so a recycled row never keeps another row's colours.
        if (holder.getAdapterPosition() % 3 == 0) {
            textView.setTextColor(Color.parseColor("#F0970F"));
            relativeLayout.setBackgroundColor(Color.parseColor(colors[0]));
            view.setBackgroundResource(R.drawable.dot_toghter_time1);
        } else if (holder.getAdapterPosition() % 3 == 1) {
            textView.setTextColor(Color.parseColor("#07D362"));
            relativeLayout.setBackgroundColor(Color.parseColor(colors[1]));
            view.setBackgroundResource(R.drawable.dot_toghter_time2);
        } else {
            textView.setTextColor(Color.parseColor("#3370FF"));
            relativeLayout.setBackgroundColor(Color.parseColor(colors[2]));
            view.setBackgroundResource(R.drawable.dot_toghter_time3);
        }

        // The dot fades out and back in over 3 seconds and repeats without end (-1). It is started
        // once per dot view and keeps running across later binds.
        if (view.getTag(R.id.together_stydy_time_dot) == null) {
            // The animator returned by start() is kept as the view's tag under the dot's own id,
            // which is what the null check tests on later binds.
            view.setTag(R.id.together_stydy_time_dot, ViewAnimator.animate(view)
                    .alpha(1, 0, 1)
                    .repeatCount(-1)
                    .duration(3000)
                    .start());
        }
    }

    /**
     * Seconds supplied from outside through setSec and added to every row's timer. The value is 0
     * until the first call.
     */
    private int sec;

    /**
     * Stores the new value and redraws all rows. The notifyDataSetChanged call is what makes the
     * change visible, since convert reads sec only when a row is bound.
     */
    public void setSec(int sec) {
        this.sec = sec;
        notifyDataSetChanged();
    }
}
