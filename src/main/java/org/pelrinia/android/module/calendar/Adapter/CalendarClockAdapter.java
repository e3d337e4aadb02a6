/*
 * Lists reminder options as titled rows with a selected or unselected icon, and forwards taps on a
 * row's select area to the SelectListener. Tapping does not change the model here. The icon
 * changes only after the owner updates the item's select flag and the row is rebound.
 */
package org.pelrinia.android.module.calendar.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.calendar.Model.CalendarClockModel;

public class CalendarClockAdapter extends SuperBaseAdapter<CalendarClockModel> {

    private Context context;
    private SelectListener selectListener;

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public CalendarClockAdapter(Context context, List<CalendarClockModel> list) {
        super(context, list);
        this.context=context;
    }

    @Override
    protected int getItemViewLayoutId(int i, CalendarClockModel calendarClockModel) {
        return R.layout.item_calendar_clcok;
    }

    @Override
    protected void convert(BaseViewHolder holder, CalendarClockModel model, final int position) {

        holder.setText(R.id.item_clock_title,model.getTitle());
        ImageView imageView = holder.getView(R.id.item_clock_select);
        // Only 1 means selected. Both branches set the icon so a recycled row never keeps the
        // previous item's state.
        if (model.getIsSelect()==1){
            imageView.setImageResource(R.drawable.item_clock_selected);
        }else{
            imageView.setImageResource(R.drawable.item_clock_select);
        }

        RelativeLayout select_lay=holder.getView(R.id.item_clock_select_lay);
        select_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time. The listener must be set beforehand,
                // since it is called without a null check.
                selectListener.select(position);
            }
        });

    }

    public interface SelectListener {
        void select(int position);
    }

}
