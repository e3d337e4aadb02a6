/*
 * Lists date labels, showing each item's name and reflecting its selected flag both in the view's
 * selected state and in the text colour.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Timing.Model.StudyRecordDateInfo;

public class SleepRecordDateAdapter extends SuperBaseAdapter<StudyRecordDateInfo> {
    public SleepRecordDateAdapter(Context context, List<StudyRecordDateInfo> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewLayoutId(int position, StudyRecordDateInfo item) {
        return R.layout.item_sleep_record_date;
    }

    @Override
    protected void convert(BaseViewHolder holder, StudyRecordDateInfo item, int position) {
        TextView tv_date = holder.getView(R.id.item_study_record_date);
        tv_date.setText(item.getName());
        // Both branches set the selected state and the colour because rows are reused. Selected
        // items get #FF1E1E1E and the others #FFADADAD, and any state-dependent drawable on the
        // view follows setSelected.
        if (item.isSelected()) {
            tv_date.setSelected(true);
            tv_date.setTextColor(Color.parseColor("#FF1E1E1E"));
        } else {
            tv_date.setSelected(false);
            tv_date.setTextColor(Color.parseColor("#FFADADAD"));
        }
    }
}
