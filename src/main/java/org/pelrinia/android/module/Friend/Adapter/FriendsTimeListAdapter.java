/*
 * Lists friends with a live study timer, a keyword and match-degree line, and a row of colored
 * target tags. convert computes elapsed seconds as the item's ing_time plus the adapter-wide time
 * minus the item's baseTimer and formats them as HH:MM:SS. A timing entry also caps the time at
 * its plan and may show the plan beside it. The host advances time through setTime, which rebinds
 * every row. keywords, degree and the target tag list are adapter-wide, so every row shows the
 * same values for them.
 */
package org.pelrinia.android.module.Friend.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.DecimalFormat;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Friend.Model.TargetInfo;
import org.pelrinia.android.module.Friend.Model.WhereFriendsInfoBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class FriendsTimeListAdapter extends SuperBaseAdapter<WhereFriendsInfoBean> {
    private Context context;
    private List<TargetInfo> targetList;
    /**
     * Shared tick value added to every row's elapsed time; it is 0 until setTime is first called.
     */
    private int time;
    /**
     * Adapter-wide values, so every row shows the same pair.
     */
    private int keywords, degree;
    public FriendsTimeListAdapter(Context context, List<WhereFriendsInfoBean> items, List<TargetInfo> targetList) {
        super(context, items);
        this.context = context;
        this.targetList = targetList;
    }

    /**
     * This does not call notifyDataSetChanged, so the new values appear only on the next rebind,
     * such as the next setTime.
     */
    public void setKeywordsAndDegree(int keywords,int degree){
        this.keywords = keywords;
        this.degree = degree;
    }

    @Override
    protected void convert(BaseViewHolder holder ,WhereFriendsInfoBean item, int position) {
        ImageView studyFriendsAvatar = holder.getView(R.id.study_friends_avatar);
        ImageLoader.getSingleton().displayCircleImage(context,item.getAvatar(),studyFriendsAvatar);

        //好友昵称
        if (!TextUtils.isEmpty(item.getNickname())){
            holder.setText(R.id.study_friends_nickname,item.getNickname());
        } else {
            holder.setText(R.id.study_friends_nickname,"");
        }

        TextView studyTimer = holder.getView(R.id.study_time_tv);
        LinearLayout timerLl = holder.getView(R.id.timing_type_ll);
        ImageView timerImg = holder.getView(R.id.time_mode_img);

        // Timing takes precedence: when an item has both timing and room, only this branch runs.
        if (item.getTiming() != null){ // 定时和视频计时
            // Elapsed seconds = ing_time + time - baseTimer. For example, ing_time 100, time 50
            // and baseTimer 30 give 120 seconds.
            int liveTimer = item.getTiming().getIng_time() + time - item.getTiming().getBaseTimer();  //计时模式
            // Planned minutes are converted to seconds and cast to int, so a 25-minute plan gives
            // 1500.
            int planTimer = (int) (item.getTiming().getPlan_minute() * 60) ;

            // The cap applies in every mode, so a 1600-second count against a 1500-second plan
            // shows 00:25:00.
            if (liveTimer >= planTimer){
                liveTimer = planTimer;
            }

/*******************************************************************
                         * 秒数转时间
 *******************************************************************/
            DecimalFormat decimalFormat = new DecimalFormat ("00");
            //秒数转时间——当前计时时间
            int hoursTimerLive = liveTimer / 3600;
            // Hours are not wrapped at 24, and the "00" pattern pads each part to at least two
            // digits. For example, 3725 seconds gives 01:02:05, and 360000 seconds gives
            // 100:00:00.
            String hoursTimerLiveFormat = decimalFormat .format(hoursTimerLive);

            int minutesTimerLive = liveTimer % 3600 / 60;
            String minutesTimerLiveFormat = decimalFormat .format(minutesTimerLive);

            int secondsTimerLive = liveTimer % 60;
            String secondsTimerLiveFormat = decimalFormat .format(secondsTimerLive);

            //秒数转时间——计划计时时间
            int hoursTimerPlan = planTimer / 3600;
            String hoursTimerPlanFormat = decimalFormat .format(hoursTimerPlan);

            int minutesTimerPlan = planTimer % 3600 / 60;
            String minutesTimerPlanFormat = decimalFormat .format(minutesTimerPlan);

            int secondsTimerPlan = planTimer % 60;
            String secondsTimerPlanFormat = decimalFormat .format(secondsTimerPlan);

            // Mode 1 shows only the elapsed time; every other mode shows elapsed and plan, such as
            // 00:10:00 / 00:25:00.
            if (item.getTiming().getTimer_mode() == 1 ){  //正计时
                studyTimer.setText(hoursTimerLiveFormat+":"+minutesTimerLiveFormat+":"+secondsTimerLiveFormat);
            } else  {
                studyTimer.setText(hoursTimerLiveFormat+":"+minutesTimerLiveFormat+":"+secondsTimerLiveFormat+" / "
                        +hoursTimerPlanFormat+":"+minutesTimerPlanFormat+":"+secondsTimerPlanFormat);
            }

            // The icon is chosen separately from the text: modes 3 and 2 have their own icons, and
            // any other mode, including 1, gets the count-up icon.
            if (item.getTiming().getTimer_mode() == 3){  //番茄模式
                timerImg.setImageResource(R.drawable.timing_tomato_icon);
            } else if (item.getTiming().getTimer_mode() == 2) {  // 倒计时模式
                timerImg.setImageResource(R.drawable.timing_down_icon);
            } else  {  // 正计时
                timerImg.setImageResource(R.drawable.timing_up_icon);
            }

            timerLl.setVisibility(View.VISIBLE);
        } else if (item.getRoom() != null){  // 自习室计时

            // Room entries have no plan, so no cap is applied and only the elapsed time is shown.
            int liveTimer = item.getRoom().getIng_time() + time - item.getRoom().getBaseTimer();  //计时模式

            DecimalFormat decimalFormat = new DecimalFormat ("00");
            //秒数转时间——当前计时时间
            int hoursTimerLive = liveTimer / 3600;
            String hoursTimerLiveFormat = decimalFormat .format(hoursTimerLive);

            int minutesTimerLive = liveTimer % 3600 / 60;
            String minutesTimerLiveFormat = decimalFormat .format(minutesTimerLive);

            int secondsTimerLive = liveTimer % 60;
            String secondsTimerLiveFormat = decimalFormat .format(secondsTimerLive);

            studyTimer.setText(hoursTimerLiveFormat+":"+minutesTimerLiveFormat+":"+secondsTimerLiveFormat);
            timerImg.setImageResource(R.drawable.timing_room_icon);

            timerLl.setVisibility(View.VISIBLE);
        } else {  //无时间
            // With neither timing nor room, the whole timer row is removed from the layout.
            timerLl.setVisibility(View.GONE);
        }

        // Built from the adapter-wide fields, so every row shows the same counts.
        holder.setText(R.id.keywords_and_degree,keywords+"项匹配  匹配度"+degree+"%");

        FlowLayout whereTargetFlow = holder.getView(R.id.where_target_flow);

        // Clears tags left on a recycled row; without this, tags would pile up on each bind.
        whereTargetFlow.removeAllViews();
        // A null or empty target list leaves the flow layout empty.
        if (targetList != null) {
            if (targetList.size() > 0){
                for (int i= 0; i < targetList.size(); i ++ ){
                    LinearLayout linearLayout = new LinearLayout(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Resource dimensions come back in pixels and are cast to int, which drops any
                    // fraction.
                    layoutParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.dp_4);
                    layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_4);

                    linearLayout.setLayoutParams(layoutParams);

                    TextView textView = new TextView(context);

                    textView.setPadding((int) context.getResources().getDimension(R.dimen.dp_8),(int) context.getResources().getDimension(R.dimen.dp_3),
                            (int) context.getResources().getDimension(R.dimen.dp_8),(int) context.getResources().getDimension(R.dimen.dp_3));

                    textView.setBackgroundResource(R.drawable.shape_e6e6e6_4dp);
                    textView.setTextSize(10);
                    textView.setText(targetList.get(i).getTitle());

                    // The first four tags each get their own color; the fifth and every later tag
                    // share the last color.
                    if (i == 0) {
                        textView.setTextColor(Color.parseColor("#FFAF33"));
                    } else if (i == 1) {
                        textView.setTextColor(Color.parseColor("#82CC5E"));
                    } else if (i == 2) {
                        textView.setTextColor(Color.parseColor("#52B8FF"));
                    } else if (i == 3) {
                        textView.setTextColor(Color.parseColor("#B160F6"));
                    } else {
                        textView.setTextColor(Color.parseColor("#FF4747"));
                    }

                    linearLayout.addView(textView);

                    whereTargetFlow.addView(linearLayout);
                }
            }
        }
    }

    public void setTime(int time){
        this.time = time;
        // Rebinds every row, so each call redraws all timers with the new value.
        notifyDataSetChanged();
    }

    @Override
    protected int getItemViewLayoutId(int position, WhereFriendsInfoBean item) {
        return R.layout.item_friends_time_list;
    }
}
