/*
 * Order response for the IWXAPI path: order_info carries the order number PayTimeFragment reports
 * back, and order_arr carries the fields it copies one by one into a PayReq.
 */
package org.pelrinia.android.module.Vip.Model;

import com.google.gson.annotations.SerializedName;
import org.melrodor.mvp.base.BaseModel;

public class WxPayResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private ResultBean.OrderArrBean order_arr;
        private ResultBean.OrderInfoBean order_info;

        public ResultBean.OrderArrBean getOrder_arr() {
            return order_arr;
        }

        public ResultBean.OrderInfoBean getOrder_info() {
            return order_info;
        }

        public static class OrderInfoBean {
            private String order_no;

            public String getOrder_no() {
                return order_no;
            }
        }

        public static class OrderArrBean {
            private String noncestr;
            /**
             * The JSON key is package, a Java reserved word, so Gson maps it through
             * SerializedName onto packageX; without the annotation this field stays null.
             */
            @SerializedName("package")
            private String packageX;
            private String partnerid;
            private String prepayid;
            private String sign;
            /**
             * Kept as a String because PayReq.timeStamp takes it by direct assignment.
             */
            private String timestamp;

            public String getNoncestr() {
                return noncestr;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getSign() {
                return sign;
            }

            public String getTimestamp() {
                return timestamp;
            }
        }
    }
}
