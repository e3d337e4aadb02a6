/*
 * Shows the available timer background colours as circular images. Each item carries its colour
 * drawable and a selected flag, which controls the visibility of a check mark on the row.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.module.Timing.Model.TimeBgColorInfo;

public class TimeBgColorAdapter extends SuperBaseAdapter<TimeBgColorInfo> {


    public TimeBgColorAdapter(Context context, List<TimeBgColorInfo> timeBgColorInfos) {

        super(context, timeBgColorInfos);
    }


    @Override
    protected void convert(final BaseViewHolder holder, TimeBgColorInfo timeBgColorInfo, int position) {

        ImageView selectedImg = (ImageView) holder.getView(R.id.item_selected_img);
        if (timeBgColorInfo.isSelected()) {
            selectedImg.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so selected and unselected rows
            // stay the same size.
            selectedImg.setVisibility(View.INVISIBLE);
        }
        CircleImageView colorImg = (CircleImageView) holder.getView(R.id.item_bg_color);
        // getColorImg is used as a drawable resource id for the circle image.
        colorImg.setImageResource((timeBgColorInfo.getColorImg()));
    }

    @Override
    protected int getItemViewLayoutId(int position, TimeBgColorInfo WeekInfo) {

        return R.layout.item_time_bg_color;
    }
}
