/*
 * Lists years as tappable labels with a year character appended. The item whose select flag is 1
 * is highlighted, and taps are reported by position through SelectListener. The adapter does not
 * change the selection itself; the owner updates the flags and refreshes the list.
 */
package org.pelrinia.android.module.calendar.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.calendar.Model.YearBean;

public class CalendarYearAdapter extends SuperBaseAdapter<YearBean> {

    private Context context;
    private SelectListener selectListener;

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public CalendarYearAdapter(Context context, List<YearBean> list) {
        super(context, list);
        this.context=context;

    }

    @Override
    protected int getItemViewLayoutId(int i, YearBean calendarYear) {
        return R.layout.item_calender_year;
    }

    @Override
    protected void convert(BaseViewHolder holder, YearBean model, final int position) {
        TextView textView = holder.getView(R.id.calendar_year_tv);
        textView.setText(model.getYear()+"年");
        // Both states set text colour and background, so a recycled label never keeps another
        // year's highlight.
        if(model.getIsSelect()==1){
            textView.setTextColor(Color.parseColor("#1f1f1f"));
            textView.setBackgroundResource(R.drawable.bg_year_selected);
        }else{
            textView.setTextColor(Color.parseColor("#ADADAD"));
            textView.setBackgroundResource(R.drawable.bg_year_select);
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. setSelectListener must be called before
                // any tap, because the listener is used without a null check.
                selectListener.select(position);
            }
        });

    }

    public interface SelectListener {
        void select(int position);
    }
}
