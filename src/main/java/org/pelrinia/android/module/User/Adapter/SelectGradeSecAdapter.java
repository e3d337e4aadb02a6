/*
 * Shows grade sections, each with a title and its own four-column grid of options built from the
 * section's son list. A tap on an option is reported with two indexes: the section position
 * captured when the row was bound, and the option's position within that section.
 */
package org.pelrinia.android.module.User.Adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Model.SelectGardeSec;

public class SelectGradeSecAdapter extends SuperBaseAdapter<SelectGardeSec> {

    private Context context;

    public SelectGradeSecAdapter(Context context, List<SelectGardeSec> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectGardeSec model, int position) {
        holder.setText(R.id.selcet_garde_sec_title,model.getName());

        RecyclerView recyclerView = holder.getView(R.id.selcet_garde_sec_recyclerview);
        // A new layout manager and child adapter are made on every bind, so a reused row always
        // shows the current section's options.
        GridLayoutManager mLinearLayoutManager = new GridLayoutManager(context,4);
        SelectGradeCateAdapter cateAdapter = new SelectGradeCateAdapter(context,model.getSon());
        recyclerView.setAdapter(cateAdapter);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        cateAdapter.setSelectGrade(new SelectGradeCateAdapter.onSelectGrade() {
            @Override
            public void setSelectGrade(int sonPosition) {
                // Combines the outer bind position with the inner one; for example, the third
                // option in the second section arrives as (1, 2). Called without a null check, so
                // setSelectGrade must run before any tap.
                onSelectGrade.setSelectGrade(position,sonPosition);
            }
        });
    }


    @Override
    protected int getItemViewLayoutId(int position, SelectGardeSec item) {
        return R.layout.item_select_garde_sec;
    }

    onSelectGrade onSelectGrade;

    public void setSelectGrade(SelectGradeSecAdapter.onSelectGrade listener){
        onSelectGrade = listener;
    }
    public interface onSelectGrade{
        void setSelectGrade(int dataPosition,int sonPosition);
    }
}
