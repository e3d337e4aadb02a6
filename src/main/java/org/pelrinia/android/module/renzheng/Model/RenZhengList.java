/*
 * Response model for geRenZhengList: BaseModel fields plus a nested ResultBean holding two
 * separate lists of RenZhengBean, product_one and product_two, each behind its own getter and
 * setter.
 */
package org.pelrinia.android.module.renzheng.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class RenZhengList extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Either list is null until its setter is called, so readers should check before iterating.
     */
    public static class ResultBean {
        private List<RenZhengBean> product_one;
        private List<RenZhengBean> product_two;

        public List<RenZhengBean> getProduct_one() {
            return product_one;
        }

        public void setProduct_one(List<RenZhengBean> product_one) {
            this.product_one = product_one;
        }

        public List<RenZhengBean> getProduct_two() {
            return product_two;
        }

        public void setProduct_two(List<RenZhengBean> product_two) {
            this.product_two = product_two;
        }
    }
}
