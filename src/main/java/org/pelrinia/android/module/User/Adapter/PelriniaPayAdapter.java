/*
 * Binds payment records: amount, product name, a reformatted update time, and a payment-method
 * label whose type also decides whether the money unit is shown. Two SimpleDateFormat fields are
 * kept per adapter, one to parse the stored update_time and one to print it for display.
 */
package org.pelrinia.android.module.User.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Model.PayMsgListBean;

public class PelriniaPayAdapter extends SuperBaseAdapter<PayMsgListBean> {
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

    public PelriniaPayAdapter(Context context, List<PayMsgListBean> data) {
        super(context, data);
    }


    @Override
    protected int getItemViewLayoutId(int position, PayMsgListBean item) {
        return R.layout.item_pelrinia_pay;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, PayMsgListBean bean, int position) {
        TextView unit = baseViewHolder.getView(R.id.money_unit);
        baseViewHolder.setText(R.id.pay_mooney_tv, bean.getMoney())
                .setText(R.id.pay_project_tv, bean.getProduct_name());
        // If parsing fails, the stack trace is printed and time stays 0, so the row shows the
        // epoch instant formatted in the device time zone.
        long time = 0;
        try {
            time = sdf.parse(bean.getUpdate_time()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        baseViewHolder.setText(R.id.pelrinia_pay_time, format.format(time));
        TextView pay_method_tv = baseViewHolder.getView(R.id.pay_method_tv);
        if (bean.getPay_type() == 1) { // 1微信 2支付宝 3苹果内购 4番币
            pay_method_tv.setText("微信");
            unit.setVisibility(View.VISIBLE);
        } else if (bean.getPay_type() == 2) {
            pay_method_tv.setText("支付宝");
            unit.setVisibility(View.VISIBLE);
        } else if (bean.getPay_type() == 3) {
            pay_method_tv.setText("苹果内购");
            unit.setVisibility(View.VISIBLE);
        } else if (bean.getPay_type() == 4) {
            pay_method_tv.setText("番币");
            unit.setVisibility(View.GONE);
        }
    }

}
