/*
 * Shows grade options as tappable labels, gives the selected one a different background and
 * reports taps by position to the listener. SelectGradeSecAdapter creates one of these per section
 * and forwards its taps upward.
 */
package org.pelrinia.android.module.User.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Model.SelectGardeCate;

public class SelectGradeCateAdapter extends SuperBaseAdapter<SelectGardeCate> {

    private Context context;

    public SelectGradeCateAdapter(Context context, List<SelectGardeCate> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectGardeCate model, int position) {

        TextView title = holder.getView(R.id.selcet_garde_cate_title);
        title.setText(model.getName());

        // Only 1 counts as selected; any other value gets the unselected background.
        if(model.getIsSelect() == 1){
            title.setBackgroundResource(R.drawable.bg_garde_selected);
        } else {
            title.setBackgroundResource(R.drawable.bg_garde_select);
        }
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so a listener must be set through setSelectGrade
                // before the first tap.
                onSelectGrade.setSelectGrade(position);
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int position, SelectGardeCate item) {
        return R.layout.item_select_garde_cate;
    }

    /**
     * Set by setSelectGrade; the parent section adapter sets it on each child adapter it creates.
     */
    onSelectGrade onSelectGrade;

    public void setSelectGrade(SelectGradeCateAdapter.onSelectGrade listener){
        onSelectGrade = listener;
    }
    public interface onSelectGrade{
        void setSelectGrade(int position);
    }
}
