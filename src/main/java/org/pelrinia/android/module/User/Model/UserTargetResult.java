/*
 * Holds a List of UserTargetBean in result, exposed through a getter that returns the stored
 * reference.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class UserTargetResult extends BaseModel {

    private List<UserTargetBean> result;

    public List<UserTargetBean> getResult() {
        return result;
    }

    public void setResult(List<UserTargetBean> result) {
        this.result = result;
    }
}
