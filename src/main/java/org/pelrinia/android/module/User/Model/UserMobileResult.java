/*
 * Response model whose result object carries one mobile number string; both levels have only
 * getters, so values arrive reflectively.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class UserMobileResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }
}
