/*
 * Binds target entries to item_target rows, showing each name with a highlighted border and a
 * visible check image when the selection flag is 1, and a grey border otherwise. The adapter has
 * no click handling of its own.
 */
package org.pelrinia.android.module.Friend.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Model.TestTargetList;

public class TargetAdapter extends SuperBaseAdapter<TestTargetList> {
    public TargetAdapter(Context context, List<TestTargetList> items) {
        super(context, items);
    }

    @Override
    protected void convert(BaseViewHolder holder, TestTargetList item, int position) {
        TextView title = holder.getView(R.id.target_title);
        ImageView selectImg = holder.getView(R.id.select_img);
        title.setText(item.getName());
        // Only a flag of exactly 1 counts as selected. Both branches set the background and the
        // visibility, so a recycled row never keeps its previous state.
        if(item.getIsSelect() == 1){
            title.setBackgroundResource(R.drawable.shape_f4d446_stroke);
            selectImg.setVisibility(View.VISIBLE);
        }else{
            title.setBackgroundResource(R.drawable.shape_e6e6e6_stroke);
            selectImg.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, TestTargetList item) {
        return R.layout.item_target;
    }
}
