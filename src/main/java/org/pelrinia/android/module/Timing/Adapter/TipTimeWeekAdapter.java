/*
 * Binds weekday choices for reminders. Each row shows the item's week text and copies its
 * isSelector flag into the TextView's selected state.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.content.Context;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Timing.Model.TipTimeWeekInfo;

/**
 * 提醒时间适配器
 */
public class TipTimeWeekAdapter extends SuperBaseAdapter<TipTimeWeekInfo> {
    public TipTimeWeekAdapter(Context context, List<TipTimeWeekInfo> data) {
        super(context, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TipTimeWeekInfo item, int position) {
        TextView tipTimeWeekTv = (TextView) holder.getView(R.id.item_tip_time_week);
        tipTimeWeekTv.setText(item.getWeek());
        // Both branches set the state explicitly, because a reused TextView would otherwise keep
        // the previous row's selection.
        if (item.isSelector()) {
            tipTimeWeekTv.setSelected(true);
        } else {
            tipTimeWeekTv.setSelected(false);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, TipTimeWeekInfo item) {
        return R.layout.item_tip_time_week;
    }
}
