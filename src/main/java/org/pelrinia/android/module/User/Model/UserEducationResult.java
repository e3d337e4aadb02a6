/*
 * Wraps one UserEducationList in result, adding only that field and its getter and setter to
 * BaseModel.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class UserEducationResult extends BaseModel {

    private UserEducationList result;

    public UserEducationList getResult() {
        return result;
    }

    public void setResult(UserEducationList result) {
        this.result = result;
    }
}
