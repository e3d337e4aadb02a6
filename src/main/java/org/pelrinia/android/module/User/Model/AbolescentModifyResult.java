/*
 * Response whose result holds one boolean, isValid, read through isIsValid; nothing here sets
 * either field.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class AbolescentModifyResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private boolean isValid;

        public boolean isIsValid() {
            return isValid;
        }
    }
}
