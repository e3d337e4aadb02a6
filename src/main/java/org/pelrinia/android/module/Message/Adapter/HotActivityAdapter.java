/*
 * Binds each WeeklyActivityBean to an item_hot_activity row. It shows the bean's name and loads
 * its img_url into the row image through the GlideApp entry point, using the Context stored at
 * construction.
 */
package org.pelrinia.android.module.Message.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Message.Model.WeeklyActivityBean;
import org.melrodor.mvp.GlideApp;

public class HotActivityAdapter extends SuperBaseAdapter<WeeklyActivityBean> {
    Context context;

    public HotActivityAdapter(Context context, List<WeeklyActivityBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, WeeklyActivityBean bean, int position) {
        holder.setText(R.id.tv_hot_activity, bean.getName());
        ImageView view = holder.getView(R.id.iv_hot_activity);
        // Each bind starts a new Glide load into the holder's ImageView, and Glide drops any
        // earlier request still pending for that view.
        GlideApp.with(context).load(bean.getImg_url()).into(view);
    }

    @Override
    protected int getItemViewLayoutId(int position, WeeklyActivityBean item) {
        return R.layout.item_hot_activity;
    }
}
