/*
 * Binds payment records into item_wallet, which holds three alternative layouts. The payment
 * method chooses which one is filled and shown, and the other two are hidden. Each filled layout
 * gets the product name, the amount after a ¥ sign and a month-day-time stamp.
 */
package org.pelrinia.android.module.User.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Model.MyWalletBean;

public class MyWalletAdapter extends SuperBaseAdapter<MyWalletBean> {
    private Context context;
    public MyWalletAdapter(Context context, List<MyWalletBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyWalletBean payRecord, int position) {

                RelativeLayout alipayLayout = holder.getView(R.id.alipay_rl);
                RelativeLayout wxLayout = holder.getView(R.id.wx_rl);
                RelativeLayout currcleyLayout = holder.getView(R.id.currcley_rl);
                // Method 2 fills the alipay_ views, 1 the wx_ views and 3 the currcley_ views. Any
                // other value touches nothing, so the row keeps the visibilities and texts it
                // already had.
                if (payRecord.getPayment_method() == 2) {
                    // getProduct must not be null for these methods; the empty-string prefix only
                    // guards a null product name, which shows as null.
                    holder.setText(R.id.alipay_product_name, "" + payRecord.getProduct().getProduct_name());
                    holder.setText(R.id.alipay_number, "¥" + payRecord.getPay_amount());
                    // create_time is split on dash, space and colon, so Y-M-D h:m:s becomes M月D日
                    // h:m, with two spaces before the hour; it needs at least five parts.
                    String str[] = payRecord.getCreate_time().split("[- :]");
                    holder.setText(R.id.alipay_time, str[1] + "月" + str[2] + "日  " + str[3] + ":" + str[4]);
                    wxLayout.setVisibility(View.GONE);
                    currcleyLayout.setVisibility(View.GONE);
                    alipayLayout.setVisibility(View.VISIBLE);
                } else if (payRecord.getPayment_method() == 1) {
                    holder.setText(R.id.wx_product_name, "" + payRecord.getProduct().getProduct_name());
                    holder.setText(R.id.wx_number, "¥" + payRecord.getPay_amount());
                    String str[] = payRecord.getCreate_time().split("[- :]");
                    holder.setText(R.id.wx_time, str[1] + "月" + str[2] + "日  " + str[3] + ":" + str[4]);
                    wxLayout.setVisibility(View.VISIBLE);
                    currcleyLayout.setVisibility(View.GONE);
                    alipayLayout.setVisibility(View.GONE);
                } else if (payRecord.getPayment_method() == 3) {
                    holder.setText(R.id.currcley_product_name, "" + payRecord.getProduct().getProduct_name());
                    holder.setText(R.id.currcley_number, "¥" + payRecord.getPay_amount());
                    String str[] = payRecord.getCreate_time().split("[- :]");
                    holder.setText(R.id.currcley_time, str[1] + "月" + str[2] + "日  " + str[3] + ":" + str[4]);
                    wxLayout.setVisibility(View.GONE);
                    alipayLayout.setVisibility(View.GONE);
                    currcleyLayout.setVisibility(View.VISIBLE);
                }

            }

    @Override
    protected int getItemViewLayoutId(int position, MyWalletBean item) {
        return R.layout.item_wallet;
    }
}
