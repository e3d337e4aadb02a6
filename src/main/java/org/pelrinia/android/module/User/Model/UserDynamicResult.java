/*
 * Wraps one UserDynamicBean in result and overrides toString so the output nests the bean's own
 * text.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class UserDynamicResult extends BaseModel {

    /**
     * A null result prints as result=null rather than throwing, because string concatenation turns
     * null into that text.
     */
    @Override
    public String toString() {
        return "UserDynamicResult{" +
                "result=" + result +
                '}';
    }

    private UserDynamicBean result;

    public UserDynamicBean getResult() {
        return result;
    }

    public void setResult(UserDynamicBean result) {
        this.result = result;
    }
}
