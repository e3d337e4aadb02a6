/*
 * Response model for geRenZhengStatus, passed whole to RenZhengActivity.setRenZhengStatus together
 * with the type the caller chose. The nested ResultBean carries integer codes, a reason text, an
 * expiration number, a price string and an untyped success time, each behind a getter and setter.
 */
package org.pelrinia.android.module.renzheng.Model;

import org.melrodor.mvp.base.BaseModel;

public class RenZhengStatus extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Every int field here defaults to 0 when never set, so this class alone cannot tell a
         * real 0 apart from an absent value.
         */
        private int examine_type;
        private int authentication_id;
        private int success_status;
        private String reason;
        private int expiration_time;
        /**
         * Declared as Object, so its runtime type is whatever was stored through setSuccess_time;
         * callers must check or cast before use.
         */
        private Object success_time;
        /**
         * Kept as a String rather than a number, so any arithmetic on it needs parsing first.
         */
        private String product_price;
        private int notify_status;

        public int getExamine_type() {
            return examine_type;
        }

        public void setExamine_type(int examine_type) {
            this.examine_type = examine_type;
        }

        public int getAuthentication_id() {
            return authentication_id;
        }

        public void setAuthentication_id(int authentication_id) {
            this.authentication_id = authentication_id;
        }

        public int getSuccess_status() {
            return success_status;
        }

        public void setSuccess_status(int success_status) {
            this.success_status = success_status;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getExpiration_time() {
            return expiration_time;
        }

        public void setExpiration_time(int expiration_time) {
            this.expiration_time = expiration_time;
        }

        public Object getSuccess_time() {
            return success_time;
        }

        public void setSuccess_time(Object success_time) {
            this.success_time = success_time;
        }

        public String getProduct_price() {
            return product_price;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public int getNotify_status() {
            return notify_status;
        }

        public void setNotify_status(int notify_status) {
            this.notify_status = notify_status;
        }
    }
}
