/*
 * Shows month labels in a selectable strip. The item whose select flag is 1 is drawn in white on a
 * highlight background, and the others are gray without one.
 */
package org.pelrinia.android.module.calendar.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.calendar.Model.MonthBean;

public class CalendarMonthAdapter extends SuperBaseAdapter<MonthBean> {

    private Context context;

    public CalendarMonthAdapter(Context context, List<MonthBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int i, MonthBean calendarMonth) {
        return R.layout.item_calender_month;
    }

    @Override
    protected void convert(BaseViewHolder holder, MonthBean model, int position) {

        TextView textView = holder.getView(R.id.item_month_tv);
        textView.setText(model.getMonthStr());
        // Both branches set text colour and background, so a recycled label drops the previous
        // item's highlight.
        if(model.getIsSelect()==1){
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setBackgroundResource(R.drawable.bg_select_calendar_month);
        }else{
            textView.setTextColor(Color.parseColor("#737373"));
            textView.setBackground(null);
        }
    }
}
