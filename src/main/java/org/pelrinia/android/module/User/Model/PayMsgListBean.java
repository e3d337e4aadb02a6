/*
 * Holds a payment message: money as a String, an int pay_type, a product name and an update time.
 * money must be parsed before arithmetic, and pay_type reads 0 when unset.
 */
package org.pelrinia.android.module.User.Model;

public class PayMsgListBean {
    private String money;
    private int pay_type;
    private String product_name;
    private String update_time;

    public String getMoney() {
        return money;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
