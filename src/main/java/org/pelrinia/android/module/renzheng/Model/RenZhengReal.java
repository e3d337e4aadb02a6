/*
 * Server reply whose result holds is_join, a product ID, a type and the price as text. The screens
 * here pass the price through as a string and compare it as one, so it is not parsed into a
 * number.
 */
package org.pelrinia.android.module.renzheng.Model;

import org.melrodor.mvp.base.BaseModel;

public class RenZhengReal extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int is_join;
        private int product_id;
        private String product_price;
        private int type;

        public int getIs_join() {
            return is_join;
        }

        public int getProduct_id() {
            return product_id;
        }

        public String getProduct_price() {
            return product_price;
        }

        public int getType() {
            return type;
        }
    }
}
