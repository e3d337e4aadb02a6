/*
 * Holds the account under result, the same shape AccountResult uses, so both replies are read
 * alike.
 */
package org.pelrinia.android.module.Login.Model;

import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.base.BaseModel;

/**
 * Reply of user/register: the new, logged-in account.
 */
public class RegisterResult extends BaseModel {
    private Account result;

    public Account getResult() {
        return result;
    }

    public void setResult(Account result) {
        this.result = result;
    }
}
