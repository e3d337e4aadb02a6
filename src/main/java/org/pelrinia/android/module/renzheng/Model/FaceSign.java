/*
 * Server reply whose result carries the authentication_id that RenZhengOneActivity.setData passes
 * on to the payment screen.
 */
package org.pelrinia.android.module.renzheng.Model;

import org.melrodor.mvp.base.BaseModel;

public class FaceSign extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int authentication_id;

        public int getAuthentication_id() {
            return authentication_id;
        }
    }
}
