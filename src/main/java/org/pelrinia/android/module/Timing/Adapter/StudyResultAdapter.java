/*
 * Binds study results as legend rows in one layout. Each row shows the item name with a trailing
 * space, always hides the tomato icon, and sets a dot colour for the first seven adapter
 * positions.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.content.Context;
import android.view.View;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Timing.Model.StudyResultInfo;

public class StudyResultAdapter extends SuperBaseAdapter<StudyResultInfo> {
    private Context context;

    public StudyResultAdapter(Context context, List<StudyResultInfo> regionBeans) {
        super(context, regionBeans);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, StudyResultInfo regionBean, int position) {
        // A space is appended to the name here, unlike the otherwise matching share adapter.
        holder.setText(R.id.item_study_result_name, regionBean.getName()+" ");
        View view = holder.getView(R.id.item_study_result_dot);
        // The tomato icon is hidden on every bind, so it never shows in this list.
        holder.getView(R.id.item_study_result_tomato_icon).setVisibility(View.GONE);
        // The colour is chosen from holder.getAdapterPosition() rather than the position argument.
        // At position 7 or beyond no background is set, so the dot keeps whatever the layout or an
        // earlier bind gave it.
        if (holder.getAdapterPosition() == 0) {
            view.setBackgroundResource(R.drawable.dot_study_cir1);
        } else if (holder.getAdapterPosition() == 1) {
            view.setBackgroundResource(R.drawable.dot_study_cir2);
        } else if (holder.getAdapterPosition() == 2) {
            view.setBackgroundResource(R.drawable.dot_study_cir3);
        } else if (holder.getAdapterPosition() == 3) {
            view.setBackgroundResource(R.drawable.dot_study_cir4);
        } else if (holder.getAdapterPosition() == 4) {
            view.setBackgroundResource(R.drawable.dot_study_cir5);
        } else if (holder.getAdapterPosition() == 5) {
            view.setBackgroundResource(R.drawable.dot_study_cir6);
        } else if (holder.getAdapterPosition() == 6) {
            view.setBackgroundResource(R.drawable.dot_study_cir7);
         }
    }

    @Override
    protected int getItemViewLayoutId(int position, StudyResultInfo item) {
        return R.layout.item_study_result;
    }

}
