/*
 * Binds a list of RenZhengInfoBean items into rows of one fixed layout for a recycler list. Each
 * row gets an icon loaded from a remote address, a status image and a title. The base adapter
 * calls getItemViewLayoutId and then convert for each position; convert reads only the bean and
 * never the position.
 */
package org.pelrinia.android.module.renzheng.Adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.renzheng.Model.RenZhengInfoBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class RenZhengConditionAdapter extends SuperBaseAdapter<RenZhengInfoBean> {

    private int to_uid;
    private int user_attention;
    private Context context;

    public RenZhengConditionAdapter(Context context, List<RenZhengInfoBean> dataSources) {
        super(context, dataSources);
        // Kept so convert can pass it to ImageLoader; the base constructor receives the same
        // context.
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, RenZhengInfoBean renZhengInfoBean) {
        return R.layout.item_ren_zheng_condition;
    }

    @Override
    protected void convert(BaseViewHolder holder, RenZhengInfoBean bean, int position) {
        ImageView icon = holder.getView(R.id.renzheng_condition_icon);
        ImageView full = holder.getView(R.id.renzheng_condition_full);
        TextView title = holder.getView(R.id.renzheng_condition_title);
        ImageLoader.getSingleton().displayImage(bean.getMarker_img(), context, icon);
        // Only a marker_condition of exactly 1 picks the full drawable; 0, 2 or any other value,
        // including the default 0 of an unset bean, falls to the unfull one.
        if (bean.getMarker_condition() == 1) {
            full.setImageResource(R.drawable.renzheng_condition_full);
        } else {
            full.setImageResource(R.drawable.renzheng_condition_unfull);
        }
        title.setText(bean.getMarker_name());
    }
}
