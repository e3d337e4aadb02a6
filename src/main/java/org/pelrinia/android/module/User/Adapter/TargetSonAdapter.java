/*
 * Shows child targets as text labels. The selected label gets darker text and a highlighted
 * background, and a tap reports the row position to the listener set through setTargetData.
 */
package org.pelrinia.android.module.User.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.module.User.Model.TestTargetBean;

public class TargetSonAdapter extends SuperBaseAdapter<TestTargetBean> {

    /**
     * Needed to resolve colours through GetResourcesUitils.
     */
    private Context context;
    public TargetSonAdapter(Context context, List<TestTargetBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, TestTargetBean model, int position) {

        TextView titleTv = holder.getView(R.id.item_target_son_tilte);
        titleTv.setText(model.getName());
        // Only 1 counts as selected. Each branch sets both text colour and background, so a reused
        // row carries nothing over.
        if(model.getIsSelect() == 1 ){
            titleTv.setTextColor(GetResourcesUitils.getColor(context,R.color.tv_color_33));
            titleTv.setBackgroundResource(R.drawable.bg_test_target_item);
        } else {
            titleTv.setTextColor(GetResourcesUitils.getColor(context,R.color.tv_color_66));
            titleTv.setBackgroundResource(R.drawable.bg_test_target_no_item);
        }

        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setTargetData has to run before the first tap.
                onSetTargetData.setSetTarget(position);
            }
        });
    }


    @Override
    protected int getItemViewLayoutId(int position, TestTargetBean item) {
        return R.layout.item_target_son;
    }

    /**
     * The callback that receives tapped positions; the caller decides what selection change
     * follows.
     */
    onSetTargetData onSetTargetData;

    public void setTargetData(TargetSonAdapter.onSetTargetData RclassName){
        onSetTargetData = RclassName;
    }
    public interface onSetTargetData{
           void setSetTarget(int position);
    }
}
