/*
 * Response whose result carries a single int uid; neither field has a setter here.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class AbolescentPwdResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int uid;

        public int getUid() {
            return uid;
        }
    }
}
