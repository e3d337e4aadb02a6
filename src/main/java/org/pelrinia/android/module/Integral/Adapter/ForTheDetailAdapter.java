/*
 * Binds IntegralSubsidiaryBean rows into the shared item_integral_subsidiary layout, showing only
 * rows of type 2 with a minus sign before the points. Every other row is collapsed through
 * IntegralSubsidaryAdapter.setRowVisible, so the filtering happens while binding and the list
 * passed in can hold rows of both types.
 */
package org.pelrinia.android.module.Integral.Adapter;

import android.content.Context;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Integral.Model.IntegralSubsidiaryBean;

public class ForTheDetailAdapter extends SuperBaseAdapter<IntegralSubsidiaryBean> {

    private Context context;

    public ForTheDetailAdapter(Context context, List<IntegralSubsidiaryBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, IntegralSubsidiaryBean item) {
        return R.layout.item_integral_subsidiary;
    }

    @Override
    protected void convert(BaseViewHolder holder, IntegralSubsidiaryBean bean, int position) {
        int source = bean.getSource();
        // only spent points (type 2) are shown here; other rows are collapsed
        IntegralSubsidaryAdapter.setRowVisible(holder, bean.getType() == 2);
        // Source codes 1 to 4 each set a fixed label, and any other source sets no name text; for
        // example, type 2, source 2 and point 10 shows the second label and "-10".
        if (bean.getType() == 2) {
            if (source == 1) {
                holder.setText(R.id.item_subsidary_name, "签到");
            } else if (source == 2) {
                holder.setText(R.id.item_subsidary_name, "发帖");
            } else if (source == 3) {
                holder.setText(R.id.item_subsidary_name, "邀请新人");
            } else if (source == 4) {
                holder.setText(R.id.item_subsidary_name, "创建自习室");
            }

            holder.setText(R.id.item_subsidary_time, bean.getCreate_time() + "")
                    .setText(R.id.item_subsidary_number, "-" + bean.getPoint());

        }

    }

}
