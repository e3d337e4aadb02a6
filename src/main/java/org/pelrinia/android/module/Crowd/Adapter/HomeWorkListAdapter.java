/*
 * Binds homework rows: the title, optional text content, a horizontal strip of work images backed
 * by a nested HomeWorkListImgAdapter, and a status label chosen from the item's status code. The
 * context kept from construction is passed on to the nested adapter and its layout manager.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Crowd.Model.HomeWorkList;

public class HomeWorkListAdapter extends SuperBaseAdapter<HomeWorkList> {
    private Context context;

    public HomeWorkListAdapter(Context context, List<HomeWorkList> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeWorkList item, int position) {
        holder.setText(R.id.home_work_list_title, item.getName());

        TextView home_work_list_content = (TextView) holder.getView(R.id.home_work_list_content);
        // Null or empty text hides the content view so no blank gap remains; non-empty text makes
        // it visible again, which matters when a view hidden for an earlier row is reused.
        if (TextUtils.isEmpty(item.getWork_text())) {
            home_work_list_content.setVisibility(View.GONE);
        } else {
            home_work_list_content.setVisibility(View.VISIBLE);
            home_work_list_content.setText(item.getWork_text());
        }

        RecyclerView home_work_list_imgs = (RecyclerView) holder.getView(R.id.home_work_list_imgs);
        // A new horizontal adapter is installed only when the image list is non-empty. A null or
        // empty list clears the strip's adapter.
        if(item.getWork_img()!=null&&item.getWork_img().size()>0) {
            // A fresh horizontal layout manager and nested adapter are created on each bind that
            // has images, so the strip always shows this item's list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            home_work_list_imgs.setAdapter(new HomeWorkListImgAdapter(context, item.getWork_img()));
            home_work_list_imgs.setLayoutManager(layoutManager);
        } else {
            home_work_list_imgs.setAdapter(null);
        }

        TextView home_work_list_status = (TextView) holder.getView(R.id.home_work_list_status);
        // Status 0, 1 and 2 map to their labels; any other value leaves whatever text the view
        // already had.
        if (item.getStatus() == 0) {
            home_work_list_status.setText("写作业");
        } else if (item.getStatus() == 1) {
            home_work_list_status.setText("已提交");
        } else if (item.getStatus() == 2) {
            home_work_list_status.setText("已批改");
        }
    }

    @Override
    protected int getItemViewLayoutId(int viewType, HomeWorkList item) {
        return R.layout.item_home_work_list;
    }
}
