/*
 * Holds one payment entry: creation time, order id, amount, an int payment_method and a nested
 * product with a name.
 */
package org.pelrinia.android.module.User.Model;

public class MyWalletBean {
    private String create_time;
    private String order_id;
    /**
     * The amount is kept as text, so callers must parse it before any arithmetic; no formatting or
     * checks happen here. getProduct is null when unset.
     */
    private String pay_amount;
    private int payment_method;
    private ProductBean product;

    public String getCreate_time() {
        return create_time;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public int getPayment_method() {
        return payment_method;
    }

    public ProductBean getProduct() {
        return product;
    }

    public static class ProductBean {
        private String product_name;

        public String getProduct_name() {
            return product_name;
        }
    }
}
