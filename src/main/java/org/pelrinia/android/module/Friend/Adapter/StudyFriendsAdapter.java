/*
 * Fills one row per friend with a circular avatar, nickname, study time, a match summary and a
 * flow of coloured target tags. The time shown is the friend's own elapsed seconds plus the
 * adapter-wide offset in time. setTime changes that offset and rebinds every row, so repeated
 * calls make the displayed clocks advance together. The match numbers and the tag list are given
 * once to the constructor and are the same for every row.
 */
package org.pelrinia.android.module.Friend.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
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

public class StudyFriendsAdapter extends SuperBaseAdapter<WhereFriendsInfoBean> {

    private Context context;
    private List<TargetInfo> targetList;
    /**
     * Match count shown in every row's summary; it is fixed at construction.
     */
    private int keywords;
    private int degree;
    /**
     * Extra seconds added to each row's elapsed value; it is 0 until setTime is first called.
     */
    private int time;
    public StudyFriendsAdapter(Context context, List<WhereFriendsInfoBean> items, List<TargetInfo> targetList,
                               int keywords, int degree) {
        super(context, items);
        this.context = context;
        this.targetList = targetList;
        this.keywords = keywords;
        this.degree = degree;
    }

    @Override
    protected void convert(BaseViewHolder holder, WhereFriendsInfoBean item, int position) {
        ImageView image = holder.getView(R.id.study_friends_avatar);
        ImageLoader.getSingleton().displayCircleImage(context, item.getAvatar(), image);

        // This local TextView shadows the time field, which is why the offset is read as this.time
        // below.
        TextView time = holder.getView(R.id.study_time_tv);
        LinearLayout timingTypelayout = holder.getView(R.id.timing_type_ll);
        ImageView timeModeImg = holder.getView(R.id.time_mode_img);
        if(item.getTiming() != null){
            int timeing = 0;
            int minute = 0;
            // Ongoing minutes are turned into seconds before the offset is added, and the cast
            // drops any fraction. For example, 12.5 minutes with an offset of 30 gives 750 + 30 =
            // 780 seconds.
            timeing = (int) (item.getTiming().getOnging_minute()*60.0 + this.time);
            minute = (int) (item.getTiming().getPlan_minute()*60.0);
            // elapsed time never shown beyond the planned time
            if(timeing >= minute){
                timeing = minute;
            }
            // The seconds are split into zero-padded hours, minutes and seconds. For example, 3725
            // gives 01, 02 (3725 % 3600 = 125, and 125 / 60 = 2) and 05. The second group of three
            // formats the planned total in the same way.
            String hours = new DecimalFormat("00").format(timeing/3600);
            String minutes = new DecimalFormat("00").format(timeing%3600/60);
            String second = new DecimalFormat("00").format(timeing%60);
            String hours2 = new DecimalFormat("00").format(minute/3600);
            String minutes2 = new DecimalFormat("00").format(minute%3600/60);
            String second2 = new DecimalFormat("00").format(minute%60);
            // Mode 1 shows only the elapsed clock. Every other mode shows elapsed / planned, for
            // example 00:13:00 / 00:25:00.
            if(item.getTiming().getTimer_mode() == 1){
                time.setText(hours + ":" + minutes + ":" + second);
            }else{
                time.setText(hours + ":" + minutes + ":" + second + " / " + hours2 + ":" + minutes2 + ":" + second2);
            }
            // Mode 3 and mode 2 each have their own icon. Mode 1 and any unlisted mode fall
            // through to the up icon.
            if(item.getTiming().getTimer_mode() == 3){
                timeModeImg.setImageResource(R.drawable.timing_tomato_icon);
            }else if (item.getTiming().getTimer_mode() == 2){
                timeModeImg.setImageResource(R.drawable.timing_down_icon);
            }else{
                timeModeImg.setImageResource(R.drawable.timing_up_icon);
            }
            timingTypelayout.setVisibility(View.VISIBLE);
        }else if (item.getRoom() != null){
            // Room time is already in seconds and only gets the offset added. Unlike the timing
            // branch, it has no cap.
            int timeing = item.getRoom().getIng_time() + this.time;
            String hours = new DecimalFormat("00").format(timeing/3600);
            String minutes = new DecimalFormat("00").format(timeing%3600/60);
            String second = new DecimalFormat("00").format(timeing%60);
            time.setText(hours + ":" + minutes + ":" + second);
            timeModeImg.setImageResource(R.drawable.timing_room_icon);
            timingTypelayout.setVisibility(View.VISIBLE);
        }else{
            // With neither timing nor room data, the whole time row is hidden, so no stale time
            // from a recycled view shows.
            timingTypelayout.setVisibility(View.GONE);
        }

        holder.setText(R.id.study_friends_nickname, item.getNickname());

        // Every row shows the same constructor values. For example, keywords 3 and degree 80
        // produce "3项匹配  匹配度80%".
        holder.setText(R.id.keywords_and_degree, keywords + "项匹配" + "  " + "匹配度" + degree + "%");

        FlowLayout where_target_flow = holder.getView(R.id.where_target_flow);
        // Rows are recycled, so the tags added in an earlier bind must be cleared first, or they
        // would pile up.
        where_target_flow.removeAllViews();
        // A null or empty target list leaves the flow with no tags.
        if (targetList != null && targetList.size() > 0) {
            for (int i = 0; i < targetList.size(); i++) {
                // Each tag is wrapped in its own LinearLayout so that its 4dp bottom and right
                // margins space the tags inside the flow.
                LinearLayout ll = new LinearLayout(context);
                LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llParam.bottomMargin = (int) context.getResources().getDimension(R.dimen.dp_4);
                llParam.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_4);
                ll.setLayoutParams(llParam);
                TextView targetTv = new TextView(context);
                targetTv.setPadding((int) context.getResources().getDimension(R.dimen.dp_8),
                        (int) context.getResources().getDimension(R.dimen.dp_3),
                        (int) context.getResources().getDimension(R.dimen.dp_8),
                        (int) context.getResources().getDimension(R.dimen.dp_3));
                targetTv.setBackgroundResource(R.drawable.shape_e6e6e6_4dp);
                targetTv.setTextSize(10);
                targetTv.setText(targetList.get(i).getTitle());
                // The text colour depends on the tag's index: the first four tags each get a fixed
                // colour, and the fifth tag onward all use the last one.
                if (i == 0) {
                    targetTv.setTextColor(Color.parseColor("#FFAF33"));
                } else if (i == 1) {
                    targetTv.setTextColor(Color.parseColor("#82CC5E"));
                } else if (i == 2) {
                    targetTv.setTextColor(Color.parseColor("#52B8FF"));
                } else if (i == 3) {
                    targetTv.setTextColor(Color.parseColor("#B160F6"));
                } else {
                    targetTv.setTextColor(Color.parseColor("#FF4747"));
                }
                ll.addView(targetTv);
                where_target_flow.addView(ll);
            }
        }
    }

    /**
     * This replaces the offset rather than adding to it. notifyDataSetChanged rebinds all rows, so
     * each visible time is recomputed from its base value plus the new offset.
     */
    public void setTime(int time){
        this.time = time;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemViewLayoutId(int position, WhereFriendsInfoBean item) {
        return R.layout.item_study_friends;
    }
}
