/*
 * Binds each FeedBackBean into an item_setup_feedback row showing its content, its reason after a
 * fixed greeting line, and its update time reformatted by strToDateLong; getStrTime is a separate
 * helper that turns a seconds timestamp into a month-day label.
 */
package org.pelrinia.android.module.Message.Adapter;

import android.content.Context;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Message.Model.FeedBackBean;

public class FeedBackMessageAdapter extends SuperBaseAdapter<FeedBackBean> {
    private Context context;

    public FeedBackMessageAdapter(Context context, List<FeedBackBean> dataList) {
        super(context, dataList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedBackBean bean, int position) {
        holder.setText(R.id.setup_feedback_tv, bean.getContent())
                .setText(R.id.setup_feedback_desc1, "尊敬的示例用户：\n" + bean.getReason())
                .setText(R.id.setup_feedback_time1, strToDateLong(bean.getUpdate_time()));
    }

    @Override
    protected int getItemViewLayoutId(int position, FeedBackBean item) {
        return R.layout.item_setup_feedback;
    }

    /**
     * Parses the yyyy-MM-dd HH:mm:ss form and reprints it with Chinese year, month and day
     * markers, dropping the seconds; input that fails to parse leaves the Date null, which format
     * cannot accept.
     */
    public static String strToDateLong(String strTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strTime, pos);
        SimpleDateFormat labelFormatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return labelFormatter.format(strtodate);
    }

    public static String getStrTime(String cc_time) {
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        // cc_time is given in seconds
        long lcc_time = Long.valueOf(cc_time);
        re_time = sdf.format(new Date(lcc_time * 1000L));
        return re_time;
    }

}
