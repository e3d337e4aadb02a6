/*
 * Order response for the PayTask path: order_str goes unchanged to PayTask.payV2, and
 * order_info.order_no is the number PayTimeFragment reports back; both nested levels are null
 * unless filled reflectively, so a missing order_info fails before payment starts.
 */
package org.pelrinia.android.module.Vip.Model;

import org.melrodor.mvp.base.BaseModel;

public class AliPayResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private ResultBean.OrderInfoBean order_info;
        private String order_str;

        public ResultBean.OrderInfoBean getOrder_info() {
            return order_info;
        }

        public String getOrder_str() {
            return order_str;
        }

        public static class OrderInfoBean {
            private String order_no;

            public String getOrder_no() {
                return order_no;
            }
        }
    }
}
