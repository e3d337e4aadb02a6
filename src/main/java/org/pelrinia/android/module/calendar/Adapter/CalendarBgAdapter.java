/*
 * Shows selectable background images in a list, marks the chosen one with a check image, and
 * reports taps to the owner through SelectListener. The adapter never changes the model on a tap.
 * The marker moves only after the listener updates the data and the list is rebound.
 */
package org.pelrinia.android.module.calendar.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.calendar.Model.CalendarBgModel;
import org.melrodor.mvp.imageloader.ImageLoader;

public class CalendarBgAdapter extends SuperBaseAdapter<CalendarBgModel> {

    private Context context;
    private SelectListener selectListener;

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public CalendarBgAdapter(Context context, List<CalendarBgModel> list) {
        super(context, list);
        this.context=context;
    }

    @Override
    protected int getItemViewLayoutId(int i, CalendarBgModel calendarBgModel) {
        return R.layout.item_calendar_select_bg;
    }

    @Override
    protected void convert(BaseViewHolder holder, CalendarBgModel model, final int position) {

        ImageView select_calendar_bg_img=holder.getView(R.id.select_calendar_bg_img);
        ImageLoader.getSingleton().displayImage(model.getSrc(),context,select_calendar_bg_img);
        ImageView select_calendar_bg_true = holder.getView(R.id.select_calendar_bg_true);

        // Only the value 1 counts as selected. Any other value hides the marker, which also clears
        // a marker left on a recycled row.
        if(model.getSelect()==1){
            select_calendar_bg_true.setVisibility(View.VISIBLE);
        }else{
            select_calendar_bg_true.setVisibility(View.GONE);
        }
        select_calendar_bg_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the row is bound. setSelectListener must have been
                // called before any tap, because the field is used without a null check.
                selectListener.select(position);
            }
        });

    }
    public interface SelectListener {
        void select(int position);
    }
}
