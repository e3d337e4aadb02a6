/*
 * Adds to BaseModel a single result whose fields match MyWalletBean's, except that the order key
 * is order_no instead of order_id. The nested types are separate classes, so moving data between
 * the two means copying it field by field.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class MyWalletDetalsResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String create_time;
        private String order_no;
        /**
         * The amount stays text, as in the list entry. getProduct() can be null, so check it
         * before reading product_name.
         */
        private String pay_amount;
        private int payment_method;
        private ResultBean.ProductBean product;

        public String getCreate_time() {
            return create_time;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public int getPayment_method() {
            return payment_method;
        }

        public ResultBean.ProductBean getProduct() {
            return product;
        }

        public static class ProductBean {
            private String product_name;

            public String getProduct_name() {
                return product_name;
            }
        }
    }
}
