/*
 * Binds each TimeTodoList into a row: it builds a mode label from the strict and xueba flags and
 * the timer mode, then branches on the item type to set the badge icon, deadline text, quantity
 * text and the action code sent on info clicks, and finally loads the icon and picks one of three
 * status views. Clicks on the info area and on the play area go to two listener fields set through
 * setters, and a null listener makes those clicks do nothing. The static helpers turn second
 * counts into display text.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zj.singclick.SingleClick;

import java.text.DecimalFormat;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.AppSysDateMgr;
import org.pelrinia.android.lib.utils.TimeUtil;
import org.pelrinia.android.lib.widget.Indicator;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.melrodor.mvp.GlideApp;

public class TimeTodoAdapter extends BaseMultiItemQuickAdapter<TimeTodoList, BaseViewHolder> implements LoadMoreModule {
    private Context context;
    /**
     * Seconds in a day (24 * 60 * 60), used as the divisor for the second-based deadline gap.
     */
    private int day = 86400;
    /**
     * Row backgrounds are cycled by binding position modulo 3, so positions 0, 3 and 6 share the
     * first drawable and position 4 gets the second.
     */
    private int[] Colors = {R.drawable.bg_todo_color1, R.drawable.bg_todo_color2, R.drawable.bg_todo_color3};
    /**
     * Set once when the adapter is constructed, so every deadline label is measured from that
     * instant rather than from the moment a row is bound.
     */
    private long currentTime = System.currentTimeMillis();
    /**
     * The action argument is 3 for type 2 items, 2 for type 1 items and 1 for any other type.
     */
    public interface itemInfoOnClickListener{
        void onItemInfoClick(View v, int action, TimeTodoList item, int position);
    }

    public interface itemPlayOnClickListener{
        void onPlayClick(View v, int position, TimeTodoList item);
    }

    /**
     * Both listeners stay null until their setters are called.
     */
    itemInfoOnClickListener itemInfoOnClickListener;
    itemPlayOnClickListener itemPlayOnClickListener;

    public TimeTodoAdapter(Context context, List<TimeTodoList> data) {
        super(data);
        this.context = context;
        // Only view type 1 is registered, so this is the only layout the adapter can inflate.
        addItemType(1, R.layout.item_time_todo);
    }

    @Override
    protected void convert(BaseViewHolder holder, TimeTodoList item) {
        // Captured at bind time and used by the info-area callbacks, while the play callback reads
        // the holder's position when the click happens, so the two can differ if items move
        // without a rebind.
        int adapterPosition = holder.getAdapterPosition();
        ImageView icon = holder.getView(R.id.item_time_todo_icon);
        TextView name = holder.getView(R.id.item_time_todo_name);
        TextView time = holder.getView(R.id.item_time_todo_content);
        RelativeLayout playStatus = holder.getView(R.id.item_time_todo_play);
        ImageView xiGuanOrTarget = holder.getView(R.id.xi_guan_or_target);
        Indicator runIcon = holder.getView(R.id.time_todo_status_indicator);
        ImageView playStatusView = holder.getView(R.id.item_play);
        ImageView completeStatus = holder.getView(R.id.item_complete);
        TextView itemInfo = holder.getView(R.id.item_time_todo_info);
        TextView targetOverDateTv = holder.getView(R.id.target_over_date_tv);
        TextView itemMeasureWordTv = holder.getView(R.id.item_measure_word_tv);
        ImageView itemTomatoImg = holder.getView(R.id.item_tomato_img);
        RelativeLayout itemInfoLay = holder.getView(R.id.item_info_lay);
        itemInfoLay.setBackgroundResource(Colors[holder.getBindingAdapterPosition() % 3]);

        StringBuilder sb = new StringBuilder();
        // Converting to int truncates, so a plan of 25.9 minutes is shown as 25.
        int planMinute = Double.valueOf(item.getPlan_minute()).intValue();
        // Each flag counts only when it equals exactly 1, and when both are set one combined
        // prefix replaces the two single ones.
        if (item.getIs_strict_mode() == 1 && item.getIs_xueba_mode() == 1) {
            sb.append("严格/学霸-");
        } else if (item.getIs_strict_mode() == 1) {
            sb.append("严格-");
        } else if (item.getIs_xueba_mode() == 1) {
            sb.append("学霸-");
        }
        //计时模式
        if (item.getTimer_mode() == 3) {
            //番茄计时
            sb.append("x" + item.getTomato_nums());
            // The tomato image shows only for timer mode 3, and modes 2 and any other value hide
            // it, so a recycled row never keeps it from an earlier item.
            itemTomatoImg.setVisibility(View.VISIBLE);
        } else if (item.getTimer_mode() == 2) {
            //倒计时
            sb.append(planMinute + "分钟");
            itemTomatoImg.setVisibility(View.GONE);
        } else {
            //正计时
            sb.append("正计时");
            itemTomatoImg.setVisibility(View.GONE);
        }
        // Type 2 rows show R.drawable.target_icon with deadline and quantity text, type 1 rows
        // show R.drawable.xi_guan_icon with quantity text, and other types hide the badge.
        // Recycled holders keep whatever visibility the previous row set.
        if (item.getType() == 2) {
            xiGuanOrTarget.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getPlan_expiry_date())) {
                //截止时间
                long zhiDingTimeStamp = AppSysDateMgr.getFormatDateByString(item.getPlan_expiry_date(), "yyyy-MM-dd").getTime() / 1000;
                // Local midnight of the current day in ms, then one second earlier.
                long todayTimeStamp = TimeUtil.startOfDay(currentTime).getTimeInMillis() - 1000;
                targetOverDateTv.setVisibility(View.VISIBLE);
                // Whole days from that instant to the deadline, both in seconds. The division
                // rounds down, so a gap of 0 to 86399 s gives 0 and shows "today"; any earlier
                // deadline counts as overdue.
                long j = (long) Math.floor((double) (zhiDingTimeStamp - todayTimeStamp / 1000) / day);
                // For example, a deadline of tomorrow's local midnight is 86401 s past the
                // reference, and 86401 / 86400 floors to 1. A deadline at today's midnight gives 1
                // s and floors to 0. Yesterday's midnight gives -86399 s, which floors to -1 and
                // shows the overdue text.
                if (j == 0) {
                    targetOverDateTv.setText("截止今天");
                } else if (j > 0) {
                    targetOverDateTv.setText("截止" + j + "天");
                } else {
                    targetOverDateTv.setText("已超过计划时间");
                }
            }
            if (!TextUtils.isEmpty(item.getMeasure_word_name())) {
                itemMeasureWordTv.setVisibility(View.VISIBLE);
                // The actual quantity is parsed as a number and truncated, so "3.0" with plan 10
                // is shown as 3/10 followed by the measure word. A non-numeric value throws
                // NumberFormatException and fails the bind.
                if (!TextUtils.isEmpty(item.getActual_completed_quantity())) {
                    if (item.getActual_completed_quantity().indexOf("\\.") == -1) {
                        itemMeasureWordTv.setText(Double.valueOf(item.getActual_completed_quantity()).intValue() + "/" + item.getPlan_completed_quantity() + item.getMeasure_word_name());
                    } else {
                        itemMeasureWordTv.setText(Integer.valueOf(item.getActual_completed_quantity()) + "/" + item.getPlan_completed_quantity() + item.getMeasure_word_name());
                    }
                } else {
                    // An empty actual quantity is shown as 0 over the plan.
                    itemMeasureWordTv.setText("0/" + item.getPlan_completed_quantity() + item.getMeasure_word_name());
                }
            } else {
                itemMeasureWordTv.setVisibility(View.GONE);
            }
            // Shows the item's complete count for today.
            itemInfo.setText("今日已专注" + item.getComplete_nums() + "次");
            // A new listener replaces the one from the row this holder showed before, so a click
            // always reports the item bound last.
            itemInfoLay.setOnClickListener(new View.OnClickListener() {
                @Override
                @SingleClick(600L)
                public void onClick(View v) {
                    if (itemInfoOnClickListener!=null){
                        itemInfoOnClickListener.onItemInfoClick(v, 3, item, adapterPosition);
                    }
                }
            });
            xiGuanOrTarget.setImageResource(R.drawable.target_icon);
            time.setText(sb.toString());
        } else if (item.getType() == 1) {
            // Only type 2 rows carry a deadline, so it is hidden here to clear any value left by a
            // recycled target row.
            targetOverDateTv.setVisibility(View.GONE);
            xiGuanOrTarget.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getMeasure_word_name())) {
                itemMeasureWordTv.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getActual_completed_quantity())) {
                    if (item.getActual_completed_quantity().indexOf("\\.") == -1) {
                        itemMeasureWordTv.setText(Double.valueOf(item.getActual_completed_quantity()).intValue() + "/" + item.getPlan_completed_quantity() + item.getMeasure_word_name());
                    } else {
                        itemMeasureWordTv.setText(Integer.valueOf(item.getActual_completed_quantity()) + "/" + item.getPlan_completed_quantity() + item.getMeasure_word_name());
                    }
                } else {
                    itemMeasureWordTv.setText("0/" + item.getPlan_completed_quantity() + item.getMeasure_word_name());
                }
            } else {
                itemMeasureWordTv.setVisibility(View.GONE);
            }
            itemInfo.setVisibility(View.VISIBLE);
            itemInfo.setText("今日已专注" + item.getComplete_nums() + "次");
            itemInfoLay.setOnClickListener(new View.OnClickListener() {
                @Override
                @SingleClick(600L)
                public void onClick(View v) {
                    if (itemInfoOnClickListener!=null){
                        itemInfoOnClickListener.onItemInfoClick(v, 2, item, adapterPosition);
                    }
                }
            });
            time.setText(sb.toString());
            xiGuanOrTarget.setImageResource(R.drawable.xi_guan_icon);
        } else {
            // Rows of any other type hide the badge, the deadline and the quantity, and report
            // action 1.
            targetOverDateTv.setVisibility(View.GONE);
            itemInfo.setVisibility(View.VISIBLE);
            itemInfo.setText("今日已专注" + item.getComplete_nums() + "次");
            time.setText(sb.toString());
            itemMeasureWordTv.setVisibility(View.GONE);
            itemInfoLay.setOnClickListener(new View.OnClickListener() {
                @Override
                @SingleClick(600L)
                public void onClick(View v) {
                    if (itemInfoOnClickListener!=null){
                        itemInfoOnClickListener.onItemInfoClick(v, 1, item, adapterPosition);
                    }
                }
            });
            xiGuanOrTarget.setVisibility(View.GONE);
        }
        // An empty URL clears the icon.
        if (!TextUtils.isEmpty(item.getImg_url()))
            GlideApp.with(context).load(item.getImg_url()).into(icon);
        else
            GlideApp.with(context).clear(icon);
        // Exactly one of the three views ends up visible: the running indicator for status 0 or 2,
        // the complete mark for status 1, and the play icon for any other status.
        if (item.getStatus() == 0 || item.getStatus() == 2) {
            completeStatus.setVisibility(View.GONE);
            playStatusView.setVisibility(View.GONE);
            runIcon.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 1) {
            completeStatus.setVisibility(View.VISIBLE);
            playStatusView.setVisibility(View.GONE);
            runIcon.setVisibility(View.GONE);
        } else {
            completeStatus.setVisibility(View.GONE);
            playStatusView.setVisibility(View.VISIBLE);
            runIcon.setVisibility(View.GONE);
        }
        // An empty name clears the text.
        if (!TextUtils.isEmpty(item.getName()))
            name.setText(item.getName());
        else
            name.setText("");
        // The position is read when the click happens. It can be RecyclerView.NO_POSITION (-1) if
        // the item was removed before the click.
        playStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick(600L)
            public void onClick(View v) {
                if (itemPlayOnClickListener!=null){
                    itemPlayOnClickListener.onPlayClick(v,holder.getAdapterPosition(),item);
                }
            }
        });

    }

    /**
     * Joins weekday names with "/" for entries that contain a digit from 1 to 6, and each entry
     * uses only the first digit it matches in that order, so "12" counts as 1. Sunday is added
     * last and only when the first entry contains "0". For example, ["0","1","3"] gives 周一/周三/周日.
     * An empty list throws IndexOutOfBoundsException at day.get(0).
     */
    private String getDayThStr(List<String> day) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < day.size(); i++) {
            String d = day.get(i);
            if (d.contains("1")) {
                sb.append("周一");
            } else if (d.contains("2")) {
                if (sb.length() > 0) {
                    sb.append("/");
                }
                sb.append("周二");
            } else if (d.contains("3")) {
                if (sb.length() > 0) {
                    sb.append("/");
                }
                sb.append("周三");
            } else if (d.contains("4")) {
                if (sb.length() > 0) {
                    sb.append("/");
                }
                sb.append("周四");
            } else if (d.contains("5")) {
                if (sb.length() > 0) {
                    sb.append("/");
                }
                sb.append("周五");
            } else if (d.contains("6")) {
                if (sb.length() > 0) {
                    sb.append("/");
                }
                sb.append("周六");
            }
        }
        if (day.get(0).contains("0")) {
            if (sb.length() > 0) {
                sb.append("/");
            }
            sb.append("周日");
        }
        return sb.toString();
    }

    /**
     * Passing null turns off info-area callbacks.
     */
    public void setItemInfoOnClickListener(TimeTodoAdapter.itemInfoOnClickListener l) {
        this.itemInfoOnClickListener = l;
    }

    /**
     * Passing null turns off play callbacks.
     */
    public void setItemPlayOnClickListener(TimeTodoAdapter.itemPlayOnClickListener l) {
        this.itemPlayOnClickListener = l;
    }

    /**
     * 获取时间字符串
     */
    public static String getTimeStr(int time) {
        // Whole minutes and hours are floored. For example, 59 gives 59秒, 150 gives 2分钟, 7200 has
        // no leftover minutes and gives 2小时, and 3725 gives 1小时2分钟.
        if (time < 60) return time + "秒";
        if (time < 60 * 60) return time / 60 + "分钟";
        int hour = time / (60 * 60);
        int minute = (time - hour * 60 * 60) / 60;
        if (minute <= 0) return hour + "小时";
        return hour + "小时" + minute + "分钟";
    }
    /**
     * Under an hour of time, or on an exact whole hour, this returns planMinute converted to hours
     * with one decimal, e.g. 90 gives "1.5". Otherwise it gives the hour count and the leftover
     * minutes in hours to one decimal, e.g. 5430 s gives "1.5".
     */
    public static String getTimeStr(double planMinute, int time) {
        // DecimalFormat rounds half-even and uses the default locale's decimal separator, so some
        // locales show a comma.
        DecimalFormat df = new DecimalFormat("0.0");
        // For example, planMinute 25 with time 100 gives 25 * 60 / 3600 = 0.4167, which is shown
        // as 0.4.
        if (time < 60*60) return df.format(planMinute*60/3600);
        int hour = time / (60 * 60);
        int minute = (time - hour * 60 * 60) / 60;
        if (minute <= 0) return  df.format(planMinute*60/3600);
        // Leftover minutes become a fraction of an hour. For example, 12000 s is 3 hours and 20
        // minutes, and 3 + 20/60 = 3.333 is shown as 3.3.
        return df.format(hour + minute / 60d);
    }
}
