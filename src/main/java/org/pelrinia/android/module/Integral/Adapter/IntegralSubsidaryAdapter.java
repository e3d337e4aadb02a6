/*
 * Binds rows of type 1 into the same layout as ForTheDetailAdapter, with a plus sign before the
 * points, and collapses every other row. It also holds setRowVisible, the package-private helper
 * both adapters call first in convert, so a reused view holder that was hidden for one row is
 * restored before a shown row is bound.
 */
package org.pelrinia.android.module.Integral.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Integral.Model.IntegralSubsidiaryBean;

public class IntegralSubsidaryAdapter extends SuperBaseAdapter<IntegralSubsidiaryBean> {

    private Context context;

    public IntegralSubsidaryAdapter(Context context, List<IntegralSubsidiaryBean> data) {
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
        // only earned points (type 1) are shown here; other rows are collapsed
        setRowVisible(holder, bean.getType() == 1);
        // For example, type 1, source 3 and point 5 gets the third label and "+5"; an unknown
        // source leaves the name view unchanged.
        if (bean.getType() == 1) {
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
                    .setText(R.id.item_subsidary_number, "+" + bean.getPoint());

        }

    }

    /**
     * Collapses a row of the other type to no height, or gives a shown row back the layout's
     * wrap_content height. ForTheDetailAdapter uses it too.
     */
    static void setRowVisible(BaseViewHolder holder, boolean visible) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // When the item view has no layout params, the height step is skipped and only the
        // visibility below changes.
        if (params != null) {
            params.height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            holder.itemView.setLayoutParams(params);
        }
        // Height and visibility are both set on every bind, so a holder reused for the opposite
        // case is fully reset.
        holder.itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
