/*
 * Binds each badge group to an item_learning_badge row. The row shows the group title, a counter
 * of earned over total badges such as 2/5, and a nested RecyclerView that lists the group's info
 * through a BadgeSonAdapter in a three-column grid.
 */
package org.pelrinia.android.module.User.Adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Model.MyLearningBadgeBean;

public class MyLearningBadgeAdapter extends SuperBaseAdapter<MyLearningBadgeBean> {
    private Context context;
    public MyLearningBadgeAdapter(Context context, List<MyLearningBadgeBean> data) {
        super(context, data);
        this.context=context;
    }
    private TextView mRoom_list_btn;
    @Override
    protected void convert(BaseViewHolder holder, MyLearningBadgeBean item, int position) {
        // Concatenating with the empty string turns a null title into the text "null" instead of
        // passing null to setText.
        holder.setText(R.id.badge_name,""+item.getTitle())
                .setText(R.id.badge_number,item.getGet_nums()+"/"+
                item.getTotal_nums());
        RecyclerView mRecyclerView=holder.getView(R.id.item_learning_recycler);
        // A fresh child adapter and grid manager are created on every bind, so a recycled row
        // never keeps the previous group's badges.
        BadgeSonAdapter adapter=new BadgeSonAdapter(context,item.getInfo());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context,3));
    }


    @Override
    protected int getItemViewLayoutId(int position, MyLearningBadgeBean item) {
        return R.layout.item_learning_badge;
    }
}
