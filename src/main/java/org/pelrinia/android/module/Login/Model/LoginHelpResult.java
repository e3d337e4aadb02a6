/*
 * Response model that extends BaseModel and carries the login help list in its result field.
 */
package org.pelrinia.android.module.Login.Model;

import org.melrodor.mvp.base.BaseModel;

public class LoginHelpResult  extends BaseModel {
    private LoginHelpList result;

    public LoginHelpList getResult() {
        return result;
    }

    public void setResult(LoginHelpList result) {
        this.result = result;
    }
}
