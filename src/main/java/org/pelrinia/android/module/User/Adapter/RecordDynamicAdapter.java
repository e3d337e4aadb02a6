/*
 * Lists study records grouped by day. Each row shows a day header only when its date differs from
 * the row above, followed by the hour and minute, a title, a minute count and an icon chosen by
 * the record type. The adapter keeps its own reference to the data list so convert can read the
 * previous row's create_time.
 */
package org.pelrinia.android.module.User.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Model.DynamicRecordBean;

/**
 * 学习记录
 */
public class RecordDynamicAdapter extends SuperBaseAdapter<DynamicRecordBean> {

    private Context context;
    /**
     * The list passed to the constructor, read by position to compare each row with the one before
     * it.
     */
    private List<DynamicRecordBean> mLists;

    public RecordDynamicAdapter(Context context, List<DynamicRecordBean> data) {
        super(context, data);
        this.context = context;
        this.mLists = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicRecordBean model, int position) {
        TextView year = holder.getView(R.id.record_dynamic_year);
        // Splits on any dash, space or colon, so a time in the form "yyyy-MM-dd HH:mm:ss" yields
        // year, month, day, hour, minute and second in parts 0 to 5.
        String[] split = model.getCreate_time().split("[- :]");
        if(position > 0){
            // Only the text before the first space, the date, is compared, so records on the same
            // day share one header.
            String time1 = mLists.get(position - 1).getCreate_time().split(" ")[0];
            String time2 = model.getCreate_time().split(" ")[0];
            if(!TextUtils.isEmpty(mLists.get(position - 1).getCreate_time()) && !TextUtils.isEmpty(model.getCreate_time())){
                // A matching date hides the header; a different date shows it as year, month and
                // day.
                if(time1.equals(time2)){
                    year.setVisibility(View.GONE);
                } else {
                    if(split != null && split.length > 2){
                        year.setText(split[0]+"年"+split[1]+"月"+split[2]+"日");
                    }
                    year.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // The first row always shows its header, since there is no row above to compare with.
            if(split != null && split.length > 2){
                year.setText(split[0]+"年"+split[1]+"月"+split[2]+"日");
            }
            year.setVisibility(View.VISIBLE);
        }
            TextView titleNameTv = holder.getView(R.id.study_record_title);
            TextView timeTv = holder.getView(R.id.study_record_time);
            TextView dateTv = holder.getView(R.id.record_dynamic_date);

            // Shows hour:minute when at least five parts exist, otherwise blank.
            dateTv.setText(split.length > 4 ? split[3] + ":" + split[4] : "");

            //类型：2:计时 5:自习室 6:番茄计时 7：计划
        ImageView imageView = holder.getView(R.id.study_record_type);
        // Each type reads its own nested object for name and minutes. Types outside 2, 5, 6 and 7
        // match no branch, so none of these three views is set for them.
        if(model.getType() == 2){
            imageView.setImageResource(R.drawable.study_record_timing);
            timeTv.setText(model.getStudy_timing().getActual_minute() + "min");
            titleNameTv.setText(model.getStudy_timing().getName());

        } else if(model.getType() == 5){
            titleNameTv.setText(model.getStudy_room().getTarget_name());
            timeTv.setText(model.getStudy_room().getRoom_minutes() + "min");
            imageView.setImageResource(R.drawable.study_record_room);
        } else if(model.getType() == 6){
            titleNameTv.setText(model.getTomato_timing().getName());
            timeTv.setText(model.getTomato_timing().getActual_minute() + "min");
            imageView.setImageResource(R.drawable.study_record_tomato);
        }else if(model.getType() == 7){
            titleNameTv.setText(model.getTodo_timing().getName());
            timeTv.setText(model.getTodo_timing().getActual_minute() + "min");
            imageView.setImageResource(R.drawable.study_record_plan);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, DynamicRecordBean item) {
        return R.layout.item_record_dynamic;
    }
}
