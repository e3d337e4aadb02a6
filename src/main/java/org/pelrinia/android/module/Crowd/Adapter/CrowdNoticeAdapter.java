/*
 * Binds each CrowdNoticeResultBean to an item_crowd_notice row that shows its content, its update
 * date and its author nickname.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.content.Context;
import android.text.TextUtils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Crowd.Model.CrowdNoticeResultBean;

public class CrowdNoticeAdapter extends SuperBaseAdapter<CrowdNoticeResultBean> {

    public CrowdNoticeAdapter(Context context, List<CrowdNoticeResultBean> data) {
        super(context, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CrowdNoticeResultBean item, int position) {
        // update_time holds seconds and is multiplied by 1000L to get milliseconds, which keeps
        // the product in long arithmetic. It is then formatted in the device's default time zone;
        // for example, 86400 becomes 86400000 ms, one day after the epoch. A new SimpleDateFormat
        // is built on every bind.
        holder.setText(R.id.crowd_notice_content, item.getContent())
                .setText(R.id.crowd_notice_date, new SimpleDateFormat("yyyy年MM月dd日").format(item.getUpdate_time() * 1000L));
        // An empty nickname clears the author line.
        if (!TextUtils.isEmpty(item.getNickname())) {
            holder.setText(R.id.crowd_notice_author, item.getNickname());
        } else {
            holder.setText(R.id.crowd_notice_author, "");
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, CrowdNoticeResultBean item) {
        return R.layout.item_crowd_notice;
    }
}
