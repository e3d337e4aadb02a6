/*
 * Binds homework push rows with the homework name and its finished and unfinished counts.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.content.Context;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Crowd.Model.HomeWorkPushList;

public class HomeWorkPushAdapter extends SuperBaseAdapter<HomeWorkPushList>{
    public HomeWorkPushAdapter(Context context, List<HomeWorkPushList> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, HomeWorkPushList item) {
        return R.layout.item_home_work_push;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeWorkPushList item, int position) {
        // The counts are numbers, so adding an empty string turns them into text; each setText
        // returns the holder, which lets the calls chain.
        holder.setText(R.id.home_work_title,item.getName())
                .setText(R.id.home_work_finish_num,item.getFinish_num()+"")
                .setText(R.id.home_work_no_finish_num,item.getNo_finish_num()+"");
    }
}
