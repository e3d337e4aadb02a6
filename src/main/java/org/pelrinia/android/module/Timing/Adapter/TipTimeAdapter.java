/*
 * Binds reminder-time rows. Each row shows its time, its weekdays turned into text by
 * TimingUtil.getWeekStr, and a remove button. Taps on the button reach an optional
 * removeTipTimeClickListener with the position captured when the row was bound.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.content.Context;
import android.view.View;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.Arrays;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.TimingUtil;
import org.pelrinia.android.module.Timing.Model.TipTimeInfo;

public class TipTimeAdapter extends SuperBaseAdapter<TipTimeInfo> {
    public TipTimeAdapter(Context context, List<TipTimeInfo> data) {
        super(context, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TipTimeInfo item, int position) {
        // Split on commas with no trimming, so "1,3,5" yields the keys 1, 3 and 5.
        String[] weeks = item.getWeek().split(",");
        holder.setText(R.id.item_tip_time, item.getTime())
                .setText(R.id.item_tip_time_week, TimingUtil.getWeekStr(Arrays.asList(weeks)));
        holder.getView(R.id.item_remove_tip_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (removeTipTimeClickListener != null) {
                    // Reports the position from this row's last bind, not one read at tap time, so
                    // the list must be rebound after a removal for later taps to match.
                    removeTipTimeClickListener.onRemoveClick(v, position);
                }
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int position, TipTimeInfo item) {
        return R.layout.item_tip_time;
    }


    removeTipTimeClickListener removeTipTimeClickListener;

    public void setRemoveTipTimeClickListener(TipTimeAdapter.removeTipTimeClickListener removeTipTimeClickListener) {
        this.removeTipTimeClickListener = removeTipTimeClickListener;
    }

    public interface removeTipTimeClickListener {
        void onRemoveClick(View v, int position);
    }
}
