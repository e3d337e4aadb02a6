/*
 * Binds examination entries to a list, giving each one an item_calender row that shows only the
 * entry's title. The layout choice ignores both position and item.
 */
package org.pelrinia.android.module.Friend.Adapter;

import android.content.Context;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Friend.Model.ExaminationListBean;

public class CalenderAdapter extends SuperBaseAdapter<ExaminationListBean> {

    public CalenderAdapter(Context context,List<ExaminationListBean> dataList){
        super(context,dataList);
    }

    @Override
    protected int getItemViewLayoutId(int position, ExaminationListBean item) {
        return R.layout.item_calender;
    }

    @Override
    protected void convert(BaseViewHolder holder, ExaminationListBean data, int position) {
        // Only the title is bound; other fields of the bean are not shown.
        TextView textView=holder.getView(R.id.calender_title);

        textView.setText(data.getTitle());

    }

}
