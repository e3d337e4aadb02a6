/*
 * Shows grade sections, each with an optional title and a three-column grid of its child grades.
 * For each section, convert creates a SelectGradeCateAdapter over item.getSon(). It forwards that
 * adapter's grade selection, together with the section position, to this adapter's
 * onSelectListener.
 */
package org.pelrinia.android.module.Friend.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Model.SelectGardeSec;

public class SelectGradeAdapter extends SuperBaseAdapter<SelectGardeSec> {

    private Context context;

    public SelectGradeAdapter(Context context, List<SelectGardeSec> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectGardeSec item, int position) {
        // A null or empty name hides the title with GONE instead of leaving a blank line.
        if (!TextUtils.isEmpty(item.getName())){
            helper.setText(R.id.selcet_garde_title,item.getName());
            helper.getView(R.id.selcet_garde_title).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.selcet_garde_title).setVisibility(View.GONE);
        }
        RecyclerView recyclerView = helper.getView(R.id.selcet_garde_recyclerview);

        // A new grid adapter on every bind, so a recycled section shows its own children.
        SelectGradeCateAdapter adapter = new SelectGradeCateAdapter(context,item.getSon());
        recyclerView.setAdapter(adapter);
        // Three columns: for example, seven child grades fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        adapter.setOnSelectListener(new SelectGradeCateAdapter.onSelectListener() {
            @Override
            public void onSelect(int gradeId) {
                // Reports the section position captured at bind time with the child grade id;
                // while the outer listener is null, the selection is dropped.
                if (onSelectListener != null) {
                    onSelectListener.onSelect(position, gradeId);
                }
            }
        });
    }

    onSelectListener onSelectListener;

    public void setOnSelectListener(onSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface onSelectListener{
        /**
         * second receives the grade id passed up from the nested grid adapter.
         */
        void onSelect(int position, int second);
    }

    @Override
    protected int getItemViewLayoutId(int position, SelectGardeSec item) {
        return R.layout.item_select_grade;
    }
}
