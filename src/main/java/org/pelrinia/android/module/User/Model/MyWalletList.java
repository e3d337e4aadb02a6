/*
 * Plain holder, not a BaseModel, pairing total_nums with order_list, a list of MyWalletBean;
 * total_nums defaults to 0 until set.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

public class MyWalletList {

    private int total_nums;
    private List<MyWalletBean> order_list;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<MyWalletBean> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<MyWalletBean> order_list) {
        this.order_list = order_list;
    }
}
