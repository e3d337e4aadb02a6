/*
 * Binds timing-room rows and shows each member's elapsed timer as HH:MM:SS. The type from the
 * constructor or setType picks one of three row layouts. convert fills in the name, identity
 * grade, avatar, mode icon and time, and highlights the row whose uid matches the signed-in
 * account. Elapsed time is ing_time plus the shared sec counter minus baseTime, capped at the
 * planned minutes, so each setSec call advances every displayed clock at once.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.DecimalFormat;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.module.Timing.Model.TimingRoomBean;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.GlideApp;

public class TimingRoomAdapter extends SuperBaseAdapter<TimingRoomBean> {
    private Context context;
    private int type;
    private AccountManager accountManager;

    public void setType(int type) {
        this.type = type;
    }

    public TimingRoomAdapter(Context context, List<TimingRoomBean> data, int type) {
        super(context, data);
        this.context = context;
        this.type = type;
        accountManager = AccountManager.getInstance(context);
    }

    @Override
    protected int getItemViewLayoutId(int i, TimingRoomBean timingRoomBean) {
        // The layout depends only on the adapter-wide type, never on the row; 1 and 2 pick their
        // own layouts and any other value falls back to item_timing_room.
        if (type == 1)
            return R.layout.item_timing_room2;
        else if (type == 2)
            return R.layout.item_timing_roo1;
        else
            return R.layout.item_timing_room;
    }

    @Override
    protected void convert(BaseViewHolder holder, TimingRoomBean timingRoomBean, int position) {
        // Without an identity, the grade text is cleared so a recycled row does not keep the
        // previous room's value.
        holder.setText(R.id.timing_room_target, timingRoomBean.getName());
        if (timingRoomBean.getIdentity() != null)
            holder.setText(R.id.timing_room_garde, timingRoomBean.getIdentity().getIdentity_name());
        else
            holder.setText(R.id.timing_room_garde, "");
        ImageView avatar = holder.getView(R.id.timing_room_avater);
        GlideApp.with(context).load(timingRoomBean.getUser().getAvatar()).placeholder(R.drawable.avatar_placeholder_icon).into(avatar);
        ImageView type = holder.getView(R.id.timing_room_type);
        // Modes 1, 2 and 3 pick the up, down and tomato icons; any other mode sets no image, so
        // the view keeps whatever it last showed.
        if (timingRoomBean.getTimer_mode() == 1) {
            type.setImageResource(R.drawable.timing_up_icon);
        } else if (timingRoomBean.getTimer_mode() == 2) {
            type.setImageResource(R.drawable.timing_down_icon);
        } else if (timingRoomBean.getTimer_mode() == 3) {
            type.setImageResource(R.drawable.timing_tomato_icon);
        }
        TextView tvTime = holder.getView(R.id.timing_room_time);

        /**
         * 当前用户自己的计时条目高亮显示
         */
        if (timingRoomBean.getUid() == accountManager.getAccount().getUid()) {
            // Both branches set the text color and background, so a reused row switches fully
            // between highlighted and plain.
            tvTime.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_1F));
            tvTime.setBackgroundResource(R.drawable.bg_timing_room_num_ye);
        } else {
            tvTime.setBackgroundResource(R.drawable.bg_timing_room_num);
            tvTime.setTextColor(GetResourcesUitils.getColor(context, R.color.white));
        }
        // Example: ing_time 100, sec 50 and baseTime 30 give 120 seconds.
        int textTime = timingRoomBean.getIng_time() + sec - timingRoomBean.getBaseTime();
        // The plan is converted to seconds for the cap; a 1-minute plan gives 60, so the 120 above
        // would show as 60.
        int plantime = (int) ((timingRoomBean.getPlan_minute()) * 60.0);
        if (textTime > plantime) {
            textTime = plantime;
        }
        // Hours do not wrap at 24; 3725 seconds gives 3725/3600 = 1, 3725%3600/60 = 2 and 3725%60
        // = 5, shown as 01:02:05.
        String time = new DecimalFormat("00").format(textTime / 3600) + ":" +
                new DecimalFormat("00").format(textTime % 3600 / 60) + ":" +
                new DecimalFormat("00").format(textTime % 60);
        tvTime.setText(time);

    }

    /**
     * 所有条目共用的计时秒数
     */
    private int sec;

    /**
     * 设置时间并刷新列表
     */
    public void setSec(int sec) {
        this.sec = sec;
        // Every row reads sec, so the whole list is rebound rather than a single item.
        notifyDataSetChanged();
    }
}
