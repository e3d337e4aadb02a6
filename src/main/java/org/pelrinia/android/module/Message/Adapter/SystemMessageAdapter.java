/*
 * Binds system message results to rows of the system_list layout. Content, title and creation time
 * are copied unchanged into three text views.
 */
package org.pelrinia.android.module.Message.Adapter;

import android.content.Context;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Widget.Model.SystemMssageBean;

public class SystemMessageAdapter extends SuperBaseAdapter<SystemMssageBean.ResultBean> {

    Context context;

    public SystemMessageAdapter(Context context, List<SystemMssageBean.ResultBean> mData) {
        super(context, mData);
        this.context = context;
    }
    @Override
    protected int getItemViewLayoutId(int position, SystemMssageBean.ResultBean item) {
        return R.layout.system_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemMssageBean.ResultBean item, int position) {

        holder.setText(R.id.tv_systemMessage_conten,item.getContent());
        holder.setText(R.id.tv_systemMessage_title,item.getTitle());
        // The creation time is shown as the raw string from the bean, with no parsing or
        // reformatting.
        holder.setText(R.id.tv_systemMessgae_titme,item.getCreate_time());
    }
}
