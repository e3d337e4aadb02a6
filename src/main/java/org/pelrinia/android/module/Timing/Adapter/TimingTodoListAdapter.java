package org.pelrinia.android.module.Timing.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.DecimalFormat;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.AppSysDateMgr;
import org.pelrinia.android.lib.widget.Indicator;
import org.pelrinia.android.lib.widget.pop.TimingModePopWindows;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.melrodor.mvp.imageloader.ImageLoader;

public class TimingTodoListAdapter extends SuperBaseAdapter<TimeTodoList> {
    /**
     * Package-private because the click listener class reads it to look up the timing and start
     * screens. That class casts it to Activity in tomato mode.
     */
    Context context;
    private List<TimeTodoList> data;
    /**
     * Seconds per day, used as the divisor for the days-left count.
     */
    private int day = 24 * 3600;
    private TimingModePopWindows timingModePopWindows;
    /**
     * Now, in seconds; refreshed on each bind of a target row.
     */
    private long currentTime = System.currentTimeMillis() / 1000;

    public TimingTodoListAdapter(Context context, List<TimeTodoList> data) {
        super(context, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, TimeTodoList item, int position) {
        holder.setOnClickListener(R.id.item_info_lay, new TimingTodoListAdapter$1(this));
        ImageView icon = (ImageView) holder.getView(R.id.item_time_todo_icon);
        TextView nameTV = (TextView) holder.getView(R.id.item_time_todo_name);
        TextView contentTV = (TextView) holder.getView(R.id.item_time_todo_content);
        RelativeLayout playLay = (RelativeLayout) holder.getView(R.id.item_time_todo_play);
        LinearLayout lay = (LinearLayout) holder.getView(R.id.item_time_todo_lay);
        ImageView xi_guan_or_target = (ImageView) holder.getView(R.id.xi_guan_or_target);
        Indicator indicator = (Indicator) holder.getView(R.id.time_todo_status_indicator);
        ImageView itemPlay = (ImageView) holder.getView(R.id.item_play);
        ImageView itemComplete = (ImageView) holder.getView(R.id.item_complete);
        TextView itemInfo = (TextView) holder.getView(R.id.item_time_todo_info);
        TextView targetOverDateTV = (TextView) holder.getView(R.id.target_over_date_tv);
        TextView measureWordTV = (TextView) holder.getView(R.id.item_measure_word_tv);
        ImageView tomatoImg = (ImageView) holder.getView(R.id.item_tomato_img);
        RelativeLayout infoOnclick = (RelativeLayout) holder.getView(R.id.item_info_lay);

        // The summary joins an optional flag prefix and a timer part. For example, strict only
        // with a 25-minute countdown gives 严格-25分钟.
        StringBuilder infoStr = new StringBuilder();
        // timer_mode 2倒计时模式 3番茄钟模式，其余为正计时
        int planMinute = Double.valueOf(item.getPlan_minute()).intValue();
        if (item.getIs_strict_mode() == 1 && item.getIs_xueba_mode() == 1) {
            infoStr.append("严格/学霸-");
        } else {
            if (item.getIs_strict_mode() == 1) {
                infoStr.append("严格-");
            }
            if (item.getIs_xueba_mode() == 1) {
                infoStr.append("学霸-");
            }
        }

        // Each branch sets the tomato image's visibility because a reused row may still show the
        // previous item's image.
        if (item.getTimer_mode() == 3) {
            infoStr.append("x" + item.getTomato_nums());
            tomatoImg.setVisibility(View.VISIBLE);
        } else if (item.getTimer_mode() == 2) {
            infoStr.append(planMinute + "分钟");
            tomatoImg.setVisibility(View.GONE);
        } else {
            infoStr.append("正计时");
            tomatoImg.setVisibility(View.GONE);
        }

        targetOverDateTV.setVisibility(View.GONE);
        xi_guan_or_target.setVisibility(View.VISIBLE);
        contentTV.setText(infoStr.toString());
        if (item.getType() == 2) {//目标
            measureWordTV.setVisibility(View.VISIBLE);
            targetOverDateTV.setVisibility(View.VISIBLE);
            // Partial days count as a whole day. An expiry 3 days 10 hours ahead gives 4, and an
            // expiry already reached gives 0 or less, which shows the exceeded text.
            currentTime = System.currentTimeMillis() / 1000;
            long days = (long) Math.ceil((AppSysDateMgr.getFormatDateByString(item.getPlan_expiry_date(), "yyyy-MM-dd").getTime() / 1000 - currentTime) / (double) day);
            if (days > 0) {
                targetOverDateTV.setText("还剩" + days + "天");
            } else {
                targetOverDateTV.setText("已超过计划时间");
            }
            // Progress reads actual/plan followed by the measure word. Actual "3.0", plan 5 and
            // word 页 give 3/5页, and an empty actual gives 0/5页.
            if (!TextUtils.isEmpty(item.getMeasure_word_name())) {
                measureWordTV.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getActual_completed_quantity())) {
                    if (item.getActual_completed_quantity().indexOf("\\.") == -1) {
                        measureWordTV.setText((int) Double.parseDouble(item.getActual_completed_quantity()) + "/" + item.getPlan_completed_quantity() + item.getMeasure_word_name());
                    } else {
                        measureWordTV.setText((Integer.valueOf(item.getActual_completed_quantity())) + "/" + item.getPlan_completed_quantity() + item.getMeasure_word_name());
                    }
                } else {
                    measureWordTV.setText("0" + "/" + item.getPlan_completed_quantity() + item.getMeasure_word_name());
                }
            }
            itemInfo.setText("今日已专注" + item.getComplete_nums() + "次");
            // Each type branch installs a new handler on the info area that reports a code: 3 for
            // targets, 2 for habits, 1 for all other types.
            infoOnclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemInfoOnClickListener != null) {
                        itemInfoOnClickListener.onItemInfoClick(v, 3);
                    }
                }
            });
            xi_guan_or_target.setImageResource(R.drawable.target_icon);
            contentTV.setText(infoStr.toString());
        } else if (item.getType() == 1) {//习惯
            measureWordTV.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getMeasure_word_name())) {
                measureWordTV.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getActual_completed_quantity())) {
                    if (item.getActual_completed_quantity().indexOf("\\.") == -1) {
                        measureWordTV.setText((int) Double.parseDouble(item.getActual_completed_quantity()) + "/" + item.getPlan_completed_quantity() + item.getMeasure_word_name());
                    } else {
                        measureWordTV.setText((Integer.valueOf(item.getActual_completed_quantity())) + "/" + item.getPlan_completed_quantity() + item.getMeasure_word_name());
                    }
                } else {
                    measureWordTV.setText("0" + "/" + item.getPlan_completed_quantity() + item.getMeasure_word_name());
                }
            }
            // A list of seven day keys reads as every day. Shorter lists are spelled out by
            // getDayThStr.
            if (item.getDayth_arr().size() == 7) {
                itemInfo.setText("每天");
            } else {
                itemInfo.setText(getDayThStr(item.getDayth_arr()));
            }
            infoOnclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemInfoOnClickListener != null) {
                        itemInfoOnClickListener.onItemInfoClick(v, 2);
                    }
                }
            });
            xi_guan_or_target.setImageResource(R.drawable.xi_guan_icon);
        } else {//待办
            measureWordTV.setVisibility(View.GONE);
            infoOnclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemInfoOnClickListener != null) {
                        itemInfoOnClickListener.onItemInfoClick(v, 1);
                    }
                }
            });
            xi_guan_or_target.setVisibility(View.GONE);
        }
        // Clearing the drawable when there is no URL stops a reused row from showing the previous
        // item's icon.
        if (!TextUtils.isEmpty(item.getImg_url())) {
            ImageLoader.getSingleton().displayCircleImage(icon.getContext(), item.getImg_url(), icon);
        } else {
            icon.setImageDrawable(null);
        }
        // Exactly one of three marks is visible. Status 0 or 2 shows the indicator, 1 shows the
        // completed mark, and any other value shows the play mark.
        if (item.getStatus() == 0 || item.getStatus() == 2) {
            itemComplete.setVisibility(View.GONE);
            itemPlay.setVisibility(View.GONE);
            indicator.setVisibility(View.VISIBLE);
        } else {
            if (item.getStatus() == 1) {//已完成
                itemComplete.setVisibility(View.VISIBLE);
                itemPlay.setVisibility(View.GONE);
                indicator.setVisibility(View.GONE);
            } else {
                itemComplete.setVisibility(View.GONE);
                itemPlay.setVisibility(View.VISIBLE);
                indicator.setVisibility(View.GONE);
            }
        }
        // Set even when empty, so a reused row drops the previous name.
        if (!TextUtils.isEmpty(item.getName())) {
            nameTV.setText(item.getName());
        } else {
            nameTV.setText("");
        }

        // The position is read from the holder when the tap happens, not taken from convert's
        // argument.
        playLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemPlayOnClickListener != null) {
                    itemPlayOnClickListener.onPlayClick(v, holder.getAdapterPosition());
                }
            }
        });
        item.getComplete_nums();
    }

    /**
     * Matches each key by the first of the digits 1 to 6 it contains and joins the weekday names
     * with slashes. The list must not be empty, because the first key is read after the loop.
     */
    private String getDayThStr(List<String> dayth_arr) {
        StringBuilder week = new StringBuilder();
        for (int i = 0; i < dayth_arr.size(); i++) {
            String key = dayth_arr.get(i);
            if (key.contains("1")) {
                week.append("周一");
            } else if (key.contains("2")) {
                if (week.length() > 0) {
                    week.append("/");
                }
                week.append("周二");
            } else if (key.contains("3")) {
                if (week.length() > 0) {
                    week.append("/");
                }
                week.append("周三");
            } else if (key.contains("4")) {
                if (week.length() > 0) {
                    week.append("/");
                }
                week.append("周四");
            } else if (key.contains("5")) {
                if (week.length() > 0) {
                    week.append("/");
                }
                week.append("周五");
            } else if (key.contains("6")) {
                if (week.length() > 0) {
                    week.append("/");
                }
                week.append("周六");
            }
        }
        // Sunday is found only in the first key and is added last. For example, ["0","1","3"]
        // gives 周一/周三/周日.
        if (dayth_arr.get(0).contains("0")) {
            if (week.length() > 0) {
                week.append("/");
            }
            week.append("周日");
        }
        return week.toString();
    }

    @Override
    protected int getItemViewLayoutId(int position, TimeTodoList item) {
        return R.layout.item_time_todo;
    }

    /**
     * Null means taps on a row's info area do nothing.
     */
    itemInfoOnClickListener itemInfoOnClickListener;

    public void setItemInfoOnClickListener(itemInfoOnClickListener itemInfoOnClickListener) {
        this.itemInfoOnClickListener = itemInfoOnClickListener;
    }

    /**
     * type is 3 for a target row, 2 for a habit row and 1 for any other row.
     */
    public interface itemInfoOnClickListener {
        void onItemInfoClick(View v, int type);
    }

    /**
     * Null means taps on the play area do nothing.
     */
    itemPlayOnClickListener itemPlayOnClickListener;

    public void setItemPlayOnClickListener(itemPlayOnClickListener itemPlayOnClickListener) {
        this.itemPlayOnClickListener = itemPlayOnClickListener;
    }

    public interface itemPlayOnClickListener {
        void onPlayClick(View v, int position);
    }

    /**
     * 将秒换算成xx秒、xx分钟或者xx小时xx分钟
     */
    public static String getTimeStr(int second) {
        // Any value under 60, including negative ones, is shown as plain seconds.
        if (second < 60) {
            return second + "秒";
        } else if (second < 3600) {
            return (second / 60) + "分钟";
        } else {
            // Leftover seconds are dropped. 3720 gives 1小时2分钟 and 7200 gives 2小时.
            int hour = second / 3600;
            int minute = (second - 3600 * hour) / 60;
            if (minute <= 0) { //正好够整数小时的
                return hour + "小时";
            } else { //还剩余分钟数
                return hour + "小时" + minute + "分钟";
            }
        }
    }

    /**
     * Returns hours as text for olaPlanTime given in minutes; 90 gives "1.5". When timing_time is
     * an hour or more with leftover minutes, it gives its hours and minutes in hours to one decimal
     * instead and ignores olaPlanTime; 3720 gives "1.0" and 5400 gives "1.5".
     */
    public static String getTimeStr(double olaPlanTime, int timing_time) {
        // One decimal place, so a 50-minute plan gives 0.8.
        DecimalFormat df = new DecimalFormat("0.0");
        if (timing_time < 60 * 60) {
            return df.format(olaPlanTime * 60 / 3600);
        } else {
            int hour = timing_time / 3600;
            int minute = (timing_time - 3600 * hour) / 60;
            // Whole hours fall back to the plan, so timing_time 7200 with olaPlanTime 90 gives
            // "1.5".
            if (minute <= 0) { //正好够整数小时的
                return df.format(olaPlanTime * 60 / 3600);
            } else { //还剩余分钟数
                return df.format(hour + minute / 60d);
            }
        }
    }
}
