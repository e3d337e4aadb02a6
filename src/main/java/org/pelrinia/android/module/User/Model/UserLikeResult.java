/*
 * Wraps one UserLikeBean in result, giving the plain bean a BaseModel-based container.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class UserLikeResult extends BaseModel {

    private UserLikeBean result;

    public UserLikeBean getResult() {
        return result;
    }

    public void setResult(UserLikeBean result) {
        this.result = result;
    }
}
