/*
 * Renders one cell per date of a month grid, dimming dates outside the displayed month and giving
 * today and exam days their own backgrounds. Today is read from the device clock on each bind. The
 * displayed month comes from the constructor or setCurMonth.
 */
package org.pelrinia.android.module.calendar.Adapter;

import android.content.Context;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.Calendar;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.module.calendar.Model.CalendarSimpleDate;

public class CalendarDayAdapter extends SuperBaseAdapter<CalendarSimpleDate> {

    private Context context;
    /**
     * Month being displayed, compared with each cell's month field to choose dark or gray text.
     */
    private int curMonth;

    public CalendarDayAdapter(Context context, List<CalendarSimpleDate> list, int curMonth) {
        super(context, list);
        this.context = context;
        this.curMonth = curMonth;
    }

    @Override
    protected int getItemViewLayoutId(int i, CalendarSimpleDate ChineseDate) {
        return R.layout.item_calender_day;
    }

    @Override
    protected void convert(BaseViewHolder holder, CalendarSimpleDate model, int position) {
        TextView item_day;
        item_day = holder.getView(R.id.item_calender_day);
        item_day.setText(model.getDay() + "");
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 makes it match the model's month; for example,
        // March gives 2 + 1 = 3.
        int month = calendar.get(Calendar.MONTH)+1;
        if (curMonth == model.getMonth()) {
            //当前月
            item_day.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_1F));
        } else {
            item_day.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_99));
        }
        int d = calendar.get(Calendar.DATE);

        // The today check comes first, so an exam date that is today still shows the today label.
        // The final branch clears the background so recycled cells lose an earlier highlight.
        if(model.getYear()==year&&model.getMonth()==month&&model.getDay()==d){
            item_day.setBackgroundResource(R.drawable.bg_calendar_today);
            item_day.setText("今");
        }else if(model.getIsTest()==1){
            item_day.setBackgroundResource(R.drawable.bg_calendar_test);
            item_day.setText(model.getDay() + "");
        }else{
            item_day.setBackground(null);
            item_day.setText(model.getDay() + "");
        }
    }

    /**
     * Only stores the value. Cells already bound keep their colours until the list rebinds them.
     */
    public void setCurMonth(int curMonth) {
        this.curMonth = curMonth;
    }

}
