/*
 * One purchasable product: id, name, price, discount and an is_discount flag, all read-only, plus
 * isSelect, the one mutable field, which can be changed after loading to mark a chosen row.
 */
package org.pelrinia.android.module.Vip.Model;

public class ShopBean {
    private String discount;
    private int isSelect;
    private int is_discount;
    private int product_id;
    private String product_name;
    /**
     * Price and discount are Strings, so parse them before any arithmetic.
     */
    private String product_price;

    public String getDiscount() {
        return discount;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getIs_discount() {
        return is_discount;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_price() {
        return product_price;
    }
}
