/*
 * Binds a user's weekly report entries to list rows. Each row gets an optional background image, a
 * creation time formatted from epoch seconds, and a tap prompt that names the week's start and end
 * as month.day. Start and end dates come from the nested data_json weekly object, which must be
 * present for every row.
 */
package org.pelrinia.android.module.Message.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Message.Model.UserWeeklyListBean;

public class WeeklyEntranceAdapter extends SuperBaseAdapter<UserWeeklyListBean.ResultBean> {
    Context context;
    public WeeklyEntranceAdapter(Context context, List<UserWeeklyListBean.ResultBean> mData) {
        super(context, mData);
        this.context=context;
    }

    @Override
    protected int getItemViewLayoutId(int position, UserWeeklyListBean.ResultBean item) {
        return R.layout.item_weekly_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserWeeklyListBean.ResultBean item, int position) {
        ImageView weekly_bg_img=holder.getView(R.id.weekly_bg_img);

        // When the URL is empty no load is started and the image view is left untouched.
        if (!TextUtils.isEmpty(item.getBg_img())){
            Glide.with(context).load(item.getBg_img()).into(weekly_bg_img);
        }

        holder.setText(R.id.tv_weekly_time, getStrTime(""+item.getCreate_time()));
        // substring(5) drops the leading yyyy- from a yyyy-MM-dd string, and replace turns the
        // rest into MM.dd, so the prompt reads (MM.dd-MM.dd). A null data_json or weekly, or a
        // date shorter than five characters, throws.
        String startMonthDay = item.getData_json().getWeekly().getStart_date().substring(5);
        String endMonthDay = item.getData_json().getWeekly().getEnd_date().substring(5);
        holder.setText(R.id.tv_weekly_content, "点击查看番鱼周报("+startMonthDay.replace('-','.')+"-"+endMonthDay.replace('-','.')+")");

    }
    //    需要被转成时间的String
    public static String getStrTime(String cc_time) {
        String re_StrTime = null;
        // Multiplies epoch seconds by 1000 and formats the result with Chinese year, month and day
        // markers followed by HH:mm. Non-numeric input throws NumberFormatException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        // 例如：cc_time=1291778220
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }
}
