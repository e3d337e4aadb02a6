/*
 * Binds each sign-in day into an item_sign_in cell. The status picks between the signed and
 * not-signed layouts, the date becomes a month.day label, and the points appear with a plus sign
 * in both point texts. Connector lines are shown or hidden by position, and the point texts'
 * padding is adjusted for a few point values.
 */
package org.pelrinia.android.module.User.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Integral.Model.IntegralBean;

public class MySignInAdapter extends SuperBaseAdapter<IntegralBean> {
    private Context context;

    public MySignInAdapter(Context context, List<IntegralBean> data) {
        super(context, data);
        this.context = context;
    }

    protected void convert(BaseViewHolder holder, IntegralBean signInDay, int position) {
        int status = signInDay.getStatus();
        RelativeLayout signedInLayout = holder.getView(R.id.item_sign_in_yes);
        RelativeLayout notSignedInLayout = holder.getView(R.id.item_sign_in_no);
        View wire2Line2= holder.getView(R.id.item_sign_in_wire_2);
        View wire2LineSecond = holder.getView(R.id.item_sign_in_wire2_2);
        View wire2Line = holder.getView(R.id.item_sign_in_wire2);
        View wireLine = holder.getView(R.id.item_sign_in_wire);

        TextView integralSecond = holder.getView(R.id.item_sign_in_integral_2);
        TextView integral = holder.getView(R.id.item_sign_in_integral);
        // Position 0 hides the left connectors and position 6 the right ones, so these two cells
        // are the ends of the row; the others show theirs (a reload may bind an end's cell there).
        wire2Line2.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        wireLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        wire2LineSecond.setVisibility(position == 6 ? View.GONE : View.VISIBLE);
        wire2Line.setVisibility(position == 6 ? View.GONE : View.VISIBLE);


        // getDate must hold at least three dash-separated parts, or str[1] or str[2] throws; a
        // value shaped Y-M-D is shown as M.D.
        String str[] = signInDay.getDate().split("-");
        // Status 0 shows the not-signed layout and sets item_sign_in_time2. Any other status, not
        // just 1, shows the signed layout and sets item_sign_in_time1, so the other time text
        // keeps whatever it held.
        if (status == 0) {
            holder.setText(R.id.item_sign_in_time2,str[1]+"."+str[2]);
            notSignedInLayout.setVisibility(View.VISIBLE);
            signedInLayout.setVisibility(View.GONE);
            holder.setText(R.id.item_sign_in_integral, "+" + signInDay.getPoint());
            holder.setText(R.id.item_sign_in_integral_2, "+" + signInDay.getPoint());
            signInDay.getPoint();
            // Padding is in pixels and is set only for points 10 or 12 and for 2 or 3. Any other
            // value leaves both texts with the padding they already had, which for a reused cell
            // is the last padding set.
            if (signInDay.getPoint() == 10||signInDay.getPoint() == 12) {
                // 控制文本的 上下 和左右的偏移量
                integral.setPadding(10, 20, 12, 20);
                integralSecond.setPadding(10, 20, 12, 20);
            }
            if (signInDay.getPoint() == 2||signInDay.getPoint() == 3) {
                // 控制文本的 上下 和左右的偏移量
                integral.setPadding(21, 20, 21, 20);
                integralSecond.setPadding(21, 20, 21, 20);
            }

        } else {
            notSignedInLayout.setVisibility(View.GONE);
            signedInLayout.setVisibility(View.VISIBLE);
            holder.setText(R.id.item_sign_in_time1,str[1]+"."+str[2]);
            holder.setText(R.id.item_sign_in_integral, "+" + signInDay.getPoint());
            if (signInDay.getPoint() == 10 || signInDay.getPoint() == 12) {
                // 控制文本的 上下 和左右的偏移量
                integral.setPadding(10, 20, 12, 20);
                integralSecond.setPadding(10, 20, 12, 20);
            }
            if (signInDay.getPoint() == 2 || signInDay.getPoint() == 3) {
                // 控制文本的 上下 和左右的偏移量
                integral.setPadding(21, 20, 21, 20);
                integralSecond.setPadding(21, 20, 21, 20);
            }
            // Both point texts end with the same text as in the status 0 branch; only the order of
            // the calls differs.
            holder.setText(R.id.item_sign_in_integral_2, "+" + signInDay.getPoint());
        }

    }

    @Override
    protected int getItemViewLayoutId(int position, IntegralBean item) {
        return R.layout.item_sign_in;
    }
}
