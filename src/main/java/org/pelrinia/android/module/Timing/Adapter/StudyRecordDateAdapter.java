/*
 * Binds date or period tabs that together look like one segmented control. Each tab's background
 * is a left, right or centre selector chosen by comparing its position with the list size. Types 2
 * and 3 use the share-style selectors and text colours, and any other type uses the plain ones.
 * The item's isSelected value drives both the view's selected state and its text colour. The type
 * also picks the layout.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Timing.Model.StudyRecordDateInfo;

public class StudyRecordDateAdapter extends SuperBaseAdapter<StudyRecordDateInfo> {
    /**
     * This is the list handed to super, kept here only to find which position is the last tab.
     */
    private List<StudyRecordDateInfo> data;
    private int type;

    public StudyRecordDateAdapter(Context context, List<StudyRecordDateInfo> data, int type) {
        super(context, data);
        this.data = data;
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder holder, StudyRecordDateInfo weatherModelList, int position) {
        TextView study_record_date = (TextView) holder.getView(R.id.item_study_record_date);
        study_record_date.setText(weatherModelList.getName());
        RelativeLayout study_record_lay = (RelativeLayout) holder.getView(R.id.item_study_record_lay);
        if (type == 2 || type == 3) {
            // Position 0 is tested first, so a one-item list gets the left background rather than
            // the right one.
            if (position == 0) {
                study_record_lay.setBackgroundResource(R.drawable.record_share_left_selector);
            } else if (position + 1 == data.size()) {
                study_record_lay.setBackgroundResource(R.drawable.record_share_right_selector);
            } else {
                study_record_lay.setBackgroundResource(R.drawable.record_share_selector);
            }
        } else {
            if (position == 0) {
                study_record_lay.setBackgroundResource(R.drawable.study_record_left_selector);
            } else if (position + 1 == data.size()) {
                study_record_lay.setBackgroundResource(R.drawable.study_record_right_selector);
            } else {
                study_record_lay.setBackgroundResource(R.drawable.study_record_center_selector);
            }
        }
        // setSelected lets the selector drawables switch state. The text colour is white for
        // selected and light grey for unselected in share and pic styles, and dark versus mid grey
        // otherwise.
        if (weatherModelList.isSelected()) {
            if (type == 2 || type == 3) {
                study_record_lay.setSelected(true);
                study_record_date.setTextColor(Color.parseColor("#FFFFFFFF"));
            } else {
                study_record_lay.setSelected(true);
                study_record_date.setTextColor(Color.parseColor("#1f1f1f"));
            }
        } else {
            if (type == 2 || type == 3) {
                study_record_lay.setSelected(false);
                study_record_date.setTextColor(Color.parseColor("#FFE5E5E5"));
            } else {
                study_record_lay.setSelected(false);
                study_record_date.setTextColor(Color.parseColor("#FF737373"));
            }
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, StudyRecordDateInfo item) {
        // Type 2 uses the share layout and type 3 the pic layout; every other type falls back to
        // the plain date row.
        if (type == 2) {
            return R.layout.item_study_record_date_share;
        }
        if (type == 3) {
            return R.layout.item_study_record_date_pic;
        }
        return R.layout.item_study_record_date;
    }
}
