/*
 * Binds one product card per ShopBean: a gift or discount badge, the product title, the discounted
 * price, and a card size and background set by discount, selection, position and the adapter's
 * type. The price is product_price times discount, worked out with BigDecimal through multiply and
 * calc. Every layout branch sets padding, gravity, the bottom rule, both heights, the top margin
 * and the background, so a recycled row never keeps the previous row's values.
 */
package org.pelrinia.android.module.Vip.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Vip.Model.ShopBean;

public class BuyShopAdapter extends SuperBaseAdapter<ShopBean> {
    private Context context;
    private int type;
    /**
     * These four values serve as calc's operation codes and also as the adapter's type; convert
     * checks type only against TYPE_SUBTRACT and TYPE_MULTIPLY.
     */
    public static final int TYPE_ADD = 0;
    public static final int TYPE_MULTIPLY = 1;
    public static final int TYPE_DIVIDE = 2;
    public static final int TYPE_SUBTRACT = 3;

    public BuyShopAdapter(Context context, List<ShopBean> data,int type) {
        super(context, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopBean shopBean, int position) {
        TextView oldPrice = (TextView) holder.getView(R.id.buy_shop_old_price);
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
        oldPrice.setVisibility(View.GONE);
        TextView tv_discount = (TextView) holder.getView(R.id.buy_shop_discount);
        // discount arrives as a string; a value that does not parse throws NumberFormatException,
        // and null throws NullPointerException, before anything else is bound.
        double discount = Double.parseDouble(shopBean.getDiscount());
        if(shopBean.getIs_discount() == 1){
                tv_discount.setBackgroundResource(R.drawable.buy_vip_discount);
                tv_discount.setTextColor(Color.parseColor("#FFFFFF"));
                tv_discount.setVisibility(View.VISIBLE);
            // Gift text is set only at positions 1 and 2 for the listed product ids; position 0 or
            // any position past 2 hides the badge.
            if(position == 1) {
                if (shopBean.getProduct_id() == 38) {
                    tv_discount.setText("赠1个月VIP");
                } else if (shopBean.getProduct_id() == 27) {
                    tv_discount.setText("赠1个月SVIP");
                }
            }else if(position == 2){
                if (shopBean.getProduct_id() == 39) {
                    tv_discount.setText("赠6个月VIP");
                } else if (shopBean.getProduct_id() == 28) {
                    tv_discount.setText("赠6个月SVIP");
                }
            }else {
                tv_discount.setVisibility(View.GONE);
            }
            }else {
            tv_discount.setBackgroundResource(R.drawable.buy_shop_discount);
            tv_discount.setTextColor(Color.parseColor("#1F1F1F"));
            // Exactly 1 means full price and hides the badge. Otherwise the tenths are truncated,
            // so 0.75 gives (int)7.5 = 7, shown as 7 with the discount suffix.
            if(discount == 1) {
                tv_discount.setVisibility(View.GONE);
            }else {
                tv_discount.setVisibility(View.VISIBLE);
                tv_discount.setText((int)(discount*10)+"折优惠");
            }
        }
        // Example: price "30" and discount "0.8" give multiply(30.0, 0.8) = 24.0, which string
        // concatenation shows as 24.0; TYPE_SUBTRACT only adds a fixed prefix to the title.
        if(type == BuyShopAdapter.TYPE_SUBTRACT ) {
            holder.setText(R.id.buy_shop_old_title, "畅学" + shopBean.getProduct_name())
                .setText(R.id.buy_shop_now_price, "" + multiply(Double.parseDouble(shopBean.getProduct_price()), Double.parseDouble(shopBean.getDiscount())));
        }else {
            holder.setText(R.id.buy_shop_old_title, shopBean.getProduct_name())
                    .setText(R.id.buy_shop_now_price, "" + multiply(Double.parseDouble(shopBean.getProduct_price()), Double.parseDouble(shopBean.getDiscount())));
        }
        LinearLayout bgLayout = (LinearLayout) holder.getView(R.id.bg_buy_shop_lay);
        RelativeLayout  relativeLayout= (RelativeLayout) holder.getView(R.id.buy_shop_rl);
        // This cast needs bgLayout's parent to be a RelativeLayout; both params objects are edited
        // in place and applied at the end of convert.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)bgLayout.getLayoutParams();
        ViewGroup.LayoutParams layoutParam = relativeLayout.getLayoutParams();
        // Discounted and selected: the card gets top padding and the dp_15 margin, cards past
        // position 0 get the taller dp_107 and dp_86 sizes pinned to the bottom, and position 0
        // keeps dp_95 and dp_73.
        if(shopBean.getIs_discount() == 1){
            if(shopBean.getIsSelect() == 1){
                bgLayout.setPadding(0,(int)context.getResources().getDimension(R.dimen.dp_8_5),0,0);
                bgLayout.setGravity(Gravity.CENTER_HORIZONTAL); //水平居中
                layoutParams.topMargin = (int)context.getResources().getDimension(R.dimen.dp_15);
                if (position > 0){
                    layoutParam.height = (int)context.getResources().getDimension(R.dimen.dp_107);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.height = (int)context.getResources().getDimension(R.dimen.dp_86);

                }else {
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParam.height = (int)context.getResources().getDimension(R.dimen.dp_95);
                    layoutParams.height = (int)context.getResources().getDimension(R.dimen.dp_73);
                }
                bgLayout.setBackgroundResource(R.drawable.bg_buy_vip_selected);
            }else {
                // Unselected discounted cards go back to the base dp_95 and dp_73 sizes, with no
                // padding and the bottom rule removed.
                bgLayout.setPadding(0,0,0,0);
                bgLayout.setGravity(Gravity.CENTER); //居中
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParam.height  = (int)context.getResources().getDimension(R.dimen.dp_95);
                layoutParams.topMargin = (int)context.getResources().getDimension(R.dimen.dp_21);
                layoutParams.height = (int)context.getResources().getDimension(R.dimen.dp_73);

                bgLayout.setBackgroundResource(R.drawable.bg_buy_shop_select);
            }
        }else {
            bgLayout.setPadding(0,0,0,0);
            bgLayout.setGravity(Gravity.CENTER); //居中
            // Without a discount, TYPE_MULTIPLY keeps the same size whether the card is selected
            // or not and changes only the background.
            if(type  == BuyShopAdapter.TYPE_MULTIPLY) {
                if (shopBean.getIsSelect() == 1) {
                    layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.dp_21);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParam.height = (int) context.getResources().getDimension(R.dimen.dp_95);
                    layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_73);
                    bgLayout.setBackgroundResource(R.drawable.bg_buy_shop_selected);

                } else {
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParam.height = (int) context.getResources().getDimension(R.dimen.dp_95);
                    layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.dp_21);
                    layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_73);

                    bgLayout.setBackgroundResource(R.drawable.bg_buy_shop_select);
                }
            }else {
                // Other types pin the inner card to the bottom; the dp_25 margin is overwritten
                // below, so the top margin ends at 0.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParam.height  = (int)context.getResources().getDimension(R.dimen.dp_95);
                layoutParams.topMargin = (int)context.getResources().getDimension(R.dimen.dp_25);
                layoutParams.height = (int)context.getResources().getDimension(R.dimen.dp_73);
                layoutParams.topMargin = 0;
                if (shopBean.getIsSelect() == 1) {
                    bgLayout.setBackgroundResource(R.drawable.bg_buy_shop_selected);
                } else {
                    bgLayout.setBackgroundResource(R.drawable.bg_buy_shop_select);
                }
            }
        }
            bgLayout.setLayoutParams(layoutParams);
            relativeLayout.setLayoutParams(layoutParam);
    }

    // 价格乘以折扣得到现价
    public static Double multiply(Double v1, Double v2) {
        // Scale -1 with no rounding mode tells calc to keep the exact product. String.valueOf
        // first turns each double into its short decimal form, so 19.9 times 0.8 gives exactly
        // 15.92 before the final conversion back to double.
        return calc(v1, v2, -1, TYPE_MULTIPLY, null);
    }
    /**
     * calcType must be one of the four TYPE_ values, because any other value leaves result null
     * and the later call on it throws NullPointerException. A null argument becomes the text null
     * and fails in the BigDecimal constructor.
     */
    private static Double calc(Double v1, Double v2, int scale, int calcType, RoundingMode roundingMode) {
        BigDecimal b1 = new BigDecimal(String.valueOf(v1));
        BigDecimal b2 = new BigDecimal(String.valueOf(v2));

        BigDecimal result = null;
        switch (calcType) {
            case TYPE_ADD:
                result = b1.add(b2);
                break;
            case TYPE_MULTIPLY:
                result = b1.multiply(b2);
                break;
            case TYPE_DIVIDE:
                // Exact division throws for endless decimals such as 1 / 3, so the fallback rounds
                // to 3 places and gives 0.333; dividing by zero throws again from the fallback and
                // is not caught.
                try {
                    result = b1.divide(b2);
                } catch (ArithmeticException e) {
                    result = b1.divide(b2, 3, RoundingMode.HALF_DOWN);
                }
                break;
            case TYPE_SUBTRACT:
                result = b1.subtract(b2);
                break;
        }

        // Without a rounding mode, setScale succeeds only when no digits are dropped and throws
        // ArithmeticException otherwise.
        if (roundingMode == null) {
            if (scale != -1) result = result.setScale(scale);
        } else if (scale != -1) {
            result = result.setScale(scale, roundingMode);
        }

        return result.doubleValue();
    }
    @Override
    protected int getItemViewLayoutId(int position, ShopBean item) {
        return R.layout.item_buy_shop;
    }
}
