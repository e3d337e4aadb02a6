/*
 * Binds each TimeTodoList into an item_time_todo row. convert first builds a summary line from the
 * mode flags and timer mode. It then branches on the item type: type 2 shows days left until the
 * plan expiry date plus a progress count, type 1 shows progress plus the weekday schedule, and
 * other types hide both. Last it sets the icon, the status marks and the name. Clicks reach the
 * host only through listener fields, and those stay null until the matching setter is called. The
 * static getTimeStr helpers format durations and do not use adapter state.
 */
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
import java.util.Date;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.AppSysDateMgr;
import org.pelrinia.android.lib.widget.Indicator;
import org.pelrinia.android.lib.widget.pop.TimingModePopWindows;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.melrodor.mvp.imageloader.ImageLoader;

public class TimeTodoListAdapter extends SuperBaseAdapter<TimeTodoList> {

    Context context;
    private List<TimeTodoList> data;
    private TimingModePopWindows timingModePopWindows;
    /**
     * Seconds in one day, the divisor for the days-left count.
     */
    private int day = 86400;
    // 当前时间（秒）
    private long currentTime = System.currentTimeMillis() / 1000L;
    /**
     * Callback fields start null. The info and play click handlers check for null, so nothing
     * happens until the host registers a listener.
     */
    itemInfoOnClickListener itemInfoOnClickListener;
    itemToCreateTimeTodo itemToCreateTimeTodo;
    itemVipOnClickListener itemVipOnClickListener;
    itemDialogOnClickListener itemDialogOnClickListener;
    itemDeleteOnClickListener itemDeleteOnClickListener;
    itemModifyOnClickListener itemModifyOnClickListener;
    itemPlayOnClickListener itemPlayOnClickListener;
    /**
     * Receives a type code as its second argument, not a row position: 3 for type 2, 2 for type 1
     * and 1 for any other type.
     */
    public interface itemInfoOnClickListener {
        void onItemInfoClick(View view, int position);
    }

    public interface itemToCreateTimeTodo {
        void onToCreateTimeTodo(View view);
    }

    public interface itemVipOnClickListener {
        void onVipClick(View view);
    }

    public interface itemDialogOnClickListener {
        void onDialogClick(View view, int position);
    }

    public interface itemDeleteOnClickListener {
        void onDeleteClick(View view, int position);
    }

    public interface itemModifyOnClickListener {
        void onModifyClick(View view, int position);
    }

    public interface itemPlayOnClickListener {
        void onPlayClick(View view, int position);
    }
    public TimeTodoListAdapter(Context context, List<TimeTodoList> data) {
        super(context,data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, TimeTodoList item, int position) {
        // Puts the single-click-guarded listener on the info layout. Each type branch below also
        // sets a listener on that same layout.
        holder.setOnClickListener(R.id.item_info_lay, new TimingStartClickListener(this));
        ImageView itemIcon = holder.getView(R.id.item_time_todo_icon);
        TextView itemName = holder.getView(R.id.item_time_todo_name);
        TextView itemContent = holder.getView(R.id.item_time_todo_content);
        RelativeLayout itemPlay = holder.getView(R.id.item_time_todo_play);
        LinearLayout itemInfo = holder.getView(R.id.item_time_todo_lay);
        ImageView xiGuanOrTarget = holder.getView(R.id.xi_guan_or_target);
        Indicator  timeTodoStatusIndicator = holder.getView(R.id.time_todo_status_indicator);
        ImageView itemPlayImg = holder.getView(R.id.item_play);
        ImageView itemComplete = holder.getView(R.id.item_complete);
        TextView itemTimeTodoInfo = holder.getView(R.id.item_time_todo_info);
        TextView targetOverDateTv = holder.getView(R.id.target_over_date_tv);
        TextView itemMeasureWordTv = holder.getView(R.id.item_measure_word_tv);
        ImageView itemTomatoImg = holder.getView(R.id.item_tomato_img);
        RelativeLayout itemInfoLay = holder.getView(R.id.item_info_lay);

        StringBuilder contentSb = new StringBuilder();
        // Truncates the plan minute value to an int, so 25.9 shows as 25. Despite its name, the
        // value is printed as minutes.
        int seconds = Double.valueOf(item.getPlan_minute()).intValue();
        // A mode prefix goes first: both flags give "严格/学霸-", and a single flag gives only its own
        // label.
        if (item.getIs_strict_mode() == 1 && item.getIs_xueba_mode() == 1) {
            contentSb.append("严格/学霸" + "-");
        } else if (item.getIs_strict_mode() == 1) {
            contentSb.append("严格" + "-");
        } else if (item.getIs_xueba_mode() == 1) {
            contentSb.append("学霸" + "-");
        }

        // Timer mode 3 shows a tomato count such as "x4" with the tomato icon, and mode 2 shows
        // countdown minutes. Any other mode shows the count-up label. For example, strict mode
        // with mode 2 and 25 minutes gives "严格-25分钟".
        if (item.getTimer_mode() == 3) {
            contentSb.append("x" + item.getTomato_nums());
            itemTomatoImg.setVisibility(View.VISIBLE);
        } else if (item.getTimer_mode() == 2) {
            contentSb.append(seconds + "分钟");
            itemTomatoImg.setVisibility(View.GONE);
        } else {
            contentSb.append("正计时");
            itemTomatoImg.setVisibility(View.GONE);
        }

        // Rows are recycled, so these defaults are set on every bind before the type branch
        // changes them.
        targetOverDateTv.setVisibility(View.GONE);
        xiGuanOrTarget.setVisibility(View.VISIBLE);
        if (item.getType() == 2) {
            itemMeasureWordTv.setVisibility(View.VISIBLE);
            targetOverDateTv.setVisibility(View.VISIBLE);
            Date futureDate = AppSysDateMgr.getFormatDateByString(item.getPlan_expiry_date(), "yyyy-MM-dd");
            // currentTime is refreshed on each bind, so the count is relative to the bind time.
            currentTime = System.currentTimeMillis() / 1000L;
            // Converts the parsed date from milliseconds to seconds so it can be compared with
            // currentTime.
            long diff = futureDate.getTime() / 1000 - currentTime;
            // Partial days round up. A diff of 129600 s (1.5 days) gives 2. A diff of zero or
            // less gives 0 or below, which shows the overdue text.
            long dayCount = (diff + day - 1) / day;
            if(dayCount>0){
                targetOverDateTv.setText("还剩"+dayCount+"天");
            }else{
                targetOverDateTv.setText("已超过计划时间");
            }
            // Progress reads actual/plan followed by the measure word. An empty actual quantity
            // shows as 0, so with a plan of 10 and the word 页 it reads "0/10页".
            if (!TextUtils.isEmpty(item.getMeasure_word_name())) {
                itemMeasureWordTv.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getActual_completed_quantity())) {
                    if (item.getActual_completed_quantity().indexOf("\\.") == -1) {
                        itemMeasureWordTv.setText(Double.valueOf(item.getActual_completed_quantity()).intValue() + "/" + item.getPlan_completed_quantity() + item.getMeasure_word_name());
                    } else {
                        itemMeasureWordTv.setText(Integer.valueOf(item.getActual_completed_quantity()) + "/" + item.getPlan_completed_quantity() + item.getMeasure_word_name());
                    }
                } else {
                    itemMeasureWordTv.setText("0" + "/" + item.getPlan_completed_quantity() + item.getMeasure_word_name());
                }
            }
            // Type 2 rows replace the schedule line with today's focus count.
            itemTimeTodoInfo.setText("今日已专注" + item.getComplete_nums() + "次");
            itemInfoLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemInfoOnClickListener != null) {
                        itemInfoOnClickListener.onItemInfoClick(view, 3);
                    }
                }
            });
            xiGuanOrTarget.setImageResource(R.drawable.target_icon);
            itemContent.setText(contentSb.toString());


        } else if (item.getType() == 1) {
            itemMeasureWordTv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getMeasure_word_name())) {
                itemMeasureWordTv.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getActual_completed_quantity())) {
                    if (item.getActual_completed_quantity().indexOf("\\.") == -1) {
                        itemMeasureWordTv.setText(Double.valueOf(item.getActual_completed_quantity()).intValue() + "/" + item.getPlan_completed_quantity() + item.getMeasure_word_name());
                    } else {
                        itemMeasureWordTv.setText(Integer.valueOf(item.getActual_completed_quantity()) + "/" + item.getPlan_completed_quantity() + item.getMeasure_word_name());
                    }

                } else {
                    itemMeasureWordTv.setText("0" + "/" + item.getPlan_completed_quantity() + item.getMeasure_word_name());
                }
            }
            // Seven scheduled days collapse to "每天". Any other schedule is spelled out by
            // getDayThStr.
            if(item.getDayth_arr().size()==7){
                itemTimeTodoInfo.setText("每天");
            }else {
                itemTimeTodoInfo.setText(getDayThStr(item.getDayth_arr()));
            }
            itemInfoLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemInfoOnClickListener != null) {
                        itemInfoOnClickListener.onItemInfoClick(view, 2);
                    }
                }
            });
            xiGuanOrTarget.setImageResource(R.drawable.xi_guan_icon);

        } else {
            itemMeasureWordTv.setVisibility(View.GONE);
            itemInfoLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemInfoOnClickListener != null) {
                        itemInfoOnClickListener.onItemInfoClick(view, 1);
                    }
                }
            });
            // Types other than 1 and 2 show no type icon.
            xiGuanOrTarget.setVisibility(View.GONE);

        }

        itemContent.setText(contentSb.toString());

        // The icon is cleared when there is no URL, so a recycled row does not keep the previous
        // row's image.
        if (!TextUtils.isEmpty(item.getImg_url())) {
            ImageLoader.getSingleton().displayCircleImage(itemIcon.getContext(), item.getImg_url(), itemIcon);
        } else {
            itemIcon.setImageDrawable(null);
        }

        // Status 0 or 2 shows the animated indicator, status 1 shows the complete mark, and any
        // other status shows the play icon. The sequence adapter refuses removal for the same two
        // statuses.
        if (item.getStatus() == 0 || item.getStatus() == 2) {
            itemComplete.setVisibility(View.GONE);
            itemPlayImg.setVisibility(View.GONE);
            timeTodoStatusIndicator.setVisibility(View.VISIBLE);
        } else {
            if (item.getStatus() == 1) {
                itemComplete.setVisibility(View.VISIBLE);
                itemPlayImg.setVisibility(View.GONE);
                timeTodoStatusIndicator.setVisibility(View.GONE);
            } else {
                itemComplete.setVisibility(View.GONE);
                itemPlayImg.setVisibility(View.VISIBLE);
                timeTodoStatusIndicator.setVisibility(View.GONE);
            }
        }

        if(!TextUtils.isEmpty(item.getName())) {
            itemName.setText(item.getName());
        } else {
            itemName.setText("");
        }
        itemPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemPlayOnClickListener!=null){
                    // The position is read at click time, so a row that has moved since binding
                    // reports its current place.
                    itemPlayOnClickListener.onPlayClick(view,holder.getAdapterPosition());
                }
            }
        });
        item.getComplete_nums();
    }

    /**
     * Maps each entry to a weekday label by the first digit 1 to 6 it contains, joined with "/".
     * Sunday comes from a "0" in the first entry and is appended last. For example, ["0","2"]
     * gives "周二/周日" and ["1","3","5"] gives "周一/周三/周五".
     */
    private String getDayThStr(List<String> dayArr) {
       StringBuilder builder = new StringBuilder();
        for(int i =0;i<dayArr.size();i++){
            if(dayArr.get(i).contains("1")){
                builder.append("周一");
            }else if(dayArr.get(i).contains("2")){
                if(builder.length()>0){
                    builder.append("/");
                }
                builder.append("周二");
            }else if(dayArr.get(i).contains("3")){
                if(builder.length()>0){
                    builder.append("/");
                }
                builder.append("周三");
            }else if(dayArr.get(i).contains("4")){
                if(builder.length()>0){
                    builder.append("/");
                }
                builder.append("周四");
            }else if(dayArr.get(i).contains("5")){
                if(builder.length()>0){
                    builder.append("/");
                }
                builder.append("周五");
            }else if(dayArr.get(i).contains("6")){
                if(builder.length()>0){
                    builder.append("/");
                }
                builder.append("周六");
            }
        }

        if(dayArr.get(0).contains("0")){
            if(builder.length()>0){
                builder.append("/");
            }
            builder.append("周日");
        }
        return builder.toString();
    }

    /**
     * Replaces any earlier listener. Passing null silences info clicks, because the handlers check
     * for null.
     */
    public void setItemInfoOnClickListener(itemInfoOnClickListener listener){
        this.itemInfoOnClickListener=listener;
    }

    public void setItemToCreateTimeTodo(itemToCreateTimeTodo listener){
        this.itemToCreateTimeTodo=listener;

    }

    public void setItemVipOnClickListener(itemVipOnClickListener listener){
        this.itemVipOnClickListener=listener;
    }

    public void setItemDialogOnClickListener(itemDialogOnClickListener listener){
        this.itemDialogOnClickListener=listener;
    }

    public void setItemDeleteOnClickListener(itemDeleteOnClickListener listener){
        this.itemDeleteOnClickListener=listener;
    }


    public void setItemModifyOnClickListener(itemModifyOnClickListener listener){
        this.itemModifyOnClickListener=listener;
    }

    public void setItemPlayOnClickListener(itemPlayOnClickListener itemPlayOnClickListener) {
        this.itemPlayOnClickListener = itemPlayOnClickListener;
    }

    /**
     * Whole units only, with remainders dropped: 45 gives "45秒", 125 gives "2分钟", 3725 gives
     * "1小时2分钟" and 7200 gives "2小时".
     */
    public static String getTimeStr(int seconds) {
        //不足1分钟,返回秒
        String timeStr;
        int hour;
        int minute;
        if (seconds < 60) {
            timeStr = seconds + "秒";
            return timeStr;
        } else if (seconds < 3600) {
            //超过1分钟  不足1小时  返回分钟
            minute = seconds / 60;
            timeStr = minute + "分钟";
            return timeStr;
        } else {
            //超过1小时
            hour = seconds / 3600;
            minute = (seconds - hour * 3600) / 60;
            if (minute > 0) {
                timeStr = hour + "小时" + minute + "分钟";
            } else {
                timeStr = hour + "小时";
            }

            return timeStr;
        }

    }

    /**
     * Returns hours as text. Under an hour, or on an exact hour, the value is timing * 60 / 3600
     * to one decimal, so a timing of 90 gives 1.5. Otherwise the whole hours and leftover minutes of
     * seconds, in hours to one decimal: 5400 seconds gives 1.5 and 3900 seconds gives 1.1.
     */
    public static String getTimeStr(double timing, int seconds) {
        int hour;
        int minute;
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        if (seconds < 3600) {
            return decimalFormat.format((timing * 60) / 3600d);
        } else {
            //超过1小时
            hour = seconds / 3600;
            minute = (seconds - hour * 3600) / 60;
            if (minute > 0) {
                return decimalFormat.format(hour + minute / 60d);
            } else {
                return decimalFormat.format((timing * 60) / 3600d);
            }
        }
    }

    /**
     * Every row uses the same layout whatever its position or item.
     */
    @Override
    protected int getItemViewLayoutId(int position, TimeTodoList item) {
        return R.layout.item_time_todo;
    }

}
