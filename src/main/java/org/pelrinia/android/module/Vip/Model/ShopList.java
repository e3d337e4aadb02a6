/*
 * Holds a shop listing as an integer total plus a list of ShopBean entries, both exposed through
 * plain getters and setters that neither check nor copy their values.
 */
package org.pelrinia.android.module.Vip.Model;

import java.util.List;

public class ShopList {
    /**
     * Set separately from product_list, so nothing here keeps this number equal to that list's
     * size.
     */
    private int total_nums;
    private List<ShopBean> product_list;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<ShopBean> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<ShopBean> product_list) {
        this.product_list = product_list;
    }
}
